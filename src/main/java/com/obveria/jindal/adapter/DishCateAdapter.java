/*
 * Renders the left-hand category list as text rows with an icon loaded asynchronously, and marks
 * one row as selected with a white background, another text colour and a visible indicator view.
 * The selected index lives in selectPos, set by the constructor or by setSelect. A row click
 * passes the position and category id to the registered OnItemClickLis, then moves the selection,
 * which redraws every row.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obveria.jindal.R;
import com.obveria.jindal.model.ClassifyListModel;

import java.util.List;

//外卖左侧菜品分类适配器  +下标
public class DishCateAdapter extends ArrayAdapter<ClassifyListModel> {

    /**
     * Index of the highlighted row, compared with each position in getView; a value outside the
     * list leaves no row highlighted.
     */
    private int selectPos;//当前选中项
    private OnItemClickLis listener = null;

    public void setSelect(int position) {
        selectPos = position;
        // Redrawing every row is needed because both the old and the new selected rows must change
        // their colours and indicator.
        notifyDataSetChanged();
    }

    public DishCateAdapter(Context context, List<ClassifyListModel> goodcates, int selectPos) {
        // Resource id 0 is passed because getView inflates its own layout instead of relying on
        // ArrayAdapter's default view creation.
        super(context, 0, goodcates);
        this.selectPos = selectPos;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        final View view;

        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_classfy_left, null);
            holder.nameTv = view.findViewById(R.id.class_name);
            holder.view = view.findViewById(R.id.class_view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final ClassifyListModel cate = getItem(position);
        holder.nameTv.setText(cate.getCat_name());


        // The category icon loads asynchronously into the recycled holder: the row first drops the
        // icon of its last category, and a slow load that lands after the row was rebound to another
        // category is dropped too.
        holder.nameTv.setCompoundDrawables(null, null, null, null);
        holder.nameTv.setTag(cate);
        Glide.with(getContext())
                .load(cate.getCat_img())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The check compares references with !=, so two category objects with
                        // equal fields still count as different rows.
                        if (holder.nameTv.getTag() != cate) return;
                        Drawable drawable = new BitmapDrawable(getContext().getResources(), resource);
                        drawable.setBounds(0, 0, 40, 40);//第一0是距左边距离，第二0是距上边距离，40分别是长宽
                        holder.nameTv.setCompoundDrawables(drawable, null, null, null);//只放左边
                        holder.nameTv.setCompoundDrawablePadding(10);
                        // This padding is applied only once an icon arrives, so a row whose image
                        // never loads keeps the padding it already had.
                        holder.nameTv.setPadding(20, 58, 58, 58);
                    }
                });
        // Both branches set every styled property, so a recycled row that was selected earlier
        // loses its highlight when rebound to another position.
        if (selectPos == position) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.colorWhite));
            holder.nameTv.setTextColor(getContext().getResources().getColor(R.color.colorThree));
            holder.view.setVisibility(View.VISIBLE);
        } else {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.colorAppBg));
            holder.nameTv.setTextColor(getContext().getResources().getColor(R.color.colorSix));
            holder.view.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing and the selection does not move; with
                // one, the callback runs before setSelect redraws the rows.
                if (listener != null) {
                    listener.onItemClick(position, cate.getCat_id());
                    setSelect(position);
                }
            }
        });
        return view;
    }

    public void setOnItemClick(OnItemClickLis listener) {
        this.listener = listener;
    }

    public interface OnItemClickLis {
        void onItemClick(int pos, String id);
    }

    private class ViewHolder {
        private TextView nameTv;
        private View view;
        private ImageView classIv;
    }
}
