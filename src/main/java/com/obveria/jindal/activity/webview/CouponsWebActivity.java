/*
 * Opens the coupon list in the parent WebViewActivity by writing a URL carrying the stored user
 * id, plus the page title, into the intent before super.onCreate.
 */
package com.obveria.jindal.activity.webview;

import android.os.Bundle;

import com.obveria.jindal.app.MyApplication;

/**
 * 我的优惠券：商城上当前用户的优惠券页面
 */
public class CouponsWebActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("URL", "http://shop.example/action/ac_user_info/coupon_lists?u_id=" + MyApplication.UserPF.readUserId());
        getIntent().putExtra("WEB_TITLE", "我的优惠券");
        super.onCreate(savedInstanceState);
    }
}
