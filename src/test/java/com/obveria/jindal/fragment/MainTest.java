package com.obveria.jindal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obveria.jindal.R;
import com.obveria.jindal.ShopRule;
import com.obveria.jindal.activity.ModifyNameActivity;
import com.obveria.jindal.activity.ModifyPhoneActivity;
import com.obveria.jindal.activity.PersonalActivity;
import com.obveria.jindal.app.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its four tabs and the screens they open, against the shop server. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** Waits as the app runs: the main looper's clock moves on (the screens post delayed work). */
    private static void until(final Callable<Boolean> condition) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return condition.call();
            }
        });
    }

    private static void waitText(final Activity a, final int id, final String text) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        });
    }

    /** A user's tap: ButterKnife takes the next click only after the main looper ran. */
    private static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private static Intent opened(Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void personalDataShowsAndEditsTheNickname() {
        shop.login();
        MyApplication.UserPF.saveUserNickName("小金");
        MyApplication.UserPF.saveUserPhone("13800138000");
        ActivityController<PersonalActivity> personal = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity p = personal.get();
        assertEquals("个人资料", ((TextView) p.findViewById(R.id.window_head_title)).getText().toString());
        assertEquals("小金", ((TextView) p.findViewById(R.id.personal_name_tv)).getText().toString());
        assertEquals("13800138000", ((TextView) p.findViewById(R.id.personal_phone_tv)).getText().toString());
        click(p, R.id.personal_phone_rl);
        opened(p, ModifyPhoneActivity.class);
        click(p, R.id.personal_name_rl);
        personal.pause().stop();
        ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class, opened(p, ModifyNameActivity.class)).setup().get();
        ((EditText) modify.findViewById(R.id.setting_name_ed)).setText("金金");
        click(modify, R.id.setting_name_tv);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return modify.isFinishing();
            }
        });
        assertEquals("金金", shop.server.user("1").getString("user_nickname"));
        personal.restart().resume();
        assertEquals("金金", ((TextView) p.findViewById(R.id.personal_name_tv)).getText().toString());
    }
}
