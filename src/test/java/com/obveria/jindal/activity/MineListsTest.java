/*
 * Covers the mine tab's order, refund, collection and goods-to-evaluate lists against the ShopRule
 * server after logging in. Lists are read through their adapters. pullUp scrolls a list to its
 * last row and drags its SpringView parent upward to load a page. offline first runs that same
 * pull with no network, so the next pull shows the page number was not advanced. Tests edit the
 * server's db to make shipped or expired orders and extra refunds, and use pause and resume to
 * check that a list reloads from its first page.
 */
package com.obveria.jindal.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.liaoinstan.springview.widget.SpringView;
import com.obveria.jindal.R;
import com.obveria.jindal.ShopRule;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.activity.webview.OrderDetailsActivity;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.model.MyEvaluationModel;
import com.obveria.jindal.model.MyOrderModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, refunds, goods to evaluate and collections, from the mine tab's entries. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** Waits until the list shows n rows. */
    private static void rows(final ListView list, final int n) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts adapter items rather than laid-out children, so rows off screen count
                // too.
                return list.getAdapter().getCount() == n;
            }
        });
    }

    /** Scrolls to the last row and drags the list up past its bottom, as a finger does, then lets the delay pass. */
    private static void pullUp(ListView list) {
        // Selecting the last row puts the list at its bottom; the 100 ms idle lets that selection
        // lay out before the drag.
        list.setSelection(list.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Casts the list's parent, so the list must sit directly inside a SpringView.
        SpringView spring = (SpringView) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at 400, moves to 380 and then 200, up at 200, 20 ms apart: a 200-pixel upward drag.
        int[] ys = {400, 380, 200, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
        // One second covers the screen's delay before it loads the next page.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A load-more with no network: it ends, and the next one asks for the same page. */
    private static void offline(final ListView list) {
        ShopRule.offline(new Runnable() {
            public void run() {
                pullUp(list);
            }
        });
    }

    @Test
    public void myOrders() {
        shop.login();
        ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("status", "0")).setup();
        MyOrderActivity a = screen.get();
        ListView list = a.findViewById(R.id.my_order_listview);
        rows(list, 10);
        // the screen asks for the first page twice on launch (initInfo and onResume): both answers come first
        ShopRule.settle();
        offline(list);
        pullUp(list);
        rows(list, 12);
        // back from an order's page the list starts again from its first page
        screen.pause().resume();
        rows(list, 10);
        // each tab loads the orders of its status
        int[] tabs = {R.id.my_order_type_nopay, R.id.my_order_type_queren, R.id.my_order_type_fahuo, R.id.my_order_type_shouhuo};
        // Tabs map in order to statuses 1 to 4; each is awaited until the list holds exactly two
        // orders, all of that tab's status.
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            final String status = String.valueOf(i + 1);
            final ListView orders = list;
            ShopRule.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    boolean all = orders.getAdapter().getCount() == 2;
                    for (int r = 0; r < orders.getAdapter().getCount(); r++) {
                        all &= status.equals(((MyOrderModel) orders.getAdapter().getItem(r)).getStatus());
                    }
                    return all;
                }
            });
            assertTrue(a.findViewById(tabs[i]).isSelected());
        }
        assertEquals(View.GONE, a.findViewById(R.id.no_order_iv).getVisibility());
        // the shop ships every order waiting for shipping: that tab is empty
        for (Object o : shop.server.where("orders", "status", "3")) ((JSONObject) o).put("status", "4");
        a.findViewById(R.id.my_order_type_fahuo).performClick();
        rows(list, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_order_iv).getVisibility());
        a.findViewById(R.id.my_order_type_shouhuo).performClick();
        rows(list, 4);
        // Row 0 of the receiving tab is order 8, and it opens order details with that order's
        // message_url.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shop.server.find("orders", "order_id", "8").getString("message_url"), next.getStringExtra("order_message_url"));
        // an unpaid order whose time ran out is cancelled by the server (status 0): 全部 names it
        shop.server.find("orders", "order_id", "2").put("status", "0");
        a.findViewById(R.id.my_order_type_all).performClick();
        rows(list, 10);
        pullUp(list);
        rows(list, 12);
        assertEquals("2026120210000002", ((MyOrderModel) list.getAdapter().getItem(10)).getMicro_time());
        // After paging to 12 rows, row 10 is order 2, whose status 0 shows as 已过期, while row 11,
        // still unpaid, shows 待付款.
        assertEquals("已过期", status(list, 10));
        assertEquals("待付款", status(list, 11));
    }

    private static String status(ListView list, int row) {
        // Binds a fresh row view from the adapter instead of reading a laid-out child, so rows
        // past the screen can be read.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.item_my_order_status)).getText().toString();
    }

    @Test
    public void refunds() {
        shop.login();
        JSONArray refunds = shop.server.db.getJSONArray("refunds");
        // Adds ten refunds for user 1 on orders 1 to 10 with ids 101 to 110; i % 10 keeps the
        // seconds to one digit, so the tenth gets :00 and is the oldest of these.
        for (int i = 1; i <= 10; i++) {
            refunds.add(JSONObject.parseObject("{\"refund_id\":\"" + (100 + i) + "\",\"u_id\":\"1\",\"order_id\":\"" + i
                    + "\",\"refund_price\":\"1.00\",\"reason\":\"不想要了\",\"status\":\"退款中\",\"add_time\":\"2026-12-15 09:00:0" + (i % 10) + "\"}"));
        }
        RefundActivity a = Robolectric.buildActivity(RefundActivity.class).setup().get();
        ListView list = a.findViewById(R.id.refund_listview);
        rows(list, 10);
        offline(list);
        pullUp(list);
        rows(list, 12);
        // the oldest refund is the last row: order 11
        list.setSelection(11);
        // Selecting row 11 lays it out, so the last laid-out child is that row when it is clicked
        // as position 11.
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), 11, 11);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shop.server.find("orders", "order_id", "11").getString("message_url"), next.getStringExtra("order_message_url"));
    }

    @Test
    public void collections() {
        shop.login();
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = a.findViewById(R.id.my_collection_listview);
        rows(list, 10);
        // Ten collections, then 12 after a pull; row 0 is the newest and opens goods 18.
        pullUp(list);
        rows(list, 12);
        list.setSelection(0);
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shop.server.goods("18").getString("goods_url"), next.getStringExtra("goods_url"));

        TextView edit = a.findViewById(R.id.window_head_right_tv);
        // The header's right text switches to edit mode: it then reads 保存 and shows the delete bar
        // and a checkbox on each row.
        edit.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存", edit.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_collection_delete_rv).getVisibility());
        CheckBox first = list.getChildAt(0).findViewById(R.id.item_collection_checkbox);
        assertEquals(View.VISIBLE, first.getVisibility());
        // The choose-all control checks every row, and a second tap unchecks them.
        a.findViewById(R.id.my_collection_choose_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.item_collection_checkbox)).isChecked());
        a.findViewById(R.id.my_collection_choose_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.item_collection_checkbox)).isChecked());
        // check the two newest, delete them
        first.performClick();
        ((CheckBox) list.getChildAt(1).findViewById(R.id.item_collection_checkbox)).performClick();
        // Deleting the two checked rows removes collect ids 12 and 11 from the server, leaving 11
        // stored, and the list reloads its first ten.
        a.findViewById(R.id.my_collection_delete_tv).performClick();
        rows(list, 10);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(shop.server.find("collections", "collect_id", "12"));
        assertNull(shop.server.find("collections", "collect_id", "11"));
        assertEquals(11, shop.server.db.getJSONArray("collections").size());
    }

    @Test
    public void goodsToEvaluate() {
        shop.login();
        ActivityController<MyEvaluationListActivity> c = Robolectric.buildActivity(MyEvaluationListActivity.class).setup();
        ListView list = c.get().findViewById(R.id.my_evaluation_listview);
        rows(list, 3);
        // A pull-up with nothing further to load, settled before any row is clicked.
        pullUp(list);
        ShopRule.settle();
        // the newest finished order (10) comes first, with its goods 14 not yet evaluated
        list.getChildAt(0).performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(EvaluationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("14", next.getStringExtra("goodid"));
        assertEquals("10", next.getStringExtra("orderId"));
        assertEquals(shop.server.goods("14").getString("goods_name"), next.getStringExtra("evaluation_title"));
        assertEquals(shop.server.goods("14").getString("goods_img"), next.getStringExtra("evaluation_image_url"));
        // The price comes from entry 1 of order 10's goods_list, the line for goods 14.
        assertEquals(shop.server.find("orders", "order_id", "10").getJSONArray("goods_list").getJSONObject(1).getString("price"), next.getStringExtra("evaluation_price"));
        final EvaluationDetailsActivity e = Robolectric.buildActivity(EvaluationDetailsActivity.class, next).setup().get();
        ((EditText) e.findViewById(R.id.evaluation_detail_et)).setText("很新鲜");
        // The first evaluation succeeds and closes the screen.
        e.findViewById(R.id.evaluation_detail_btn).performClick();
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return e.isFinishing();
            }
        });
        // the same goods again: the server's refusal is shown; with no network the wait ends
        EvaluationDetailsActivity again = Robolectric.buildActivity(EvaluationDetailsActivity.class, next).setup().get();
        ((EditText) again.findViewById(R.id.evaluation_detail_et)).setText("很新鲜");
        again.findViewById(R.id.evaluation_detail_btn).performClick();
        ShopRule.settle();
        // Evaluating the same goods again is refused, and the server's message is shown as a
        // toast.
        assertEquals("该商品已评价", ShadowToast.getTextOfLatestToast());
        final View submit = again.findViewById(R.id.evaluation_detail_btn);
        ShopRule.offline(new Runnable() {
            public void run() {
                submit.performClick();
            }
        });
        // Offline, the submit ends with the latest dialog no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Resuming reloads the list: goods 14 is now evaluated, so two rows remain, led by goods
        // 9.
        c.pause().resume();
        rows(list, 2);
        assertEquals("9", ((MyEvaluationModel) list.getAdapter().getItem(0)).getGoods_id());
    }

}
