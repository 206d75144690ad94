/*
 * Shows a message list in which each row gives the title, add time and content of one
 * MyMessageModel; a null list is treated as empty.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.jindal.R;
import com.obveria.jindal.model.MyMessageModel;

import java.util.List;

/**
 * 我的消息列表：标题、时间、内容，未读的显示“未读”
 */
public class MyMessageAdapter extends BaseAdapter {
    private List<MyMessageModel> data;
    private LayoutInflater mInflater;

    public MyMessageAdapter(Context context, List<MyMessageModel> data) {
        this.data = data;
        // The inflater is built once from the constructor's context and reused for every new row.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_message, parent, false);
            // The holder is filled once at inflation and stored in the tag, so recycled rows skip
            // the three lookups.
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.item_message_title);
            holder.time = convertView.findViewById(R.id.item_message_time);
            holder.content = convertView.findViewById(R.id.item_message_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every call, overwriting whatever a recycled row last showed.
        MyMessageModel model = data.get(position);
        holder.title.setText(model.getTitle());
        holder.time.setText(model.getAdd_time());
        holder.content.setText(model.getContent());
        return convertView;
    }

    /**
     * A plain field holder filled by getView, with no constructor of its own.
     */
    class ViewHolder {
        TextView title, time, content;
    }
}
