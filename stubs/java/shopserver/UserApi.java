/*
 * Registers handlers with the given ShopServer, each keyed by a route string. Each handler reads
 * request parameters with ShopServer.arg, checks the caller with s.user or s.find where needed,
 * then reads or appends records in the JSON collections of s.db and returns a ShopServer.ok or
 * ShopServer.fail result. List handlers pass records through newest before ShopServer.page. newest
 * sorts a copy of the array by comparing add_time as plain strings, so the stored order in s.db
 * stays unchanged.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * Stands in for the shop backend's user pages (part of ShopServer): messages, the service phone,
 * feedback, topics and their comments, liked topics, nickname and contact phone.
 */
class UserApi {

    static void register(final ShopServer s) {
        s.on("ac_user/my_message", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String uId = ShopServer.arg(p, "u_id");
                if (s.user(uId) == null) return ShopServer.fail("请先登录");
                return ShopServer.ok("", ShopServer.page(newest(s.where("messages", "u_id", uId)), p));
            }
        });

        s.on("ac_user_info/yifu_tel", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                return ShopServer.ok("", s.db.getJSONObject("shop").getString("service_tel"));
            }
        });

        s.on("ac_more/feedback", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String desc = ShopServer.arg(p, "feed_desc");
                String tel = ShopServer.arg(p, "tel");
                if (desc.isEmpty()) return ShopServer.fail("请输入反馈内容");
                if (tel.isEmpty()) return ShopServer.fail("请输入联系方式");
                JSONObject f = new JSONObject(true);
                f.put("feed_id", String.valueOf(s.nextId("feedback")));
                f.put("u_id", ShopServer.arg(p, "u_id"));
                f.put("feed_desc", desc);
                f.put("tel", tel);
                f.put("add_time", ShopServer.now());
                s.db.getJSONArray("feedback").add(f);
                return ShopServer.ok("提交成功", "");
            }
        });

        s.on("ac_base/yz_zixun_data", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                return ShopServer.ok("", ShopServer.page(newest(s.db.getJSONArray("zixun")), p));
            }
        });

        s.on("ac_base/write_evaluate_desc", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject z = s.find("zixun", "z_id", ShopServer.arg(p, "z_id"));
                if (z == null) return ShopServer.fail("话题不存在");
                JSONObject obj = new JSONObject(true);
                for (String k : new String[]{"z_id", "zixun_title", "zuozhe", "zuozhe_img", "add_time"}) obj.put(k, z.get(k));
                return ShopServer.ok("", obj);
            }
        });

        s.on("ac_base/write_evaluate", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String zId = ShopServer.arg(p, "z_id");
                String uId = ShopServer.arg(p, "u_id");
                String comment = ShopServer.arg(p, "comment");
                if (s.user(uId) == null) return ShopServer.fail("请先登录");
                if (s.find("zixun", "z_id", zId) == null) return ShopServer.fail("话题不存在");
                if (comment.isEmpty()) return ShopServer.fail("请输入评价内容");
                JSONObject c = new JSONObject(true);
                c.put("id", String.valueOf(s.nextId("zixun_comments")));
                c.put("z_id", zId);
                c.put("u_id", uId);
                c.put("comment", comment);
                c.put("add_time", ShopServer.now());
                s.db.getJSONArray("zixun_comments").add(c);
                return ShopServer.ok("评价成功", "");
            }
        });

        s.on("ac_user/user_zan_list", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String uId = ShopServer.arg(p, "u_id");
                if (s.user(uId) == null) return ShopServer.fail("请先登录");
                JSONArray list = new JSONArray();
                for (Object o : newest(s.where("zans", "u_id", uId))) {
                    JSONObject zan = (JSONObject) o;
                    JSONObject z = s.find("zixun", "z_id", zan.getString("z_id"));
                    if (z == null) continue;
                    // the topic's fields, then the like's own (its add_time is when it was liked)
                    JSONObject row = new JSONObject(true);
                    row.putAll(z);
                    row.putAll(zan);
                    list.add(row);
                }
                return ShopServer.ok("", ShopServer.page(list, p));
            }
        });

        s.on("ac_user/yz_edit_info", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject user = s.user(ShopServer.arg(p, "u_id"));
                if (user == null) return ShopServer.fail("请先登录");
                // an empty field leaves that value as it is
                String nickname = ShopServer.arg(p, "user_nickname");
                String sex = ShopServer.arg(p, "sex");
                if (!nickname.isEmpty()) user.put("user_nickname", nickname);
                if (!sex.isEmpty()) user.put("sex", sex);
                return ShopServer.ok("修改成功", "");
            }
        });

        s.on("ac_user/yz_edit_tel", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                JSONObject user = s.user(ShopServer.arg(p, "u_id"));
                String tel = ShopServer.arg(p, "user_tel");
                if (user == null || !user.getString("user_name").equals(ShopServer.arg(p, "zhanghao"))) return ShopServer.fail("请先登录");
                if (!AccountApi.isMobile(tel)) return ShopServer.fail("手机号格式不正确");
                for (Object o : s.db.getJSONArray("users")) {
                    JSONObject other = (JSONObject) o;
                    if (other != user && (tel.equals(other.getString("user_name")) || tel.equals(other.getString("user_tel")))) {
                        return ShopServer.fail("该手机号已被其他账号使用");
                    }
                }
                if (!ShopServer.arg(p, "code").equals(s.db.getJSONObject("codes").getString(tel))) return ShopServer.fail("验证码错误");
                user.put("user_tel", tel);
                s.db.getJSONObject("codes").remove(tel);
                return ShopServer.ok("修改成功", "");
            }
        });
    }

    /** The records newest first (by add_time). */
    private static JSONArray newest(JSONArray records) {
        JSONArray sorted = new JSONArray(new ArrayList<Object>(records));
        Collections.sort(sorted, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return ((JSONObject) b).getString("add_time").compareTo(((JSONObject) a).getString("add_time"));
            }
        });
        return sorted;
    }
}
