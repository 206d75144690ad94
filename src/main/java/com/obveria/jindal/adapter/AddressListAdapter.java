/*
 * Lists saved delivery addresses in a ListView, one recycled row per entry, with a default marker
 * and edit and delete buttons. getView fills a row from the model at its position and shows the
 * marker only when the entry's type is "1". It attaches new listeners on each bind: edit opens
 * AddTheAddressActivity with the address fields as extras. Delete posts the address id, and on a
 * "200" reply it removes the entry from the shared list and refreshes.
 */
package com.obveria.jindal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.address.AddTheAddressActivity;
import com.obveria.jindal.model.MyAddressModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：我的地址列表 Adapter
 */
public class AddressListAdapter extends BaseAdapter {
    private Context           context;
    /**
     * The caller's list reference is stored as is, so deletions made here change that list too.
     */
    private List<MyAddressModel> data;
    /**
     * Overwritten with the type of each row as it is bound, and read only within that same getView
     * call.
     */
    private String            type="";


    public AddressListAdapter(Context context, List<MyAddressModel> data) {
        this.context = context;
        this.data = data;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyAddressViewHolder holder;
        // Rows are reused: a new row stores its holder as the tag and a recycled row gets it back,
        // so the child lookups happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_address_list, parent, false);
            holder = new MyAddressViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyAddressViewHolder) convertView.getTag();
        }

        holder.nameTv.setText(data.get(position).getConsignee());
        holder.phoneTv.setText(data.get(position).getPhone_tel());
        // Address and detail are joined with no separator, e.g. "Main St" and "No. 5" give "Main
        // StNo. 5".
        holder.dizhiTv.setText(data.get(position).getAddress()+data.get(position).getAddress_info());
        type=data.get(position).getType();
        // A recycled row keeps the marker state of its previous entry, so both outcomes set
        // visibility explicitly.
        if (!type.equals("1")){
            holder.morenLayout.setVisibility(View.GONE);
        }else if (type.equals("1")){
            holder.morenLayout.setVisibility(View.VISIBLE);
        }

        //修改地址
        holder.xiugaiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AddTheAddressActivity.class);
                intent.putExtra("addressname",data.get(position).getConsignee());
                intent.putExtra("addressphone",data.get(position).getPhone_tel());
                intent.putExtra("addresscity",data.get(position).getAddress());
                intent.putExtra("addressxiangxi",data.get(position).getAddress_info());
                intent.putExtra("addressid",data.get(position).getAddress_id());
                intent.putExtra("lat",data.get(position).getLat());
                intent.putExtra("lng",data.get(position).getLng());
                context.startActivity(intent);
            }
        });

        //删除
        holder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is captured before the request so removal is by object: if the list
                // shifts before the reply arrives, the clicked entry is still the one removed.
                final MyAddressModel model = data.get(position);
                PostRequest post = OkGo.post("http://shop.example/action/ac_user/del_my_address").tag(this);
                post.params("address_id", data.get(position).getAddress_id());
                post.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                        // Any other code leaves the list unchanged and shows no message.
                        if (code.equals("200")) {
                            data.remove(model);
                            notifyDataSetChanged();
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        return convertView;
    }

    /**
     * Holds the row's child views so getView doesn't search for them on every bind.
     */
    class MyAddressViewHolder {
        ImageView xiugaiIv;
        ImageView delIv;
        TextView nameTv;
        TextView phoneTv;
        TextView dizhiTv;
        LinearLayout morenLayout;

        public MyAddressViewHolder(View itemView) {
            xiugaiIv = itemView.findViewById(R.id.item_my_address_xiugai_iv);
            delIv = itemView.findViewById(R.id.item_my_address_del_iv);
            nameTv = itemView.findViewById(R.id.item_my_address_name_tv);
            phoneTv = itemView.findViewById(R.id.item_my_address_phone_tv);
            dizhiTv = itemView.findViewById(R.id.item_my_address_xiangxi_tv);
            morenLayout = itemView.findViewById(R.id.item_my_address_moren_layout);
        }
    }
}
