/*
 * Feeds a RecyclerView of categories, each row showing an image loaded with Glide and a name. The
 * adapter itself is the click listener for every row view. onBindViewHolder stores the row
 * position in the view's tag, and onClick reads it back and passes the view and position to the
 * registered OnItemClickListener.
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
import com.obveria.jindal.model.ClassifyModel;

import java.util.List;

/**
 * 类描述：分类 Adapter
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder> implements View.OnClickListener {
    private Context             context;
    private List<ClassifyModel.DataBean> data;

    public ClassifyAdapter(Context context, List<ClassifyModel.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * May be set at any time, because it is checked on each click. Clicks are ignored while it is
     * null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_classify, parent, false);
        // Set once per created view. The position comes from the tag, not from the holder, so it
        // must be written on every bind.
        view.setOnClickListener(this);
        return new ClassifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassifyViewHolder holder, int position) {
        Glide.with(context).load(data.get(position).getCate_img()).into(holder.imageView);
        holder.textView.setText(data.get(position).getCat_name());

        // Stored as a boxed Integer, which the cast in onClick unboxes. A recycled view gets the
        // new position here before it can be clicked.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero items.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder {
        TextView  textView;
        ImageView imageView;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_classify_tv);
            imageView = itemView.findViewById(R.id.item_classify_iv);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
