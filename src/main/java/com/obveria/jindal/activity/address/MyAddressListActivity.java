/*
 * Shows the signed-in user's saved addresses in a pull-to-refresh list and posts the tapped
 * address's id to a second endpoint. The fields models and adapter share one list. setData
 * replaces that list's contents from the address endpoint when initData runs, on every resume and
 * after a pull. A tap sends u_id and address_id. When the reply's code is "200", it shows a toast.
 * If the launching intent carried a "payaddress" extra, it also returns the address fields as the
 * activity result and closes the screen.
 */
package com.obveria.jindal.activity.address;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.adapter.AddressListAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.MyAddressModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyAddressListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.window_head_right_tv)
    TextView windowHeadRightTv;
    @BindView(R.id.address_listview)
    ListView addressListview;
    @BindView(R.id.address_springview)
    SpringView addressSpringview;
    private List<MyAddressModel> models;
    private AddressListAdapter adapter;

    @Override
    protected void initView() {
        // Binding has to happen first, because every @BindView field used below is null until it
        // runs.
        ButterKnife.bind(this);
        // The right header label is the entry point to adding an address, handled in
        // onViewClicked.
        windowHeadRightTv.setVisibility(View.VISIBLE);
        //刷新
        addressSpringview.setHeader(new DefaultHeader(this));
        addressSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The reload is delayed by 1000 ms on a main-thread Handler. The spring animation
                // is closed as soon as setData returns, which is when the request is sent, not
                // when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                        addressSpringview.onFinishFreshAndLoad();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                // There is no paging, so load-more only closes the footer animation.
                addressSpringview.onFinishFreshAndLoad();
            }
        });
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("我的地址");
        windowHeadRightTv.setText("添加新地址");
        // This list instance is handed to the adapter, and later updates mutate it in place.
        // Assigning a new list to models would leave the adapter showing stale data.
        models = new ArrayList<>();
        adapter = new AddressListAdapter(this, models);
        addressListview.setAdapter(adapter);
        addressListview.setOnItemClickListener(this);
        setData();
    }

    @Override
    protected void initLis() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_address;
    }

    @OnClick({R.id.window_head_back, R.id.window_head_right_tv})
    public void onViewClicked(View view) {
        // Back closes the screen. The right label opens AddTheAddressActivity, and a newly added
        // address appears through the onResume reload when the user returns.
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.window_head_right_tv:
                startActivity(new Intent(this, AddTheAddressActivity.class));
                break;
        }
    }

    private void setData() {
        // The request is tagged with this activity. The reply is Base64-decoded, and only its
        // "obj" field is parsed as a list of MyAddressModel.
        OkGo.<String>post("http://api.example/action/ac_user/my_address").tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String str = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                        // Clearing and then calling addAll replaces the contents without changing
                        // the list instance the adapter holds.
                        models.clear();
                        List<MyAddressModel> listmodels = FastJsonUtils.getObjectsList(str, MyAddressModel.class);
                        models.addAll(listmodels);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This refetches every time the screen comes back to the foreground, for example after
        // adding an address.
        setData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Position indexes models directly, because the adapter renders this same list in the same
        // order.
        final MyAddressModel model = models.get(position);
        OkGo.<String>post("http://api.example/action/ac_user/is_address").tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("address_id", model.getAddress_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only "code" is read from the decoded reply. Any other value leaves the
                        // screen and the list as they were.
                        String code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                        if (code.equals("200")) {
                            Toast.makeText(MyAddressListActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            // The "payaddress" extra only has to be non-null. When it is present,
                            // the screen acts as a picker and hands back the id, consignee, phone,
                            // address and address_info.
                            if (getIntent()!=null&&getIntent().getStringExtra("payaddress")!=null){
                                Intent intent=new Intent();
                                intent.putExtra("addresslistid",model.getAddress_id());
                                intent.putExtra("addresslistname",model.getConsignee());
                                intent.putExtra("addresslistphone",model.getPhone_tel());
                                intent.putExtra("addresslistaddress",model.getAddress());
                                intent.putExtra("addresslistaddressinfo",model.getAddress_info());
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                            // This reloads the list so it matches the server after the change.
                            setData();
                        }
                    }
                });
    }
}
