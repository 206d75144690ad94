/*
 * Lists the user's saved delivery addresses on the address picker, each row showing the full
 * address and the consignee with a phone number.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.jindal.R;
import com.obveria.jindal.model.MyAddressModel;

import java.util.List;

/**
 * 选择收货地址页：我的收货地址列表
 */
public class SelectShouAdapter extends BaseAdapter {
    private Context context;
    private List<MyAddressModel> data;

    public SelectShouAdapter(Context context, List<MyAddressModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_shou, parent, false);
        }
        // The address line joins address and address_info with no separator. The name line joins
        // consignee and phone with two spaces, e.g. "A" and "123" give "A  123".
        MyAddressModel model = data.get(position);
        ((TextView) convertView.findViewById(R.id.item_select_shou_address_tv)).setText(model.getAddress() + model.getAddress_info());
        ((TextView) convertView.findViewById(R.id.item_select_shou_name_tv)).setText(model.getConsignee() + "  " + model.getPhone_tel());
        return convertView;
    }
}
