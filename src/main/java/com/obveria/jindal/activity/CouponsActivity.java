/*
 * Lists the user's coupons for an order page by page and returns the chosen one to the calling
 * activity. initData reads the is_hongbao and pay_price extras, sets up the spring view's header
 * and footer and the adapter over the shared data list, then loads page 1. Pull-to-refresh and
 * load-more each wait one second, set page and call setData, which posts the user id, order price
 * and page, then replaces or extends data. Tapping a coupon either shows a toast or finishes with
 * result code 2000 and the coupon's fields.
 */
package com.obveria.jindal.activity;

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

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.adapter.CouponsAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.CouponsModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CouponsActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.coupons_lv)
    ListView couponsLv;
    @BindView(R.id.coupons_sv)
    SpringView couponsSv;
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;

    /**
     * Shared by the adapter and onItemClick, which indexes it by the tapped position.
     */
    private List<CouponsModel> data;
    private CouponsAdapter adapter;

    /**
     * Page sent to the server; set to 1 on refresh, raised on load-more, and lowered again when a
     * later page fails.
     */
    private int page = 1;
    /**
     * Overwritten by the is_hongbao extra in initData; onItemClick treats an empty string as no
     * red packet in use.
     */
    private String hongbao = "";
    /**
     * Order total taken from the pay_price extra and sent to the server as all_price.
     */
    private String price;
    @Override
    protected int getLayout() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        hongbao = getIntent().getStringExtra("is_hongbao");
        price = getIntent().getStringExtra("pay_price");
        couponsSv.setHeader(new DefaultHeader(this));
        couponsSv.setFooter(new DefaultFooter(this));

        windowHeadTitle.setText("优惠券");
        data = new ArrayList<>();
        adapter = new CouponsAdapter(this, data);
        couponsLv.setAdapter(adapter);
        setData();
    }

    @Override
    protected void initLis() {
        couponsSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page changes only when the delayed task runs, so it keeps its old value
                        // during the one-second wait.
                        page = 1;
                        setData();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page+1;
                        setData();
                    }
                }, 1000);
            }
        });
        couponsLv.setOnItemClickListener(this);
    }
    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    private void setData() {
        OkGo.<String>post("http://shop.example/action/ac_order/user_coupon")
                .tag(this)
                .params("u_id", MyApplication.UserPF.readUserId())
                .params("all_price", price)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The obj field of the decoded body is parsed as a list of CouponsModel; a
                        // null or empty list only ends the spinner and adds no rows.
                        List<CouponsModel> coupons = FastJsonUtils.getObjectsList(FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj"), CouponsModel.class);
                        // Page 1 clears the list first, so a refresh replaces the rows instead of
                        // appending to them.
                        if (page == 1) {
                            data.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (coupons == null || coupons.size() == 0) {
                            adapter.notifyDataSetChanged();
                            couponsSv.onFinishFreshAndLoad();
                        }else {
                            data.addAll(coupons);
                            couponsSv.onFinishFreshAndLoad();
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (page > 1) page--;// the failed page is asked again on the next load-more
                        couponsSv.onFinishFreshAndLoad();
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A coupon whose is_share is 1 is refused while a red packet is set. Every other case
        // returns the coupon with result code 2000 and finishes. For example, with is_hongbao
        // empty any coupon is returned; with it set, only coupons whose is_share is not 1 are
        // returned.
        if (!hongbao.equals("")&&data.get(i).getIs_share().equals("1")){
            Toast.makeText(CouponsActivity.this, "该商品红包与优惠券不能同时使用", Toast.LENGTH_SHORT).show();
        }else if (hongbao.equals("")&&data.get(i).getIs_share().equals("1")){
            Intent intent = new Intent();
            // cu_id, coupon_price, is_share and full_cut go back to the caller in the result
            // intent.
            intent.putExtra("cu_id",data.get(i).getCu_id());
            intent.putExtra("coupon_price",data.get(i).getCoupon_price());
            intent.putExtra("is_share",data.get(i).getIs_share());
            intent.putExtra("full_cut",data.get(i).getFull_cut());
            setResult(2000,intent);
            finish();
        }else {
            Intent intent = new Intent();
            intent.putExtra("cu_id",data.get(i).getCu_id());
            intent.putExtra("coupon_price",data.get(i).getCoupon_price());
            intent.putExtra("is_share",data.get(i).getIs_share());
            intent.putExtra("full_cut",data.get(i).getFull_cut());
            setResult(2000,intent);
            finish();
        }
    }
}
