/*
 * Binds search-result goods into a RecyclerView, each item with an image, a name and a
 * price-per-unit line. The adapter itself is the click listener of every item view.
 * onCreateViewHolder attaches it, onBindViewHolder stores the bound position in the item's tag,
 * and onClick reads that tag back to tell OnItemClickListener which position was tapped.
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
import com.obveria.jindal.model.SearchGoodsModel;

import java.util.List;

/**
 * 类描述：搜索结果 Adapter（两列商品）
 */
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.SearchViewHolder> implements View.OnClickListener {
    private Context                context;
    private List<SearchGoodsModel> data;
    private OnItemClickListener    mOnItemClickListener = null;

    public SearchListAdapter(Context context, List<SearchGoodsModel> data) {
        this.context = context;
        this.data = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_list, parent, false);
        // One listener is shared by all items; the position comes from the tag set in
        // onBindViewHolder, not from the holder.
        view.setOnClickListener(this);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        SearchGoodsModel goods = data.get(position);
        Glide.with(context).load(goods.getGoods_img()).into(holder.imageView);
        holder.nameTv.setText(goods.getGoods_name());
        // Price and unit are joined with a slash, e.g. price 5 and unit "kg" show ¥5/kg.
        holder.priceTv.setText("¥" + goods.getPrice() + "/" + goods.getGood_company());
        // Stored as an Integer so that onClick can unbox it. It must be set on every bind, because
        // recycled item views change position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView  nameTv;
        TextView  priceTv;

        public SearchViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_search_list_iv);
            nameTv = itemView.findViewById(R.id.item_search_list_name);
            priceTv = itemView.findViewById(R.id.item_search_list_price);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Nothing happens until setOnItemClickListener has been called.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
