/*
 * Shows the user's avatar, nickname and phone from MyApplication.UserPF and opens the edit screens
 * for name and phone. The values are read again on every onResume and nothing is cached in the
 * activity, so edits made elsewhere appear on return.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obveria.jindal.R;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.widget.RoundImageView;

/**
 * 个人资料：头像、昵称、手机号
 */
public class PersonalActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.personal_riv)
    RoundImageView personalRiv;
    @BindView(R.id.personal_name_tv)
    TextView personalNameTv;
    @BindView(R.id.personal_phone_tv)
    TextView personalPhoneTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("个人资料");
    }

    @Override
    protected void initLis() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //修改昵称或手机号后返回时显示新值
        if (!MyApplication.UserPF.readUserImg().equals("")) {
            // asBitmap asks Glide for a still bitmap, so an animated image shows a single frame.
            Glide.with(this).load(MyApplication.UserPF.readUserImg()).asBitmap().into(personalRiv);
        }
        personalNameTv.setText(MyApplication.UserPF.readUserNickName());
        personalPhoneTv.setText(MyApplication.UserPF.readUserPhone());
    }

    @OnClick({R.id.window_head_back, R.id.personal_name_rl, R.id.personal_phone_rl})
    public void onViewClicked(View view) {
        // Back closes the screen, and the two rows open their edit activities without waiting for
        // a result; onResume shows any change when the user comes back.
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.personal_name_rl:
                startActivity(new Intent(this, ModifyNameActivity.class));
                break;
            case R.id.personal_phone_rl:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
        }
    }
}
