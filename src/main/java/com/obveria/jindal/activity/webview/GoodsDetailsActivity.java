/*
 * Shows a product page in a WebView and lets the page call back into the app through a JavaScript
 * object named "android": to open login, to refresh the cart badge, or to open the order form with
 * the page's values. On every onResume the page reloads with the current user id and a cart count
 * request updates the header badge. The WebView is configured once in initData and destroyed in
 * onDestroy.
 */
package com.obveria.jindal.activity.webview;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.activity.LoginActivity;
import com.obveria.jindal.activity.SubmitOrdersActivity;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.goods_details_webview)
    WebView goodsDetailsWebview;
    @BindView(R.id.goods_details_jiaobiao)
    TextView goodsDetailsJiaobiao;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        // The fields are null until bind runs, so it must come before the title text is set.
        ButterKnife.bind(this);
        windowHeadTitle.setText("商品详情");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        WebSettings webSettings = goodsDetailsWebview.getSettings();
        // JavaScript must be on for the bridge added at the end of this method to be reachable.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        goodsDetailsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load, leaving the page unshown.
                handler.cancel(); // 证书错误时取消加载
            }
        });
        goodsDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The dialog can only be closed with a button, so the JsResult is always confirmed
                // or cancelled and the page's confirm() call returns. Returning true tells the
                // WebView the app handles the prompt.
                new AlertDialog.Builder(GoodsDetailsActivity.this).setTitle("JsConfirm").setMessage(message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        }).setCancelable(false).show();
                return true;
            }
        });
        // Page scripts reach the inner class as window.android, and only its @JavascriptInterface
        // methods are visible.
        goodsDetailsWebview.addJavascriptInterface(new androidinterface(), "android");
    }

    @Override
    protected void initLis() {
    }

    @OnClick({R.id.window_head_back, R.id.window_head_right_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.window_head_right_cart:
                startActivity(new Intent(this, CartActivity.class));
                break;
        }
    }

    /**
     * 商品页面按当前用户加载（登录后回来时重新加载）
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Adds the user id as one more query parameter, so goods_url must already carry a query
        // string: "?id=5" with user id 12 loads "?id=5&u_id=12". Running on every resume picks up
        // a login done in LoginActivity.
        goodsDetailsWebview.loadUrl(getIntent().getStringExtra("goods_url") + "&u_id=" + MyApplication.UserPF.readUserId());
        setJiaoBiao();
    }

    /**
     * Posts the user id to the cart count endpoint, passes the reply through
     * Base64Util.decryptBASE64 and takes its "obj" value with FastJsonUtils.getStr. "0" or empty
     * hides the badge; any other value, such as "3", is shown as text. Only onSuccess is handled,
     * so a failed request leaves the badge unchanged.
     */
    private void setJiaoBiao() {
        OkGo.post("http://shop.example/action/ac_order/shopping_cart_nums")
                .params("u_id", MyApplication.UserPF.readUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String str = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                        if (str.equals("0") || str.equals("")) {
                            goodsDetailsJiaobiao.setVisibility(View.GONE);
                        } else {
                            goodsDetailsJiaobiao.setVisibility(View.VISIBLE);
                            goodsDetailsJiaobiao.setText(str);
                        }
                    }
                });
    }

    /**
     * The WebView calls these bridge methods on its own background thread, not on the UI thread.
     */
    class androidinterface {

        @JavascriptInterface
        public void openLogin() {
            // The page reloads for the new user when this activity resumes after login.
            startActivity(new Intent(GoodsDetailsActivity.this, LoginActivity.class));
            Toast.makeText(GoodsDetailsActivity.this, "请登录后操作", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void shop_car_add() {
            // Called after the page adds an item, so the badge count is fetched again.
            setJiaoBiao();
        }

        @JavascriptInterface
        public void openSubmitOrder(String all_money, String yunfei, String goods_list_message_url, String pc_category_id,
                                    String goods_num, String data, String datas, String percent, String micro_time,
                                    String use, String type, String max_integral, String my_integral, String my_consignee,
                                    String my_tel, String my_address, String my_address_1, String addr_id, String coupon_num) {
            // Each of the nineteen page values goes into an extra of the same name, and jump is
            // fixed at "0".
            Intent intent = new Intent(GoodsDetailsActivity.this, SubmitOrdersActivity.class);
            intent.putExtra("all_money", all_money);
            intent.putExtra("yunfei", yunfei);
            intent.putExtra("goods_list_message_url", goods_list_message_url);
            intent.putExtra("goods_num", goods_num);
            intent.putExtra("micro_time", micro_time);
            intent.putExtra("type", type);
            intent.putExtra("pc_category_id", pc_category_id);
            intent.putExtra("data", data);
            intent.putExtra("datas", datas);
            intent.putExtra("percent", percent);
            intent.putExtra("use", use);
            intent.putExtra("max_integral", max_integral);
            intent.putExtra("my_integral", my_integral);
            intent.putExtra("my_consignee", my_consignee);
            intent.putExtra("my_tel", my_tel);
            intent.putExtra("my_address", my_address);
            intent.putExtra("my_address_1", my_address_1);
            intent.putExtra("addr_id", addr_id);
            intent.putExtra("coupon_num", coupon_num);
            intent.putExtra("jump", "0");
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView; nothing may call into goodsDetailsWebview after this.
        goodsDetailsWebview.destroy();
    }
}
