/*
 * Shows the stored user's integral list page in a WebView under a fixed header title. initView
 * binds the views and builds the address from a fixed server path plus the user id. initData sets
 * up the WebView, cancels loads on SSL errors, answers page confirm() calls with a native dialog,
 * and loads that address. The back button closes the screen, and onDestroy destroys the WebView.
 */
package com.obveria.jindal.activity.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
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
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;

public class MyIntegralDetailsActivity extends BaseActivity {

    /**
     * Both fields are filled by ButterKnife.bind in initView and are null before it.
     */
    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.integral_details_webview)
    WebView integralDetailsWebview;


    /**
     * Set in initView and read in initData, so initView must run first; otherwise loadUrl gets
     * null.
     */
    private String url;
    /**
     * Settings object of integralDetailsWebview, fetched and configured in initData.
     */
    private WebSettings webSettings;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the u_id value varies: for user id "42" the address ends in "?u_id=42". The id is
        // read once here, so a change made later is not seen by this screen.
        url = "http://shop.example/action/ac_user_info/integral_lists?u_id="+ MyApplication.UserPF.readUserId();
        windowHeadTitle.setText("我的红包");
    }

    /**
     * Silences lint's warning about the setJavaScriptEnabled call below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        //实例化WebSettings对象
        webSettings = integralDetailsWebview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false); // 设置是否支持缩放
        webSettings.setBuiltInZoomControls(false); // 设置内置的缩放控件。
        webSettings.setDisplayZoomControls(true); // 显示原生的缩放控件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        //缓存
        webSettings.setAppCacheEnabled(true);
        // getDir creates the private folder if needed, so the cache path always exists.
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cacheDirPath);
        /**
         * 处理 Https 请求，遇到证书不受信任问题时，取消加载
         */
        integralDetailsWebview.setWebViewClient(new WebViewClient() {
            // Cancelling leaves the page unloaded without asking the user.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });


        /**
         * 作用：处理 confirm 确认消息
         */
        integralDetailsWebview.setWebChromeClient(new WebChromeClient() {
            // Returning true means the app answers the page's confirm(); the script waits until a
            // button resolves the JsResult.
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result) {
                // The dialog is made non-cancelable so it can only close through OK or Cancel,
                // each of which answers the JsResult.
                new AlertDialog.Builder(MyIntegralDetailsActivity.this)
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


        // Loads the address built in initView, after the clients above are set so they apply to
        // this first load.
        integralDetailsWebview.loadUrl(url);


    }

    @Override
    protected void initLis() {

    }


    /**
     * Fired by the binding's debounced listener on the back view; finish leads to onDestroy.
     */
    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * The WebView is destroyed after super.onDestroy and is unusable from then on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        integralDetailsWebview.destroy();
    }

    /**
     * The layout must contain the ids the binding looks up, or binding throws.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_my_integral_details;
    }
}
