/*
 * Shows favourite goods rows with image, name, yuan price and sale count, plus a checkbox when in
 * edit mode. Each row's views are looked up once and kept in a holder in the view tag. Ticking a
 * checkbox flips the model's isCheck, so the selection lives in the data and survives row
 * recycling.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveria.jindal.R;
import com.obveria.jindal.model.MyCollectionModel;

import java.util.List;

/**
 * Favourites list. When editMode is true, each row shows a checkbox whose state lives in the model's
 * isCheck.
 */
public class MyCollectionAdapter extends BaseAdapter {
    private List<MyCollectionModel> data;
    private LayoutInflater mInflater;
    /**
     * Read only inside getView, so after changing it the list must be redrawn, for example with
     * notifyDataSetChanged, before the checkboxes appear or hide.
     */
    public boolean editMode = false;
    private Context mContext;


    public MyCollectionAdapter(Context context, List<MyCollectionModel> data) {
        mContext = context;
        this.data = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, because size() is called on it
        // directly.
        return data.size();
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
        MyCollectionViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_collection, null);
            holder = new MyCollectionViewHolder();
            holder.checkboxOperateData = (CheckBox) convertView
                    .findViewById(R.id.item_collection_checkbox);
            holder.textTitle = (TextView) convertView
                    .findViewById(R.id.item_collection_title);
            holder.textPrice = (TextView) convertView
                    .findViewById(R.id.item_collection_price);
            holder.textNum = (TextView) convertView
                    .findViewById(R.id.item_collection_num);
            holder.imageView = (ImageView)convertView
                    .findViewById(R.id.item_collection_iv);
            convertView.setTag(holder);
        } else {
            holder = (MyCollectionViewHolder) convertView.getTag();
        }

        final MyCollectionModel model = data.get(position);
        // A null entry skips binding, so its row keeps whatever a reused view last displayed.
        if (model != null) {
            holder.textTitle.setText(model.getGoods_name());
            holder.textPrice.setText("¥" + model.getPrice());
            holder.textNum.setText("已售" + model.getSale() + "笔");
            Glide.with(mContext).load(data.get(position).getGoods_img()).into(holder.imageView);


            if (editMode) {
                holder.checkboxOperateData.setVisibility(View.VISIBLE);
            } else {
                holder.checkboxOperateData.setVisibility(View.GONE);
            }

            // Setting the checked state from the model on every bind stops a recycled checkbox
            // from showing another row's tick.
            holder.checkboxOperateData.setChecked(model.isCheck);
            // The CheckBox toggles its own state on click, and this listener flips isCheck to
            // match, keeping view and model in step. The model is captured per bind, so a reused
            // row updates its current item.
            holder.checkboxOperateData.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (model.isCheck) {
                        //如果已选，再次点击是未选
                        model.isCheck = false;
                    } else {
                        //如果未选，再次点击是已选
                        model.isCheck = true;
                    }
                }
            });
        }


        return convertView;
    }

    class MyCollectionViewHolder {
        public TextView textTitle,textPrice,textNum;
        public CheckBox checkboxOperateData;
        public ImageView imageView;
    }

}
