/*
 * Lists past search keywords and reports a tapped row, with its position and keyword, to an
 * optional listener.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.jindal.R;

import java.util.List;

/**
 * 类描述：搜索历史 Adapter，点击一行把该词交给监听者
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private Context      context;
    private List<String> data;
    /**
     * Set by setOnItemClick; until it is set, taps do nothing.
     */
    private onItemClickLis listener;

    public SearchHistoryAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Receives the position and the keyword string at that position when a row is tapped.
     */
    public interface onItemClickLis {
        void OnItemClick(int position, String keyword);
    }

    public void setOnItemClick(onItemClickLis listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.item_search_history_tv);
        textView.setText(data.get(position));
        // A new listener is bound on each call because a recycled row now shows a different
        // position. The keyword is read from data at click time, so it reflects the list as it is
        // then.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position, data.get(position));
                }
            }
        });
        return convertView;
    }
}
