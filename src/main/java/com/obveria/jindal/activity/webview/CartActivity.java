/*
 * Stand-alone screen for the activity_cart layout; its only code wires the header back button to
 * finish.
 */
package com.obveria.jindal.activity.webview;

import android.view.View;

import com.obveria.jindal.R;
import com.obveria.jindal.base.BaseActivity;

/**
 * 购物车：CartFragment 的页面单独一屏，带返回
 */
public class CartActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        // Found without ButterKnife, so a layout that lacks window_head_back makes this call fail.
        findViewById(R.id.window_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initLis() {
    }
}
