/*
 * Lists goods waiting for an evaluation, each row showing image, name and price, and opens
 * EvaluationDetailsActivity for the tapped row. Each row's view holder is created once and kept in
 * the view tag. A fresh click listener is bound on every getView, so a recycled row always points
 * at the model it now shows. The extras sent on click carry that model's image, name, price, goods
 * id and order id.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.EvaluationDetailsActivity;
import com.obveria.jindal.model.MyEvaluationModel;

import java.util.List;

/**
 * 待评价商品：点一行去填写评价（EvaluationDetailsActivity）。
 */
public class MyEvaluationAdapter extends BaseAdapter {
    private List<MyEvaluationModel> data;
    private Context context;

    public MyEvaluationAdapter(Context context, List<MyEvaluationModel> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_evaluation, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyEvaluationModel model = data.get(position);
        holder.titleTv.setText(model.getGoods_name());
        // The price follows a yuan sign exactly as the getter returns it, with no formatting, e.g.
        // "12.50" shows as ¥12.50.
        holder.priceTv.setText("¥" + model.getPrice());
        Glide.with(context).load(model.getGoods_img()).into(holder.imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluationDetailsActivity.class);
                // The receiving screen has to read these extras under the same key names, so
                // renaming any key here cuts off that value.
                intent.putExtra("evaluation_image_url", model.getGoods_img());
                intent.putExtra("evaluation_title", model.getGoods_name());
                intent.putExtra("evaluation_price", model.getPrice());
                intent.putExtra("goodid", model.getGoods_id());
                intent.putExtra("orderId", model.getOrder_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the three row views, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView imageView;
        TextView titleTv, priceTv;

        ViewHolder(View itemView) {
            imageView = itemView.findViewById(R.id.item_my_evaluation_iv);
            titleTv = itemView.findViewById(R.id.item_my_evaluation_title);
            priceTv = itemView.findViewById(R.id.item_my_evaluation_price);
        }
    }
}
