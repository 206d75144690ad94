/*
 * Builds the home page list of special sections, each a banner image above a horizontal strip of
 * goods. Each bind sizes the banner from the screen width, loads it with Glide and gives the row's
 * nested RecyclerView a new HomeListChildAdapter over that section's goods. Tapping a goods item
 * opens GoodsDetailsActivity with its url, image and name. Taps on a whole row go through this
 * adapter's onClick, which reads the position stored in the row's tag and forwards it to the
 * listener set by setOnItemClickListener.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.model.HomeModel;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListAdapterViewHolder> implements View.OnClickListener {
    private List<HomeModel.SpecialBean> data;
    private Context context;
    /**
     * Points at the child adapter created by the most recent bind, not at any particular row's
     * adapter.
     */
    private HomeListChildAdapter adapter;
    /**
     * Set on each goods click to the clicked section's list, just before the chosen item is read
     * from it.
     */
    private List<HomeModel.SpecialBean.GoodsListBean> datas;

    public HomeListAdapter(Context context, List<HomeModel.SpecialBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public HomeListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false);
        // One listener serves every row; the tapped row is identified by the tag written in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new HomeListAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeListAdapterViewHolder holder, final int position) {

        //获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();  //默认显示器的宽
        //获取当前控件的布局对象
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        //设置高度(显示器宽度的2.4分之1)
        params.height = (int) (width / 2.4);
        // For example, a display 1080 pixels wide gives a banner height of 1080 / 2.4 = 450
        // pixels.
        holder.imageView.setLayoutParams(params);
        Glide.with(context).load(data.get(position).getSpecial_banner()).into(holder.imageView);
        // A new child adapter and layout manager are created on every bind, so a recycled row
        // never shows the previous section's goods.
        adapter = new HomeListChildAdapter(context, data.get(position).getGoods_list());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(adapter);
        holder.itemView.setTag(position);
        adapter.setOnItemClickListener(new HomeListChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int goodsPosition) {
                // position is the section captured at bind time, and goodsPosition is the index
                // within that section's goods list.
                datas = data.get(position).getGoods_list();
                Intent intent = new Intent();
                intent.setClass(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_url", datas.get(goodsPosition).getGoods_url());
                intent.putExtra("img", datas.get(goodsPosition).getGoods_img());
                intent.putExtra("title", datas.get(goodsPosition).getGoods_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (data != null && data.size() > 0) ? data.size() : 0;
    }

    class HomeListAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RecyclerView recyclerView;

        public HomeListAdapterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_home_list_iv);
            recyclerView = itemView.findViewById(R.id.item_home_list_rv);
        }
    }

    private HomeListAdapter.OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(HomeListAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
