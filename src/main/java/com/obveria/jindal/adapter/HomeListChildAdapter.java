/*
 * Shows the goods of one home section as cards with image, name, yuan price and company text. A
 * single click listener, this adapter, is attached to every card when the card is created.
 * onBindViewHolder stores the card's position in its tag, and onClick unboxes that tag and passes
 * it to the OnItemClickListener, which HomeListAdapter sets to open the goods detail page.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveria.jindal.R;
import com.obveria.jindal.model.HomeModel;

import java.util.List;

public class HomeListChildAdapter extends RecyclerView.Adapter<HomeListChildAdapter.HomeListChildViewHolder> implements View.OnClickListener {
    private Context context;
    private List<HomeModel.SpecialBean.GoodsListBean> data;

    public HomeListChildAdapter(Context context, List<HomeModel.SpecialBean.GoodsListBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public void onClick(View v) {
        // Taps are ignored until setOnItemClickListener has supplied a listener.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public HomeListChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_list_child, parent, false);
        view.setOnClickListener(this);
        return new HomeListChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeListChildViewHolder holder, int position) {
        holder.titleTv.setText(data.get(position).getGoods_name());
        // The price follows a ¥ sign and the company follows a slash, so a price of 12 shows as
        // ¥12.
        holder.priceTv.setText("¥" + data.get(position).getPrice());
        Glide.with(context).load(data.get(position).getGoods_img()).into(holder.imageView);
        holder.typeTv.setText("/" + data.get(position).getGood_company());
        // The tag must be rewritten on every bind, or a recycled card would report the position it
        // was first bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty goods list yields zero cards.
        return (data != null && data.size() > 0) ? data.size() : 0;
    }


    class HomeListChildViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleTv, priceTv, typeTv;

        public HomeListChildViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_home_child_iv);
            titleTv = itemView.findViewById(R.id.item_home_child_title);
            priceTv = itemView.findViewById(R.id.item_home_child_price);
            typeTv = itemView.findViewById(R.id.item_home_child_type);
        }
    }
    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
