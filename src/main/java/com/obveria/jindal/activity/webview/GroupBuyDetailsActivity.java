/*
 * Shows one store item in a WebView and hands the page's checkout request to the native order
 * screen. initView binds the views and sets a fixed header title. initData takes the full address
 * from the oData_url extra and gives the WebView the same settings, SSL and confirm handling as
 * the list screen. It then loads the page and exposes a JavaScript bridge. When the page calls
 * openSubmitOrderNew, each argument goes into an Intent extra under its own parameter name and
 * SubmitOrdersActivity starts.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveria.jindal.R;
import com.obveria.jindal.activity.SubmitOrdersActivity;
import com.obveria.jindal.base.BaseActivity;

/**
 * Description：商城功能页面
 */
public class GroupBuyDetailsActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in initView; initData uses the WebView, so binding has to happen
     * first.
     */
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.group_buy_details_webview)
    WebView groupBuyDetailsWebview;

    /**
     * Binding comes before setText because windowHeadTitle is null until ButterKnife.bind runs;
     * the title stays the same for every item loaded.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        windowHeadTitle.setText("商品详情");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // Used unchanged: the caller has already appended the user id (GroupBuyActivity adds
        // "&u_id=" plus the id). If the extra is absent, url is null.
        String url = getIntent().getStringExtra("oData_url");

        //实例化WebSettings对象
        WebSettings webSettings = groupBuyDetailsWebview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 缩放操作
        webSettings.setSupportZoom(false); // 设置是否支持缩放
        webSettings.setBuiltInZoomControls(false); // 设置内置的缩放控件。
        // 若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(true); // 显示原生的缩放控件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        //缓存
        webSettings.setAppCacheEnabled(true);
        // getDir creates this private folder on first use, so the path always exists.
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);
        /**
         * 处理 Https 请求，遇到证书不受信任问题时，取消加载
         */
        groupBuyDetailsWebview.setWebViewClient(new WebViewClient() {
            // The failed page just stays unloaded; no dialog asks the user whether to continue.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });


        /**
         * 作用：处理 confirm 确认消息
         */
        groupBuyDetailsWebview.setWebChromeClient(new WebChromeClient() {
            // Returning true claims the confirm() call; the page's script stays paused until
            // result.confirm or result.cancel is called from a button.
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result) {
                // The dialog cannot be closed by back or an outside tap, so the JsResult always
                // gets an answer.
                new AlertDialog.Builder(GroupBuyDetailsActivity.this)
                        .setTitle("JsConfirm")
                        .setMessage(message)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.cancel();
                                    }
                                })
                        .setCancelable(false).show();

                return true;
            }

        });


        groupBuyDetailsWebview.loadUrl(url);
        // Page scripts reach this object as window.android, a different name from the list
        // screen's android_interface, so each page must call the name of the screen hosting it.
        groupBuyDetailsWebview.addJavascriptInterface(new androidinterface(), "android");
    }

    @Override
    protected void initLis() {

    }


    /**
     * Called by the binding's debounced click listener on the back view; finish closes this screen
     * and returns to the list.
     */
    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }
    /**
     * js 调用android方法
     */
    class androidinterface {

        /**
         * Runs on a WebView background thread. All 19 values arrive from the page as strings and
         * are passed on unchanged. SubmitOrdersActivity has to read them with getStringExtra using
         * the same keys, e.g. the all_money argument is stored under "all_money".
         */
        @JavascriptInterface
        public void openSubmitOrderNew(String all_money, String yunfei, String goods_list_message_url, String pc_category_id,
                                       String goods_num, String data, String datas, String percent, String micro_time,
                                       String use, String type, String max_integral, String my_integral, String my_consignee,
                                       String my_tel, String my_address, String my_address_1, String addr_id, String coupon_num) {
            Intent intent = new Intent(GroupBuyDetailsActivity.this, SubmitOrdersActivity.class);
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
            // The only extra not taken from the page: a fixed "1" under "jump" for the receiving
            // screen.
            intent.putExtra("jump", "1");
            startActivity(intent);
        }


    }




    /**
     * The WebView is destroyed after super.onDestroy and must not be touched afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        groupBuyDetailsWebview.destroy();
    }


    /**
     * The layout must hold every id the binding looks up, or binding throws.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_group_buy_details;
    }
}
