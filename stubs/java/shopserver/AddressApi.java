package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stands in for the shop backend's addresses and city list (part of ShopServer): a user's
 * addresses (default first), choosing the default, adding, editing and deleting one; the cities.
 */
class AddressApi {

    static void register(final ShopServer s) {
        s.on("ac_user/my_address", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONArray mine = s.where("addresses", "u_id", ShopServer.arg(p, "u_id"));
                JSONArray out = new JSONArray();
                for (Object o : mine) if ("1".equals(((JSONObject) o).getString("type"))) out.add(o);
                for (Object o : mine) if (!"1".equals(((JSONObject) o).getString("type"))) out.add(o);
                return ShopServer.ok("获取成功", out);
            }
        });

        s.on("ac_user/is_address", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String uId = ShopServer.arg(p, "u_id");
                JSONObject address = s.find("addresses", "address_id", ShopServer.arg(p, "address_id"));
                if (address == null || !uId.equals(address.getString("u_id"))) return ShopServer.fail("地址不存在");
                for (Object o : s.where("addresses", "u_id", uId)) ((JSONObject) o).put("type", "0");
                address.put("type", "1");
                return ShopServer.ok("设置成功", "");
            }
        });

        s.on("ac_user/address_insert", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String uId = ShopServer.arg(p, "u_id");
                if (s.user(uId) == null) return ShopServer.fail("请先登录");
                JSONObject address = new JSONObject();
                address.put("address_id", String.valueOf(s.nextId("addresses")));
                address.put("u_id", uId);
                // a user's first address is the default
                address.put("type", s.where("addresses", "u_id", uId).isEmpty() ? "1" : "0");
                String wrong = fill(address, p);
                if (wrong != null) return ShopServer.fail(wrong);
                s.db.getJSONArray("addresses").add(address);
                return ShopServer.ok("添加成功", address.getString("address_id"));
            }
        });

        s.on("ac_user/address_update", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject address = s.find("addresses", "address_id", ShopServer.arg(p, "address_id"));
                if (address == null || !ShopServer.arg(p, "u_id").equals(address.getString("u_id"))) return ShopServer.fail("地址不存在");
                JSONObject changed = new JSONObject();
                String wrong = fill(changed, p);
                if (wrong != null) return ShopServer.fail(wrong);
                address.putAll(changed);
                return ShopServer.ok("修改成功", "");
            }
        });

        s.on("ac_user/del_my_address", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject address = s.find("addresses", "address_id", ShopServer.arg(p, "address_id"));
                if (address == null) return ShopServer.fail("地址不存在");
                s.db.getJSONArray("addresses").remove(address);
                return ShopServer.ok("删除成功", "");
            }
        });

        s.on("ac_base/city_list", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                return ShopServer.ok("获取成功", s.db.getJSONArray("cities"));
            }
        });
    }

    /** Copies the posted fields into the record; the reason when one is missing or wrong, else null. */
    private static String fill(JSONObject address, Map<String, String> p) {
        for (String key : new String[]{"consignee", "phone_tel", "address", "address_info"}) {
            if (ShopServer.arg(p, key).isEmpty()) return "请填写完整的地址信息";
            address.put(key, ShopServer.arg(p, key));
        }
        try {
            address.put("lat", Double.parseDouble(ShopServer.arg(p, "lat")));
            address.put("lng", Double.parseDouble(ShopServer.arg(p, "lng")));
        } catch (NumberFormatException e) {
            return "坐标错误";
        }
        return null;
    }
}
