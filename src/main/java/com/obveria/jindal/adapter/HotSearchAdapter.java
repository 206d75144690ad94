/*
 * Lists hot search keywords as text items; tapping one opens SearchListActivity with the keyword
 * in the key extra.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obveria.jindal.R;
import com.obveria.jindal.activity.SearchListActivity;
import com.obveria.jindal.model.HotSearchModel;

import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder> {
    private List<HotSearchModel> datas;
    private Context context;

    public HotSearchAdapter(Context context, List<HotSearchModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public HotSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params without attaching it, because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_search, parent, false);
        return new HotSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotSearchViewHolder holder, final int position) {
        holder.titleTv.setText(datas.get(position).getName());
        // The listener is replaced on each bind so a recycled item searches for its current
        // keyword. At click time it rereads the name from the list, using the position captured
        // here.
        holder.itemView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动搜索结果页,传入关键词
                Intent intent = new Intent(context, SearchListActivity.class);
                intent.putExtra("key",datas.get(position).getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty keyword list shows no items.
        return (datas != null && datas.size() > 0) ? datas.size() : 0;
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_hot_search_tv);
        }
    }

}
