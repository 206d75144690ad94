/*
 * Shows the integral goods details layout and nothing else: getLayout names the resource and the
 * three setup hooks do no work.
 */
package com.obveria.jindal.activity.webview;

import com.obveria.jindal.R;
import com.obveria.jindal.base.BaseActivity;

public class IntegralGoodsDetailsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_goods_details;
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
