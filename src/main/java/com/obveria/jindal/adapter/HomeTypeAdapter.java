/*
 * Fills a grid of home navigation entries, each a title under a square icon loaded with Glide.
 * Rows are reused through a holder kept in the view tag, and every getView call resizes the icon
 * from the current screen width.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveria.jindal.R;
import com.obveria.jindal.model.HomeModel;

import java.util.List;

public class HomeTypeAdapter extends BaseAdapter {
    private List<HomeModel.NavBean> mList;
    private Context mContext;

    public HomeTypeAdapter(Context context, List<HomeModel.NavBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Zero for a null or empty list; getItem returns null in the same cases, while getView
        // reads the list directly.
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mList != null && mList.size() > 0) ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_type, parent, false);
            holder = new TypeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }
        //获取屏幕宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();  //默认显示器的宽
        //获取当前控件的布局对象
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        //设置宽高(显示器宽度的6.5分之1)
        params.width = (int) (width / 6.5);
        params.height = params.width;
        // getLayoutParams returns the view's own params object, and setLayoutParams makes the view
        // request a new layout with the changed size.
        holder.imageView.setLayoutParams(params);
        holder.title.setText(mList.get(position).getTitle());
        Glide.with(mContext).load(mList.get(position).getPic()).into(holder.imageView);
        return convertView;
    }

    class TypeViewHolder {
        TextView title;
        ImageView imageView;

        public TypeViewHolder(View view) {
            title= view.findViewById(R.id.item_home_type_tv);
            imageView=view.findViewById(R.id.item_home_type_rv);
        }
    }
}
