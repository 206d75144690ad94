package com.obveria.jindal.activity.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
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

import com.obveria.jindal.R;
import com.obveria.jindal.activity.LoginActivity;
import com.obveria.jindal.activity.SubmitOrdersActivity;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;

/**
 * 购物车（CartFragment 的页面，单独一屏）
 */
public class CartActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.cart_webview)
    WebView cartWebview;

    @Override
    protected int getLayout() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        windowHeadTitle.setText("购物车");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        WebSettings ws = cartWebview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        cartWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时取消加载
            }
        });
        cartWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(CartActivity.this).setTitle("JsConfirm").setMessage(message)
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
        cartWebview.addJavascriptInterface(new androidinterface(), "android");
    }

    @Override
    protected void initLis() {
    }

    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cartWebview.loadUrl("http://shop.example/action/ac_order/shopping_cart?u_id=" + MyApplication.UserPF.readUserId());
    }

    /**
     * 购物车页面提交订单时带给确认订单页的数据（与 CartFragment 相同）
     */
    static Intent submitOrder(Context context, String all_money, String yunfei, String goods_list_message_url, String pc_category_id,
                              String goods_num, String data, String datas, String percent, String micro_time,
                              String use, String type, String max_integral, String my_integral, String my_consignee,
                              String my_tel, String my_address, String my_address_1, String addr_id, String coupon_num) {
        Intent intent = new Intent(context, SubmitOrdersActivity.class);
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
        return intent;
    }

    class androidinterface {

        @JavascriptInterface
        public void openLogin() {
            startActivity(new Intent(CartActivity.this, LoginActivity.class));
            Toast.makeText(CartActivity.this, "请登录后操作", Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void openGoods(String title, String goods_url, String img) {
            Intent intent = new Intent(CartActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("goods_url", goods_url);
            intent.putExtra("img", img);
            intent.putExtra("name", title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openSubmitOrder(String all_money, String yunfei, String goods_list_message_url, String pc_category_id,
                                    String goods_num, String data, String datas, String percent, String micro_time,
                                    String use, String type, String max_integral, String my_integral, String my_consignee,
                                    String my_tel, String my_address, String my_address_1, String addr_id, String coupon_num) {
            startActivity(submitOrder(CartActivity.this, all_money, yunfei, goods_list_message_url, pc_category_id,
                    goods_num, data, datas, percent, micro_time, use, type, max_integral, my_integral,
                    my_consignee, my_tel, my_address, my_address_1, addr_id, coupon_num));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartWebview.destroy();
    }
}
