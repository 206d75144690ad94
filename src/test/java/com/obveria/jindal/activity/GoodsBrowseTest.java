/*
 * Exercises the category grid, the two-pane category goods screen, search with its history, sorted
 * search results and the seconds-kill sessions, each as a Robolectric activity talking to the
 * ShopRule server. It ends with direct checks of the time helper, the search history and the
 * server's search order that those screens rest on. Lists are laid out into a tall 480x6000 box
 * before their rows are read by view id, and the wait helpers repeat that read until a count or
 * first row matches. Refresh, load-more and the SpringView pull are driven by calls or touch
 * events, after which the main looper clock is advanced one second. Tests change the server's db
 * in place to build their cases.
 */
package com.obveria.jindal.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obveria.jindal.R;
import com.obveria.jindal.ShopRule;
import com.obveria.jindal.activity.webview.CartActivity;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.activity.webview.WebViewActivity;
import com.obveria.jindal.adapter.DishCateAdapter;
import com.obveria.jindal.model.ClassifyListModel;
import com.obveria.jindal.utils.Base64Util;
import com.obveria.jindal.utils.FastJsonUtils;
import com.obveria.jindal.utils.TimeUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, search, results and seconds-kill, through their screens against the shop server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowseTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** Lays the view out tall enough to hold every row, as a long screen would. */
    private static void show(View v) {
        // The 6000-pixel height lets the list create a child view for every row; at screen height
        // only the visible rows would get children.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 6000);
    }

    /** The texts of view id in each row of a list (headers without it are skipped). */
    private static List<String> texts(ViewGroup list, int id) {
        // Measures and lays out again on every call, so rows added since the last call get views
        // before they are counted.
        show(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(id);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    /**
     * Waits for the exact count, so it also catches a list that drops back to its first page after
     * a refresh.
     */
    private static void waitRows(final ViewGroup list, final int id, final int n) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(list, id).size() == n;
            }
        });
    }

    private static void waitFirst(final ViewGroup list, final int id, final String text) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> rows = texts(list, id);
                // An empty list counts as not matching yet, which also keeps get(0) off an empty
                // list.
                return !rows.isEmpty() && rows.get(0).equals(text);
            }
        });
    }

    private static void waitText(final TextView tv, final String text) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(tv.getText().toString());
            }
        });
    }

    /** Comes to rest at the end of the list: the load-more (after the screen's 1 s delay). */
    private static void scrollToEnd(RecyclerView rv) {
        show(rv);
        // Sending the idle scroll state by hand stands in for a finished scroll; after the tall
        // layout the last row is on screen, so the list sees that it is at its end.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The list's load-more, or with refresh its pull-down refresh, as a step. */
    private static Runnable load(final XRecyclerView rv, final boolean refresh) {
        return new Runnable() {
            @Override
            public void run() {
                // After either action, another second passes so the list's own delayed completion
                // runs.
                if (refresh) rv.refresh();
                else scrollToEnd(rv);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            }
        };
    }

    /** A finger pulling the list up at its bottom (SpringView's load-more), then its delay. */
    private static void pullUp(View spring) {
        show(spring);
        long t = 0;
        // All events share time 0: down at y=500, moves upward in 20-pixel steps from 480 to 100,
        // then up at 100, a 400-pixel upward drag.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        for (int y = 480; y >= 100; y -= 20) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** A tap a moment after the last one (ButterKnife takes one click per main-looper turn). */
    private static void tap(View v) {
        // Runs pending main-looper work so the previous click has been handled before this one.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /**
     * Builds a model holding just a name and an image, used to drive DishCateAdapter directly.
     */
    private static ClassifyListModel cate(String name, String img) {
        ClassifyListModel cate = new ClassifyListModel();
        cate.setCat_name(name);
        cate.setCat_img(img);
        return cate;
    }

    private static Drawable icon(View row) {
        // Index 0 of getCompoundDrawables is the left drawable, where the row's icon goes.
        return ((TextView) row.findViewById(R.id.class_name)).getCompoundDrawables()[0];
    }

    private static Intent next(Activity a, Class<?> screen) {
        // Each call pops the next started activity, so it consumes one start; the class-name check
        // shows which screen was opened.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void allCategories() {
        ClassifyActivitys a = Robolectric.buildActivity(ClassifyActivitys.class).setup().get();
        XRecyclerView rv = (XRecyclerView) a.findViewById(R.id.classify_recyclerview);
        // The first page is ten categories in a three-column grid.
        waitRows(rv, R.id.item_classify_tv, 10);
        assertEquals("水果", texts(rv, R.id.item_classify_tv).get(0));
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // with no network a load-more or refresh ends, and the next one asks for the same page
        ShopRule.offline(load(rv, false));
        scrollToEnd(rv);
        waitRows(rv, R.id.item_classify_tv, 12);
        assertEquals("冷冻速食", texts(rv, R.id.item_classify_tv).get(11));
        // The same holds for refresh: after a failed offline refresh, a real one goes back to the
        // first ten.
        ShopRule.offline(load(rv, true));
        load(rv, true).run();
        waitRows(rv, R.id.item_classify_tv, 10);

        View poster = a.findViewById(R.id.classify_iv);
        assertEquals(View.VISIBLE, poster.getVisibility());
        // The poster opens a web page with the url stored in the server's class_poster record.
        poster.performClick();
        assertEquals(shop.server.db.getJSONObject("class_poster").getString("url"),
                next(a, WebViewActivity.class).getStringExtra("URL"));

        // Child 0 has no category text (texts skips it), so child 1 is the first category, 水果,
        // whose id is 101.
        rv.getChildAt(1).performClick();
        Intent cate = next(a, ClassifyActivity.class);
        assertEquals("101", cate.getStringExtra("cate_id"));
        assertEquals("水果", cate.getStringExtra("cate_title"));

        // The message entry needs a login: without one it toasts and starts nothing, and after
        // shop.login the same tap opens the messages screen.
        tap(a.findViewById(R.id.classify_message));
        assertEquals("请登陆后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        shop.login();
        tap(a.findViewById(R.id.classify_message));
        next(a, MyMessageActivity.class);
    }

    @Test
    public void categoryGoods() throws Exception {
        // as the home page starts it for 梨 under 水果
        Intent intent = new Intent().putExtra("cate_id", "101").putExtra("cate_title", "水果").putExtra("cate_position", "202");
        // cate_position names the sub-category to open with (梨 per the comment above), so left row
        // 1 carries the selection marker and its two goods fill the right list.
        ClassifyActivity a = Robolectric.buildActivity(ClassifyActivity.class, intent).setup().get();
        ListView left = (ListView) a.findViewById(R.id.classify_left_list);
        ListView right = (ListView) a.findViewById(R.id.classify_right_list);
        waitRows(right, R.id.item_classify_two_name, 2);
        assertEquals(Arrays.asList("苹果", "梨", "柑橘"), texts(left, R.id.class_name));
        // class_view marks the selected left row and is hidden on the others.
        assertEquals(View.VISIBLE, left.getChildAt(1).findViewById(R.id.class_view).getVisibility());
        assertEquals(View.GONE, left.getChildAt(0).findViewById(R.id.class_view).getVisibility());
        assertEquals("库尔勒香梨", texts(right, R.id.item_classify_two_name).get(0));

        // Choosing 苹果 loads its first page of ten; a pull-up then adds two more, making 12.
        left.getChildAt(0).performClick();
        waitRows(right, R.id.item_classify_two_name, 10);
        // Lays out again before reading the marker, so the rebound left rows are the ones checked.
        show(left);
        assertEquals(View.VISIBLE, left.getChildAt(0).findViewById(R.id.class_view).getVisibility());
        pullUp(a.findViewById(R.id.classify_spring));
        waitRows(right, R.id.item_classify_two_name, 12);
        assertEquals("丑苹果", texts(right, R.id.item_classify_two_name).get(11));

        // Adding to the cart needs a login: the first tap only toasts; after login the same tap
        // appends one carts row for this user with goods_id 12.
        right.getChildAt(11).findViewById(R.id.item_classify_two_add).performClick();
        assertEquals("请登陆后重试", ShadowToast.getTextOfLatestToast());
        String uId = shop.login();
        int before = shop.server.where("carts", "u_id", uId).size();
        right.getChildAt(11).findViewById(R.id.item_classify_two_add).performClick();
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "添加成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(before + 1, shop.server.where("carts", "u_id", uId).size());
        assertEquals("12", shop.server.where("carts", "u_id", uId).getJSONObject(before).getString("goods_id"));
        // the cart badge counts pieces: the seeded 2 + 1, and this one
        waitText((TextView) a.findViewById(R.id.classify_jiaobiao), "4");

        // a row rebound to a category without a picture shows no icon, nor the one still loading for its last
        HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        pictures.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                ex.sendResponseHeaders(200, png.size());
                ex.getResponseBody().write(png.toByteArray());
                ex.close();
            }
        });
        pictures.start();
        String apple = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/201.png";
        // Recycling by hand: row is bound to 苹果, which has a picture, and at once rebound to 梨,
        // which has an empty image, while other binds 苹果 afresh.
        DishCateAdapter icons = new DishCateAdapter(a, Arrays.asList(cate("苹果", apple), cate("梨", "")), 0);
        View row = icons.getView(0, null, left);
        icons.getView(1, row, left);
        final View other = icons.getView(0, null, left);
        // Once other's icon has loaded, the load begun for row's 苹果 binding has had the same
        // chance to finish, yet row must still show no icon.
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(other) != null;
            }
        });
        assertNull(icon(row));
        // Rebinding other, which now has an icon, to 梨 must clear that icon.
        icons.getView(1, other, left);
        assertNull(icon(other));
        // stop(0) shuts the picture server without waiting for open exchanges.
        pictures.stop(0);

        // A goods row opens its details with that goods' url; the header's cart and search buttons
        // each open their screen.
        right.performItemClick(right.getChildAt(0), 0, 0);
        assertEquals(shop.server.goods("1").getString("goods_url"), next(a, GoodsDetailsActivity.class).getStringExtra("goods_url"));
        tap(a.findViewById(R.id.window_head_right_cart));
        next(a, CartActivity.class);
        tap(a.findViewById(R.id.window_head_right_search));
        next(a, SearchActivity.class);

        // 海鲜水产 has no sub-categories: a pull finds nothing to load and ends
        ClassifyActivity none = Robolectric.buildActivity(ClassifyActivity.class, new Intent().putExtra("cate_id", "104").putExtra("cate_title", "海鲜水产")).setup().get();
        // Lets the empty sub-category answer arrive before the pull.
        ShopRule.settle();
        pullUp(none.findViewById(R.id.classify_spring));
        // The right list ends with no vertical offset, so the pull did not leave it held open.
        assertEquals(0, none.findViewById(R.id.classify_right_list).getTranslationY(), 0);
    }

    @Test
    public void search() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = (RecyclerView) a.findViewById(R.id.search_recycler);
        // Five hot words are shown, and with no saved searches the history section stays hidden.
        waitRows(hot, R.id.item_hot_search_tv, 5);
        assertEquals(View.GONE, a.findViewById(R.id.search_hostory_layout).getVisibility());
        hot.getChildAt(1).performClick();
        assertEquals("香梨", next(a, SearchListActivity.class).getStringExtra("key"));

        EditText box = (EditText) a.findViewById(R.id.shop_details_et);
        // An empty box toasts and starts nothing.
        tap(a.findViewById(R.id.shop_details_search_btn));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Each search opens the results screen with its word; the repeated 梨 adds no second
        // history row, as the next screen shows.
        for (String word : new String[]{"梨", "苹果", "梨"}) {
            box.setText(word);
            tap(a.findViewById(R.id.shop_details_search_btn));
            assertEquals(word, next(a, SearchListActivity.class).getStringExtra("key"));
        }

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.search_hostory_listview);
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_hostory_layout).getVisibility());
        assertEquals(Arrays.asList("梨", "苹果"), texts(history, R.id.item_search_history_tv));
        // Tapping a history row puts that word in the box instead of starting a search.
        history.getChildAt(1).performClick();
        assertEquals("苹果", ((EditText) again.findViewById(R.id.shop_details_et)).getText().toString());
        // Clearing hides the history, and a newly built screen also finds none, so the clear
        // reaches storage.
        tap(again.findViewById(R.id.search_shop_clear_textview));
        assertEquals(View.GONE, again.findViewById(R.id.search_hostory_layout).getVisibility());
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, third.findViewById(R.id.search_hostory_layout).getVisibility());
    }

    @Test
    public void searchResults() {
        SearchListActivity a = Robolectric.buildActivity(SearchListActivity.class, new Intent().putExtra("key", "苹果")).setup().get();
        XRecyclerView rv = (XRecyclerView) a.findViewById(R.id.search_recyclerview);
        ImageView arrow = (ImageView) a.findViewById(R.id.searchlist_price_iv);
        // Ten results per page in a two-column grid, then the same offline-then-online load-more
        // and refresh checks as in allCategories.
        waitRows(rv, R.id.item_search_list_name, 10);
        assertEquals("红富士苹果", texts(rv, R.id.item_search_list_name).get(0));
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        ShopRule.offline(load(rv, false));
        scrollToEnd(rv);
        waitRows(rv, R.id.item_search_list_name, 12);
        ShopRule.offline(load(rv, true));
        load(rv, true).run();
        waitRows(rv, R.id.item_search_list_name, 10);

        // The sales tab puts 冰糖心苹果 first; the first price tap shows the up arrow with 丑苹果 on top,
        // and a second tap flips to the down arrow with 冰糖心苹果 on top.
        tap(a.findViewById(R.id.searchlist_xiaoliang_tv));
        waitFirst(rv, R.id.item_search_list_name, "冰糖心苹果");
        tap(a.findViewById(R.id.searchlist_price_tv));
        waitFirst(rv, R.id.item_search_list_name, "丑苹果");
        assertEquals(R.mipmap.topjiantou, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        tap(a.findViewById(R.id.searchlist_price_tv));
        waitFirst(rv, R.id.item_search_list_name, "冰糖心苹果");
        assertEquals(R.mipmap.downjiantou, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // The 综合 tab restores the default order and a single page of ten.
        tap(a.findViewById(R.id.searchlist_zonghe_tv));
        waitFirst(rv, R.id.item_search_list_name, "红富士苹果");
        assertEquals(10, texts(rv, R.id.item_search_list_name).size());

        // As in allCategories, child 1 is the first result, which is goods 2.
        rv.getChildAt(1).performClick();
        assertEquals(shop.server.goods("2").getString("goods_url"), next(a, GoodsDetailsActivity.class).getStringExtra("goods_url"));

        ((EditText) a.findViewById(R.id.shop_details_et)).setText("榴莲");
        tap(a.findViewById(R.id.shop_details_search_btn));
        // valueOf turns a missing toast into the string "null", so the check simply fails until
        // the not-found toast appears.
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("抱歉！未搜索到商品");
            }
        });
        // The search that found nothing also empties the list.
        assertEquals(0, texts(rv, R.id.item_search_list_name).size());
    }

    @Test
    public void secondsKill() {
        // around now, in minutes of the day (past 24:00 is the next day's): 五花肉's session has closed,
        // the apples' runs, the oranges' comes next
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, e.g. 14:05 gives 845. Near midnight the closed session's start
        // is clamped at 0, and later ends may pass 1440.
        int m = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        session("3", Math.max(0, m - 60), m);
        session("1", m, m + 60);
        session("2", m + 60, m + 120);
        JSONArray sessions = shop.server.db.getJSONArray("seckill_sessions");
        // Moves the third stored session to the front, so the stored order no longer matches time
        // order.
        sessions.add(0, sessions.remove(2));

        SecondsKillActivity a = Robolectric.buildActivity(SecondsKillActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.secondsKill_listview);
        // The closed 五花肉 session is not shown: slot one is the running session, slot two the next
        // one, and slot three is empty.
        waitText((TextView) a.findViewById(R.id.kill_text_two), "即将开始");
        assertEquals("抢购中", ((TextView) a.findViewById(R.id.kill_text_one)).getText().toString());
        assertEquals(hhmm(m), ((TextView) a.findViewById(R.id.secondskill_time_one)).getText().toString());
        assertEquals(hhmm(m + 60), ((TextView) a.findViewById(R.id.secondskill_time_two)).getText().toString());
        assertEquals("暂无场次", ((TextView) a.findViewById(R.id.kill_text_three)).getText().toString());
        waitRows(list, R.id.item_seconds_kill_name, 10);
        final View spring = a.findViewById(R.id.secondsKill_springview);
        // Offline pull first, then a real one: the list grows from 10 to 11 rows, showing the page
        // was not skipped.
        ShopRule.offline(new Runnable() {
            @Override
            public void run() {
                pullUp(spring);
            }
        });
        pullUp(spring);
        waitRows(list, R.id.item_seconds_kill_name, 11);

        // Selecting the upcoming session lists its two goods; row 1 opens goods 16, and the empty
        // third slot only toasts.
        tap(a.findViewById(R.id.kill_second_lv));
        waitRows(list, R.id.item_seconds_kill_name, 2);
        assertEquals(Arrays.asList("赣南脐橙", "砂糖橘"), texts(list, R.id.item_seconds_kill_name));
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(shop.server.goods("16").getString("goods_url"), next(a, GoodsDetailsActivity.class).getStringExtra("goods_url"));
        tap(a.findViewById(R.id.kill_third_lv));
        assertEquals("暂无秒杀", ShadowToast.getTextOfLatestToast());

        // all of the day's sessions closed: none is listed, and no goods
        session("1", Math.max(0, m - 60), m);
        session("2", Math.max(0, m - 60), m);
        SecondsKillActivity late = Robolectric.buildActivity(SecondsKillActivity.class).setup().get();
        ShopRule.settle();
        assertEquals("暂无场次", ((TextView) late.findViewById(R.id.kill_text_one)).getText().toString());
        assertEquals(0, ((ListView) late.findViewById(R.id.secondsKill_listview)).getAdapter().getCount());
    }

    private void session(String timeId, int begin, int close) {
        // fluentPut returns the record itself, so begin and close are both set on the one session
        // found.
        shop.server.find("seckill_sessions", "time_id", timeId).fluentPut("begin", hhmm(begin)).put("close", hhmm(close));
    }

    private static String hhmm(int minutes) {
        // Integer division and remainder: 845 gives 14:05; 1500 gives 25:00, which the comment
        // above reads as the next day.
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    // ---- the rules these rest on ----

    @Test
    public void timeUtilsRoundTrip() throws Exception {
        // A yyyy-MM-dd-HH:mm:ss string from getCurrentTime_Today converts to epoch seconds within
        // one second of now and formats back to the same string, and two times one hour apart
        // differ by 3600.
        String now = TimeUtils.getCurrentTime_Today();
        long seconds = Long.parseLong(TimeUtils.dataOne(now));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds) <= 1);
        assertEquals(now, new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(seconds * 1000));
        assertEquals(3600, Long.parseLong(TimeUtils.dataOne("2026-12-18-09:00:00")) - Long.parseLong(TimeUtils.dataOne("2026-12-18-08:00:00")));
    }

    @Test
    public void historyKeepsTheLatestFiveWithoutRepeats() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The repeated a is not added again, so the words kept in order are a,b,c,d,e,f,g, and
        // only the newest five, c to g, survive; a new screen reads them oldest first.
        for (String w : new String[]{"a", "b", "c", "a", "d", "e", "f", "g"}) a.save(w);
        SearchActivity later = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("c", "d", "e", "f", "g"), later.read());
        later.clear();
        // clear on one screen empties the storage another screen reads, and read then returns null
        // rather than an empty list.
        assertNull(a.read());
    }

    private List<String> names(String order, String paixu, String page) throws Exception {
        FormBody form = new FormBody.Builder().add("like_message", "苹果").add("order", order).add("paixu", paixu).add("page", page).build();
        // Posts the search form to the server with OkHttp, Base64-decodes the body and collects
        // the goods names under obj.
        String body = new OkHttpClient().newCall(new Request.Builder().url(shop.server.url() + "/action/ac_product/product_serch").post(form).build()).execute().body().string();
        List<String> out = new ArrayList<>();
        for (Object o : FastJsonUtils.getObjectsList(FastJsonUtils.getStr(Base64Util.decryptBASE64(body), "obj"), com.alibaba.fastjson.JSONObject.class)) {
            out.add(((com.alibaba.fastjson.JSONObject) o).getString("goods_name"));
        }
        return out;
    }

    /** The screen shows the first page of each order; the server keeps the order on later pages. */
    @Test
    public void serverSearchOrder() throws Exception {
        // Page 2 under order 0 and under order 1 each holds two names in that order's sequence,
        // showing the sort carries across pages.
        assertEquals(Arrays.asList("冰糖心苹果", "丑苹果"), names("0", "", "2"));
        assertEquals(Arrays.asList("秦冠苹果", "丑苹果"), names("1", "", "2"));
    }
}
