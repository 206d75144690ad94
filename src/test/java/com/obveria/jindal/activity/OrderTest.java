/*
 * Robolectric tests that drive the shop's ordering screens end to end against the server that
 * ShopRule supplies. A cart or goods web page calls the app through its `android` JavaScript
 * bridge and opens the submit-order screen. There the tests pick an address, a delivery time, a
 * coupon and red envelopes, and submitting leads to the pay screens, where each payment choice is
 * tried. Opening a screen only records its intent, so the helpers wait for that intent, build the
 * next activity from it, and pass picked results back with receiveResult. Server records are read
 * and edited through shop.server to set up cases and to check totals, status and integral.
 */
package com.obveria.jindal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.jindal.R;
import com.obveria.jindal.ShopRule;
import com.obveria.jindal.activity.address.MyAddressListActivity;
import com.obveria.jindal.activity.webview.CartActivity;
import com.obveria.jindal.activity.webview.GoodsDetailsActivity;
import com.obveria.jindal.activity.webview.OrderDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric records each startActivity instead of launching it, which is why every step builds
 * the next screen itself from the recorded intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * The rule supplies shop.server, login, waitFor, offline and settle. pay() keeps a JSONObject
     * from shop.server.find and reads its status after paying, so these tests depend on find
     * handing back the stored record itself.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Goods 1 twice and goods 13 once, three items in all. The same string is the data extra the
     * cart page passes on and the goods_list that serverOrderTotals posts.
     */
    private static final String CART = "[{\"goods_id\":\"1\",\"num\":\"2\"},{\"goods_id\":\"13\",\"num\":\"1\"}]";

    /** Clicks as a user does: ButterKnife takes the next click only once the main looper ran. */
    private static void click(Activity activity, int id) {
        // Runs pending main-thread work first, so an earlier click's effects have landed before
        // this view is looked up and clicked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        // The second idle lets work posted by the click run, such as dialogs, toasts and started
        // activities, before the caller checks for them.
        ShadowLooper.idleMainLooper();
    }

    /** Types as a user does: the field's own text changes in place. */
    private static void type(EditText field, String text) {
        // Replacing the range 0..length edits the existing Editable, and the empty string clears
        // it. The price tests check the totals right after typing, which shows the screens react
        // to this edit.
        field.getText().replace(0, field.length(), text);
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only the latest toast counts, so a toast with the same text left over from an earlier step
     * would pass at once.
     */
    private static void waitToast(final String text) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // text comes first in the comparison, so a null toast (none shown yet) just keeps
                // the wait going.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitText(final Activity activity, final int id, final String text) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    /** What the WeChat stand-in leaves when the app hands it a payment: its refusal in the log. */
    private static void waitWeChatRefused() {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches only entries under the WXAPI tag whose message contains "request type 5"
                // and ends with "refused". Other log lines never satisfy the wait.
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
                    if (item.msg.contains("request type 5") && item.msg.endsWith("refused")) return true;
                }
                return false;
            }
        });
    }

    /** Asserts extras given as key, value, key, value... */
    private static void extras(Intent intent, String... pairs) {
        // pairs must have an even length: an odd count reaches pairs[i + 1] past the end and
        // throws ArrayIndexOutOfBoundsException. The key is the assertion message, so a failure
        // names the extra.
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(pairs[i], pairs[i + 1], intent.getStringExtra(pairs[i]));
        }
    }

    private static Intent waitStarted(final Activity activity, final Class<?> screen) {
        // A one-element array lets the anonymous Callable hand the intent out, since it can only
        // capture final locals.
        final Intent[] started = new Intent[1];
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns. An earlier start nobody
                // consumed would be taken here and fail the class check below.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // Compares class names from the intent's component. An intent with no component would fail
        // with a NullPointerException here.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Calls the page's JavaScript interface `android` as the page would. */
    private static void js(Activity activity, int webView, String name, String... args) throws Exception {
        // Gets the object the activity registered under the name `android` on that web view.
        Object bridge = shadowOf((WebView) activity.findViewById(webView)).getJavascriptInterface("android");
        // Takes the first declared method with that name. Overloads are not told apart, and the
        // string args must match its parameters, or invoke throws IllegalArgumentException.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                // setAccessible allows calls on bridge classes or methods that are not public.
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    private static String loaded(Activity activity, int webView) {
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() moves the activity through create, start and resume to a visible state, so its
        // views and first requests exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** What the cart page hands to openSubmitOrder: goods 1 twice and goods 13, no address yet. */
    private static void openSubmitOrder(Activity activity, int webView) throws Exception {
        // Each row is name, image, price and count. 12.80 × 2 + 11.80 = 37.40, which is the
        // all_money passed below, and the counts 2 + 1 give the "3" passed as the goods count.
        String rows = "[{\"goods_name\":\"红富士苹果\",\"goods_img\":\"\",\"price\":\"12.80\",\"num\":\"2\"},"
                + "{\"goods_name\":\"库尔勒香梨\",\"goods_img\":\"\",\"price\":\"11.80\",\"num\":\"1\"}]";
        // Arguments are positional and follow the bridge method's parameter order. cart() checks
        // which extra each one becomes.
        js(activity, webView, "openSubmitOrder", "37.40", "5.00", "http://shop.example/list", "0", "3", CART,
                java.util.Base64.getEncoder().encodeToString(rows.getBytes("UTF-8")), "10", "", "1", "0", "30", "50", "", "", "", "", "", "2");
    }

    /** From the cart page through 确认订单: address 1, 20 red envelopes, coupon cu 1; returns PayActivity's intent. */
    private Intent orderToPay() throws Exception {
        // Same path as submitOrder without its checks. Twenty envelopes at percent 10 take 2.00
        // and coupon 1 takes 5, so the order is 37.40 − 2 − 5 = 30.40, and the pay screen adds
        // yunfei 5.00 to show 35.4.
        shop.login();
        CartActivity cart = start(CartActivity.class, new Intent());
        openSubmitOrder(cart, R.id.fragment_cart_webview);
        SubmitOrdersActivity submit = start(SubmitOrdersActivity.class, waitStarted(cart, SubmitOrdersActivity.class));
        chooseAddress(submit);
        type(submit.findViewById(R.id.submit_integral_et), "20");
        chooseCoupon(submit, R.id.submit_coupons_rl, "1");
        click(submit, R.id.submit_pay_tv);
        return waitStarted(submit, PayActivity.class);
    }

    /** Picks the first address in MyAddressListActivity, as the user does. */
    private static Intent chooseAddress(SubmitOrdersActivity submit) {
        // The address list is opened from the submit screen, and its intent is kept to pair the
        // result with the request.
        click(submit, R.id.submit_my_address);
        Intent pick = waitStarted(submit, MyAddressListActivity.class);
        final MyAddressListActivity list = start(MyAddressListActivity.class, pick);
        final ListView rows = list.findViewById(R.id.address_listview);
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the list's rows to load before clicking the first one.
                return rows.getAdapter().getCount() > 0;
            }
        });
        // Clicking with a null view works because only the position and id are passed on.
        rows.performItemClick(null, 0, 0);
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pick is complete only once the list has called finish() with its result.
                return list.isFinishing();
            }
        });
        Intent result = shadowOf(list).getResultIntent();
        // Delivers the list's result to the submit screen as the user's return would. The returned
        // intent lets callers compare the displayed name and address.
        shadowOf(submit).receiveResult(pick, shadowOf(list).getResultCode(), result);
        return result;
    }

    /** Taps with no network: the progress dialog goes. */
    private static void offline(final Activity activity, final int id) {
        // The click runs inside ShopRule.offline. The check below then shows the progress dialog
        // opened by the tap was dismissed after the failure and not left blocking the screen.
        ShopRule.offline(new Runnable() {
            public void run() {
                click(activity, id);
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps coupon cuId in CouponsActivity, as the user does, and hands back what it returns. */
    private static void chooseCoupon(Activity activity, int row, String cuId) {
        click(activity, row);
        // The coupon list is started by tapping the row, and its intent carries the price the list
        // filters on.
        Intent pick = waitStarted(activity, CouponsActivity.class);
        CouponsActivity coupons = start(CouponsActivity.class, pick);
        final ListView rows = coupons.findViewById(R.id.coupons_lv);
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() > 0;
            }
        });
        // Clicks every row whose cu_id matches. If none matches, the list does not finish and the
        // assertion below fails.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((com.obveria.jindal.model.CouponsModel) rows.getAdapter().getItem(i)).getCu_id().equals(cuId)) rows.performItemClick(null, i, i);
        }
        assertTrue(coupons.isFinishing());
        shadowOf(activity).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    @Test
    public void goodsPage() throws Exception {
        // Logs in first, because the loaded URL is expected to carry &u_id=1 for user 1.
        shop.login();
        String url = shop.server.goods("1").getString("goods_url");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("goods_url", url).putExtra("title", "红富士苹果").putExtra("img", "");
        GoodsDetailsActivity activity = start(GoodsDetailsActivity.class, intent);
        assertEquals(url + "&u_id=1", loaded(activity, R.id.goods_details_webview));
        // The badge starts at the cart's item count, 2 + 1 = 3 from the two cart rows.
        waitText(activity, R.id.goods_details_jiaobiao, "3");
        // the page adds goods 13 to the server's cart, then tells the app
        shop.server.find("carts", "cart_id", "2").put("num", "4");
        js(activity, R.id.goods_details_webview, "shop_car_add");
        waitText(activity, R.id.goods_details_jiaobiao, "6");
        click(activity, R.id.window_head_right_cart);
        waitStarted(activity, CartActivity.class);
        // The goods page's bridge also accepts openSubmitOrder, and the data extra passes CART
        // through unchanged.
        openSubmitOrder(activity, R.id.goods_details_webview);
        assertEquals(CART, waitStarted(activity, SubmitOrdersActivity.class).getStringExtra("data"));
    }

    @Test
    public void cart() throws Exception {
        shop.login();
        CartActivity activity = start(CartActivity.class, new Intent());
        // The cart page is loaded with the logged-in user's id as u_id.
        assertEquals("http://shop.example/action/ac_order/shopping_cart?u_id=1", loaded(activity, R.id.fragment_cart_webview));
        js(activity, R.id.fragment_cart_webview, "openLogin");
        waitStarted(activity, LoginActivity.class);
        // openLogin both opens the login screen and shows this toast.
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        js(activity, R.id.fragment_cart_webview, "openGoods", "库尔勒香梨", "http://shop.example/g13", "img13");
        assertEquals("http://shop.example/g13", waitStarted(activity, GoodsDetailsActivity.class).getStringExtra("goods_url"));
        openSubmitOrder(activity, R.id.fragment_cart_webview);
        // Checks how the positional bridge arguments map to extras, for example the "10" becomes
        // percent and the "2" becomes coupon_num.
        extras(waitStarted(activity, SubmitOrdersActivity.class), "all_money", "37.40", "yunfei", "5.00", "goods_list_message_url",
                "http://shop.example/list", "pc_category_id", "0", "goods_num", "3", "data", CART, "percent", "10", "use", "1",
                "type", "0", "max_integral", "30", "my_integral", "50", "coupon_num", "2", "jump", "0");
    }

    @Test
    public void submitOrder() throws Exception {
        shop.login();
        CartActivity cart = start(CartActivity.class, new Intent());
        openSubmitOrder(cart, R.id.fragment_cart_webview);
        SubmitOrdersActivity activity = start(SubmitOrdersActivity.class, waitStarted(cart, SubmitOrdersActivity.class));
        // With no address chosen, the consignee line shows a prompt instead of a name.
        assertEquals("请选择收货地址", text(activity, R.id.submit_consignee_tv));
        ListView goods = activity.findViewById(R.id.sub_listview);
        assertEquals(2, goods.getAdapter().getCount());
        View row = goods.getAdapter().getView(0, null, goods);
        assertEquals("红富士苹果", ((TextView) row.findViewById(R.id.item_submit_order_name)).getText().toString());
        // Row prices are shown with a ¥ prefix, and counts with an x prefix.
        assertEquals("¥12.80", ((TextView) row.findViewById(R.id.item_submit_order_price)).getText().toString());
        assertEquals("x2", ((TextView) row.findViewById(R.id.item_submit_order_num)).getText().toString());
        assertEquals("¥37.40", text(activity, R.id.submit_price));
        assertEquals("5.00", text(activity, R.id.submit_yunfei));
        // Shows max_integral (30), the most envelopes this order may use.
        assertEquals("30", text(activity, R.id.submit_integral_tv));

        Intent address = chooseAddress(activity);
        // The consignee line shows the picked name, and the address line shows address and address
        // detail joined.
        assertEquals(address.getStringExtra("addresslistname"), text(activity, R.id.submit_consignee_tv));
        assertEquals(address.getStringExtra("addresslistaddress") + address.getStringExtra("addresslistaddressinfo"),
                text(activity, R.id.submit_consignee_address_tv));

        click(activity, R.id.submit_my_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = ((TextView) dialog.findViewById(R.id.date_pick_message)).getText().toString();
        // Confirming the date dialog copies its message text into the time field, and the same
        // string is later stored as ship_time.
        dialog.findViewById(R.id.date_pick_sure).performClick();
        assertEquals(shown, text(activity, R.id.submit_my_time_tv));

        chooseCoupon(activity, R.id.submit_coupons_rl, "1");
        assertEquals("满30减5", text(activity, R.id.submit_coupons_tv));
        // Coupon 1 takes 5 from 37.40, giving 32.4. The screen drops trailing zeros here.
        assertEquals("¥32.4", text(activity, R.id.submit_price));

        // 40 is above the max_integral of 30, so submitting is refused with a toast.
        type(activity.findViewById(R.id.submit_integral_et), "40");
        click(activity, R.id.submit_pay_tv);
        waitToast("红包输入错误");
        type(activity.findViewById(R.id.submit_integral_et), "20");
        // The first attempt fails offline, then the same tap goes through once the network is
        // back.
        offline(activity, R.id.submit_pay_tv);
        click(activity, R.id.submit_pay_tv);
        Intent pay = waitStarted(activity, PayActivity.class);
        JSONObject order = shop.server.find("orders", "micro_time", pay.getStringExtra("orderId"));
        // The order is stored at 37.40 − 20 × 0.10 − 5 = 30.40. The user's integral falls from 50
        // to 30, and the server empties the user's cart.
        assertEquals("30.40", order.getString("all_price"));
        assertEquals(shown, order.getString("ship_time"));
        assertEquals(address.getStringExtra("addresslistid"), order.getString("address_id"));
        assertEquals(30.4, pay.getDoubleExtra("price", 0), 0.001);
        assertEquals(order.getString("message_url"), pay.getStringExtra("submit_url"));
        assertEquals("30", shop.server.user("1").getString("integral"));
        assertTrue(shop.server.where("carts", "u_id", "1").isEmpty());
    }

    @Test
    public void chooseCoupon() {
        shop.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponsActivity.class)
                .putExtra("pay_price", "37.40").putExtra("is_hongbao", "20");
        CouponsActivity activity = start(CouponsActivity.class, intent);
        final ListView list = activity.findViewById(R.id.coupons_lv);
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At 37.40 only one coupon is listed.
                return list.getAdapter().getCount() == 1;
            }
        });
        // coupon 2 (full 100) is beyond 37.40, coupon 3 is used
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("满30元可用", ((TextView) row.findViewById(R.id.item_coupons_price_man)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Result code 2000 with cu_id is what the submit and pay screens receive.
        assertEquals(2000, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("cu_id"));

        // At 120, coupon 2 (needs 100) is listed too, and it is the second row.
        intent.putExtra("pay_price", "120");
        activity = start(CouponsActivity.class, intent);
        final ListView all = activity.findViewById(R.id.coupons_lv);
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return all.getAdapter().getCount() == 2;
            }
        });
        // Picking coupon 2 while is_hongbao is set shows a refusal and leaves the list open.
        all.performItemClick(null, 1, 1);
        assertEquals("该商品红包与优惠券不能同时使用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pay() throws Exception {
        Intent intent = orderToPay();
        String micro = intent.getStringExtra("orderId");
        JSONObject order = shop.server.find("orders", "micro_time", micro);
        PayActivity activity = start(PayActivity.class, intent);
        // A fresh order shows a countdown of about 30 minutes. The regex allows up to ten seconds
        // lost to the test run.
        assertTrue(text(activity, R.id.pay_down_time).matches("00:(29:5\\d|30:00)"));
        // 30.40 order price plus 5.00 yunfei.
        assertEquals("35.4", text(activity, R.id.pay_money_tv));
        click(activity, R.id.pay_tv);
        // Tapping pay with no payment choice selected is refused.
        waitToast("请选择支付类型");

        click(activity, R.id.submit_pay_alipay);
        click(activity, R.id.pay_tv);
        // Each online payment choice fails here, and the order status stays "1".
        waitToast("支付失败");
        click(activity, R.id.submit_pay_wechat);
        click(activity, R.id.pay_tv);
        waitWeChatRefused();
        click(activity, R.id.submit_pay_yunpay);
        click(activity, R.id.pay_tv);
        waitToast("请安装云闪付后重试");
        assertEquals("1", order.getString("status"));

        click(activity, R.id.window_head_back);
        // Back from the pay screen opens the order's details page and not the previous screen.
        assertEquals(order.getString("message_url"), waitStarted(activity, OrderDetailsActivity.class).getStringExtra("order_message_url"));

        activity = start(PayActivity.class, intent);
        type(activity.findViewById(R.id.pay_integral_et), "10");
        // Ten more envelopes take 1.00: 35.4 − 1 = 34.4.
        assertEquals("34.4", text(activity, R.id.pay_money_tv));
        click(activity, R.id.submit_pay_daofu);
        offline(activity, R.id.pay_tv);
        click(activity, R.id.pay_tv);
        assertEquals(order.getString("message_url"), waitStarted(activity, PaySuccessfulActivity.class).getStringExtra("pay_url"));
        // Paying by daofu succeeds. Status becomes "2", all_price drops to 30.40 − 1.00 = 29.40,
        // and integral falls from 30 to 20.
        assertEquals("2", order.getString("status"));
        assertEquals("29.40", order.getString("all_price"));
        assertEquals("20", shop.server.user("1").getString("integral"));

        // order 2's deadline has passed
        JSONObject old = shop.server.find("orders", "order_id", "2");
        // Reuses the intent with order 2's id and its remaining time, which is already past.
        intent.putExtra("orderId", old.getString("micro_time")).putExtra("time", old.getLongValue("pay_remaining_time"));
        activity = start(PayActivity.class, intent);
        waitToast("订单已过期");
        assertEquals("0", old.getString("status"));
        // An expired order is set to status "0" and its pay button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.pay_tv).getVisibility());
    }

    @Test
    public void orderPage() throws Exception {
        shop.login();
        String url = shop.server.find("orders", "order_id", "7").getString("message_url");
        OrderDetailsActivity activity = start(OrderDetailsActivity.class,
                new Intent().putExtra("order_message_url", url));
        assertEquals(url, loaded(activity, R.id.order_details_webview));
        // Each bridge call opens one screen, and its arguments become that screen's extras in the
        // same order.
        js(activity, R.id.order_details_webview, "openOrderPay", "34.50", "1924963200", "2026120110000001", "0");
        extras(waitStarted(activity, OrderPayActivity.class), "price", "34.50", "time", "1924963200", "orderId", "2026120110000001", "jump", "0");
        js(activity, R.id.order_details_webview, "openOrderMap", "1", "39.9837", "116.3163");
        extras(waitStarted(activity, OrderMapActivity.class), "dm_id", "1", "lat", "39.9837", "lng", "116.3163");
        js(activity, R.id.order_details_webview, "openEvaluation", "img", "西瓜", "14.80", "9", "9");
        extras(waitStarted(activity, EvaluationDetailsActivity.class), "evaluation_image_url", "img", "evaluation_title", "西瓜",
                "evaluation_price", "14.80", "goodid", "9", "orderId", "9");
    }

    @Test
    public void payExistingOrder() throws Exception {
        shop.login();
        JSONObject order = shop.server.find("orders", "order_id", "1");
        OrderDetailsActivity page = start(OrderDetailsActivity.class,
                new Intent().putExtra("order_message_url", order.getString("message_url")));
        // Pays an existing order from its details page, taking the remaining time and micro_time
        // from the server record.
        js(page, R.id.order_details_webview, "openOrderPay", "39.50", order.getString("pay_remaining_time"), order.getString("micro_time"), "0");
        OrderPayActivity activity = start(OrderPayActivity.class, waitStarted(page, OrderPayActivity.class));
        // The amount comes from the price argument as passed, with no yunfei added.
        assertEquals("确认支付 ¥ 39.50", text(activity, R.id.order_pay_money_tv));
        assertTrue(text(activity, R.id.order_pay_down_time).matches("00:(29:5\\d|30:00)"));
        click(activity, R.id.order_pay_tv);
        waitToast("请选择支付类型");
        click(activity, R.id.order_pay_alipay);
        click(activity, R.id.order_pay_tv);
        waitToast("支付失败");
        click(activity, R.id.order_pay_wechat);
        click(activity, R.id.order_pay_tv);
        waitWeChatRefused();
        click(activity, R.id.order_pay_yunpay);
        click(activity, R.id.order_pay_tv);
        waitToast("请安装云闪付后重试");
        click(activity, R.id.order_pay_daofu);
        offline(activity, R.id.order_pay_tv);
        click(activity, R.id.order_pay_tv);
        // The success screen loads the order's message_url in its web view.
        PaySuccessfulActivity paid = start(PaySuccessfulActivity.class, waitStarted(activity, PaySuccessfulActivity.class));
        assertEquals(order.getString("message_url"), loaded(paid, R.id.webview));
        assertEquals("2", order.getString("status"));

        // order 2's deadline has passed
        JSONObject old = shop.server.find("orders", "order_id", "2");
        // Order 2's deadline is past, so this pay screen shows the expiry toast, sets status "0"
        // and hides the pay button, as in pay().
        js(page, R.id.order_details_webview, "openOrderPay", "21.80", old.getString("pay_remaining_time"), old.getString("micro_time"), "0");
        activity = start(OrderPayActivity.class, waitStarted(page, OrderPayActivity.class));
        waitToast("订单已过期");
        assertEquals("0", old.getString("status"));
        assertEquals(View.GONE, activity.findViewById(R.id.order_pay_tv).getVisibility());
    }

    @Test
    public void riderMap() {
        Intent intent = new Intent().putExtra("dm_id", "1").putExtra("lat", "39.9837").putExtra("lng", "116.3163");
        final OrderMapActivity activity = start(OrderMapActivity.class, intent);
        // The rider's name appears once the server answers for dm_id 1.
        waitText(activity, R.id.order_map_name, "刘师傅");
        // The estimated time is checked only to fall between 40 and 59 minutes.
        assertTrue(text(activity, R.id.order_map_time).matches("00:(4\\d|5\\d):\\d\\d"));
        com.amap.api.maps.MapView map = activity.findViewById(R.id.order_map_mapview);
        // The first marker's title gives the rider's distance from the given lat and lng.
        assertEquals("骑手距您14.1km", map.getMap().getMapScreenMarkers().get(0).getTitle());
        click(activity, R.id.order_map_phone);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        // Confirming the call dialog starts a tel: intent. Idling the looper lets that start be
        // recorded.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("tel:13711112222", shadowOf(activity).getNextStartedActivity().getData().toString());

        // closed before the rider's answer comes (the server answers once the lock is let go)
        synchronized (shop.server) {
            // With the server's lock held from create to destroy, the request the activity sends
            // is still unanswered when it is destroyed. settle() then lets that late answer finish
            // within the test.
            Robolectric.buildActivity(OrderMapActivity.class, intent).setup().pause().stop().destroy();
        }
        ShopRule.settle();
    }

    @Test
    public void evaluate() {
        shop.login();
        Intent intent = new Intent().putExtra("evaluation_image_url", "").putExtra("evaluation_title", "西瓜")
                .putExtra("evaluation_price", "14.80").putExtra("goodid", "9").putExtra("orderId", "9");
        EvaluationDetailsActivity activity = start(EvaluationDetailsActivity.class, intent);
        RatingBar rating = activity.findViewById(R.id.evaluation_detail_rating_bar);
        // The rating bar starts at 5 stars.
        assertEquals(5, rating.getRating(), 0);
        click(activity, R.id.evaluation_detail_btn);
        // An empty comment is refused before any request.
        waitToast("请输入评价内容");
        ((EditText) activity.findViewById(R.id.evaluation_detail_et)).setText("很甜");
        rating.setRating(4);
        click(activity, R.id.evaluation_detail_btn);
        waitToast("评价成功");
        // The first stored evaluation holds the comment and the star level as a string.
        JSONObject stored = shop.server.db.getJSONArray("goods_evaluations").getJSONObject(0);
        assertEquals("很甜", stored.getString("comment"));
        assertEquals("4", stored.getString("star_level"));
        // The order's first goods entry is marked evaluated, "1".
        assertEquals("1", shop.server.find("orders", "order_id", "9").getJSONArray("goods_list").getJSONObject(0).getString("evaluated"));
    }

    /** The price after red envelopes (percent 10 a yuan) and a coupon, on both screens, as their code computes it. */
    @Test
    public void pricesOnScreen() throws Exception {
        shop.login();
        CartActivity cart = start(CartActivity.class, new Intent());
        openSubmitOrder(cart, R.id.fragment_cart_webview);
        SubmitOrdersActivity submit = start(SubmitOrdersActivity.class, waitStarted(cart, SubmitOrdersActivity.class));
        EditText hongbao = submit.findViewById(R.id.submit_integral_et);
        // 25 envelopes at percent 10 take 2.50: 37.40 − 2.50 = 34.9.
        type(hongbao, "25");
        assertEquals("¥34.9", text(submit, R.id.submit_price));
        chooseCoupon(submit, R.id.submit_coupons_rl, "1");
        // Coupon 1 takes 5 more: 34.9 − 5 = 29.9. At 30 envelopes it is 37.40 − 3 − 5 = 29.4.
        assertEquals("¥29.9", text(submit, R.id.submit_price));
        type(hongbao, "30");
        assertEquals("¥29.4", text(submit, R.id.submit_price));
        // the coupon stays when the field is emptied
        type(hongbao, "");
        // Emptying the field leaves only the coupon: 37.40 − 5 = 32.4. Then 10 envelopes give 32.4
        // − 1 = 31.4.
        assertEquals("¥32.4", text(submit, R.id.submit_price));
        type(hongbao, "10");
        assertEquals("¥31.4", text(submit, R.id.submit_price));

        Intent intent = new Intent().putExtra("price", 100.4).putExtra("yunfei", 5.0).putExtra("orderId", "x")
                .putExtra("time", System.currentTimeMillis() / 1000 + 600).putExtra("coupon_num", "2")
                .putExtra("max_integral", "30").putExtra("my_integral", "50").putExtra("percent", "10").putExtra("jump", "0");
        PayActivity pay = start(PayActivity.class, intent);
        // The pay screen shows price plus yunfei: 100.4 + 5.0 = 105.4. Then 15 envelopes take
        // 1.50, giving 103.9.
        assertEquals("105.4", text(pay, R.id.pay_money_tv));
        type(pay.findViewById(R.id.pay_integral_et), "15");
        assertEquals("103.9", text(pay, R.id.pay_money_tv));
        chooseCoupon(pay, R.id.pay_coupons_rl, "1");
        // Coupon 1 takes 5: 103.9 − 5 = 98.9.
        assertEquals("98.9", text(pay, R.id.pay_money_tv));
        assertEquals("满30减5", text(pay, R.id.pay_coupons_tv));
        // coupon 2 can't go with red envelopes: only offered once the field is empty
        type(pay.findViewById(R.id.pay_integral_et), "");
        // With the field empty, coupon 1 still applies: 105.4 − 5 = 100.4, which meets coupon 2's
        // 100 minimum.
        assertEquals("100.4", text(pay, R.id.pay_money_tv));
        chooseCoupon(pay, R.id.pay_coupons_rl, "2");
        // Coupon 2 replaces coupon 1. The drop from 105.4 to 85.4 shows it is worth 20, and the
        // envelope field is then hidden behind its text view.
        assertEquals("85.4", text(pay, R.id.pay_money_tv));
        assertEquals(View.GONE, pay.findViewById(R.id.pay_integral_et).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_hongbao_tv).getVisibility());
    }

    /** The server prices an order from its own goods, less red envelopes and coupon, and refuses what the customer lacks. */
    @Test
    public void serverOrderTotals() throws Exception {
        // Each case posts the cart with a jifen and cu_id and expects either all_price or the
        // refusal message. Coupon 2 needs more than 37.40, 51 is more than the user's 50, and
        // coupon 3 is already used.
        String[][] cases = {
                // jifen, cu_id, expected all_price or refusal
                {"", "", "37.40"}, {"0", "2", "未达到优惠券的使用金额"}, {"51", "", "红包输入错误"},
                {"10", "3", "优惠券不可用"}};
        for (String[] c : cases) {
            java.util.Map<String, String> p = new java.util.HashMap<>();
            p.put("u_id", "1");
            p.put("consignee", "金先生");
            p.put("mobile", "13800138000");
            p.put("address_id", "1");
            p.put("goods_list", CART);
            p.put("jifen", c[0]);
            p.put("cu_id", c[1]);
            // The server's answer is Base64 text that decodes to JSON with code, message and, on
            // success, obj.
            String answer = new String(java.util.Base64.getDecoder().decode(call("ac_order/insert_order", p)), "UTF-8");
            JSONObject o = JSONObject.parseObject(answer);
            // Code 200 means the order was made, and any other code means it was refused with a
            // message.
            assertEquals(c[2], o.getString("code").equals("200") ? o.getJSONObject("obj").getString("all_price") : o.getString("message"));
        }
    }

    private String call(String path, java.util.Map<String, String> p) throws Exception {
        StringBuilder form = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : p.entrySet()) {
            // Builds a URL-encoded form body with & between pairs. Only the values are encoded,
            // which fits these plain ASCII keys.
            form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(shop.server.url() + "/action/" + path).openConnection();
        // setDoOutput makes HttpURLConnection send the body as a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // The \A delimiter makes the Scanner return the whole response in one token. An empty
        // response would throw NoSuchElementException.
        return new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
