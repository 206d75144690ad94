/*
 * Robolectric tests that drive the account screens (messages, more, feedback, topics, topic
 * comments, liked topics, nickname, phone and the web pages) against the test server that the
 * ShopRule rule holds. Each test builds an activity and waits through ShopRule.waitFor until the
 * screen shows server data. It then acts as a user would and checks toasts, started intents and
 * the rows stored on `shop.server`. The helpers do the low-level work: `start` builds the
 * activity, `idle` moves virtual time forward, the wait helpers poll a condition, `pull` simulates
 * a SpringView drag, and `loaded` opens the web screen that a captured intent names. Tests that
 * read per-user data call `shop.login` first and query the server with the id it returns.
 */
package com.obveria.jindal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.widget.SpringView;
import com.obveria.jindal.R;
import com.obveria.jindal.ShopRule;
import com.obveria.jindal.activity.webview.CouponsWebActivity;
import com.obveria.jindal.activity.webview.IntegralDetailsActivity;
import com.obveria.jindal.activity.webview.IntegralGoodsDetailsActivity;
import com.obveria.jindal.activity.webview.MyIntegralDetailsActivity;
import com.obveria.jindal.activity.webview.TopicWebActivity;
import com.obveria.jindal.activity.webview.WebViewActivity;
import com.obveria.jindal.app.MyApplication;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Messages, more, feedback, topics, topic comments, liked topics, nickname, phone and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * `setup()` runs the activity through create, start and resume so its views exist and are laid
     * out before a test reads them.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * The main looper's clock only moves when told to, so delayed posts run only once `idleFor`
     * has covered their delay.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Exact equality: if more rows have already arrived than `n`, this never matches, so callers
     * wait for each page size in turn.
     */
    private static void waitCount(final ListView list, final int n) {
        ShopRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == n;
            }
        });
    }

    private static void waitText(final TextView view, final String text) {
        ShopRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    private static void waitFinished(final Activity a) {
        ShopRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** Drags the list by dy (down > 0) and lets go; the screen asks the server after its 1 s delay. */
    private static void pull(SpringView spring, ListView list, float dy) {
        // An upward drag loads more, so the list is first moved to its last row and given 100 ms
        // to settle, so the drag starts from the list's end.
        if (dy < 0) {
            list.setSelection(list.getCount() - 1);
            idle(100);
        }
        long t = SystemClock.uptimeMillis();
        // With dy = -300 the touch goes from 400 down to 100, and with dy = 300 from 50 up to 350,
        // so both stay on the screen.
        float y = dy > 0 ? 50 : 400;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Four moves at quarter steps: for dy = -300 the y values are 325, 250, 175 and 100.
        for (int i = 1; i <= 4; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // 1100 ms covers the screen's 1 s delay before it asks the server, plus a margin.
        idle(1100);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks as a user does: ButterKnife takes the next click only once the main looper ran. */
    private static void click(Activity a, int id) {
        // The looper is idled before the click and not after, so the click's own work is left for
        // the caller's wait helpers to observe.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private static Intent opened(Activity a, Class<?> c) {
        // This takes the oldest started intent off Robolectric's queue, so a second call sees the
        // next one; if nothing was started, `next` is null and `getComponent` throws.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the web screen the way the intent asks; returns the url its WebView loaded. */
    private static String loaded(Class<? extends Activity> c, Intent intent, int webId, String title) {
        // The title is checked before the url is returned, so a wrong screen fails here.
        Activity web = start(c, intent);
        assertEquals(title, ((TextView) web.findViewById(R.id.window_head_title)).getText().toString());
        return shadowOf((WebView) web.findViewById(webId)).getLastLoadedUrl();
    }

    @Test
    public void messagesPageByPageAndOpen() {
        String uId = shop.login();
        MyMessageActivity a = start(MyMessageActivity.class, new Intent());
        ListView list = a.findViewById(R.id.my_message_listview);
        SpringView spring = a.findViewById(R.id.my_message_springview);
        // The user's message count on the server is the row count expected after loading more.
        int all = shop.server.where("messages", "u_id", uId).size();
        // The first page holds 10 rows.
        waitCount(list, 10);
        pull(spring, list, -300);
        waitCount(list, all);
        // The list goes back to the top before the downward pull, which refreshes it.
        list.setSelection(0);
        idle(100);
        pull(spring, list, 300);
        // After the refresh, only the first page of 10 remains.
        waitCount(list, 10);
        // Message 12 is expected as row 0 after the refresh.
        JSONObject newest = shop.server.find("messages", "message_id", "12");
        assertEquals(newest.getString("title"), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_message_title)).getText());
        shadowOf(list).performItemClick(0);
        Intent web = opened(a, WebViewActivity.class);
        assertEquals(newest.getString("message_url"), loaded(WebViewActivity.class, web, R.id.webview, "我的消息"));
    }

    @Test
    public void moreShowsVersionPhoneAndPages() {
        MoreActivity a = start(MoreActivity.class, new Intent());
        // The version text is present right after setup, while the phone number comes from the
        // server and has to be waited for.
        assertEquals("1.0", ((TextView) a.findViewById(R.id.more_banben_tv)).getText().toString());
        waitText((TextView) a.findViewById(R.id.more_kefu_tv), "400-800-8000");
        click(a, R.id.more_kefu_rv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拨打客服电话:400-800-8000", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // `button1` is the dialog's positive button, which confirms the call.
        dialog.findViewById(android.R.id.button1).performClick();
        // This lets the confirm click run before the started intent is read.
        idle(10);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-8000", call.getDataString());
        int[] rows = {R.id.more_aboutapp_rv, R.id.more_yinsi_rv, R.id.more_shuoming_rv};
        // `pages` is parallel to `rows`: index i pairs a row with its server path and the web page
        // title it should show.
        String[][] pages = {{"/action/ac_more/yz_about", "关于我们"}, {"/action/ac_more/privacy", "隐私权限"}, {"/action/ac_more/help", "使用帮助"}};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            Intent web = opened(a, WebViewActivity.class);
            assertEquals("http://shop.example" + pages[i][0], loaded(WebViewActivity.class, web, R.id.webview, pages[i][1]));
        }
    }

    @Test
    public void feedbackChecksAndIsStored() {
        String uId = shop.login();
        final FeedbackActivity a = start(FeedbackActivity.class, new Intent());
        // Validation order: the content is checked first, then the contact.
        click(a, R.id.feedback_btn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.feedback_et, "希望多上新鲜水果");
        click(a, R.id.feedback_btn);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        type(a, R.id.feedback_phone_et, "13800138000");
        // The submit runs with the network off, to cover the failure toast and the closing of the
        // progress dialog.
        ShopRule.offline(new Runnable() {
            public void run() {
                click(a, R.id.feedback_btn);
            }
        });
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The same input, sent again while online, succeeds and the screen finishes.
        click(a, R.id.feedback_btn);
        waitFinished(a);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Index 0 is taken as this submission, which assumes the feedback table started empty.
        JSONObject stored = shop.server.db.getJSONArray("feedback").getJSONObject(0);
        assertEquals(uId, stored.getString("u_id"));
        assertEquals("希望多上新鲜水果", stored.getString("feed_desc"));
        assertEquals("13800138000", stored.getString("tel"));
    }

    @Test
    public void topicsPageByPageOpenTheTopicAndItsComment() throws Exception {
        TopicActivity a = start(TopicActivity.class, new Intent());
        ListView list = a.findViewById(R.id.topic_listview);
        waitCount(list, 10);
        pull((SpringView) a.findViewById(R.id.topic_springview), list, -300);
        // Topics are not per user, so the full `zixun` table is the expected count.
        waitCount(list, shop.server.db.getJSONArray("zixun").size());
        shadowOf(list).performItemClick(0);
        // Topic 12 is expected as row 0.
        JSONObject topic = shop.server.find("zixun", "z_id", "12");
        Intent intent = opened(a, TopicWebActivity.class);
        TopicWebActivity web = start(TopicWebActivity.class, intent);
        WebView view = web.findViewById(R.id.webview);
        assertEquals(topic.getString("zixun_url"), shadowOf(view).getLastLoadedUrl());
        assertEquals(topic.getString("zixun_title"), ((TextView) web.findViewById(R.id.window_head_title)).getText().toString());
        // the page's script asks for the comment screen
        Object js = shadowOf(view).getJavascriptInterface("android_interface");
        // `getMethod` finds only public methods, and `setAccessible` is needed because the
        // interface object's class may not be public, which would make `invoke` throw
        // IllegalAccessException.
        Method evaluation = js.getClass().getMethod("evaluation", String.class);
        evaluation.setAccessible(true);
        evaluation.invoke(js, topic.getString("z_id"));
        // The topic id travels as the `topic_evaluation_id` extra to the comment screen.
        assertEquals("12", opened(web, EvaluationActivity.class).getStringExtra("topic_evaluation_id"));
    }

    @Test
    public void topicCommentChecksAndIsStored() {
        String uId = shop.login();
        // The extra selects topic "1", whose details the screen loads from the server.
        EvaluationActivity a = start(EvaluationActivity.class, new Intent().putExtra("topic_evaluation_id", "1"));
        // Waiting on the name alone, then reading time and title directly, relies on all three
        // being filled from the same response.
        waitText((TextView) a.findViewById(R.id.pingjia_name), "营养师小李");
        assertEquals("2026-11-01 09:30:00", ((TextView) a.findViewById(R.id.pingjia_time)).getText().toString());
        assertEquals("秋季吃苹果的好处", ((TextView) a.findViewById(R.id.pingjia_title)).getText().toString());
        click(a, R.id.pingjia_btn);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.pingjia_et, "写得很实用");
        click(a, R.id.pingjia_btn);
        waitFinished(a);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = shop.server.db.getJSONArray("zixun_comments").getJSONObject(0);
        assertEquals("1", stored.getString("z_id"));
        assertEquals(uId, stored.getString("u_id"));
        assertEquals("写得很实用", stored.getString("comment"));
    }

    @Test
    public void likedTopicsPageByPageAndOpen() {
        String uId = shop.login();
        ZanListActivity a = start(ZanListActivity.class, new Intent());
        ListView list = a.findViewById(R.id.zan_listview);
        waitCount(list, 10);
        pull((SpringView) a.findViewById(R.id.zan_springview), list, -300);
        // The zan rows are read after the load-more, and their count is the expected total.
        JSONArray zans = shop.server.where("zans", "u_id", uId);
        waitCount(list, zans.size());
        shadowOf(list).performItemClick(0);
        String url = opened(a, TopicWebActivity.class).getStringExtra("topic_url");
        // The last zan in the server array is expected as row 0 of the list.
        JSONObject newest = zans.getJSONObject(zans.size() - 1);
        // The opened url must be the `zixun_url` of the topic that zan points at.
        assertEquals(shop.server.find("zixun", "z_id", newest.getString("z_id")).getString("zixun_url"), url);
    }

    @Test
    public void nicknameChecksAndIsStored() {
        String uId = shop.login();
        ModifyNameActivity a = start(ModifyNameActivity.class, new Intent());
        click(a, R.id.setting_name_tv);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.setting_name_ed, "金金");
        click(a, R.id.setting_name_tv);
        waitFinished(a);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The nickname must reach both the server row and the local user preferences.
        assertEquals("金金", shop.server.user(uId).getString("user_nickname"));
        assertEquals("金金", MyApplication.UserPF.readUserNickName());
    }

    @Test
    public void phoneNeedsTheSentCode() {
        String uId = shop.login();
        final ModifyPhoneActivity a = start(ModifyPhoneActivity.class, new Intent());
        final EditText code = a.findViewById(R.id.setting_phone_code_ed);
        type(a, R.id.setting_phone_ed, "13700137000");
        click(a, R.id.modify_phone_send_tv);
        // The send button turns disabled once the code request has gone out, so this is the signal
        // that a code exists on the server.
        ShopRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !a.findViewById(R.id.modify_phone_send_tv).isEnabled();
            }
        });
        // Codes are kept in the server's `codes` object, keyed by phone number.
        String sent = shop.server.db.getJSONObject("codes").getString("13700137000"); // the SMS
        // This picks a wrong code that is sure to differ from `sent`: 222222 if the real one is
        // 111111, otherwise 111111.
        type(a, R.id.setting_phone_code_ed, sent.equals("111111") ? "222222" : "111111");
        click(a, R.id.setting_phone_tv);
        // No wait is needed here: the wrong code is reported as an EditText error right after the
        // click, with no toast.
        assertEquals("验证码错误", code.getError().toString());
        type(a, R.id.setting_phone_code_ed, sent);
        type(a, R.id.setting_phone_ed, "13900139000"); // another account's number
        // The right code with a number that is already taken is refused by the server with a
        // toast.
        click(a, R.id.setting_phone_tv);
        ShopRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "该手机号已被其他账号使用".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        type(a, R.id.setting_phone_ed, "13600136000"); // not the number the code was sent to
        // A number other than the one the code was sent to is refused as a wrong code.
        click(a, R.id.setting_phone_tv);
        ShopRule.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After both refusals the stored phone is still the original one.
        assertEquals("13800138000", shop.server.user(uId).getString("user_tel"));
        // Only the right code together with the number it was sent to goes through.
        type(a, R.id.setting_phone_ed, "13700137000");
        click(a, R.id.setting_phone_tv);
        waitFinished(a);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13700137000", shop.server.user(uId).getString("user_tel"));
        assertEquals("13700137000", MyApplication.UserPF.readUserPhone());
    }

    @Test
    public void redEnvelopeAndCouponPagesAndTheEmptyScreens() {
        String uId = shop.login();
        // Each web page url carries the logged-in user's id as its `u_id` query parameter.
        assertEquals("http://shop.example/action/ac_user_info/integral_lists?u_id=" + uId,
                loaded(MyIntegralDetailsActivity.class, new Intent(), R.id.integral_details_webview, "我的红包"));
        assertEquals("http://shop.example/action/ac_user_info/coupon_lists?u_id=" + uId,
                loaded(CouponsWebActivity.class, new Intent(), R.id.webview, "我的优惠券"));
        // These screens are only checked to start without finishing themselves.
        Class<?>[] empty = {IntegeralConvertActivity.class, IntegralMallActivity.class, IntegralDetailsActivity.class, IntegralGoodsDetailsActivity.class};
        for (Class<?> c : empty) {
            assertFalse(start(c.asSubclass(Activity.class), new Intent()).isFinishing());
        }
    }
}
