/*
 * Shows the user's shopping cart as a web page in a WebView and lets that page's JavaScript open
 * native screens. initView finds the WebView. initData configures it, installs the SSL and
 * confirm-dialog clients, registers a bridge object under the name "android", and loads the cart
 * URL built from the stored user id. onResume rebuilds that URL and reloads it. Each bridge method
 * turns a page call into an Intent for login, goods details or order submission, using the Context
 * stored by BaseFragment.onAttach.
 */
package com.obveria.jindal.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.Toast;

import com.obveria.jindal.R;
import com.obveria.jindal.activity.LoginActivity;
import com.obveria.jindal.activity.SubmitOrdersActivity;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseFragment;

public class CartFragment extends BaseFragment {


    private String url;
    private WebView mWebView;

    private static CartFragment instance;
    /**
     * Returns the same fragment on every call after the first; the null check is repeated inside
     * the class lock so two threads racing on the first call create only one instance.
     */
    public static CartFragment getInstance() {
        if (instance == null) {
            synchronized (CartFragment.class) {
                if (instance == null) {
                    instance = new CartFragment();
                }
            }
        }
        return instance;
    }



    @Override
    public int setLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initView(View view) {

        // The WebView is looked up here, before initData runs, which is why initData can configure
        // it without a null check.
        mWebView = view.findViewById(R.id.fragment_cart_webview);



    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        // The cart URL carries the current user id as the u_id query parameter, read from
        // MyApplication.UserPF at the moment this line runs.
        url = "http://shop.example/action/ac_order/shopping_cart?u_id=" + MyApplication.UserPF.readUserId();
        //JavaScript enabled
        WebSettings ws = mWebView.getSettings();

        //设置脚本是否可以执行
        ws.setJavaScriptEnabled(true);
        // 设置此属性，可任意比例缩放。大视图模式，总是会适应屏幕宽度
        ws.setUseWideViewPort(true);
        // Together with wide-viewport mode, this lays the page out at its viewport width and
        // scales it down to the screen width on first load.
        ws.setLoadWithOverviewMode(true);

        ws.setSupportZoom(false);
        // 关闭内置的缩放组件
        ws.setBuiltInZoomControls(false);
        // 显示webview缩放按钮
        ws.setDisplayZoomControls(true);

        //设置是否支持多窗口。true则会调用WebChromeClient.onCreateWindow()方法
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        //自动加载图片
        ws.setLoadsImagesAutomatically(true);

        // 设置编码格式
        ws.setDefaultTextEncodingName("utf-8");
        //开启应用缓存功能
        ws.setAppCacheEnabled(true);
        //设置应用缓存路径
        ws.setAppCachePath(getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                //证书错误时取消加载
                handler.cancel();
            }
        });

        // Replaces the page's JavaScript confirm() popup with a native dialog; returning true
        // tells the WebView the prompt is handled here, so the script waits until result.confirm
        // or result.cancel is called.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message,
                                       final JsResult result) {
                // setCancelable(false) means back or an outside tap cannot dismiss the dialog, so
                // the JsResult always gets an answer from one of the two buttons.
                new AlertDialog.Builder(context)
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
                                }).setCancelable(false).show();

                return true;

            }
        });

        //js、本地代码交互，为了让js可以调用本地甚至系统的某些方法。就会用到 addJavascriptInterface()这个API进行交互。
        mWebView.addJavascriptInterface(new androidinterface(), "android");
        // The bridge is registered before this load, so the loaded page can already see the
        // "android" object.
        mWebView.loadUrl(url);
    }

    @Override
    public void initLis() {

    }
    @Override
    public void onResume() {
        super.onResume();

        // mWebView is null until initView has run. On first display, initData has already loaded
        // the page, so it is loaded again here.
        if (mWebView != null) {
            url = "http://shop.example/action/ac_order/shopping_cart?u_id=" + MyApplication.UserPF.readUserId();
            mWebView.loadUrl(url);
        }
    }

    class androidinterface {

        @JavascriptInterface
        public void openLogin() {


            // Opens the login screen and then shows a toast asking the user to log in first. No
            // result is awaited, so the cart is reloaded only by the next onResume.
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);

            Toast.makeText(context, "请登录后操作", Toast.LENGTH_SHORT).show();



        }

        @JavascriptInterface
        public void openGoods(String title, String goods_url, String img) {

            Intent intent = new Intent(context, GoodsDetailsActivity.class);

            // The title is sent under both "title" and "name"; goods_url and img are forwarded as
            // received, with no check for null or empty values.
            intent.putExtra("title", title);
            intent.putExtra("goods_url", goods_url);
            intent.putExtra("img", img);
            intent.putExtra("name", title);

            startActivity(intent);



        }

        /**
         * The page must pass all nineteen string arguments in this order. Each argument is copied
         * into an extra whose key equals its parameter name, though not in parameter order, so
         * SubmitOrdersActivity reads them by key.
         */
        @JavascriptInterface
        public void openSubmitOrder(String all_money,
                                    String yunfei,
                                    String goods_list_message_url,
                                    String pc_category_id,
                                    String goods_num,
                                    String data,
                                    String datas,
                                    String percent,
                                    String micro_time,
                                    String use,
                                    String type,
                                    String max_integral,
                                    String my_integral,
                                    String my_consignee,
                                    String my_tel,
                                    String my_address,
                                    String my_address_1,
                                    String addr_id,
                                    String coupon_num) {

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
            // "jump" is always the fixed string "0" here, whatever the page sends.
            intent.putExtra("jump", "0");

            startActivity(intent);

        }
    }
}
