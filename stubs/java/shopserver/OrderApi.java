package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the shop backend's ordering (part of ShopServer): the cart count, placing an order from
 * the cart page's goods, the coupons an order can use, paying (cash on delivery is recorded; Alipay,
 * WeChat and UnionPay get what their apps would need, and the order stays unpaid until they report),
 * cancelling an expired order, the rider's position and evaluating bought goods.
 */
class OrderApi {

    static void register(final ShopServer s) {
        // seeded unpaid orders fall due pay_minutes after the server starts; those already past stay past
        for (Object o : s.where("orders", "status", "1")) {
            JSONObject order = (JSONObject) o;
            long left = order.getLongValue("pay_remaining_time") > ShopServer.seconds() ? 60L * s.db.getJSONObject("shop").getIntValue("pay_minutes") : -60;
            order.put("pay_remaining_time", String.valueOf(ShopServer.seconds() + left));
        }

        s.on("ac_order/shopping_cart_nums", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                int n = 0;
                for (Object o : s.where("carts", "u_id", ShopServer.arg(p, "u_id"))) n += ((JSONObject) o).getIntValue("num");
                return ShopServer.ok("", String.valueOf(n));
            }
        });

        s.on("ac_order/insert_order", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String uId = ShopServer.arg(p, "u_id");
                JSONObject user = s.user(uId);
                if (user == null) return ShopServer.fail("请先登录");
                if (ShopServer.arg(p, "consignee").isEmpty() || ShopServer.arg(p, "mobile").isEmpty()
                        || s.find("addresses", "address_id", ShopServer.arg(p, "address_id")) == null) return ShopServer.fail("请选择收货地址");
                JSONArray wanted;
                try {
                    wanted = JSON.parseArray(ShopServer.arg(p, "goods_list"));
                } catch (JSONException e) {
                    wanted = null;
                }
                if (wanted == null || wanted.isEmpty()) return ShopServer.fail("没有要购买的商品");
                JSONArray goodsList = new JSONArray();
                BigDecimal total = BigDecimal.ZERO;
                for (int i = 0; i < wanted.size(); i++) {
                    JSONObject g = s.goods(wanted.getJSONObject(i).getString("goods_id"));
                    int num = wanted.getJSONObject(i).getIntValue("num");
                    if (g == null || num <= 0) return ShopServer.fail("商品不存在");
                    JSONObject line = new JSONObject(true);
                    line.put("goods_id", g.getString("goods_id"));
                    line.put("num", String.valueOf(num));
                    line.put("price", g.getString("price"));
                    line.put("evaluated", "0");
                    goodsList.add(line);
                    total = total.add(new BigDecimal(g.getString("price")).multiply(BigDecimal.valueOf(num)));
                }
                int jifen = number(ShopServer.arg(p, "jifen"));
                String cuId = ShopServer.arg(p, "cu_id");
                String refused = discount(s, user, total, jifen, cuId, false);
                if (refused != null) return ShopServer.fail(refused);
                BigDecimal allPrice = pay(s, total, jifen, cuId);
                spend(s, user, jifen, cuId, 1);

                JSONObject shop = s.db.getJSONObject("shop");
                int id = s.nextId("orders");
                String micro = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
                JSONObject order = new JSONObject(true);
                order.put("order_id", String.valueOf(id));
                order.put("micro_time", micro);
                order.put("u_id", uId);
                order.put("status", "1");
                order.put("add_time", ShopServer.now());
                order.put("pay_remaining_time", String.valueOf(ShopServer.seconds() + 60L * shop.getIntValue("pay_minutes")));
                order.put("all_price", money(allPrice));
                order.put("ship_price", shop.getString("ship_price"));
                order.put("consignee", ShopServer.arg(p, "consignee"));
                order.put("mobile", ShopServer.arg(p, "mobile"));
                order.put("address", ShopServer.arg(p, "address"));
                order.put("address_id", ShopServer.arg(p, "address_id"));
                order.put("ship_time", ShopServer.arg(p, "ship_time"));
                order.put("remark", ShopServer.arg(p, "remark"));
                order.put("pay_type", "");
                order.put("dm_id", "");
                order.put("message_url", "http://shop.example/action/ac_order/order_message?order_id=" + id);
                order.put("goods_list", goodsList);
                order.put("jifen", String.valueOf(jifen));
                order.put("cu_id", cuId);
                s.db.getJSONArray("orders").add(order);
                // the ordered goods leave the cart
                for (Object o : goodsList) {
                    s.db.getJSONArray("carts").removeAll(cartLines(s, uId, ((JSONObject) o).getString("goods_id")));
                }

                JSONObject obj = new JSONObject(true);
                obj.put("micro_time", micro);
                obj.put("order_url", order.getString("message_url"));
                obj.put("coupon_num", String.valueOf(usable(s, uId, allPrice).size()));
                obj.put("pay_remaining_time", order.getString("pay_remaining_time"));
                obj.put("all_price", order.getString("all_price"));
                obj.put("ship_price", order.getString("ship_price"));
                return ShopServer.ok("下单成功", obj);
            }
        });

        s.on("ac_order/user_coupon", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                BigDecimal price;
                try {
                    price = new BigDecimal(ShopServer.arg(p, "all_price"));
                } catch (NumberFormatException e) {
                    return ShopServer.fail("金额错误");
                }
                return ShopServer.ok("", ShopServer.page(usable(s, ShopServer.arg(p, "u_id"), price), p));
            }
        });

        s.on("ac_order/pay_zhifu_Choice", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject user = s.user(ShopServer.arg(p, "u_id"));
                JSONObject order = s.find("orders", "micro_time", ShopServer.arg(p, "micro_time"));
                if (user == null || order == null || !order.getString("u_id").equals(user.getString("u_id"))) return ShopServer.fail("订单不存在");
                if (!order.getString("status").equals("1")) return ShopServer.fail("订单已支付");
                if (order.getLongValue("pay_remaining_time") <= ShopServer.seconds()) return ShopServer.fail("订单已过期");
                int jifen = number(ShopServer.arg(p, "jifen"));
                String cuId = ShopServer.arg(p, "cu_id");
                if (!cuId.isEmpty() && !text(order, "cu_id").isEmpty()) return ShopServer.fail("订单已使用优惠券");
                BigDecimal price = new BigDecimal(order.getString("all_price"));
                String refused = discount(s, user, price, jifen, cuId, number(text(order, "jifen")) > 0 || isShare(s, text(order, "cu_id")));
                if (refused != null) return ShopServer.fail(refused);
                BigDecimal amount = pay(s, price, jifen, cuId).add(new BigDecimal(order.getString("ship_price")));
                String payType = ShopServer.arg(p, "pay_type");
                String url = order.getString("message_url");
                JSONObject obj = new JSONObject(true);
                if (payType.equals("0")) {
                    // cash on delivery: the order goes on to be confirmed; the rider collects the amount
                    spend(s, user, jifen, cuId, 1);
                    order.put("all_price", money(pay(s, price, jifen, cuId)));
                    order.put("jifen", String.valueOf(number(text(order, "jifen")) + jifen));
                    if (!cuId.isEmpty()) order.put("cu_id", cuId);
                    order.put("pay_type", "0");
                    order.put("status", "2");
                    obj.put("url", url);
                } else if (payType.equals("1")) {
                    obj.put("pay", "out_trade_no=" + order.getString("micro_time") + "&total_amount=" + money(amount) + "&subject=jindal");
                    obj.put("url", url);
                } else if (payType.equals("2")) {
                    // The prepayid, noncestr, timestamp and sign here are made up from the order
                    // on this server, and sign is only the hex of a Java hash code of micro_time
                    // plus the amount. With WeChat Pay, the prepay id comes from WeChat's own
                    // server, and the sign is computed over the parameters with the merchant's
                    // key.
                    JSONObject wx = new JSONObject(true);
                    wx.put("partnerid", "shop");
                    wx.put("prepayid", "wx" + order.getString("micro_time"));
                    wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                    wx.put("timestamp", String.valueOf(ShopServer.seconds()));
                    wx.put("sign", Integer.toHexString((order.getString("micro_time") + money(amount)).hashCode()));
                    obj.put("wxpay", wx);
                    obj.put("url", url);
                } else if (payType.equals("3")) {
                    // The tn is built here from micro_time and the amount with its point removed.
                    // UnionPay instead issues the transaction number from its own server when the
                    // order is submitted to it.
                    obj.put("tn", order.getString("micro_time") + money(amount).replace(".", ""));
                    obj.put("frontUrl", url);
                } else {
                    return ShopServer.fail("支付类型错误");
                }
                return ShopServer.ok("", obj);
            }
        });

        s.on("ac_order/no_want_order", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String id = ShopServer.arg(p, "order_id");
                JSONObject order = s.find("orders", "micro_time", id);
                if (order == null) order = s.find("orders", "order_id", id);
                if (order == null) return ShopServer.fail("订单不存在");
                if (!order.getString("status").equals("1")) return ShopServer.fail("订单已支付");
                if (order.getLongValue("pay_remaining_time") > ShopServer.seconds()) return ShopServer.fail("订单未过期");
                order.put("status", "0");
                // red envelopes and coupon go back to the customer
                spend(s, s.user(order.getString("u_id")), number(text(order, "jifen")), text(order, "cu_id"), -1);
                return ShopServer.ok("订单已取消", "");
            }
        });

        s.on("ac_order/look_rider", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject rider = s.find("riders", "dm_id", ShopServer.arg(p, "dm_id"));
                if (rider == null) return ShopServer.fail("暂无骑手");
                double meters;
                try {
                    meters = distance(Double.parseDouble(ShopServer.arg(p, "lat")), Double.parseDouble(ShopServer.arg(p, "lng")),
                            rider.getDoubleValue("dm_lat"), rider.getDoubleValue("dm_lng"));
                } catch (NumberFormatException e) {
                    return ShopServer.fail("位置错误");
                }
                JSONObject obj = (JSONObject) rider.clone();
                obj.put("distance", meters < 1000 ? Math.round(meters) + "m" : new BigDecimal(meters / 1000).setScale(1, RoundingMode.HALF_UP) + "km");
                // a rider rides about 250 m a minute
                obj.put("add_time", String.valueOf(ShopServer.seconds() + Math.round(meters / 250 * 60)));
                return ShopServer.ok("", obj);
            }
        });

        s.on("ac_order/insert_goods_evaluate", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String uId = ShopServer.arg(p, "u_id");
                String goodsId = ShopServer.arg(p, "goods_id");
                String id = ShopServer.arg(p, "order_id");
                JSONObject order = s.find("orders", "order_id", id);
                if (order == null) order = s.find("orders", "micro_time", id);
                if (order == null || !order.getString("u_id").equals(uId)) return ShopServer.fail("订单不存在");
                if (!order.getString("status").equals("5")) return ShopServer.fail("订单完成后才能评价");
                JSONObject line = null;
                for (Object o : order.getJSONArray("goods_list")) {
                    if (((JSONObject) o).getString("goods_id").equals(goodsId)) line = (JSONObject) o;
                }
                if (line == null) return ShopServer.fail("订单中没有该商品");
                if (line.getString("evaluated").equals("1")) return ShopServer.fail("该商品已评价");
                String comment = ShopServer.arg(p, "comment");
                double star;
                try {
                    star = Double.parseDouble(ShopServer.arg(p, "star_level"));
                } catch (NumberFormatException e) {
                    star = 0;
                }
                if (comment.isEmpty()) return ShopServer.fail("请输入评价内容");
                if (star < 1 || star > 5) return ShopServer.fail("请选择评分");
                JSONObject e = new JSONObject(true);
                e.put("id", String.valueOf(s.nextId("goods_evaluations")));
                e.put("u_id", uId);
                e.put("goods_id", goodsId);
                e.put("order_id", order.getString("order_id"));
                e.put("star_level", String.valueOf((int) star));
                e.put("comment", comment);
                e.put("add_time", ShopServer.now());
                s.db.getJSONArray("goods_evaluations").add(e);
                line.put("evaluated", "1");
                return ShopServer.ok("评价成功", "");
            }
        });
    }

    /** Why red envelopes (jifen) and the coupon cu_id can't go on an order of this price, or null. */
    private static String discount(ShopServer s, JSONObject user, BigDecimal price, int jifen, String cuId, boolean hasJifen) {
        if (jifen < 0 || jifen > user.getIntValue("integral")) return "红包输入错误";
        if (cuId.isEmpty()) return null;
        JSONObject cu = s.find("user_coupons", "cu_id", cuId);
        if (cu == null || !cu.getString("u_id").equals(user.getString("u_id")) || !cu.getString("used").equals("0")
                || cu.getLongValue("end_time") < ShopServer.seconds()) return "优惠券不可用";
        JSONObject coupon = s.find("coupons", "coupon_id", cu.getString("coupon_id"));
        if (price.compareTo(new BigDecimal(coupon.getString("full_cut"))) < 0) return "未达到优惠券的使用金额";
        if (coupon.getString("is_share").equals("1") && (jifen > 0 || hasJifen)) return "该商品红包与优惠券不能同时使用";
        return null;
    }

    /** The price less jifen/percent yuan of red envelopes and the coupon, never below 0, to the fen. */
    private static BigDecimal pay(ShopServer s, BigDecimal price, int jifen, String cuId) {
        BigDecimal left = price.subtract(BigDecimal.valueOf(jifen).divide(new BigDecimal(s.db.getJSONObject("shop").getString("percent")), 2, RoundingMode.HALF_UP));
        if (!cuId.isEmpty()) {
            JSONObject coupon = s.find("coupons", "coupon_id", s.find("user_coupons", "cu_id", cuId).getString("coupon_id"));
            left = left.subtract(new BigDecimal(coupon.getString("coupon_price")));
        }
        return left.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    /** Takes (sign 1) or gives back (sign -1) the red envelopes and the coupon. */
    private static void spend(ShopServer s, JSONObject user, int jifen, String cuId, int sign) {
        user.put("integral", String.valueOf(user.getIntValue("integral") - sign * jifen));
        if (!cuId.isEmpty()) s.find("user_coupons", "cu_id", cuId).put("used", sign > 0 ? "1" : "0");
    }

    private static boolean isShare(ShopServer s, String cuId) {
        return !cuId.isEmpty() && s.find("coupons", "coupon_id", s.find("user_coupons", "cu_id", cuId).getString("coupon_id")).getString("is_share").equals("1");
    }

    /** The user's unused, unexpired coupons that the price reaches, as CouponsActivity reads them. */
    private static JSONArray usable(ShopServer s, String uId, BigDecimal price) {
        JSONArray out = new JSONArray();
        for (Object o : s.where("user_coupons", "u_id", uId)) {
            JSONObject cu = (JSONObject) o;
            JSONObject coupon = s.find("coupons", "coupon_id", cu.getString("coupon_id"));
            if (!cu.getString("used").equals("0") || cu.getLongValue("end_time") < ShopServer.seconds()
                    || price.compareTo(new BigDecimal(coupon.getString("full_cut"))) < 0) continue;
            JSONObject row = (JSONObject) coupon.clone();
            row.put("cu_id", cu.getString("cu_id"));
            row.put("start_time", cu.getString("start_time"));
            row.put("end_time", cu.getString("end_time"));
            out.add(row);
        }
        return out;
    }

    private static JSONArray cartLines(ShopServer s, String uId, String goodsId) {
        JSONArray out = new JSONArray();
        for (Object o : s.where("carts", "u_id", uId)) {
            if (((JSONObject) o).getString("goods_id").equals(goodsId)) out.add(o);
        }
        return out;
    }

    /** A whole number of red envelopes; "" is none, anything else not a number is refused as -1. */
    private static int number(String text) {
        if (text.isEmpty()) return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A field of a record, "" when the record lacks it (seeded orders carry no jifen or cu_id). */
    private static String text(JSONObject o, String key) {
        return o.getString(key) == null ? "" : o.getString(key);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Metres between two points on the earth (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
