/*
 * Binds a list of liked-topic records to list rows, using the topic list's row layout and view
 * holder so these rows look the same as topic rows. getView inflates item_topic only when no
 * recycled view is passed in, and keeps the holder in the view's tag for reuse. It then hands the
 * record's picture, title, author image, author and time to the holder's show method.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obveria.jindal.R;
import com.obveria.jindal.model.ZanModel;

import java.util.List;

/**
 * 点赞记录：点过赞的话题，行与话题列表相同
 */
public class ZanAdapter extends BaseAdapter {
    /**
     * May be null. getCount then reports zero rows, so the list shows nothing.
     */
    private List<ZanModel> data;
    private LayoutInflater mInflater;
    private Context mContext;

    public ZanAdapter(Context context, List<ZanModel> data) {
        mContext = context;
        this.data = data;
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
        // The row id is just the position, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicAdapter.TopicViewHolder holder;
        // A recycled row already carries its holder in the tag, so it skips inflating and the
        // findViewById work done in the holder's constructor.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_topic, parent, false);
            holder = new TopicAdapter.TopicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopicAdapter.TopicViewHolder) convertView.getTag();
        }
        ZanModel model = data.get(position);
        holder.show(mContext, model.getZixun_pic(), model.getZixun_title(), model.getZuozhe_img(), model.getZuozhe(), model.getAdd_time());
        return convertView;
    }
}
