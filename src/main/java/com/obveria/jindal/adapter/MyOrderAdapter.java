/*
 * Shows the user's orders, each with a number, a status label, the add time and the total price.
 * The number shown comes from micro_time. The status is a numeric string that is mapped to a label
 * through STATUS by index.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.jindal.R;
import com.obveria.jindal.model.MyOrderModel;

import java.util.List;

/**
 * 我的订单列表：订单号、状态、下单时间、金额。
 */
public class MyOrderAdapter extends BaseAdapter {
    /**
     * Indexed by the numeric order status: values 0 to 5 map to these six labels in order.
     */
    private static final String[] STATUS = {"已过期", "待付款", "待确认", "待发货", "待收货", "已完成"};
    private List<MyOrderModel> data;
    private Context context;

    public MyOrderAdapter(Context context, List<MyOrderModel> data) {
        this.context = context;
        this.data = data;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyOrderModel model = data.get(position);
        holder.numTv.setText("订单号：" + model.getMicro_time());
        // Status text that is not an integer becomes -1, and any value outside 0..5 shows an empty
        // label; e.g. "3" shows STATUS[3], while "7" or "abc" shows nothing.
        int status;
        try {
            status = Integer.parseInt(model.getStatus());
        } catch (NumberFormatException e) {
            status = -1;
        }
        holder.statusTv.setText(status >= 0 && status < STATUS.length ? STATUS[status] : "");
        holder.timeTv.setText(model.getAdd_time());
        // The total gets a fixed label and a yuan sign in front, with no number formatting.
        holder.priceTv.setText("合计：¥" + model.getAll_price());
        return convertView;
    }

    /**
     * Looks up the four text views once per inflated row.
     */
    class ViewHolder {
        TextView numTv, statusTv, timeTv, priceTv;

        ViewHolder(View itemView) {
            numTv = itemView.findViewById(R.id.item_my_order_num);
            statusTv = itemView.findViewById(R.id.item_my_order_status);
            timeTv = itemView.findViewById(R.id.item_my_order_time);
            priceTv = itemView.findViewById(R.id.item_my_order_price);
        }
    }
}
