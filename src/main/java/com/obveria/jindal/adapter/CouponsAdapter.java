/*
 * Binds a list of coupon models to list rows, reusing each row's views through a holder kept in
 * the row's tag. For each position, getView fills in the validity period, content, price and
 * spending threshold. stampToDate turns the start and end stamps from seconds into yyyy-MM-dd
 * strings.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.jindal.R;
import com.obveria.jindal.model.CouponsModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponsAdapter extends BaseAdapter {
    private List<CouponsModel> data;
    private Context context;

    public CouponsAdapter(Context context, List<CouponsModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Reports zero for a null or empty list, so an adapter built with null shows no rows;
        // getItem and getView index the list directly.
        return (data != null && data.size() > 0) ? data.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponsViewHolder holder;
        // A new row is inflated with the parent for its layout params but not attached (false);
        // its holder is stored in the tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupons, parent, false);
            holder = new CouponsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponsViewHolder) convertView.getTag();
        }
        // The period reads as start-end, each side a yyyy-MM-dd string produced by stampToDate.
        holder.timeTv.setText(stampToDate(data.get(position).getStart_time())+"-"+stampToDate(data.get(position).getEnd_time()));
        holder.contentTv.setText(data.get(position).getCount());
        holder.priceTv.setText(data.get(position).getCoupon_price());
        holder.manTv.setText("满"+data.get(position).getFull_cut()+"元可用");
        holder.shiyongTv.setText("点击\n使用");
        return convertView;
    }

    class CouponsViewHolder {
        TextView timeTv, contentTv, priceTv, manTv,shiyongTv;

        public CouponsViewHolder(View itemView) {
            timeTv = itemView.findViewById(R.id.item_coupons_time);
            priceTv=itemView.findViewById(R.id.item_coupons_price);
            contentTv=itemView.findViewById(R.id.item_coupons_content);
            manTv=itemView.findViewById(R.id.item_coupons_price_man);
            shiyongTv=itemView.findViewById(R.id.item_coupons_shiyong);
        }
    }

    /**
     * Parses the stamp as whole seconds, so a non-numeric or decimal string makes Long.valueOf
     * throw NumberFormatException. The formatter uses the device's default time zone, so the same
     * stamp can show a different day in another zone.
     */
    private  String stampToDate(String timeStampString) {
        //10位的时间戳转化为13位的
        Long timestamp = Long.valueOf(timeStampString);
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
