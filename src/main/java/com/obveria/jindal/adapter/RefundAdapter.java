/*
 * Lists refund requests, each row showing the order id, status, refund amount, reason and add time
 * of one RefundModel; a null list gives no rows.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.jindal.R;
import com.obveria.jindal.model.RefundModel;

import java.util.List;

/**
 * 退款列表：订单、退款金额、原因、状态、申请时间。
 */
public class RefundAdapter extends BaseAdapter {
    private List<RefundModel> data;
    private Context context;

    public RefundAdapter(Context context, List<RefundModel> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_refund, parent, false);
            // A new holder is made only for a newly inflated row and kept in its tag, and recycled
            // rows reuse the stored one.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RefundModel model = data.get(position);
        holder.orderTv.setText("订单：" + model.getOrder_id());
        // Status is shown as the model's raw text, without the index-to-label mapping that
        // MyOrderAdapter uses.
        holder.statusTv.setText(model.getStatus());
        // Amount and reason get fixed text prefixes. By Java string concatenation, a null value
        // shows as the word null after its prefix.
        holder.priceTv.setText("退款金额：¥" + model.getRefund_price());
        holder.reasonTv.setText("原因：" + model.getReason());
        holder.timeTv.setText(model.getAdd_time());
        return convertView;
    }

    /**
     * Holds the five text views found once per inflated row.
     */
    class ViewHolder {
        TextView orderTv, statusTv, priceTv, reasonTv, timeTv;

        ViewHolder(View itemView) {
            orderTv = itemView.findViewById(R.id.item_refund_order);
            statusTv = itemView.findViewById(R.id.item_refund_status);
            priceTv = itemView.findViewById(R.id.item_refund_price);
            reasonTv = itemView.findViewById(R.id.item_refund_reason);
            timeTv = itemView.findViewById(R.id.item_refund_time);
        }
    }
}
