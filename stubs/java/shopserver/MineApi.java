package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the shop backend's "mine" lists (part of ShopServer): the user's orders by status,
 * refunds, bought goods not yet evaluated, collections and deleting collections.
 */
class MineApi {

    static void register(final ShopServer s) {
        s.on("ac_user/my_order", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String type = ShopServer.arg(p, "type");
                if (!Arrays.asList("0", "1", "2", "3", "4").contains(type)) return ShopServer.fail("订单类型错误");
                JSONArray out = new JSONArray();
                for (Object o : newestFirst(s.where("orders", "u_id", ShopServer.arg(p, "u_id")))) {
                    JSONObject order = (JSONObject) o;
                    if (!type.equals("0") && !type.equals(order.getString("status"))) continue;
                    JSONObject row = new JSONObject();
                    for (String k : new String[]{"order_id", "micro_time", "status", "add_time", "all_price", "message_url"}) row.put(k, order.get(k));
                    out.add(row);
                }
                return ShopServer.ok("获取成功", ShopServer.page(out, p));
            }
        });

        s.on("ac_order/user_refund_list", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONArray out = new JSONArray();
                for (Object o : newestFirst(s.where("refunds", "u_id", ShopServer.arg(p, "u_id")))) {
                    JSONObject row = (JSONObject) ((JSONObject) o).clone();
                    JSONObject order = s.find("orders", "order_id", row.getString("order_id"));
                    row.put("order_url", order == null ? "" : order.getString("message_url"));
                    out.add(row);
                }
                return ShopServer.ok("获取成功", ShopServer.page(out, p));
            }
        });

        // goods of finished orders (status 5) that the user has not evaluated yet
        s.on("ac_order/goods_evaluate_type", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONArray out = new JSONArray();
                for (Object o : newestFirst(s.where("orders", "u_id", ShopServer.arg(p, "u_id")))) {
                    JSONObject order = (JSONObject) o;
                    if (!"5".equals(order.getString("status"))) continue;
                    for (Object g : order.getJSONArray("goods_list")) {
                        JSONObject line = (JSONObject) g;
                        if ("1".equals(line.getString("evaluated"))) continue;
                        JSONObject goods = s.goods(line.getString("goods_id"));
                        if (goods == null) continue;
                        JSONObject row = new JSONObject();
                        row.put("goods_id", goods.get("goods_id"));
                        row.put("order_id", order.get("order_id"));
                        row.put("goods_name", goods.get("goods_name"));
                        row.put("goods_img", goods.get("goods_img"));
                        row.put("price", line.get("price"));
                        out.add(row);
                    }
                }
                return ShopServer.ok("获取成功", ShopServer.page(out, p));
            }
        });

        s.on("ac_user/my_collect", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONArray out = new JSONArray();
                for (Object o : newestFirst(s.where("collections", "u_id", ShopServer.arg(p, "u_id")))) {
                    JSONObject goods = s.goods(((JSONObject) o).getString("goods_id"));
                    if (goods == null) continue;
                    JSONObject row = new JSONObject();
                    row.put("collect_id", ((JSONObject) o).get("collect_id"));
                    for (String k : new String[]{"goods_id", "goods_name", "goods_img", "price", "sale"}) row.put(k, goods.get(k));
                    row.put("message_url", goods.get("goods_url"));
                    out.add(row);
                }
                return ShopServer.ok("获取成功", ShopServer.page(out, p));
            }
        });

        s.on("ac_user/del_collect", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                List<String> ids = Arrays.asList(ShopServer.arg(p, "collect_id").split("\\s*,\\s*"));
                JSONArray all = s.db.getJSONArray("collections");
                int before = all.size();
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (ids.contains(all.getJSONObject(i).getString("collect_id"))) all.remove(i);
                }
                return all.size() < before ? ShopServer.ok("删除成功", "") : ShopServer.fail("收藏不存在");
            }
        });
    }

    /** Records by add_time, newest first (the order they were made in when times are equal). */
    private static List<Object> newestFirst(JSONArray records) {
        List<Object> list = new ArrayList<>(records);
        Collections.reverse(list);
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return String.valueOf(((JSONObject) b).get("add_time")).compareTo(String.valueOf(((JSONObject) a).get("add_time")));
            }
        });
        return list;
    }
}
