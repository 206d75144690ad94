package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stands in for the shop backend's home page and "mine" page (part of ShopServer): the home page's
 * content (per city), unread messages, the login's red envelope, the user's info, order counts, the daily
 * sign-in and the VIP line.
 */
class HomeApi {

    static void register(final ShopServer s) {
        s.on("ac_base/index_data", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject home = s.db.getJSONObject("home");
                String cityId = ShopServer.arg(p, "city_id");
                JSONObject obj = new JSONObject(true);
                obj.put("search_img", home.get("search_img"));
                for (String key : new String[]{"slide_list", "nav", "gg_list", "pintu"}) obj.put(key, forCity(home.getJSONArray(key), cityId));
                JSONArray specials = new JSONArray();
                for (Object o : forCity(home.getJSONArray("special"), cityId)) {
                    JSONObject special = (JSONObject) ((JSONObject) o).clone();
                    JSONArray goods = new JSONArray();
                    for (Object id : special.getJSONArray("goods_ids")) {
                        JSONObject g = s.goods(String.valueOf(id));
                        if (g != null) goods.add(g);
                    }
                    special.remove("goods_ids");
                    special.put("goods_list", goods);
                    specials.add(special);
                }
                obj.put("special", specials);
                JSONArray topics = new JSONArray();
                for (Object id : home.getJSONArray("zixun_ids")) {
                    JSONObject z = s.find("zixun", "z_id", String.valueOf(id));
                    if (z != null) topics.add(z);
                }
                obj.put("yz_zixun_list", topics);
                return ShopServer.ok("获取成功", obj);
            }
        });

        s.on("ac_user/my_message_nums", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                int unread = 0;
                for (Object o : s.where("messages", "u_id", ShopServer.arg(p, "u_id"))) {
                    if ("0".equals(((JSONObject) o).getString("is_read"))) unread++;
                }
                return ShopServer.ok("获取成功", String.valueOf(unread));
            }
        });

        s.on("ac_user/open_hongbao", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject user = s.user(ShopServer.arg(p, "u_id"));
                if (user == null) return ShopServer.fail("用户不存在");
                int hongbao = user.getIntValue("hongbao");
                if (hongbao <= 0) return ShopServer.fail("红包已领取");
                user.put("integral", String.valueOf(user.getIntValue("integral") + hongbao));
                user.put("hongbao", "0");
                user.put("img1", "");
                user.put("img2", "");
                return ShopServer.ok("领取成功", String.valueOf(hongbao));
            }
        });

        s.on("ac_user/yz_user_info", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject user = s.user(ShopServer.arg(p, "u_id"));
                if (user == null) return ShopServer.fail("用户不存在");
                JSONObject obj = (JSONObject) user.clone();
                obj.remove("user_pass");
                obj.remove("th");
                return ShopServer.ok("获取成功", obj);
            }
        });

        s.on("ac_user_info/order_order", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                // to pay, to confirm, to ship, to receive
                int[] counts = new int[4];
                for (Object o : s.where("orders", "u_id", ShopServer.arg(p, "u_id"))) {
                    int status = ((JSONObject) o).getIntValue("status");
                    if (status >= 1 && status <= 4) counts[status - 1]++;
                }
                JSONArray obj = new JSONArray();
                for (int c : counts) obj.add(String.valueOf(c));
                return ShopServer.ok("获取成功", obj);
            }
        });

        s.on("ac_base/is_sign_in", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                return ShopServer.ok("获取成功", signedToday(s, ShopServer.arg(p, "u_id")) ? "1" : "0");
            }
        });

        s.on("ac_user/sign_in", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String uId = ShopServer.arg(p, "u_id");
                JSONObject user = s.user(uId);
                if (user == null) return ShopServer.fail("用户不存在");
                if (signedToday(s, uId)) return ShopServer.fail("今天已签到");
                JSONObject shop = s.db.getJSONObject("shop");
                String hongbao = shop.getString("sign_in_hongbao");
                JSONObject record = new JSONObject(true);
                record.put("id", String.valueOf(s.nextId("sign_ins")));
                record.put("u_id", uId);
                record.put("hongbao", hongbao);
                record.put("add_time", ShopServer.now());
                s.db.getJSONArray("sign_ins").add(record);
                user.put("integral", String.valueOf(user.getIntValue("integral") + Integer.parseInt(hongbao)));
                JSONObject obj = new JSONObject(true);
                obj.put("hongbao", hongbao);
                obj.put("pic", shop.getString("sign_in_pic"));
                return ShopServer.ok("签到成功", obj);
            }
        });

        s.on("ac_base/u_vip", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject user = s.user(ShopServer.arg(p, "u_id"));
                if (user == null) return ShopServer.fail("用户不存在");
                JSONObject obj = new JSONObject(true);
                obj.put("vip", user.getString("vip"));
                obj.put("vip_name", user.getString("vip_name"));
                return ShopServer.ok("获取成功", obj);
            }
        });
    }

    /** The home records a city sees: a record with a c_id shows only in that city. */
    private static JSONArray forCity(JSONArray records, String cityId) {
        JSONArray found = new JSONArray();
        for (Object o : records) {
            String cId = ((JSONObject) o).getString("c_id");
            if (cId == null || cId.equals(cityId)) found.add(o);
        }
        return found;
    }

    private static boolean signedToday(ShopServer s, String uId) {
        String today = ShopServer.now().substring(0, 10);
        for (Object o : s.where("sign_ins", "u_id", uId)) {
            if (((JSONObject) o).getString("add_time").startsWith(today)) return true;
        }
        return false;
    }
}
