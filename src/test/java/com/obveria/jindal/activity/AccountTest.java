/*
 * Drives the login, registration, password-reset and phone-binding screens under Robolectric
 * against the server held by the ShopRule rule. It checks both the field errors shown on screen
 * and what the server and MyApplication.UserPF hold afterwards. Small static helpers type into
 * fields, read a field's error, click after running the main looper, and wait on a toast or on an
 * activity finishing. sendCode waits until the code button is disabled by its countdown and then
 * reads the code the server stored for that phone. Later steps in register and resetPassword
 * depend on server and UserPF state that earlier steps in the same test wrote.
 */
package com.obveria.jindal.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obveria.jindal.R;
import com.obveria.jindal.ShopRule;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.app.UserPF;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit builds a new test instance, and with it a new rule object, for each test method; its
     * server field backs every network check below.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field shows no error, so callers can assertNull as well as compare the
     * text.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Clicks as a user does: ButterKnife's listener takes the next click only after the main looper ran. */
    private static void click(Activity activity, int id) {
        // Idling before the click, not after it, leaves the click's own asynchronous work pending
        // for the wait helpers to observe.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /**
     * Only the latest toast is compared, so a test that expects the same text twice must reset
     * ShadowToast between attempts, as otherSignInsAreRefused does.
     */
    private static void waitToast(final String text) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * isFinishing turns true once the screen calls finish, which is how success is detected for
     * login, register, reset and bind.
     */
    private static void waitFinished(final Activity activity) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Taps 获取验证码 and returns the code the server sent, once the countdown runs. */
    private String sendCode(Activity activity, int id, final String phone) {
        final Button button = activity.findViewById(id);
        click(activity, id);
        // Waits for the button to be disabled and then checks the countdown suffix, so the disable
        // is known to come from the countdown and not from some other state.
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !button.isEnabled();
            }
        });
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
        // The code is read from the server's codes table keyed by phone, so the phone passed here
        // must be the one typed into the screen.
        return shop.server.db.getJSONObject("codes").getString(phone);
    }

    private LoginActivity login(String phone, String password) {
        // setup() runs create, start and resume, so the views exist and their click listeners are
        // bound before any typing.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_phone_et, phone);
        type(activity, R.id.login_password_et, password);
        click(activity, R.id.login_rl);
        return activity;
    }

    @Test
    public void logIn() {
        // Each click stops at the first failing rule and sets the error on that field: an empty
        // phone first, then a 10-digit phone, then an empty password with a valid 11-digit phone.
        LoginActivity activity = login("", "123456");
        assertEquals("手机号不能为空", error(activity, R.id.login_phone_et));
        type(activity, R.id.login_phone_et, "1380013800");
        click(activity, R.id.login_rl);
        assertEquals("请正确输入手机号", error(activity, R.id.login_phone_et));
        type(activity, R.id.login_phone_et, "13800138000");
        type(activity, R.id.login_password_et, "");
        click(activity, R.id.login_rl);
        assertEquals("密码不能为空", error(activity, R.id.login_password_et));

        CheckBox eyes = activity.findViewById(R.id.login_password_eyes);
        EditText password = activity.findViewById(R.id.login_password_et);
        // Each click on the eye checkbox switches the password field between the visible and
        // hidden password input types; the second click must restore the hidden type.
        eyes.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        eyes.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        type(activity, R.id.login_password_et, "654321");
        click(activity, R.id.login_rl);
        // A wrong password is reported by toast, not as a field error, and must leave the login
        // flag false.
        waitToast("密码错误");
        assertFalse(MyApplication.UserPF.readIsLogin());

        type(activity, R.id.login_password_et, "123456");
        click(activity, R.id.login_rl);
        waitFinished(activity);
        // On success each field of the server's user record is copied into UserPF; pay points and
        // the open flag are compared with fixed values instead of the record.
        UserPF user = MyApplication.UserPF;
        assertTrue(user.readIsLogin());
        com.alibaba.fastjson.JSONObject held = shop.server.userByPhone("13800138000");
        assertEquals(held.getString("u_id"), user.readUserId());
        assertEquals(held.getString("session_key"), user.readSessionKey());
        assertEquals("50", user.readUserPayPoint());
        assertEquals(held.getString("user_nickname"), user.readUserNickName());
        assertEquals(held.getString("user_pic"), user.readUserImg());
        assertEquals(held.getString("img1"), user.readRedEnvelopeOne());
        assertEquals(held.getString("img2"), user.readRedEnvelopeTwo());
        assertEquals(1, user.readOpen());
    }

    @Test
    public void otherSignInsAreRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Every third-party button must fail with the same toast; the reset before each click
        // makes the wait match this click's toast rather than the previous one's.
        for (int id : new int[]{R.id.wechat_login, R.id.qq_login, R.id.sina_login}) {
            ShadowToast.reset();
            click(activity, id);
            waitToast("登录失败");
        }
    }

    @Test
    public void register() {
        RegisteredActivity activity = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        type(activity, R.id.registered_phone_et, "13800138000");
        click(activity, R.id.registered_send_code);
        // A phone already registered is refused before any code is sent.
        waitToast("该手机号已注册");

        type(activity, R.id.registered_phone_et, "13700137000");
        String code = sendCode(activity, R.id.registered_send_code, "13700137000");
        type(activity, R.id.registered_code_et, code);
        // The submit checks length first (5 characters fails), then that both entries match, then
        // the code.
        type(activity, R.id.registered_password_et, "12345");
        type(activity, R.id.registered_password_two_et, "12345");
        click(activity, R.id.registered_rl);
        assertEquals("密码不能小于六位数", error(activity, R.id.registered_password_et));
        type(activity, R.id.registered_password_et, "abcdef");
        click(activity, R.id.registered_rl);
        assertEquals("两次密码不一致", error(activity, R.id.registered_password_et));
        type(activity, R.id.registered_password_two_et, "abcdef");
        // The wrong code is whichever of two fixed values differs from the real one, so it can
        // never equal it by chance.
        type(activity, R.id.registered_code_et, code.equals("111111") ? "222222" : "111111");
        click(activity, R.id.registered_rl);
        assertEquals("验证码错误", error(activity, R.id.registered_code_et));
        // Failed submits must not have created the user on the server.
        assertNull(shop.server.userByPhone("13700137000"));

        type(activity, R.id.registered_code_et, code);
        click(activity, R.id.registered_rl);
        waitToast("注册成功");
        waitFinished(activity);
        // Registration stores the phone and password locally, and the new account can then log in
        // through the login screen.
        assertEquals("13700137000", MyApplication.UserPF.readUserName());
        assertEquals("abcdef", MyApplication.UserPF.readPassWord());

        waitFinished(login("13700137000", "abcdef"));
        assertTrue(MyApplication.UserPF.readIsLogin());
    }

    @Test
    public void resetPassword() {
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(activity, R.id.forget_phone_et, "13800138000");
        String code = sendCode(activity, R.id.forget_send_code, "13800138000");
        type(activity, R.id.forget_code_et, code);
        type(activity, R.id.forget_password_et, "newpass");
        type(activity, R.id.forget_password_two_et, "newpass");
        click(activity, R.id.forget_rl);
        waitFinished(activity);

        // This login activity is left open; the only check is that the old password is now
        // refused.
        login("13800138000", "123456");
        waitToast("密码错误");
        waitFinished(login("13800138000", "newpass"));
    }

    @Test
    public void bindPhone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingActivity.class);
        // These extras stand for arriving from a third-party login: the openId and regType
        // identify the external account to bind to the phone.
        intent.putExtra("openId", "qq-openid-1");
        intent.putExtra("regType", "1");
        BindingActivity activity = Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
        type(activity, R.id.bind_phone_et, "13800138000");
        String code = sendCode(activity, R.id.bind_send_code, "13800138000");
        type(activity, R.id.bind_code_et, code);
        type(activity, R.id.bind_password_et, "123456");
        click(activity, R.id.bind_rl);
        waitFinished(activity);
        // Binding reports RESULT_OK to its caller as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Logs in with the same third-party id through OkGo directly, bypassing the UI; the
        // one-element array carries the callback's result out of the anonymous class.
        final String[] answer = new String[1];
        OkGo.post("http://api.shop.example/action/ac_user/yz_login").params("user_name", "").params("user_pass", "")
                .params("reg_type", "1").params("th_id", "qq-openid-1").execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Responses come back Base64-encoded and are decoded before their JSON is
                        // read.
                        answer[0] = Base64Util.decryptBASE64(s);
                    }
                });
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        // Code 200 with the bound phone as obj.user_name shows the third-party id now resolves to
        // that account.
        assertEquals("200", FastJsonUtils.getStr(answer[0], "code"));
        assertEquals("13800138000", FastJsonUtils.getStr(FastJsonUtils.getStr(answer[0], "obj"), "user_name"));
    }
}
