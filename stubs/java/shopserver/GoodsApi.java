package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the shop backend's goods (part of ShopServer): categories and their goods, adding
 * to the cart from a list, hot search words, searching goods, and the day's seconds-kill sessions not yet closed.
 */
class GoodsApi {

    static void register(final ShopServer s) {
        s.on("ac_product/jdl_class_twos_cate", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject obj = new JSONObject(true);
                obj.put("data", ShopServer.page(s.where("categories", "parent_id", "0"), p));
                obj.put("poster", s.db.getJSONObject("class_poster"));
                return ShopServer.ok("", obj);
            }
        });

        s.on("ac_product/jdl_class_three_cate", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                return ShopServer.ok("", s.where("categories", "parent_id", ShopServer.arg(p, "cate_id")));
            }
        });

        s.on("ac_product/jdl_class_three_cate_goods", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject cate = s.find("categories", "cat_id", ShopServer.arg(p, "cate_id"));
                if (cate == null || !cate.getString("parent_id").equals(ShopServer.arg(p, "parent_id"))) {
                    return ShopServer.fail("分类不存在");
                }
                return ShopServer.ok("", ShopServer.page(s.where("goods", "cat_id", cate.getString("cat_id")), p));
            }
        });

        s.on("ac_product/jdl_goods_insert", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String uId = ShopServer.arg(p, "u_id");
                String goodsId = ShopServer.arg(p, "goods_id");
                int num;
                try {
                    num = Integer.parseInt(ShopServer.arg(p, "num"));
                } catch (NumberFormatException e) {
                    num = 0;
                }
                if (s.user(uId) == null) return ShopServer.fail("请先登录");
                if (s.goods(goodsId) == null) return ShopServer.fail("商品不存在");
                if (num < 1) return ShopServer.fail("数量错误");
                for (Object o : s.where("carts", "u_id", uId)) {
                    JSONObject cart = (JSONObject) o;
                    if (cart.getString("goods_id").equals(goodsId)) {
                        cart.put("num", String.valueOf(cart.getIntValue("num") + num));
                        return ShopServer.ok("添加成功", "");
                    }
                }
                JSONObject cart = new JSONObject(true);
                cart.put("cart_id", String.valueOf(s.nextId("carts")));
                cart.put("u_id", uId);
                cart.put("goods_id", goodsId);
                cart.put("num", String.valueOf(num));
                s.db.getJSONArray("carts").add(cart);
                return ShopServer.ok("添加成功", "");
            }
        });

        s.on("ac_base/hot_search", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                return ShopServer.ok("", s.db.getJSONArray("hot_search"));
            }
        });

        s.on("ac_product/product_serch", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String word = ShopServer.arg(p, "like_message");
                final String order = ShopServer.arg(p, "order");
                final boolean falling = ShopServer.arg(p, "paixu").equals("2");
                List<JSONObject> found = new ArrayList<>();
                for (Object o : s.db.getJSONArray("goods")) {
                    JSONObject g = (JSONObject) o;
                    if (!word.isEmpty() && g.getString("goods_name").contains(word)) found.add(g);
                }
                if (order.equals("1") || order.equals("3")) {
                    // stable sorts: equal keys keep the stored order
                    Collections.sort(found, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            if (order.equals("1")) {
                                return new BigDecimal(b.getString("sale")).compareTo(new BigDecimal(a.getString("sale")));
                            }
                            int c = new BigDecimal(a.getString("price")).compareTo(new BigDecimal(b.getString("price")));
                            return falling ? -c : c;
                        }
                    });
                }
                JSONArray all = new JSONArray();
                for (JSONObject g : found) {
                    JSONObject item = new JSONObject(true);
                    item.put("goods_id", g.getString("goods_id"));
                    item.put("goods_name", g.getString("goods_name"));
                    item.put("goods_img", g.getString("goods_img"));
                    item.put("price", g.getString("price"));
                    item.put("cost_price", g.getString("cost_price"));
                    item.put("good_company", g.getString("good_company"));
                    item.put("sale", g.getString("sale"));
                    item.put("message_url", g.getString("goods_url"));
                    all.add(item);
                }
                return ShopServer.ok("", ShopServer.page(all, p));
            }
        });

        s.on("ac_yifu/second_goods", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String day = ShopServer.now().substring(0, 10);
                JSONArray sessions = s.db.getJSONArray("seckill_sessions");
                JSONArray changci = new JSONArray();
                String timeId = null;
                for (int i = 0; i < sessions.size(); i++) {
                    JSONObject session = sessions.getJSONObject(i);
                    // a session that has closed is no longer listed, so the running one comes first
                    if (epoch(day + " " + session.getString("close")) <= ShopServer.seconds()) continue;
                    JSONObject c = new JSONObject(true);
                    c.put("time_id", session.getString("time_id"));
                    c.put("date", day);
                    c.put("begin", session.getString("begin"));
                    c.put("close", session.getString("close"));
                    changci.add(c);
                    boolean starts = String.valueOf(epoch(day + " " + session.getString("begin"))).equals(ShopServer.arg(p, "time"));
                    if (timeId == null && (ShopServer.arg(p, "is_day").equals("1") ? changci.size() == 1 : starts)) {
                        timeId = session.getString("time_id");
                    }
                }
                JSONArray shangpin = new JSONArray();
                for (Object o : timeId == null ? new JSONArray() : s.where("seckill_goods", "time_id", timeId)) {
                    JSONObject kill = (JSONObject) o;
                    JSONObject session = s.find("seckill_sessions", "time_id", timeId);
                    JSONObject g = s.goods(kill.getString("goods_id"));
                    JSONObject item = new JSONObject(true);
                    item.put("time_id", timeId);
                    item.put("begin_time", day + " " + session.getString("begin"));
                    item.put("end_time", day + " " + session.getString("close"));
                    item.put("goods_id", g.getString("goods_id"));
                    item.put("goods_name", g.getString("goods_name"));
                    item.put("goods_img", g.getString("goods_img"));
                    item.put("goods_little_desc", kill.getString("goods_little_desc"));
                    item.put("price", kill.getString("price"));
                    item.put("cost_price", g.getString("price"));
                    item.put("message_url", g.getString("goods_url"));
                    shangpin.add(item);
                }
                JSONObject obj = new JSONObject(true);
                obj.put("changci", changci);
                obj.put("shangpin", ShopServer.page(shangpin, p));
                return ShopServer.ok("", obj);
            }
        });
    }

    /** "yyyy-MM-dd HH:mm" as epoch seconds. */
    private static long epoch(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalStateException(time, e);
        }
    }
}
