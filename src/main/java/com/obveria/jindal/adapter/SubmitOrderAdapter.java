/*
 * Lists the goods of an order being confirmed, each row with the image, name, unit price and
 * quantity of one SubmitModel. Row views are cached in a ViewHolder kept in the row's tag and are
 * rebound on every getView. A null list shows no rows.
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
import com.obveria.jindal.model.SubmitModel;

import java.util.List;

/**
 * 确认订单的商品列表
 */
public class SubmitOrderAdapter extends BaseAdapter {
    private Context context;
    private List<SubmitModel> data;

    public SubmitOrderAdapter(Context context, List<SubmitModel> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_submit_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubmitModel model = data.get(position);
        // Glide loads goods_img into the cached image view, replacing any image left from the
        // row's earlier item.
        Glide.with(context).load(model.getGoods_img()).into(holder.imgIv);
        holder.nameTv.setText(model.getGoods_name());
        // Price and quantity are shown as given, e.g. price 8 and num 3 show ¥8 and x3; no total
        // is computed here.
        holder.priceTv.setText("¥" + model.getPrice());
        holder.numTv.setText("x" + model.getNum());
        return convertView;
    }

    /**
     * Looks up the four views once, when a row is inflated.
     */
    class ViewHolder {
        ImageView imgIv;
        TextView nameTv, priceTv, numTv;

        ViewHolder(View itemView) {
            imgIv = itemView.findViewById(R.id.item_submit_order_iv);
            nameTv = itemView.findViewById(R.id.item_submit_order_name);
            priceTv = itemView.findViewById(R.id.item_submit_order_price);
            numTv = itemView.findViewById(R.id.item_submit_order_num);
        }
    }
}
