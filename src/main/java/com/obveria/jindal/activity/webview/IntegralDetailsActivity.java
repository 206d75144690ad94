/*
 * Screen that supplies only its layout resource; its view, data and listener hooks are empty, so
 * it shows exactly what the layout declares.
 */
package com.obveria.jindal.activity.webview;

import com.obveria.jindal.R;
import com.obveria.jindal.base.BaseActivity;

public class IntegralDetailsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_details;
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
