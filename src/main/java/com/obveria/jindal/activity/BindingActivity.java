/*
 * Binds a phone account to a third-party login whose openId and regType come from the launching
 * intent. The user first requests an SMS code; a successful reply fills okCode and starts the
 * countdown on the send button. Submitting checks the phone length, the code and password fields,
 * and the code against okCode, then posts the registration. Each server reply is Base64-decoded
 * and its JSON "code" read: "400" shows "message" as a toast, "200" proceeds, and any other value
 * only dismisses the progress dialog.
 */
package com.obveria.jindal.activity;

import android.view.View;
import android.widget.Button;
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

public class BindingActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.bind_phone_et)
    EditText bindPhoneEt;
    @BindView(R.id.bind_code_et)
    EditText bindCodeEt;
    @BindView(R.id.bind_send_code)
    Button bindSendCode;
    @BindView(R.id.bind_password_et)
    EditText bindPasswordEt;
    /**
     * Set only by a send-code reply with code "200" and null before that; the submit check
     * compares the entered code with it.
     */
    private String okCode;
    /**
     * Countdown helper tied to the send button in initView and started only after a successful
     * send-code reply.
     */
    private CountDownButton downBtn = new CountDownButton();
    @Override
    protected void initView() {
        // Binding must come first: bindSendCode is null until ButterKnife injects it, and
        // downBtn.init uses it.
        ButterKnife.bind(this);
        downBtn.init(this, bindSendCode);
    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("绑定登录");
    }

    @Override
    protected void initLis() {

    }

    @OnClick({R.id.window_head_back, R.id.bind_rl, R.id.bind_send_code})
    public void onViewClicked(View view) {
        // Read once for every branch and trimmed, so surrounding spaces don't count toward the
        // 11-character check.
        String phone = bindPhoneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;
            case R.id.bind_rl:
                // Both extras are sent unchanged as reg_type and th_id.
                final String openId = getIntent().getStringExtra("openId");
                final String regType = getIntent().getStringExtra("regType");
                // Only the length is checked: any 11 characters pass, while 10 or 12 show the
                // toast and stop here.
                if (phone.length() != 11){
                    Toast.makeText(BindingActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }else {
                    // The && chain stops at the first failing check, so the code is compared with
                    // okCode only after the field is non-empty and the password passes inMiMa.
                    if (ValidateUtil.inNotNull(bindCodeEt,"验证码")&&ValidateUtil.inMiMa(bindPasswordEt,"")&&ValidateUtil.verify(bindCodeEt,okCode,"验证码")){
                        final String pwd = bindPasswordEt.getText().toString().trim();
                        final String code = bindCodeEt.getText().toString().trim();
                        // Shown before the request and dismissed in both onSuccess and onError.
                        PRogDialog.showProgressDialog(this,"注册中......");
                        // tag(this) groups the request under this activity so OkGo can cancel it
                        // by tag.
                        OkGo.<String>post("http://api.mall.example/action/ac_user/yz_reg").tag(this)
                                .params("user_name",phone)
                                .params("user_pass",pwd)
                                .params("code",code)
                                .params("reg_type",regType)
                                .params("th_id",openId)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        PRogDialog.ProgressDialogDismiss();
                                        // The body is decoded again for each field read; a reply
                                        // whose code is neither "400" nor "200" leaves the screen
                                        // open with no message.
                                        if (FastJsonUtils.getStr(Base64Util.decryptBASE64(s),"code").equals("400")){
                                            Toast.makeText(BindingActivity.this, FastJsonUtils.getStr(Base64Util.decryptBASE64(s),"message"), Toast.LENGTH_SHORT).show();
                                        }else if (FastJsonUtils.getStr(Base64Util.decryptBASE64(s),"code").equals("200")){
                                            // The result is set before finish so the caller
                                            // receives RESULT_OK; the saved password is the
                                            // trimmed text as typed.
                                            setResult(RESULT_OK);
                                            MyApplication.UserPF.saveUserName(phone);
                                            MyApplication.UserPF.savePassWord(pwd);
                                            BindingActivity.this.finish();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        // Dismissing first keeps a failed request from leaving the
                                        // dialog up; StringCallback's default handling then runs.
                                        PRogDialog.ProgressDialogDismiss();
                                        super.onError(call, response, e);
                                    }
                                });
                    }
                }
                break;
            case R.id.bind_send_code:
                // Unlike submit, sending a code checks nothing, so an empty or short phone is
                // posted as is.
                PRogDialog.showProgressDialog(this,"获取验证码中......");
                OkGo.<String>post("http://api.mall.example/action/ac_user/send_code").tag(this).params("user_name",phone).params("type","3")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                PRogDialog.ProgressDialogDismiss();
                                if (FastJsonUtils.getStr(Base64Util.decryptBASE64(s),"code").equals("400")){
                                    Toast.makeText(BindingActivity.this, FastJsonUtils.getStr(Base64Util.decryptBASE64(s),"message"), Toast.LENGTH_SHORT).show();
                                }else if (FastJsonUtils.getStr(Base64Util.decryptBASE64(s),"code").equals("200")){
                                    // the server returns the expected code, checked locally on submit
                                    okCode = FastJsonUtils.getStr(Base64Util.decryptBASE64(s),"obj");
                                    // Starting only on "200" means a "400" reply or a network
                                    // error leaves the countdown idle.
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
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_binding;
    }
}
