/*
 * Shows an order's web page and lets its scripts open native screens through a JavaScript object
 * named "android": order payment, the rider map, and the evaluation form. Each method copies the
 * strings the page passes into intent extras. The page URL comes from the order_message_url extra
 * and is loaded on every onResume.
 */
package com.obveria.jindal.activity.webview;

import android.annotation.SuppressLint;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveria.jindal.R;
import com.obveria.jindal.activity.EvaluationDetailsActivity;
import com.obveria.jindal.activity.OrderMapActivity;
import com.obveria.jindal.activity.OrderPayActivity;
import com.obveria.jindal.base.BaseActivity;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.order_details_webview)
    WebView orderDetailsWebview;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        // The fields are null until bind runs, so it must precede setting the title.
        ButterKnife.bind(this);
        windowHeadTitle.setText("订单详情");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        WebSettings webSettings = orderDetailsWebview.getSettings();
        // JavaScript must be on for the page scripts that call the bridge added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        orderDetailsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of showing the page.
                handler.cancel(); // 证书错误时取消加载
            }
        });
        orderDetailsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The dialog cannot be cancelled, so the JsResult is always settled by one of its
                // buttons and the page's confirm() call returns; true marks the prompt as handled
                // by the app.
                new AlertDialog.Builder(OrderDetailsActivity.this).setTitle("JsConfirm").setMessage(message)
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
        // Scripts see the inner class as window.android, and only its @JavascriptInterface methods
        // can be reached.
        orderDetailsWebview.addJavascriptInterface(new androidinterface(), "android");
    }

    @Override
    protected void initLis() {
    }

    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        // Takes no View, since the back button is the only bound click target here.
        finish();
    }

    /**
     * 付款、评价后回来时订单状态已变，重新加载
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume including the first, so the initial page load also happens
        // here rather than in initData.
        orderDetailsWebview.loadUrl(getIntent().getStringExtra("order_message_url"));
    }

    /**
     * The WebView calls these on its background thread; each method only builds an intent and
     * starts an activity.
     */
    class androidinterface {

        /**
         * 去付款：price 应付金额，time 付款截止时间（秒），orderId 订单号，jump "0" 普通订单
         */
        @JavascriptInterface
        public void openOrderPay(String price, String time, String orderId, String jump) {
            // The four strings pass through unchanged under the same names; nothing here parses
            // price or time.
            Intent intent = new Intent(OrderDetailsActivity.this, OrderPayActivity.class);
            intent.putExtra("price", price);
            intent.putExtra("time", time);
            intent.putExtra("orderId", orderId);
            intent.putExtra("jump", jump);
            startActivity(intent);
        }

        /**
         * 查看骑手：lat、lng 收货地址的位置
         */
        @JavascriptInterface
        public void openOrderMap(String dm_id, String lat, String lng) {
            // dm_id and the coordinates are forwarded as strings without parsing.
            Intent intent = new Intent(OrderDetailsActivity.this, OrderMapActivity.class);
            intent.putExtra("dm_id", dm_id);
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openEvaluation(String image_url, String title, String price, String goodid, String orderId) {
            // The page's image_url, title and price get an evaluation_ prefix as extra keys, while
            // goodid and orderId keep their names.
            Intent intent = new Intent(OrderDetailsActivity.this, EvaluationDetailsActivity.class);
            intent.putExtra("evaluation_image_url", image_url);
            intent.putExtra("evaluation_title", title);
            intent.putExtra("evaluation_price", price);
            intent.putExtra("goodid", goodid);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView; nothing may use orderDetailsWebview afterwards.
        orderDetailsWebview.destroy();
    }
}
