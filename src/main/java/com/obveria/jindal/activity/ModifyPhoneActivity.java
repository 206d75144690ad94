/*
 * Screen for changing the account's phone number in two steps. The send button posts the typed
 * number to send_code; a 200 reply stores the returned 'obj' in okCode and starts the
 * CountDownButton on that button. Submitting checks that the entered code is present and matches
 * okCode through ValidateUtil. It then posts yz_edit_tel with the user id, the new number, the
 * stored user name and the code. On 200 the number is saved to UserPF and the screen closes;
 * otherwise the server message is shown.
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

public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.window_head_title)
    TextView windowHeadTitle;
    @BindView(R.id.setting_phone_ed)
    EditText settingPhoneEd;
    @BindView(R.id.setting_phone_code_ed)
    EditText settingPhoneCodeEd;
    @BindView(R.id.modify_phone_send_tv)
    Button modifyPhoneSendTv;

    /**
     * Drives the countdown on the send button; it needs init with the bound button before start
     * can be called.
     */
    private CountDownButton downBtn = new CountDownButton();
    /**
     * Code from the last successful send_code reply; it stays null until one arrives and is
     * replaced by each new send.
     */
    private String okCode;
    private String phone = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since modifyPhoneSendTv is null until then.
        downBtn.init(this, modifyPhoneSendTv);

    }

    @Override
    protected void initData() {
        windowHeadTitle.setText("修改电话");

    }

    @Override
    protected void initLis() {

    }

    @OnClick({R.id.window_head_back, R.id.modify_phone_send_tv, R.id.setting_phone_tv})
    public void onViewClicked(View view) {
        // Read on every click, so the send and the submit each use whatever number is in the box
        // at that moment.
        phone = settingPhoneEd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.window_head_back:
                finish();
                break;

            case R.id.modify_phone_send_tv:
                PRogDialog.showProgressDialog(ModifyPhoneActivity.this, "验证码获取中......");
                // Sends type '3' with the typed number; the dialog closes in both onSuccess and
                // onError.
                OkGo.post("http://api.shop.example/action/ac_user/send_code")
                        .tag(this)
                        .params("user_name", phone)
                        .params("type", "3")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                PRogDialog.ProgressDialogDismiss();
                                String code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                                if (code.equals("400")) {
                                    String message = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "message");
                                    Toast.makeText(ModifyPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                                } else if (code.equals("200")) {
                                    okCode = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj");
                                    // The countdown starts only after a 200 reply, so a 400 or a
                                    // failed request never starts it.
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
            case R.id.setting_phone_tv:
                // Each check returns early on failure: the code must be non-empty and then must
                // pass ValidateUtil.verify against okCode before any request is made.
                if (!ValidateUtil.inNotNull(settingPhoneCodeEd, "验证码")) {
                    return;
                } else if (!ValidateUtil.verify(settingPhoneCodeEd, okCode, "验证码")) {
                    return;
                } else {
                    PRogDialog.showProgressDialog(ModifyPhoneActivity.this, "请稍候......");
                    // The entered code is sent to the server as well as being checked locally;
                    // zhanghao carries the stored user name.
                    OkGo.post("http://api.shop.example/action/ac_user/yz_edit_tel")
                            .tag(this)
                            .params("u_id", MyApplication.UserPF.readUserId())
                            .params("user_tel", phone)
                            .params("zhanghao", MyApplication.UserPF.readUserName())
                            .params("code", settingPhoneCodeEd.getText().toString().trim())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    PRogDialog.ProgressDialogDismiss();
                                    String code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                                    // message is read before the branch so that the else can show
                                    // it for any non-200 code.
                                    String message = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "message");
                                    if (code.equals("200")) {
                                        Toast.makeText(ModifyPhoneActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                        // Only the local phone copy is updated; the stored user
                                        // name is left as it was.
                                        MyApplication.UserPF.saveUserPhone(phone);
                                        finish();
                                    } else {
                                        Toast.makeText(ModifyPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    PRogDialog.ProgressDialogDismiss();
                                }
                            });
                }
                break;
        }
    }
}
