/*
 * Lists nearby map points of interest on the address picker, one row per PoiItem, with its title
 * above its snippet.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.obveria.jindal.R;

import java.util.List;

/**
 * 选择收货地址页：附近地址（POI）列表
 */
public class SelectAddressPoiAdapter extends BaseAdapter {
    private Context context;
    private List<PoiItem> data;

    public SelectAddressPoiAdapter(Context context, List<PoiItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list passed in must not be null.
        return data.size();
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
        // Reuses a recycled row when one is offered. Because no holder is kept, the title and
        // snippet views are found and set again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_poi, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_select_poi_title_tv)).setText(data.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.item_select_poi_snippet_tv)).setText(data.get(position).getSnippet());
        return convertView;
    }
}
