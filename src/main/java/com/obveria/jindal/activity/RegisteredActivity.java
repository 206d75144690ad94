/*
 * Registers a new account with a phone number, a verification code and a password entered twice.
 * Tapping send code posts the phone, and a reply with code 200 stores its "obj" in okCode and
 * starts the countdown on the send button. Tapping register checks the phone length and the form
 * and compares the typed code with okCode. It then posts the account, and on code 200 saves the
 * phone and password in UserPF and closes the screen. Replies are Base64-decoded JSON; code 400
 * shows the server's message, and the two eye boxes switch each password field between hidden and
 * shown.
 */
package com.obveria.jindal.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obveria.jindal.R;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.CountDownButton;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.PRogDialog;
import com.obveria.jindal.utils.ValidateUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册
 */
public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.login_window_head_title)
    TextView loginWindowHeadTitle;
    @BindView(R.id.registered_phone_et)
    EditText registeredPhoneEt;
    @BindView(R.id.registered_code_et)
    EditText registeredCodeEt;
    @BindView(R.id.registered_send_code)
    Button registeredSendCode;
    @BindView(R.id.registered_password_et)
    EditText registeredPasswordEt;
    @BindView(R.id.registered_password_eyes)
    CheckBox registeredPasswordEyes;
    @BindView(R.id.registered_password_two_et)
    EditText registeredPasswordTwoEt;
    @BindView(R.id.registered_password_twp_eyes)
    CheckBox registeredPasswordTwoEyes;
    /**
     * Bound to the send-code button in initView and started only from a successful send-code
     * reply.
     */
    private CountDownButton downBtn = new CountDownButton();//计时器
    /**
     * Code from the last successful send-code reply; it stays null until one arrives, and that
     * value is what ValidateUtil.verify receives.
     */
    private String okCode;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Each eye box only changes the input type of its own field: checked uses the
        // visible-password variation, unchecked the plain password one.
        registeredPasswordEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中后显示密码
                    registeredPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //未选中时隐藏密码
                    registeredPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                }
            }
        });
        registeredPasswordTwoEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中后显示密码
                    registeredPasswordTwoEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //未选中时隐藏密码
                    registeredPasswordTwoEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                }
            }
        });
        // init must follow ButterKnife.bind, because registeredSendCode is null before it.
        downBtn.init(this, registeredSendCode);
    }

    @Override
    protected void initData() {
        loginWindowHeadTitle.setText("注册");
    }

    @Override
    protected void initLis() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_registered;
    }

    @OnClick({R.id.login_window_head_back, R.id.registered_send_code, R.id.registered_rl, R.id.registered_tv})
    public void onViewClicked(View view) {
        // Read on every click, including back, though only send code and register use it.
        String phone = registeredPhoneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.registered_tv:
                //直接返回
                finish();
                break;
            case R.id.login_window_head_back:
                finish();
                break;
            case R.id.registered_send_code:
                // The dialog is dismissed first thing in both callbacks, so success and failure
                // both clear it.
                PRogDialog.showProgressDialog(this, "获取验证码中......");
                // The phone goes out trimmed, together with a fixed type of "1".
                OkGo.post("http://backend.example/action/ac_user/send_code")
                        .tag(this)
                        .params("user_name", phone)
                        .params("type", "1")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                PRogDialog.ProgressDialogDismiss();
                                // The reply is decoded again for each field read; any code other
                                // than 400 or 200 only dismisses the dialog.
                                if (FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code").equals("400")) {
                                    Toast.makeText(RegisteredActivity.this, FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "message"), Toast.LENGTH_SHORT).show();

                                } else if (FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code").equals("200")) {
                                    // Kept for the comparison made when register is tapped; each
                                    // new successful send replaces the previous value.
                                    okCode = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                                    //发送成功后再开始倒计时
                                    downBtn.start();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                PRogDialog.ProgressDialogDismiss();
                                super.onError(call, response, e);
                            }
                        });
                break;
            case R.id.registered_rl:
                // Only the length is tested: "12345678901" has 11 characters and passes, while a
                // 10-character entry shows the toast below.
                if (phone.length() == 11) {
                    // && runs the checks left to right and stops at the first that fails: code not
                    // empty, password rules, then both passwords equal.
                    if (ValidateUtil.inNotNull(registeredCodeEt, "验证码") && ValidateUtil.inMiMa(registeredPasswordEt, "")
                            && ValidateUtil.OKPassword(registeredPasswordEt, registeredPasswordTwoEt, "两次密码")) {
                        // The typed code is compared with okCode before any request is made; a
                        // false result sends nothing.
                        if (ValidateUtil.verify(registeredCodeEt, okCode, "验证码")) {
                            //去注册
                            String pwd = registeredPasswordEt.getText().toString().trim();
                            String code = registeredCodeEt.getText().toString().trim();
                            PRogDialog.showProgressDialog(this, "注册中......");
                            // reg_type and th_id are sent as fixed "0" values, with the phone as
                            // user_name.
                            OkGo.post("http://backend.example/action/ac_user/yz_reg")
                                    .tag(this)
                                    .params("user_name", phone)
                                    .params("user_pass", pwd)
                                    .params("code", code)
                                    .params("reg_type", "0")
                                    .params("th_id", "0")
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            PRogDialog.ProgressDialogDismiss();
                                            if (FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code").equals("400")) {
                                                Toast.makeText(RegisteredActivity.this, FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "message"), Toast.LENGTH_SHORT).show();

                                            } else if (FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code").equals("200")) {
                                                // On success the same phone and trimmed password are
                                                // stored before finish closes the screen.
                                                Toast.makeText(RegisteredActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                                //存入数据
                                                MyApplication.UserPF.saveUserName(phone);
                                                MyApplication.UserPF.savePassWord(pwd);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            PRogDialog.ProgressDialogDismiss();
                                            super.onError(call, response, e);
                                        }
                                    });
                        }
                    }
                } else {
                    // Shown whenever the trimmed phone is not exactly 11 characters; no request is
                    // sent.
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
