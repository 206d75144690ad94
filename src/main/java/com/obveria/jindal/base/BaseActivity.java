/*
 * Fixes the start-up order for subclasses. onCreate sets the layout from getLayout, then calls
 * initView, initData and initLis, each once and in that order.
 */
package com.obveria.jindal.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before initView so that subclasses can look up their views.
        setContentView(getLayout());
        initView();
        initData();
        initLis();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initLis();
}
