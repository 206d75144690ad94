/*
 * Drives the topic and group-buy WebView screens under Robolectric against the shop server that
 * ShopRule provides. Each test checks the URL a page loads and what happens when its JavaScript
 * bridge is called directly. specialTopic builds the topic screen from the home data and calls the
 * bridge registered as android_interface to raise the cart badge and to open the goods, login and
 * cart screens. It then checks a non-VIP topic. groupBuying walks from the group-buy list through
 * its details page to order submission, building each next screen from the Intent the previous one
 * started.
 */
package com.obveria.jindal.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.jindal.R;
import com.obveria.jindal.ShopRule;
import com.obveria.jindal.activity.LoginActivity;
import com.obveria.jindal.activity.SubmitOrdersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Special topics and group buying: WebView pages whose JavaScript calls back into the app. */
@RunWith(RobolectricTestRunner.class)
public class TopicGroupBuyTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Takes the next Intent the activity started from Robolectric's queue and fails unless it
     * targets screen. Each call consumes one Intent, so calls must follow the order in which the
     * screen started them.
     */
    private static Intent next(Activity a, Class<?> screen) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the URL last passed to the WebView with this id, as Robolectric's shadow recorded
     * it.
     */
    private static String loaded(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    /**
     * Waits until the badge is visible before parsing it, so the number is read only after the
     * screen has shown it. A non-numeric text throws NumberFormatException.
     */
    private static int badge(final TextView tv) {
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tv.getVisibility() == View.VISIBLE;
            }
        });
        return Integer.parseInt(tv.getText().toString());
    }

    @Test
    public void specialTopic() {
        // The returned user id is the u_id the VIP page URL is expected to carry.
        String uId = shop.login();
        // as the home page's 会员专区 picture starts it
        JSONObject pintu = shop.server.db.getJSONObject("home").getJSONArray("pintu").getJSONObject(0);
        // With vip set to yes, the assertion below expects the fixed vip_zhuanqu address plus the
        // logged-in u_id rather than banner_url as given.
        Intent intent = new Intent().putExtra("zhuanti_url", pintu.getString("banner_url"))
                .putExtra("zhuanti_title", pintu.getString("title")).putExtra("vip", "yes");
        ZhuanTiActivity a = Robolectric.buildActivity(ZhuanTiActivity.class, intent).setup().get();
        assertEquals("http://shop.example/action/ac_base/vip_zhuanqu?u_id=" + uId, loaded(a, R.id.wonderful_webview));
        // A VIP topic shows the header image and hides the text title; the plain topic at the end
        // expects the opposite.
        assertEquals(View.VISIBLE, a.findViewById(R.id.window_head_title_iv).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.window_head_title).getVisibility());

        final TextView jiaobiao = (TextView) a.findViewById(R.id.zhuanti_jiaobiao);
        // The count is taken before the cart changes, so the wait below can look for exactly one
        // more.
        final int before = badge(jiaobiao);
        // the page put a goods into the cart, then tells the app
        JSONObject cart = new JSONObject();
        cart.put("cart_id", "900");
        cart.put("u_id", uId);
        cart.put("goods_id", "19");
        cart.put("num", "1");
        // The row is added to the server's data before the bridge is told, so the server and the
        // badge agree when the count is checked for before + 1.
        shop.server.db.getJSONArray("carts").add(cart);
        // The bridge object is taken from the shadow WebView by its registered name, and its
        // methods are called as the page's JavaScript would call them.
        ZhuanTiActivity.androidinterface page = (ZhuanTiActivity.androidinterface) shadowOf((WebView) a.findViewById(R.id.wonderful_webview)).getJavascriptInterface("android_interface");
        page.shop_car_add();
        // The badge may update asynchronously, so the test polls for before + 1, for example 3
        // after 2.
        ShopRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return jiaobiao.getText().toString().equals(String.valueOf(before + 1));
            }
        });

        String goodsUrl = shop.server.goods("19").getString("goods_url");
        page.special(goodsUrl, "土豆", shop.server.goods("19").getString("goods_img"));
        // special must start the goods details screen with the URL and title it was given; the
        // image argument is not checked.
        Intent goods = next(a, GoodsDetailsActivity.class);
        assertEquals(goodsUrl, goods.getStringExtra("goods_url"));
        assertEquals("土豆", goods.getStringExtra("title"));
        page.special_login();
        next(a, LoginActivity.class);
        // Pending main-looper work runs before the header cart button is clicked, so queued tasks
        // do not run in between.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.window_head_right_cart).performClick();
        next(a, CartActivity.class);

        // a topic that is no VIP page: the page as it is, under its title in words
        ZhuanTiActivity plain = Robolectric.buildActivity(ZhuanTiActivity.class, new Intent()
                .putExtra("zhuanti_url", "http://shop.example/zt/1").putExtra("zhuanti_title", "周末专题")).setup().get();
        // Without the vip extra, the given URL loads unchanged with no u_id added, and the title
        // shows as text.
        assertEquals("http://shop.example/zt/1", loaded(plain, R.id.wonderful_webview));
        assertEquals("周末专题", ((TextView) plain.findViewById(R.id.window_head_title)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.window_head_title_iv).getVisibility());
    }

    @Test
    public void groupBuying() {
        String uId = shop.login();
        JSONObject gg = shop.server.db.getJSONObject("home").getJSONArray("gg_list").getJSONObject(0);
        Intent intent = new Intent().putExtra("group_buy_url", gg.getString("banner_url")).putExtra("group_buy_title", gg.getString("title"));
        GroupBuyActivity a = Robolectric.buildActivity(GroupBuyActivity.class, intent).setup().get();
        // The list URL is banner_url with ?u_id= and the id that login returned.
        assertEquals(gg.getString("banner_url") + "?u_id=" + uId, loaded(a, R.id.group_buy_webview));

        String goodsPage = "http://shop.example/action/ac_group/group_goods?goods_id=3";
        ((GroupBuyActivity.androidinterface) shadowOf((WebView) a.findViewById(R.id.group_buy_webview)).getJavascriptInterface("android_interface"))
                .groupbuy(goodsPage, "", "", "");
        // The Intent that groupbuy started is replayed into a real details activity, so the
        // details screen sees exactly the extras it carries.
        Intent details = next(a, GroupBuyDetailsActivity.class);
        GroupBuyDetailsActivity d = Robolectric.buildActivity(GroupBuyDetailsActivity.class, details).setup().get();
        // The details URL already has a query, so u_id is expected to be joined with & instead of
        // ?.
        assertEquals(goodsPage + "&u_id=" + uId, loaded(d, R.id.group_buy_details_webview));
        assertEquals("商品详情", ((TextView) d.findViewById(R.id.window_head_title)).getText().toString());

        // datas is the Base64 of an empty JSON array; NO_WRAP keeps a line break out of the
        // encoded text.
        String datas = Base64.encodeToString("[]".getBytes(), Base64.NO_WRAP);
        ((GroupBuyDetailsActivity.androidinterface) shadowOf((WebView) d.findViewById(R.id.group_buy_details_webview)).getJavascriptInterface("android"))
                .openSubmitOrderNew("16.80", "5", "", "", "1", "[{\"goods_id\":\"3\",\"num\":\"1\"}]", datas, "100", "", "", "",
                        "10", "50", "张三", "13800138000", "北京市", "朝阳区1号", "1", "0");
        // This page's bridge is registered as android, not android_interface. openSubmitOrderNew
        // must pass the amount 16.80 through and set jump to 1.
        Intent submit = next(d, SubmitOrdersActivity.class);
        assertEquals("1", submit.getStringExtra("jump"));
        assertEquals("16.80", submit.getStringExtra("all_money"));
        SubmitOrdersActivity s = Robolectric.buildActivity(SubmitOrdersActivity.class, submit).setup().get();
        // The points row of the order screen must stay hidden for this order.
        assertEquals(View.GONE, s.findViewById(R.id.submit_jifen_Ll).getVisibility());
    }
}
