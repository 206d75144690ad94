/*
 * Login screen that offers phone-and-password login and third-party login through the UMeng share
 * SDK for WeChat, QQ and Sina Weibo. Every path ends in a POST to yz_login. The reply is run
 * through Base64Util.decryptBASE64, and its JSON 'code' decides the outcome: 200 hands the body to
 * userInfo, which stores the account in MyApplication.UserPF, and then the screen closes. A
 * third-party login keeps regType and openId in fields because a 400 reply sends the user to
 * BindingActivity. When binding returns RESULT_OK, onActivityResult replays the same login with
 * those saved values.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obveria.jindal.R;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.app.UserPF;
import com.obveria.jindal.base.BaseActivity;
import com.obveria.jindal.model.UserInfoModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.JPushUtil;
import com.obveria.jindal.utils.ValidateUtil;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_window_head_title)
    TextView loginWindowHeadTitle;
    @BindView(R.id.login_phone_et)
    EditText loginPhoneEt;
    @BindView(R.id.login_password_et)
    EditText loginPasswordEt;
    @BindView(R.id.login_password_eyes)
    CheckBox loginPasswordEyes;

    /**
     * Platform user id taken from the 'uid' entry of the SDK result; it is sent as th_id, passed
     * to BindingActivity, and reused when binding returns.
     */
    private String openId;
    /**
     * Set by the button that starts a third-party login ('3' WeChat, '1' QQ, '2' Sina) and read
     * later by authListener and onActivityResult, so it must stay set until the bind round-trip
     * finishes; password login sends '0' directly instead.
     */
    private String regType;
    private static final int RESULT_REGISTER = 0X006;
    /**
     * Request code for BindingActivity; onActivityResult replays the login only for this code.
     */
    private static final int RESULT_BIND = 0X003;

    @Override
    protected void initView() {
        // Fills the @BindView fields; initData and initLis dereference those fields, so they can
        // only run after this.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loginWindowHeadTitle.setText("登录");

        //获取用户信息时需要授权
        UMShareConfig config = new UMShareConfig();
        // Set on the UMShareAPI instance for this activity, so the getPlatformInfo calls in
        // onViewClicked run with authorization required.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }


    @Override
    protected void initLis() {
        loginPasswordEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the variation flag changes; TYPE_CLASS_TEXT is kept in both branches, so
                // the field stays a plain text box that either shows or masks its characters.
                if (isChecked) {
                    loginPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    loginPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }


    /**
     * One handler serves all seven clickable views and dispatches on the view id.
     */
    @OnClick({R.id.login_window_head_back, R.id.login_rl, R.id.login_registered_tv, R.id.login_forget_tv, R.id.wechat_login, R.id.qq_login, R.id.sina_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_window_head_back:
                finish();
                break;
            // Login proceeds only if the phone box is non-empty and passes ValidateUtil.isPhoneNum
            // and the password box is non-empty; the && chain stops at the first failed check.
            case R.id.login_rl:
                //判断手机号与密码合法性
                if (ValidateUtil.inNotNull(loginPhoneEt, getResources().getString(R.string.stringPhoneNum))
                        && ValidateUtil.isPhoneNum(loginPhoneEt)
                        && ValidateUtil.inNotNull(loginPasswordEt, getResources().getString(R.string.stringPWD))) {

                    // Password login sends reg_type '0' and th_id '0'; the same endpoint serves
                    // third-party login with empty credentials.
                    OkGo.post("http://api.shop.example/action/ac_user/yz_login")
                            .tag(this)
                            .params("user_name", loginPhoneEt.getText().toString())
                            .params("user_pass", loginPasswordEt.getText().toString())
                            .params("reg_type", "0")
                            .params("th_id", "0")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // code is read from the decoded body: 400 shows the server's
                                    // message and keeps the screen open, 200 saves the user and
                                    // closes it, and any other code does nothing.
                                    String code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                                    if (code.equals("400")) {
                                        String message = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "message");
                                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                                    } else if (code.equals("200")) {
                                        userInfo(s);
                                        finish();
                                    }
                                }
                            });
                } else {
                    Toast.makeText(this, "密码不能小于六位数!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_registered_tv:
                // Registration and password recovery open on top of this screen without finishing
                // it, so back returns here.
                Intent intent = new Intent(this, RegisteredActivity.class);
                startActivity(intent);
                break;
            case R.id.login_forget_tv:
                Intent intent1 = new Intent(this, ForgetActivity.class);
                startActivity(intent1);
                break;
            case R.id.wechat_login:
                //微信登陆
                regType = "3";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.qq_login:
                //QQ登陆
                regType = "1";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.sina_login:
                //新浪微博登陆
                regType = "2";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
            default:
                break;
        }
    }

    /**
     * 授权回调
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (map != null) {
                openId = map.get("uid");
                OkGo.post("http://api.shop.example/action/ac_user/yz_login")
                        .tag(this)
                        .params("user_name", "")
                        .params("user_pass", "")
                        .params("reg_type", regType)
                        .params("th_id", openId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                String code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                                // On 400 the message is shown and BindingActivity is opened with
                                // openId and regType; its result comes back to onActivityResult
                                // under RESULT_BIND.
                                if (code.equals("400")) {
                                    String messages = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "message");
                                    Toast.makeText(LoginActivity.this, messages, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    intent.setClass(LoginActivity.this, BindingActivity.class);
                                    intent.putExtra("openId", openId);
                                    intent.putExtra("regType", regType);
                                    startActivityForResult(intent, RESULT_BIND);
                                } else if (code.equals("200")) {
                                    userInfo(s);
                                    finish();
                                }
                            }
                        });
            } else {
                Toast.makeText(LoginActivity.this, "信息获取失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Parses the decoded 'obj' object into UserInfoModel, marks the user logged in and writes the
     * model field by field into UserPF. The stored password is whatever is in the password box,
     * which after a third-party login is empty or leftover text. user_name is saved both as the
     * name and as the phone. The JPush alias is 'user_' plus u_id, so u_id 42 gives 'user_42'.
     */
    private void userInfo(String s) {
        UserPF UserPF = MyApplication.UserPF;
        UserInfoModel userInfoModel = FastJsonUtils.parseObject(FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "obj"), UserInfoModel.class);
        UserPF.saveIsLogin(true);
        UserPF.saveUserName(userInfoModel.getUser_name());
        UserPF.savePassWord(loginPasswordEt.getText().toString().trim());
        UserPF.saveUserId(userInfoModel.getU_id());
        UserPF.saveSessionKey(userInfoModel.getSession_key());
        UserPF.saveUserImg(userInfoModel.getUser_pic());
        UserPF.saveUserNickName(userInfoModel.getUser_nickname());
        UserPF.saveUserPhone(userInfoModel.getUser_name());
        UserPF.saveUserPayPoint(userInfoModel.getIntegral());
        UserPF.saveRedEnvelopeOne(userInfoModel.getImg1());
        UserPF.saveRedEnvelopeTwo(userInfoModel.getImg2());

        MyApplication.UserPF.saveOpen(1);
        JPushUtil.setAlias(this, "user_" + userInfoModel.getU_id(), true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the SDK so that third-party authorizations started from this activity can
        // deliver their result to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from BindingActivity retries the login, using the regType and
        // openId saved before binding; here only code 200 is acted on, and any other reply leaves
        // the screen as it is.
        if (RESULT_BIND == requestCode) {
            if (resultCode == RESULT_OK) {
                OkGo.post("http://api.shop.example/action/ac_user/yz_login")
                        .tag(this)
                        .params("user_name", "")
                        .params("user_pass", "")
                        .params("reg_type", regType)
                        .params("th_id", openId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                String code = FastJsonUtils.getStr(Base64Util.decryptBASE64(s), "code");
                                if (code.equals("200")) {
                                    userInfo(s);
                                    finish();
                                }
                            }
                        });
            }
        }
    }
}
