/*
 * Runs the main screen under Robolectric against the shop server from ShopRule, covering the four
 * tabs, the home page's entries, the city taken from location or the pickers, scanning, login,
 * sign-in and personal data. Most tests call start() to launch MainActivity from the package's
 * launch Intent. They then tap views or call a tab's JavaScript bridge and check the next started
 * Intent with opened(), or wait with until(), which advances the main looper's clock between
 * checks. Screens opened from the main one are built from those Intents, and their results are fed
 * back with receiveResult. Texts and rows are found by laying views out at 480 by 6000 pixels and
 * collecting TextView texts.
 */
package com.obveria.jindal.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obveria.jindal.R;
import com.obveria.jindal.ShopRule;
import com.obveria.jindal.activity.*;
import com.obveria.jindal.activity.address.AddressCityListActivity;
import com.obveria.jindal.activity.address.MyAddressListActivity;
import com.obveria.jindal.activity.address.SelectAddressActivity;
import com.obveria.jindal.activity.webview.*;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.model.SortModel;
import com.obveria.jindal.utils.ScreenUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its four tabs and the screens they open, against the shop server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainTest.Places.class)
public class MainTest {
    /** The device's geocoder: ShadowGeocoder keeps places per Geocoder, the AMap stand-ins make a new one per lookup. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * The field is static, so every Geocoder returns the same list. Tests set it before
         * start(), and close() replaces it so that no test sees another test's places.
         */
        static List<Address> places = new ArrayList<>();

        /**
         * Ignores the coordinates and the max count and returns the shared list as it is; the city
         * test gets both of its addresses this way.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return places;
        }
    }

    @Rule
    public ShopRule shop = new ShopRule();
    /**
     * Kept so close() can pause, stop and destroy the screen. It is null when no screen is
     * running, which close() checks.
     */
    private ActivityController<MainActivity> main;
    private MainActivity a;

