/*
 * Shows a paid order's page by copying the pay_url extra into the URL extra and setting the title
 * before the parent WebViewActivity's onCreate runs.
 */
package com.obveria.jindal.activity;

import android.os.Bundle;

import com.obveria.jindal.activity.webview.WebViewActivity;

/**
 * 支付完成：已付订单的页面 pay_url
 */
public class PaySuccessfulActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("URL", getIntent().getStringExtra("pay_url"));
        getIntent().putExtra("WEB_TITLE", "支付完成");
        super.onCreate(savedInstanceState);
    }
}
