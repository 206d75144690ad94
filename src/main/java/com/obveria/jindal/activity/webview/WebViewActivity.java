/*
 * Loads one web page in a WebView under a title bar, taking the address and title from intent
 * extras. initView resolves the address into url and sets the title. initData configures the
 * WebView and loads url, so it relies on initView having run first. The back button finishes the
 * screen, and the WebView is destroyed with the activity.
 */
package com.obveria.jindal.activity.webview;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveria.jindal.R;
import com.obveria.jindal.base.BaseActivity;

/**
 * 网页：URL 为完整地址，WEB_URL 为商城上的路径；标题 WEB_TITLE
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.webview)
    WebView webview;

    private String url;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A non-empty URL extra wins. Otherwise WEB_URL is treated as a path on the fixed shop
        // host, e.g. WEB_URL "/a" gives that host followed by "/a".
        url = getIntent().getStringExtra("URL");
        if (url == null || url.equals("")) {
            url = "http://shop.example" + getIntent().getStringExtra("WEB_URL");
        }
        windowHeadTitle.setText(getIntent().getStringExtra("WEB_TITLE"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Any certificate error cancels the load instead of proceeding, so a page with a bad
        // certificate is not shown.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时取消加载
            }
        });
        webview.loadUrl(url);
    }

    @Override
    protected void initLis() {
    }

    @OnClick(R.id.window_head_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.destroy();
    }
}