    /** Starts the launcher activity as the launcher does. */
    private void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checking the component tests the manifest's launcher entry along with the screen.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives create, start, post-create, resume and visible, so the tabs' fragments
        // are attached before the test goes on.
        main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        a = main.get();
    }

    /** The tabs' fragments are kept by getInstance(): a closed screen lets them go. */
    @After
    public void close() {
        // Tests may call close() themselves to restart the screen. main is then null when @After
        // runs, and only the places reset is repeated.
        if (main != null) {
            // the tabs' answers still on their way reach their pages before these close
            ShopRule.settle();
            main.pause().stop().destroy();
        }
        main = null;
        // A new list is assigned rather than clearing the old one, because a test may have set a
        // fixed-size Arrays.asList list, whose clear() throws UnsupportedOperationException.
        Places.places = new ArrayList<>();
    }

    /** Waits as the app runs: the main looper's clock moves on (the screens post delayed work). */
    private static void until(final Callable<Boolean> condition) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each check moves the clock 100 ms so that delayed posts run; a task posted one
                // second ahead runs by the tenth check.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return condition.call();
            }
        });
    }

    private static void waitText(final TextView tv, final String text) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown also needs every ancestor to be visible, so a matching text on a hidden
                // tab does not end the wait.
                return tv.isShown() && text.equals(tv.getText().toString());
            }
        });
    }

    private static void waitToast(final String text) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitCount(final AdapterView<?> list, final int n) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter can still be null before the first answer arrives, so it is checked
                // before counting.
                return list.getAdapter() != null && list.getAdapter().getCount() == n;
            }
        });
    }

    private static void waitShown(final RecyclerView list, final String text) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is laid out on every check, because a RecyclerView creates child views
                // for newly bound rows only during layout.
                show(list);
                return texts(list, new ArrayList<String>()).contains(text);
            }
        });
    }

    private static void waitFinished(final Activity activity) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isFinishing turns true once the activity has called finish().
                return activity.isFinishing();
            }
        });
    }

    private TextView text(int id) {
        return (TextView) a.findViewById(id);
    }

    /** A user's tap: ButterKnife takes the next click only after the main looper ran. */
    private static void click(Activity activity, int id) {
        // Idling after the click as well lets the work the click posted run before the test checks
        // its effect.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void tab(int i) {
        ((RadioGroup) a.findViewById(R.id.main_radiogroup)).getChildAt(i).performClick();
        // The radio buttons are in tab order 0 to 3. Idling lets the pager switch pages before the
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    /**
     * extras holds name and value pairs. For example, "cate_id", "101" asserts that
     * getStringExtra("cate_id") is "101", and a null value asserts the extra is absent or not a
     * string. An odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Intent opened(Activity from, Class<?> screen, String... extras) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
        }
        return intent;
    }

    private static void show(View v) {
        // Both specs are EXACTLY, at 480 wide and 6000 high, so a long list lays out rows well
        // below a phone screen and row() can reach them.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 6000);
    }

    /** The texts under v, in order. */
    private static List<String> texts(View v, List<String> out) {
        // Collects depth-first: a view's own text first, then its children's texts in index order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The row of a list that shows text. */
    private static View row(ViewGroup list, String text) {
        // Lays the list out first so its rows exist as children. The first row whose texts contain
        // text is returned; if none does, an AssertionError names the missing text.
        show(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<String>()).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void pullDown(View list) {
        // A press at y 10, moved downward in 20-pixel steps to y 450 and released there: the drag
        // this test uses to start a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 450; y += 20) list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 450, 0));
    }

    private JSONArray home(String key) {
        return shop.server.db.getJSONObject("home").getJSONArray(key);
    }

    @Test
    public void startShowsTheFourTabsAndEachTabItsPage() {
        start();
        // start() must have stored the screen width that ScreenUtils reports.
        assertEquals(ScreenUtils.getScreenWidth(a), MyApplication.UserPF.readWidth());
        ViewPager pager = a.findViewById(R.id.main_viewpager);
        // The pager shows the getInstance() fragments, so their visibility can be checked on them
        // directly.
        Fragment[] pages = {HomeFragment.getInstance(), ClassifyFragment.getInstance(), CartFragment.getInstance(), MineFragment.getInstance()};
        String[] words = {"首页", "分类", "购物车", "我的"};
        // The grid fills from the server's answer; its 8 entries mean the home data has arrived.
        waitCount((AdapterView<?>) a.findViewById(R.id.home_fragment_gridview), 8);
        assertEquals("水果", text(R.id.item_home_type_tv).getText().toString());
        // Visits every tab and comes back to the first, so returning to home is checked too. For
        // each visit, only the selected page may have the user-visible hint and a visible rect.
        for (int i : new int[]{0, 1, 2, 3, 0}) {
            tab(i);
            assertEquals(words[i], ((TextView) ((RadioGroup) a.findViewById(R.id.main_radiogroup)).getChildAt(i)).getText());
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, pages[j].getUserVisibleHint());
                assertEquals(i == j, pages[j].getView().getGlobalVisibleRect(new Rect()));
            }
        }
    }

    @Test
    public void homePageShowsTheShopsContentReloadsAndCountsMessages() {
        shop.login();
        start();
        ListView ads = a.findViewById(R.id.home_fragment_listview);
        AdapterView<?> nav = a.findViewById(R.id.home_fragment_gridview);
        waitCount(nav, 8);
        // The grid and the ad list are awaited separately, as each fills on its own.
        waitCount(ads, 4);
        show(nav);
        assertEquals(Arrays.asList("水果", "苹果", "今日特价", "全部分类", "话题", "周末专题", "蔬菜", "肉禽蛋"), texts(nav, new ArrayList<String>()));
        ViewGroup banner = a.findViewById(R.id.home_fragment_banner);
        // The banner's first child is its ViewPager, which holds 3 slides.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(Arrays.asList("秋季吃苹果的好处", shop.server.find("zixun", "z_id", "2").getString("zixun_title"), shop.server.find("zixun", "z_id", "3").getString("zixun_title")),
                texts(a.findViewById(R.id.home_MarqueeView), new ArrayList<String>()));
        RecyclerView specials = a.findViewById(R.id.fragment_home_recyclerview);
        assertTrue(texts(row(specials, "红富士苹果"), new ArrayList<String>()).containsAll(Arrays.asList("¥12.80", "/斤")));
        waitText(text(R.id.home_message_jiao), "3");
        click(a, R.id.home_fragment_pintu_second);
        // Logged in, the second picture opens the red envelope list for u_id 1. Logged out, the
        // entries test below expects login instead.
        opened(a, WebViewActivity.class, "URL", "http://shop.example/action/ac_user/hongbao_list?u_id=1", "WEB_TITLE", "我的红包");

        // with no network the refresh ends, and the next one reloads
        final RecyclerView list = specials;
        ShopRule.offline(new Runnable() {
            @Override
            public void run() {
                pullDown(list);
                // One second of clock inside the offline block lets the failed load end before the
                // network returns.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
        });
        // This edits the server's home data in place. The wait for 7 entries below relies on the
        // next home answer reflecting it.
        home("nav").remove(0);
        pullDown(specials);
        waitCount(nav, 7);
        show(nav);
        // 7 entries with 苹果 first prove that the second pull reloaded the grid.
        assertEquals("苹果", texts(nav, new ArrayList<String>()).get(0));
    }

    @Test
    public void homeEntriesOpenTheScreensTheirJumpFieldsName() {
        start();
        final AdapterView<?> nav = a.findViewById(R.id.home_fragment_gridview);
        AdapterView<?> ads = a.findViewById(R.id.home_fragment_listview);
        waitCount(nav, 8);
        waitCount(ads, 4);
        String goods = "http://shop.example/action/ac_product/product_message?goods_id=";
        // The screens opened by the first six grid entries, by index.
        Class<?>[] navScreens = {ClassifyActivity.class, ClassifyActivity.class, GoodsDetailsActivity.class, ClassifyActivitys.class, TopicActivity.class, ZhuanTiActivity.class};
        for (int i = 0; i < navScreens.length; i++) {
            nav.performItemClick(null, i, i);
            opened(a, navScreens[i]);
        }
        // Entries 1 and 5 are clicked again to check the extras they carry.
        nav.performItemClick(null, 1, 1);
        opened(a, ClassifyActivity.class, "cate_id", "101", "cate_position", "201", "cate_title", "苹果");
        nav.performItemClick(null, 5, 5);
        opened(a, ZhuanTiActivity.class, "zhuanti_url", "http://shop.example/action/ac_base/zhuanti?zt_id=2", "zhuanti_title", "周末专题");

        // Autoplay is stopped next, so the page chosen by setCurrentItem stays put while its view
        // is found.
        ViewPager slides = (ViewPager) ((ViewGroup) a.findViewById(R.id.home_fragment_banner)).getChildAt(0);
        ((com.youth.banner.Banner) a.findViewById(R.id.home_fragment_banner)).stopAutoPlay();
        Class<?>[] slideScreens = {GoodsDetailsActivity.class, ClassifyActivity.class, ZhuanTiActivity.class};
        for (int k = 0; k < 3; k++) {
            slides.setCurrentItem(k, false);
            show(slides);
            for (int c = 0; c < slides.getChildCount(); c++) {
                // After layout, the current page is the child whose left edge equals the pager's
                // scroll offset; only that child is clicked.
                if (slides.getChildAt(c).getLeft() == slides.getScrollX()) slides.getChildAt(c).performClick();
            }
            Intent intent = opened(a, slideScreens[k]);
            // Only the first slide's goods URL is checked: goods_id 3.
            if (k == 0) assertEquals(goods + "3", intent.getStringExtra("goods_url"));
        }

        Class<?>[] adScreens = {GroupBuyActivity.class, SecondsKillActivity.class, WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < 4; i++) {
            ads.performItemClick(null, i, i);
            opened(a, adScreens[i]);
        }
        ads.performItemClick(null, 0, 0);
        opened(a, GroupBuyActivity.class, "group_buy_url", "http://shop.example/action/ac_group/group_list", "group_buy_title", "拼团购");

        // Logged out, the first picture opens the VIP topic, the second opens login and the third
        // opens category 103.
        click(a, R.id.home_fragment_pintu_first);
        opened(a, ZhuanTiActivity.class, "vip", "yes", "zhuanti_title", "会员专区");
        click(a, R.id.home_fragment_pintu_second);
        opened(a, LoginActivity.class);
        click(a, R.id.home_fragment_pintu_third);
        opened(a, ClassifyActivity.class, "cate_id", "103");

        RecyclerView list = a.findViewById(R.id.fragment_home_recyclerview);
        row(list, "红富士苹果").performClick();
        // With nobody logged in yet, the URL is expected to end in an empty u_id.
        opened(a, ZhuanTiActivity.class, "zhuanti_url", "http://shop.example/action/ac_base/special?special_id=1&u_id=", "zhuanti_title", "苹果季");
        // The row holds an inner list, item_home_list_rv. Its own row for the same name opens the
        // goods page.
        row((ViewGroup) row(list, "红富士苹果").findViewById(R.id.item_home_list_rv), "红富士苹果").performClick();
        opened(a, GoodsDetailsActivity.class, "goods_url", goods + "1", "title", "红富士苹果");
        ((ViewGroup) a.findViewById(R.id.home_MarqueeView)).getChildAt(0).performClick();
        opened(a, TopicWebActivity.class, "topic_id", "1", "topic_title", "秋季吃苹果的好处");
        click(a, R.id.home_huati_iv);
        opened(a, TopicActivity.class);

        click(a, R.id.home_fragment_search_rv);
        opened(a, SearchActivity.class);
        click(a, R.id.home_fragment_city_layout);
        opened(a, SelectAddressActivity.class);
        click(a, R.id.home_fragment_message);
        opened(a, LoginActivity.class);
        shop.login();
        click(a, R.id.home_fragment_message);
        // The same button that sent a logged-out user to login opens messages after shop.login(),
        // so the login state counts at click time.
        opened(a, MyMessageActivity.class);
    }

    @Test
    public void cityFromTheLocationAndThePickersReloadsTheHomePage() {
        start();
        // With no known location, the city text reads 定位失败 and no city id is stored.
        waitText(text(R.id.home_fragment_city_tv), "定位失败");
        assertEquals("", MyApplication.UserPF.readCity_id());
        // The screen is closed and started again, so the new location and places are read on the
        // next start.
        close();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.99);
        fix.setLongitude(116.48);
        // The fix's time is now, so it is a recent last known location.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address place = new Address(Locale.CHINA);
        place.setLocality("北京市");
        place.setFeatureName("望京SOHO");
        place.setLatitude(39.99);
        place.setLongitude(116.48);
        Address other = new Address(Locale.CHINA);
        other.setFeatureName("望京西园");
        // The first place gives the name the home page shows. Both places are expected in the
        // picker's nearby list.
        Places.places = Arrays.asList(place, other);
        start();
        waitText(text(R.id.home_fragment_city_tv), "望京SOHO");
        // The locality 北京市 is expected to give city id 1.
        assertEquals("1", MyApplication.UserPF.readCity_id());
        AdapterView<?> nav = a.findViewById(R.id.home_fragment_gridview);
        waitCount(nav, 8);

        click(a, R.id.home_fragment_city_layout);
        Intent pick = opened(a, SelectAddressActivity.class);
        // The picker is built from the Intent the home page started. Its result is handed back
        // with receiveResult, as the framework would do on return.
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup().get();
        AdapterView<?> near = select.findViewById(R.id.select_address_near_lv);
        waitCount(near, 2);
        // Picking the second nearby place makes 望京西园 the home page's city text.
        near.performItemClick(null, 1, 1);
        shadowOf(a).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("望京西园", text(R.id.home_fragment_city_tv).getText().toString());

        click(select, R.id.select_address_search);
        AddressCityListActivity cities = Robolectric.buildActivity(AddressCityListActivity.class, opened(select, AddressCityListActivity.class)).setup().get();
        AdapterView<?> cityList = cities.findViewById(R.id.country_lvcountry);
        // The loop clicks the row whose SortModel name is 上海市, at whatever index the sorting puts
        // it.
        waitCount(cityList, 8);
        for (int i = 0; i < 8; i++) {
            if (((SortModel) cityList.getAdapter().getItem(i)).getName().equals("上海市")) cityList.performItemClick(null, i, i);
        }
        // No result is passed back here, yet the home grid must grow to 9 entries and the stored
        // city id must become 3.
        waitCount(nav, 9);
        show(nav);
        assertEquals("上海青", texts(nav, new ArrayList<String>()).get(8));
        assertEquals("3", MyApplication.UserPF.readCity_id());
    }

    @Test
    public void scannedCodeOpensTheGoodsPageOfThatBarCode() {
        start();
        click(a, R.id.home_fragment_sao);
        Intent scan = opened(a, CaptureActivity.class);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("6901234567001");
        form.getChildAt(2).performClick();
        shadowOf(a).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        String url = opened(a, WebViewActivity.class, "WEB_TITLE", "商品详情").getStringExtra("URL");
        // Only the end of the URL is checked: goods_bar_code= followed by the scanned digits.
        assertTrue(url, url.endsWith("goods_bar_code=6901234567001"));
    }

    @Test
    public void redEnvelopeOfTheLoginOpensOnTheHomeTab() {
        start();
        tab(3);
        a.findViewById(R.id.mine_personal).performClick();
        Intent login = opened(a, LoginActivity.class);
        // The main screen is paused and stopped as it would be behind the login screen. It is
        // restarted and resumed once login finishes, so its restart and resume code runs.
        main.pause().stop();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) l.findViewById(R.id.login_phone_et)).setText("13800138000");
        ((EditText) l.findViewById(R.id.login_password_et)).setText("123456");
        click(l, R.id.login_rl);
        waitFinished(l);
        main.restart().resume();
        tab(0);
        // Back on the home tab, the latest dialog must already be showing.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final View opened = dialog.findViewById(R.id.dialog_hongbao_iv2);
        assertFalse(opened.isShown());
        // Tapping the envelope must show the opened image, and the server must record an integral
        // of 55 for user 1.
        dialog.findViewById(R.id.dialog_hongbao_iv).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return opened.isShown();
            }
        });
        assertEquals("55", shop.server.user("1").getString("integral"));
        dialog.findViewById(R.id.dialog_hongbao_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void categoriesTabListsCategoriesPageByPageAndOpensThem() {
        start();
        tab(1);
        final RecyclerView list = a.findViewById(R.id.classify_recyclerview);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                show(list);
                return texts(list, new ArrayList<String>()).contains("个护清洁");
            }
        });
        // The first page has 个护清洁 but not 冷冻速食, which comes only after the next page is asked for.
        assertFalse(texts(list, new ArrayList<String>()).contains("冷冻速食"));
        // Reporting an idle scroll state is how the test asks for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                show(list);
                return texts(list, new ArrayList<String>()).contains("冷冻速食");
            }
        });
        assertTrue(a.findViewById(R.id.classify_iv).isShown());
        a.findViewById(R.id.classify_iv).performClick();
        opened(a, WebViewActivity.class, "URL", "http://shop.example/action/ac_base/poster?ad_id=1");
        row(list, "蔬菜").performClick();
        opened(a, ClassifyActivity.class, "cate_id", "102", "cate_title", "蔬菜");
        click(a, R.id.classify_message);
        // Logged out, the message button only shows a toast here.
        assertEquals("请登陆后重试", ShadowToast.getTextOfLatestToast());

        // the main screen again: the tab starts from the first page
        close();
        start();
        tab(1);
        RecyclerView again = a.findViewById(R.id.classify_recyclerview);
        waitShown(again, "个护清洁");
        // a page that comes without its list leaves the list as it was
        shop.server.on("ac_product/jdl_class_twos_cate", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                // Every later call to this API answers ok with an empty object, so the next page
                // brings no list.
                return ShopServer.ok("", new JSONObject());
            }
        });
        again.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // One second of clock and settle() let the empty answer arrive before the test checks that
        // the first page's rows remain.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShopRule.settle();
        waitShown(again, "个护清洁");
    }

    /** The main screen closes, or the home page's view goes, while answers, delayed reloads or a city are on their way: none reaches a closed page. */
    @Test
    public void closedPagesTakeNoLateAnswers() {
        shop.login();
        start();
        ((XRecyclerView) a.findViewById(R.id.classify_recyclerview)).refresh();
        // The screen is destroyed right after the refresh starts. Two seconds of clock and
        // settle() then deliver anything still pending while no screen exists.
        main.pause().stop().destroy();
        // Cleared so that close() does not destroy the screen a second time.
        main = null;
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShopRule.settle();

        start();
        waitText(text(R.id.home_fragment_city_tv), "定位失败");
        Fragment home = HomeFragment.getInstance();
        // The home fragment is detached, the city broadcast is sent and handled while its view is
        // gone, and then the fragment is reattached. The city text must still read 定位失败, and the
        // grid must load its 8 entries.
        a.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        a.sendBroadcast(new Intent("city"));
        ShadowLooper.idleMainLooper();
        a.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        waitText(text(R.id.home_fragment_city_tv), "定位失败");
        waitCount((AdapterView<?>) a.findViewById(R.id.home_fragment_gridview), 8);
    }

    @Test
    public void cartTabLoadsTheUsersCartAndItsPageOpensScreens() {
        shop.login();
        start();
        tab(2);
        WebView web = a.findViewById(R.id.fragment_cart_webview);
        // The cart page loads with the logged-in u_id 1.
        assertEquals("http://shop.example/action/ac_order/shopping_cart?u_id=1", shadowOf(web).getLastLoadedUrl());
        CartFragment.androidinterface page = (CartFragment.androidinterface) shadowOf(web).getJavascriptInterface("android");
        page.openLogin();
        opened(a, LoginActivity.class);
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        page.openGoods("红富士苹果", "http://shop.example/action/ac_product/product_message?goods_id=1", "http://img.shop.example/goods/1.jpg");
        // goods_id null asserts that extra is absent or not a string.
        opened(a, GoodsDetailsActivity.class, "title", "红富士苹果", "name", "红富士苹果", "goods_id", null);
        page.openSubmitOrder("30.60", "5.00", "http://shop.example/list", "201", "2", "d", "ds", "10", "2026120110000001", "0", "1", "20", "50", "金先生", "13800138000", "北京市朝阳区", "望京SOHO", "1", "2");
        // Only four of the extras are checked. This cart order is expected to carry jump 0.
        opened(a, SubmitOrdersActivity.class, "all_money", "30.60", "micro_time", "2026120110000001", "addr_id", "1", "jump", "0");
    }

    /**
     * The mine tab's 16 clickable rows, in the order the logged-in test pairs them with screens.
     * The first five are order lists whose status extra is their index, 0 to 4.
     */
    private static final int[] MINE_ROWS = {R.id.my_quanbu_order, R.id.my_no_pay, R.id.my_no_queren, R.id.my_no_fahuo, R.id.my_no_shouhuo,
            R.id.my_pingjia, R.id.my_tuikuan, R.id.my_shoucang, R.id.my_dianzan, R.id.my_dizhi, R.id.my_jiameng, R.id.my_yijian, R.id.my_more,
            R.id.mine_personal, R.id.mine_fragment_integral_lv, R.id.mine_message_iv};

    @Test
    public void mineTabLoggedOutSendsEveryRowToLogin() {
        start();
        tab(3);
        assertTrue(text(R.id.mine_login).isShown());
        assertFalse(text(R.id.my_qiandao_tv).isShown());
        for (int id : MINE_ROWS) {
            // The toast is reset before each row, so each row must raise its own login toast.
            ShadowToast.reset();
            a.findViewById(id).performClick();
            opened(a, LoginActivity.class);
            assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void mineTabLoggedInShowsTheUserAndOpensEachScreen() {
        shop.login();
        MyApplication.UserPF.saveUserNickName("小金");
        // orders to pay, to confirm, to ship, to receive: 1, 2, 3, 4
        for (String[] o : new String[][]{{"1", "3"}, {"9", "4"}, {"10", "4"}}) shop.server.find("orders", "order_id", o[0]).put("status", o[1]);
        start();
        tab(3);
        assertEquals("小金", text(R.id.mine_name).getText().toString());
        waitText(text(R.id.mine_fragment_integral_tv), "50");
        int[] badges = {R.id.my_jiaobiao_one, R.id.my_jiaobiao_two, R.id.my_jiaobiao_three, R.id.my_jiaobiao_four};
        for (int i = 0; i < 4; i++) waitText(text(badges[i]), String.valueOf(i + 1));
        waitText(text(R.id.mine_message_jiao), "3");
        waitText(text(R.id.mine_vip_tv), "金卡会员");
        Class<?>[] screens = {MyOrderActivity.class, MyOrderActivity.class, MyOrderActivity.class, MyOrderActivity.class, MyOrderActivity.class,
                MyEvaluationListActivity.class, RefundActivity.class, MyCollectionActivity.class, ZanListActivity.class, MyAddressListActivity.class,
                CouponsWebActivity.class, FeedbackActivity.class, MoreActivity.class, PersonalActivity.class, MyIntegralDetailsActivity.class, MyMessageActivity.class};
        for (int i = 0; i < MINE_ROWS.length; i++) {
            a.findViewById(MINE_ROWS[i]).performClick();
            Intent intent = opened(a, screens[i]);
            // For the first five rows the status extra is the index as a string; the to-pay row,
            // for example, carries 1.
            if (i < 5) assertEquals(String.valueOf(i), intent.getStringExtra("status"));
        }
    }

    @Test
    public void dailySignInAddsTheRedEnvelopesOnce() {
        shop.login();
        start();
        tab(3);
        waitText(text(R.id.my_qiandao_tv), "签到");
        waitText(text(R.id.mine_fragment_integral_tv), "50");
        // Signing in raises the integral from 50 to 52, and the dialog names 2 red envelopes.
        text(R.id.my_qiandao_tv).performClick();
        waitText(text(R.id.mine_fragment_integral_tv), "52");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("2个红包", ((TextView) dialog.findViewById(R.id.dialog_hongbao_tv)).getText().toString());
        assertFalse(text(R.id.my_qiandao_tv).isShown());
        // Exactly one sign-in row is stored for user 1.
        assertEquals(1, shop.server.where("sign_ins", "u_id", "1").size());
        // After a restart the integral is still 52 and the sign-in text stays hidden, so the
        // signed-in state holds on a new screen.
        close();
        start();
        tab(3);
        waitText(text(R.id.mine_fragment_integral_tv), "52");
        assertFalse(text(R.id.my_qiandao_tv).isShown());
    }

    @Test
    public void personalDataShowsAndEditsTheNickname() {
        shop.login();
        MyApplication.UserPF.saveUserNickName("小金");
        MyApplication.UserPF.saveUserPhone("13800138000");
        // No main screen is started here, so main stays null and close() only resets the places.
        ActivityController<PersonalActivity> personal = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity p = personal.get();
        assertEquals("小金", ((TextView) p.findViewById(R.id.personal_name_tv)).getText().toString());
        assertEquals("13800138000", ((TextView) p.findViewById(R.id.personal_phone_tv)).getText().toString());
        click(p, R.id.personal_phone_rl);
        opened(p, ModifyPhoneActivity.class);
        click(p, R.id.personal_name_rl);
        // The personal screen is paused and stopped while the name editor runs, then restarted and
        // resumed. The new name must appear on its return.
        personal.pause().stop();
        ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class, opened(p, ModifyNameActivity.class)).setup().get();
        ((EditText) modify.findViewById(R.id.setting_name_ed)).setText("金金");
        click(modify, R.id.setting_name_tv);
        waitFinished(modify);
        // Saving must store the new nickname on the server for user 1.
        assertEquals("金金", shop.server.user("1").getString("user_nickname"));
        personal.restart().resume();
        assertEquals("金金", ((TextView) p.findViewById(R.id.personal_name_tv)).getText().toString());
    }
}
