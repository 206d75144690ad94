/*
 * Shows the activity_integeral_convert layout and nothing else: all three init hooks are empty, so
 * no views are bound and no data is loaded.
 */
package com.obveria.jindal.activity;

import com.obveria.jindal.R;
import com.obveria.jindal.base.BaseActivity;

/**
 * 积分兑换界面
 */
public class IntegeralConvertActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLis() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integeral_convert;
    }
}
