/*
 * Feeds a list view with one ad image per GgListBean, loading each banner_img address with Glide;
 * a null list shows no rows.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obveria.jindal.R;
import com.obveria.jindal.model.HomeModel;

import java.util.List;

/**
 * 首页广告位：每行一张广告图
 */
public class HomeAdvertisingAdapter extends BaseAdapter {
    private List<HomeModel.GgListBean> mList;
    private Context mContext;

    public HomeAdvertisingAdapter(Context context, List<HomeModel.GgListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, while getItem and getView expect positions the list
        // actually holds.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered. The image view is looked up on every
            // call, and Glide replaces whatever the reused row showed.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_advertising, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.item_home_advertising_iv);
        Glide.with(mContext).load(mList.get(position).getBanner_img()).into(imageView);
        return convertView;
    }
}
