/*
 * Screen that only inflates activity_integral_mall through getLayout; its view, data and listener
 * hooks are left empty, so it adds no behavior.
 */
package com.obveria.jindal.activity;

import com.obveria.jindal.R;
import com.obveria.jindal.base.BaseActivity;

public class IntegralMallActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLis() {

    }
}
