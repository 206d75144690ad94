/*
 * Shows a city list in which a letter header appears above the first city of each initial letter.
 * getView gets the row's letter from getSectionForPosition and asks getPositionForSection for the
 * first row with that letter; the header is shown only if that row is this one. updateListView
 * replaces the list and redraws it.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.jindal.R;
import com.obveria.jindal.model.SortModel;

import java.util.List;

/**
 * 城市列表 Adapter：每个首字母的第一个城市上方显示该字母
 */
public class SortAdapter extends BaseAdapter {
    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 数据变化时（如搜索过滤后）更新列表
     */
    public void updateListView(List<SortModel> list) {
        // The reference is stored rather than copied, so later changes to the caller's list show
        // up at the next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_city_sort, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvLetter = view.findViewById(R.id.item_city_catalog);
            viewHolder.tvTitle = view.findViewById(R.id.item_city_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SortModel model = list.get(position);
        // 该字母的第一个城市显示字母分组
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(model.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(model.getName());
        return view;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 该位置城市首字母的 char 值
     */
    public int getSectionForPosition(int position) {
        // Returns the first character's code as an int, e.g. "B" gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 首字母为 section 的第一个城市的位置，没有时为 -1
     */
    public int getPositionForSection(int section) {
        // Scans from the top, comparing each upper-cased first letter with section, and the first
        // match wins. Each getView therefore walks the list up to its letter's first row.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = list.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
