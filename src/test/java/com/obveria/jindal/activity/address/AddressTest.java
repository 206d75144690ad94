/*
 * Robolectric tests of the address screens, meaning the saved-address list, the add/edit form, the
 * delivery-area picker and the city list with its letter index, plus the pinyin helpers behind
 * that index. `@Config` swaps in SharedGeocoder so that the places one test sets reach every
 * Geocoder the screens create. `setUp` resets that static list before each test so one test's
 * places do not carry over to the next. Tests chain screens by taking the intent one activity
 * started and building the next activity from it, and results go back through `receiveResult` or
 * are read with `getResultIntent`.
 */
package com.obveria.jindal.activity.address;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.jindal.R;
import com.obveria.jindal.ShopRule;
import com.obveria.jindal.adapter.SortAdapter;
import com.obveria.jindal.app.MyApplication;
import com.obveria.jindal.model.SortModel;
import com.obveria.jindal.utils.CharacterParser;
import com.obveria.jindal.utils.PinyinComparator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressTest.SharedGeocoder.class)
public class AddressTest {
    @Rule
    public ShopRule shop = new ShopRule();
    private Application app;

    /**
     * ShadowGeocoder keeps setFromLocation's places per Geocoder, and the AMap stand-ins make a new
     * Geocoder for each lookup: this one gives every Geocoder the same places.
     */
    @Implements(Geocoder.class)
    public static class SharedGeocoder {
        /**
         * Static, so every Geocoder shares it; `setUp` replaces it before each test.
         */
        static List<Address> places = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Returns the first min(max, size) places as a new list: with 2 places and max 5 both
            // come back, and with max 1 only the first.
            return new ArrayList<>(places.subList(0, Math.min(max, places.size())));
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this reset, places set by `selectDeliveryArea` would stay in the static field
        // for later tests.
        SharedGeocoder.places = new ArrayList<>();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searching from the decor view finds any view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void click(View view) {
        // Unlike UserPagesTest's click, this idles after the click, so the work the click posted
        // has run before the next line.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(Callable<Boolean> condition) {
        ShopRule.waitFor(condition);
    }

