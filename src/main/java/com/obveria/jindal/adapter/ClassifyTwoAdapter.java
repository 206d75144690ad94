/*
 * Lists the products of a second-level category with image, name, struck-through original price
 * and current price, plus an add button that puts one unit in the cart. The button is wired only
 * if a callback was registered through setOnClickMyTextView. On click it checks login, posts the
 * product id, a quantity of "1" and the user id, and on a "200" reply shows a toast and passes the
 * code to the callback. setData swaps in a new list.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.obveria.jindal.R;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.model.GoodsListBean;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：分类 二级 主页 的 Adapter
 */
public class ClassifyTwoAdapter extends BaseAdapter {
    private Context              context;
    private List<GoodsListBean> data;
    private onClickMyTextView    onClickMyTextView;

    public ClassifyTwoAdapter(Context context, List<GoodsListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<GoodsListBean> data) {
        this.data = data;
        // Invalidating, rather than reporting a change, tells the ListView the old data is no
        // longer valid, so it rebuilds from the new list.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface onClickMyTextView {
        void myTextViewClick(String code);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_two, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(data.get(position).getGoods_img()).into(holder.imageView);
        holder.nameTv.setText(data.get(position).getGoods_name());
        // Both prices are built as "¥" + amount + "/" + unit, e.g. 12.5 and "kg" give "¥12.5/kg".
        holder.yuanjiaTv.setText("¥" + data.get(position).getCost_price() + "/" + data.get(position).getGood_company());
        holder.priceTv.setText("¥" + data.get(position).getPrice() + "/" + data.get(position).getGood_company());
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has to be
        // turned back on straight after.
        holder.yuanjiaTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.yuanjiaTv.getPaint().setAntiAlias(true);// 抗锯齿

        // Rows bound before a callback is registered get no add listener from here until they are
        // bound again.
        if (onClickMyTextView != null) {
            holder.addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without login nothing is sent, and the user is only asked to log in.
                    if (MyApplication.UserPF.readIsLogin()){
                        PostRequest post = OkGo.post("http://shop.example/action/ac_product/jdl_goods_insert");
                        post.params("goods_id", data.get(position).getGoods_id());
                        post.params("num", "1");
                        post.params("u_id", MyApplication.UserPF.readUserId());
                        post.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // The reply is Base64-decoded and its "code" read. Only "200"
                                // counts as success, and only then is the callback told, always
                                // with "200".
                                String str = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                                if (str.equals("200")){
                                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                                    onClickMyTextView.myTextViewClick(str);
                                }else {
                                    Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else {
                        Toast.makeText(context, "请登陆后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the row's child views so getView doesn't search for them on every bind.
     */
    class ViewHolder {
        TextView  nameTv;
        TextView  yuanjiaTv;
        TextView  priceTv;
        ImageView imageView;
        ImageView addIv;

        public ViewHolder(View itemView) {
            nameTv = itemView.findViewById(R.id.item_classify_two_name);
            yuanjiaTv = itemView.findViewById(R.id.item_classify_two_yuanjia);
            priceTv = itemView.findViewById(R.id.item_classify_two_price);
            imageView = itemView.findViewById(R.id.item_classify_two_iv);
            addIv = itemView.findViewById(R.id.item_classify_two_add);
        }
    }

    /**
     * Register this before rows are bound, because getView checks it when it wires each row's add
     * button.
     */
    public void setOnClickMyTextView(ClassifyTwoAdapter.onClickMyTextView onClickMyTextView) {
        this.onClickMyTextView = onClickMyTextView;
    }
}
