/*
 * Fills a list of flash-sale goods, each row showing an image, a name, a short description, the
 * current price and the cost price struck through. Row views are held in a ViewHolder stored in
 * the row's tag. Every field is rebound on each getView, so recycled rows show the current item.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveria.jindal.R;
import com.obveria.jindal.model.SecondsKillModel;

import java.util.List;

/**
 * 类描述：秒杀商品 Adapter
 */
public class SecondsKillAdapter extends BaseAdapter {
    private Context                             context;
    /**
     * Holds the ShangpinBean entries of a SecondsKillModel; null means zero rows.
     */
    private List<SecondsKillModel.ShangpinBean> data;

    public SecondsKillAdapter(Context context, List<SecondsKillModel.ShangpinBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seconds_kill, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SecondsKillModel.ShangpinBean goods = data.get(position);
        Glide.with(context).load(goods.getGoods_img()).into(holder.imageView);
        holder.nameTv.setText(goods.getGoods_name());
        holder.descTv.setText(goods.getGoods_little_desc());
        // Both prices are the getter values after a yuan sign, and the second one is cost_price;
        // e.g. price 9.9 and cost price 19.9 show ¥9.9 and a struck-out ¥19.9.
        holder.priceTv.setText("¥" + goods.getPrice());
        holder.yuanjiaTv.setText("¥" + goods.getCost_price());
        // Applied on every bind rather than only at inflation, so the original price stays struck
        // through on any row, new or recycled.
        holder.yuanjiaTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }

    /**
     * Caches the five views found once per inflated row.
     */
    class ViewHolder {
        ImageView imageView;
        TextView  nameTv;
        TextView  descTv;
        TextView  priceTv;
        TextView  yuanjiaTv;

        ViewHolder(View itemView) {
            imageView = itemView.findViewById(R.id.item_seconds_kill_iv);
            nameTv = itemView.findViewById(R.id.item_seconds_kill_name);
            descTv = itemView.findViewById(R.id.item_seconds_kill_desc);
            priceTv = itemView.findViewById(R.id.item_seconds_kill_price);
            yuanjiaTv = itemView.findViewById(R.id.item_seconds_kill_yuanjia);
        }
    }
}
