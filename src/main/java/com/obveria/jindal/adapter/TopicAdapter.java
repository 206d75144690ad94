/*
 * Shows topic rows with a picture, title, author avatar, author name and add time. getView takes
 * these five values out of each TopicModel and passes them to TopicViewHolder.show, which does all
 * the binding. show therefore takes plain strings rather than a TopicModel.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveria.jindal.R;
import com.obveria.jindal.model.TopicModel;
import com.obveria.jindal.widget.RoundImageView;

import java.util.List;

/**
 * 话题列表：图片、标题、作者头像、作者、时间
 */
public class TopicAdapter extends BaseAdapter {
    private List<TopicModel> data;
    private LayoutInflater mInflater;
    private Context mContext;

    public TopicAdapter(Context context, List<TopicModel> data) {
        mContext = context;
        this.data = data;
        // The inflater is created once here and reused for every new row.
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
        TopicViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_topic, parent, false);
            holder = new TopicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        TopicModel model = data.get(position);
        // Argument order matters: picture address, title, avatar address, author name, time.
        // Swapping the two addresses would load each image into the other view.
        holder.show(mContext, model.getZixun_pic(), model.getZixun_title(), model.getZuozhe_img(), model.getZuozhe(), model.getAdd_time());
        return convertView;
    }

    /** 话题行（点赞记录的行也用它） */
    static class TopicViewHolder {
        ImageView pic;
        TextView title, name, time;
        RoundImageView head;

        TopicViewHolder(View view) {
            pic = view.findViewById(R.id.item_topic_iv);
            title = view.findViewById(R.id.item_topic_title);
            head = view.findViewById(R.id.item_topic_head);
            name = view.findViewById(R.id.item_topic_name);
            time = view.findViewById(R.id.item_topic_time);
        }

        /**
         * Sets the three texts and then starts both image loads; each call overwrites what a
         * recycled row held.
         */
        void show(Context context, String picUrl, String titleText, String headUrl, String nameText, String timeText) {
            title.setText(titleText);
            name.setText(nameText);
            time.setText(timeText);
            Glide.with(context).load(picUrl).into(pic);
            // The avatar is decoded as a Bitmap rather than a drawable before it goes into the
            // RoundImageView.
            Glide.with(context).load(headUrl).asBitmap().into(head);
        }
    }
}