    private static void rows(final ListView list, final int n) {
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Both the adapter count and the laid-out child count must match, because tests
                // read rows through `getChildAt`.
                return list.getAdapter().getCount() == n && list.getChildCount() == n;
            }
        });
    }

    private static void toast(final String text) {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Address place(String name, double lat, double lng) {
        // Each place carries a feature name, which the picker shows, and the coordinates that the
        // picker returns.
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setLocality("北京市");
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    @Test
    public void myAddresses() {
        shop.login();
        // as SubmitOrdersActivity starts it
        Intent intent = new Intent(app, MyAddressListActivity.class).putExtra("payaddress", "payaddress");
        final MyAddressListActivity list = open(MyAddressListActivity.class, intent);
        ListView lv = list.findViewById(R.id.address_listview);
        // Two saved addresses: row 0 shows the default marker and row 1 does not.
        rows(lv, 2);
        assertEquals("金先生", text(lv.getChildAt(0), R.id.item_my_address_name_tv));
        assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.item_my_address_moren_layout).getVisibility());
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.item_my_address_moren_layout).getVisibility());

        // The edit icon on row 1 opens the form filled with that second address.
        click(lv.getChildAt(1).findViewById(R.id.item_my_address_xiugai_iv));
        AddTheAddressActivity edit = open(AddTheAddressActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("金女士", text(edit, R.id.address_add_name_et));
        assertEquals("13800138001", text(edit, R.id.address_add_phone_et));
        assertEquals("北京市海淀区中关村大街", text(edit, R.id.address_add_address_tv));
        assertEquals("27号3层", text(edit, R.id.address_add_address_et));

        // The header's right button opens an empty form whose region shows its prompt.
        click(list.findViewById(R.id.window_head_right_tv));
        AddTheAddressActivity add = open(AddTheAddressActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("", text(add, R.id.address_add_name_et));
        assertEquals("请选择收货地区", text(add, R.id.address_add_address_tv));

        // Deleting row 0 removes address 1 on the server and leaves one row.
        click(lv.getChildAt(0).findViewById(R.id.item_my_address_del_iv));
        toast("删除成功");
        rows(lv, 1);
        assertNull(shop.server.find("addresses", "address_id", "1"));

        // Clicking the remaining row makes it the default (`type` "1"). Because the list was
        // opened with the `payaddress` extra, it then finishes and returns the address id and
        // details.
        shadowOf(lv).performItemClick(0);
        toast("设置成功");
        assertEquals("1", shop.server.find("addresses", "address_id", "2").getString("type"));
        until(new Callable<Boolean>() {
            public Boolean call() {
                return list.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("2", shadowOf(list).getResultIntent().getStringExtra("addresslistid"));
        assertEquals("27号3层", shadowOf(list).getResultIntent().getStringExtra("addresslistaddressinfo"));
    }

    @Test
    public void addAndEditAddress() {
        shop.login();
        AddTheAddressActivity add = open(AddTheAddressActivity.class, new Intent(app, AddTheAddressActivity.class));
        View submit = add.findViewById(R.id.window_head_right_tv);
        // Validation order: recipient, phone, region and then detail address, each giving its own
        // toast.
        click(submit);
        assertEquals("收件人不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_add_name_et)).setText("金小姐");
        click(submit);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_add_phone_et)).setText("13800138002");
        click(submit);
        assertEquals("收货地区不能为空", ShadowToast.getTextOfLatestToast());

        // the region: one of the user's addresses on SelectAddressActivity
        click(add.findViewById(R.id.address_add_address_tv));
        // The for-result record keeps the request so that `receiveResult` can hand the picker's
        // result back to the form.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        SelectAddressActivity select = open(SelectAddressActivity.class, pick);
        ListView shou = select.findViewById(R.id.select_address_shou_lv);
        rows(shou, 2);
        // Row 1 of the saved-address list supplies the region text and coordinates.
        shadowOf(shou).performItemClick(1);
        assertTrue(select.isFinishing());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("北京市海淀区中关村大街", text(add, R.id.address_add_address_tv));
        click(submit);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_add_address_et)).setText("28号");
        click(submit);
        toast("添加成功");
        final JSONObject added = shop.server.find("addresses", "consignee", "金小姐");
        assertEquals("28号", added.getString("address_info"));
        // The new address takes its coordinates from the picked saved address.
        assertEquals(116.3163, added.getDoubleValue("lng"), 1e-9);
        assertEquals(39.9837, added.getDoubleValue("lat"), 1e-9);

        // edit it from the list
        MyAddressListActivity list = open(MyAddressListActivity.class, new Intent(app, MyAddressListActivity.class));
        ListView lv = list.findViewById(R.id.address_listview);
        rows(lv, 3);
        // The just-added address is the third row, index 2.
        click(lv.getChildAt(2).findViewById(R.id.item_my_address_xiugai_iv));
        AddTheAddressActivity edit = open(AddTheAddressActivity.class, shadowOf(list).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.address_add_address_et)).setText("29号");
        click(edit.findViewById(R.id.window_head_right_tv));
        toast("修改成功");
        assertEquals("29号", added.getString("address_info"));
        assertEquals(116.3163, added.getDoubleValue("lng"), 1e-9);
        // The edit updated the row in place: user 1 still has three addresses.
        assertEquals(3, shop.server.where("addresses", "u_id", "1").size());
    }

    @Test
    public void selectDeliveryArea() {
        // Location permissions and a last known GPS fix let the picker find its position without
        // waiting.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9966);
        fix.setLongitude(116.4807);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        SharedGeocoder.places = Arrays.asList(place("望京SOHO", 39.9966, 116.4807), place("阜通东大街6号", 39.9952, 116.4781));
        shop.login();

        // as HomeFragment starts it
        final SelectAddressActivity select = open(SelectAddressActivity.class, new Intent(app, SelectAddressActivity.class));
        ListView near = select.findViewById(R.id.select_address_near_lv);
        // The nearby list shows both geocoded places, and the saved list shows the user's two
        // addresses.
        rows(near, 2);
        rows((ListView) select.findViewById(R.id.select_address_shou_lv), 2);
        // The first geocoded place labels the current location.
        assertEquals("望京SOHO", text(select, R.id.select_address_tv));
        // Picking nearby row 1 returns that place's name and coordinates in the result intent.
        shadowOf(near).performItemClick(1);
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("阜通东大街6号", result.getStringExtra("addressRegion"));
        assertEquals(116.4781, result.getDoubleExtra("lng", 0), 1e-9);
        assertEquals(39.9952, result.getDoubleExtra("lat", 0), 1e-9);

        // A second instance tests the header's add button and the city search.
        SelectAddressActivity again = open(SelectAddressActivity.class, new Intent(app, SelectAddressActivity.class));
        click(again.findViewById(R.id.window_head_right_tv));
        assertEquals(AddTheAddressActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        click(again.findViewById(R.id.select_address_search));
        assertEquals(AddressCityListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Once logged out, the add button gives a toast and starts nothing; earlier intents were
        // already taken off the queue, so null means none was started.
        MyApplication.UserPF.saveIsLogin(false);
        click(again.findViewById(R.id.window_head_right_tv));
        assertEquals("请登陆后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void cityList() {
        // as SelectAddressActivity's city search starts it
        final AddressCityListActivity cities = open(AddressCityListActivity.class, new Intent(app, AddressCityListActivity.class));
        final ListView lv = cities.findViewById(R.id.country_lvcountry);
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Eight cities, with at least three rows laid out so that rows 0 to 2 can be read.
                return lv.getAdapter().getCount() == 8 && lv.getChildCount() > 2;
            }
        });
        // Cities are grouped by sort letter (B, B, C, G, H, S, S, W).
        assertEquals(Arrays.asList("北京市", "北海市", "成都市", "广州市", "杭州市", "上海市", "深圳市", "武汉市"), names(lv));
        // Only the first row of a letter group shows the letter header; the second B row hides it.
        assertEquals("B", text(lv.getChildAt(0), R.id.item_city_catalog));
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.item_city_catalog).getVisibility());

        // touch C on the letter bar
        View bar = cities.findViewById(R.id.sidrbar);
        long t = SystemClock.uptimeMillis();
        // y is the midpoint of the third of 27 equal bands of the bar, which the test expects to
        // select C.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, bar.getHeight() * 2.5f / 27, 0));
        assertEquals("C", text(cities, R.id.dialog));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the list jumps to the first C city, 成都市 at position 2.
        assertEquals(2, lv.getFirstVisiblePosition());

        EditText search = cities.findViewById(R.id.search_view);
        // Latin input matches pinyin starts: 上海 (shanghai) and 深圳 (shenzhen).
        search.setText("sh");
        assertEquals(Arrays.asList("上海市", "深圳市"), names(lv));
        // Chinese input matches inside the name.
        search.setText("州");
        assertEquals(Arrays.asList("广州市", "杭州市"), names(lv));
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 of the filtered list is 杭州市. Clicking it saves city id "6" and the city name,
        // sends the "city" broadcast and finishes the screen.
        shadowOf(lv).performItemClick(1);
        assertEquals("6", MyApplication.UserPF.readCity_id());
        assertEquals("杭州市", MyApplication.UserPF.readCityName());
        assertEquals("city", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(cities.isFinishing());

        // no network: the wait ends
        ShopRule.offline(new Runnable() {
            public void run() {
                open(AddressCityListActivity.class, new Intent(app, AddressCityListActivity.class));
            }
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<String> names(ListView lv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            names.add(((SortModel) lv.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static SortModel city(String name, String letter) {
        SortModel model = new SortModel();
        model.setName(name);
        model.setSortLetters(letter);
        return model;
    }

    @Test
    public void pinyinOrderAndSections() {
        CharacterParser parser = CharacterParser.getInstance();
        // `getSelling` gives lower-case pinyin with no separators; 吕 becomes "lv" and digits stay
        // as they are.
        assertEquals("beijingshi", parser.getSelling("北京市"));
        assertEquals("lvliang", parser.getSelling("吕梁"));
        assertEquals("7tianjiudian", parser.getSelling("7天酒店"));

        List<SortModel> list = new ArrayList<>(Arrays.asList(city("7天", "#"), city("武汉", "W"), city("北京", "B"),
                city("上海", "S"), city("北海", "B")));
        // "#" sorts after the letters. Collections.sort is stable, so 北京 stays before 北海 as given
        // whenever the comparator ties them.
        Collections.sort(list, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (SortModel model : list) {
            order.add(model.getName());
        }
        assertEquals(Arrays.asList("北京", "北海", "上海", "武汉", "7天"), order);

        SortAdapter adapter = new SortAdapter(app, list);
        // Each section maps to the first index with that letter: B gives 0, S gives 2, # gives 4,
        // and a missing A gives -1.
        assertEquals(0, adapter.getPositionForSection('B'));
        assertEquals(2, adapter.getPositionForSection('S'));
        assertEquals(4, adapter.getPositionForSection('#'));
        assertEquals(-1, adapter.getPositionForSection('A'));
    }
}
