package com.obveria.jindal.activity;

import android.annotation.SuppressLint;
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
 * 支付完成：已付订单的页面
 */
public class PaySuccessfulActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.pay_successful_webview)
    WebView paySuccessfulWebview;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_successful;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        windowHeadTitle.setText("支付完成");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        WebSettings webSettings = paySuccessfulWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        paySuccessfulWebview.setWebViewClient(new WebViewClient());
        paySuccessfulWebview.loadUrl(getIntent().getStringExtra("pay_url"));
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
        paySuccessfulWebview.destroy();
    }
}
