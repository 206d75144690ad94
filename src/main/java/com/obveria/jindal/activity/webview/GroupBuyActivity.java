/*
 * Hosts a web storefront in a WebView and links it to native screens. initView binds the header
 * views and shows the header image. initData builds the address from the launching Intent's
 * group_buy_url extra plus the stored user id, then sets up the WebView, an SSL handler and a
 * confirm-dialog handler. It then loads the page and exposes a JavaScript bridge that opens the
 * detail or login screen. onResume rebuilds the same address and reloads it, and onDestroy tears
 * the WebView down.
 */
package com.obveria.jindal.activity.webview;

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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveria.jindal.R;
import com.obveria.jindal.activity.LoginActivity;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;

/**
 * Description：团购商城
 */
public class GroupBuyActivity extends BaseActivity {


    /**
     * Both view fields are filled by ButterKnife.bind in initView and stay null until then, so any
     * code that touches them must run after that call.
     */
    @BindView(R.id.window_head_title_iv)
    ImageView windowHeadTitleIv;
    @BindView(R.id.group_buy_webview)
    WebView groupBuyWebview;
    /**
     * Address loaded in initData: the group_buy_url extra followed by a u_id query parameter.
     */
    private String url;

    /**
     * Binds the annotated views before they are used; initData drives groupBuyWebview, so it
     * depends on this binding having already run.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        windowHeadTitleIv.setVisibility(View.VISIBLE);
        windowHeadTitleIv.setImageDrawable(getResources().getDrawable(R.mipmap.group_buy));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // With extra "/list" and user id "42" this yields "/list?u_id=42"; a missing extra becomes
        // the text "null?u_id=42" through string concatenation.
        url = getIntent().getStringExtra("group_buy_url")+"?u_id="+ MyApplication.UserPF.readUserId();

        WebSettings webSettings = groupBuyWebview.getSettings();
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
        // getDir creates the private directory when it does not exist yet, so the cache path
        // always names an existing folder.
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);
        /**
         * 处理 Https 请求，遇到证书不受信任问题时，取消加载
         */
        groupBuyWebview.setWebViewClient(new WebViewClient() {
            // No prompt is shown to the user here; the page whose certificate failed is simply
            // left unloaded.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        /**
         * 作用：处理 confirm 确认消息
         */
        groupBuyWebview.setWebChromeClient(new WebChromeClient() {
            // Returning true tells the WebView that the app answers the page's confirm() itself;
            // the script waits until the JsResult is resolved by one of the two buttons.
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result) {
                // setCancelable(false) keeps the back key and outside taps from closing the
                // dialog, because closing it that way would leave the JsResult with no answer.
                new AlertDialog.Builder(GroupBuyActivity.this)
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

        groupBuyWebview.loadUrl(url);
        // Page scripts reach this bridge object as window.android_interface.
        groupBuyWebview.addJavascriptInterface(new androidinterface(), "android_interface");
    }

    @Override
    protected void initLis() {

    }


    /**
     * Reached through the binding's click listener on the header back view; finishing returns to
     * the previous screen and leads to onDestroy.
     */
    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    class androidinterface {

        /**
         * detailsUrl must already carry a query string, because the user id is joined with '&':
         * "/item?id=7" with id "42" becomes "/item?id=7&u_id=42".
         */
        @JavascriptInterface
        public void groupbuy(String detailsUrl,String k,String t,String c) {
            Intent intent = new Intent(GroupBuyActivity.this, GroupBuyDetailsActivity.class);
            intent.putExtra("oData_url", detailsUrl+"&u_id="+ MyApplication.UserPF.readUserId());
            startActivity(intent);
        }

        /**
         * This activity stays on the back stack, so when login closes, onResume reloads the
         * storefront with a freshly read user id.
         */
        @JavascriptInterface
        public void special_login() {
            Intent intent = new Intent(GroupBuyActivity.this, LoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * super.onDestroy runs first; WebView.destroy then frees the view's internal resources, after
     * which groupBuyWebview must not be used.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        groupBuyWebview.destroy();
    }

    /**
     * Runs each time the screen returns to the foreground, including after the detail or login
     * screen closes. It rebuilds the address from the extra and a freshly read user id instead of
     * reusing url.
     */
    @Override
    protected void onResume() {
        super.onResume();
        groupBuyWebview.loadUrl(getIntent().getStringExtra("group_buy_url")+"?u_id="+ MyApplication.UserPF.readUserId());
    }


    /**
     * The layout must contain every id the binding looks up, or binding throws.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_group_buy;
    }

}
