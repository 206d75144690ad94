/*
 * Resets a password by phone number in two steps. First, the send-code button requests a code for
 * an 11-character phone, stores the code the server returns in okCode, and starts the button's
 * countdown. Then the confirm view validates the inputs, compares the typed code with okCode, and
 * posts the phone, both passwords and the code to the reset endpoint. Two checkboxes switch each
 * password field between masked and plain text. A 200 reply to the reset closes the screen, and a
 * 400 reply shows the server's message.
 */
package com.obveria.jindal.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.CountDownButton;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.PRogDialog;
import com.obveria.jindal.utils.ValidateUtil;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetActivity extends BaseActivity {


    @BindView(R.id.login_window_head_title)
    TextView loginWindowHeadTitle;
    @BindView(R.id.forget_phone_et)
    EditText forgetPhoneEt;
    @BindView(R.id.forget_code_et)
    EditText forgetCodeEt;
    @BindView(R.id.forget_send_code)
    Button forgetSendCode;
    @BindView(R.id.forget_password_et)
    EditText forgetPasswordEt;
    @BindView(R.id.forget_password_eyes)
    CheckBox forgetPasswordEyes;
    @BindView(R.id.forget_password_two_et)
    EditText forgetPasswordTwoEt;
    @BindView(R.id.forget_password_twp_eyes)
    CheckBox forgetPasswordTwoEyes;
    /**
     * Set only from the "obj" field of a 200 reply to send_code. It stays null until then, and
     * each later successful request overwrites it.
     */
    private String okCode;
    /**
     * init in initView ties this to forgetSendCode. start is called only after a successful
     * send-code reply.
     */
    private CountDownButton downBtn = new CountDownButton();

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // When checked, the field shows plain text through TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        // when unchecked, it uses the masked password variation. Both settings keep
        // TYPE_CLASS_TEXT, because a variation flag needs a class to apply to.
        forgetPasswordEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    forgetPasswordEt.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    forgetPasswordEt.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                }
            }
        });
        // Works the same way as the toggle above, but for the confirmation field and its own
        // checkbox.
        forgetPasswordTwoEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    forgetPasswordTwoEt.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    forgetPasswordTwoEt.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                }
            }
        });
        //注册倒计时
        downBtn.init(this,forgetSendCode);
    }

    @Override
    protected void initData() {
        loginWindowHeadTitle.setText("忘记密码");
    }

    @Override
    protected void initLis() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget;
    }

    @OnClick({R.id.login_window_head_back, R.id.forget_rl, R.id.forget_send_code})
    public void onViewClicked(View view) {
        // The phone is read on every click, including back, because both the confirm branch and
        // the send-code branch need it.
        String phone = forgetPhoneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.login_window_head_back:
                finish();
                break;
            case R.id.forget_rl:
                // Only the length is checked: the trimmed phone must have exactly 11 characters. A
                // 10-character entry is rejected, and non-digit characters are not looked at.
                if (phone.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The ValidateUtil checks run in order and each returns false to stop the submit:
                // the code field, then the password field, then the two password fields together,
                // then the code against okCode. The first check that fails decides the outcome.
                if(!ValidateUtil.inNotNull(forgetCodeEt,"验证码")){
                    return;
                }

                if (!ValidateUtil.inMiMa(forgetPasswordEt, "")) return;

                //比较两次密码
                if (!ValidateUtil.OKPassword(forgetPasswordEt, forgetPasswordTwoEt, "两次密码")) return;

                // Compares the typed code with okCode, the value kept from the last successful
                // send-code reply, before any request is made.
                if (!ValidateUtil.verify(forgetCodeEt, okCode, "验证码")) return;

                String password = forgetPasswordEt.getText().toString().trim();
                // Both passwords are sent even though they were compared above; the server
                // receives them as user_pass and user_pass2.
                String passwordTwo = forgetPasswordTwoEt.getText().toString().trim();
                String code = forgetCodeEt.getText().toString().trim();
                PRogDialog.showProgressDialog(this, "请稍候......");
                OkGo.post("http://api.example/action/ac_user/yz_edit_pass")
                        .tag(this)
                        .params("user_name", phone)
                        .params("user_pass", password)
                        .params("user_pass2", passwordTwo)
                        .params("code", code)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                PRogDialog.ProgressDialogDismiss();
                                String decrypt = Base64Util.decryptBASE64(s);
                                String code1 = FastJsonUtils.getStr(decrypt, "code");
                                // Only "400" and "200" are handled. Any other code just closes the
                                // dialog, shows nothing, and leaves the screen open.
                                if (code1.equals("400")) {
                                    String message = FastJsonUtils.getStr(decrypt, "message");
                                    Toast.makeText(ForgetActivity.this, message, Toast.LENGTH_SHORT).show();
                                } else if (code1.equals("200")) {
                                    Toast.makeText(ForgetActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                PRogDialog.ProgressDialogDismiss();
                                // Error handling after the dialog closes is left to
                                // StringCallback's own onError, so no toast is shown here.
                                super.onError(call, response, e);
                            }
                        });

                break;
            case R.id.forget_send_code:
                if (phone.length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                PRogDialog.showProgressDialog(this, "获取验证码中......");
                OkGo.post("http://api.example/action/ac_user/send_code")
                        .tag(this)
                        .params("user_name", phone)
                        .params("type", "2")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                PRogDialog.ProgressDialogDismiss();
                                String decrypt = Base64Util.decryptBASE64(s);
                                String code = FastJsonUtils.getStr(decrypt, "code");
                                if (code.equals("400")) {
                                    String message = FastJsonUtils.getStr(decrypt, "message");
                                    Toast.makeText(ForgetActivity.this, message, Toast.LENGTH_SHORT).show();
                                } else if (code.equals("200")) {
                                    // The code from "obj" is kept for the local check in the
                                    // confirm branch. The countdown starts only in this branch, so
                                    // a failed request does not start it.
                                    okCode = FastJsonUtils.getStr(decrypt, "obj");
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
}
