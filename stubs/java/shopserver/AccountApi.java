package shopserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the shop backend's accounts (part of ShopServer): verification codes, registering,
 * binding a QQ, Sina or WeChat id to a phone, logging in, resetting the password.
 */
class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final ShopServer s) {
        // phone -> the last code sent to it
        final JSONObject codes = new JSONObject();
        s.db.put("codes", codes);

        s.on("ac_user/send_code", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String phone = ShopServer.arg(p, "user_name");
                String type = ShopServer.arg(p, "type");
                if (!isMobile(phone)) return ShopServer.fail("手机号格式不正确");
                if (type.equals("1") && s.userByPhone(phone) != null) return ShopServer.fail("该手机号已注册");
                if (type.equals("2") && s.userByPhone(phone) == null) return ShopServer.fail("该手机号未注册");
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                codes.put(phone, code);
                return ShopServer.ok("验证码已发送", code);
            }
        });

        s.on("ac_user/yz_reg", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String phone = ShopServer.arg(p, "user_name");
                String pass = ShopServer.arg(p, "user_pass");
                String regType = ShopServer.arg(p, "reg_type");
                String thId = ShopServer.arg(p, "th_id");
                boolean bind = regType.equals("1") || regType.equals("2") || regType.equals("3");
                if (!isMobile(phone)) return ShopServer.fail("手机号格式不正确");
                if (!regType.equals("0") && !bind) return ShopServer.fail("注册类型错误");
                if (bind && thId.isEmpty()) return ShopServer.fail("第三方账号为空");
                if (!ShopServer.arg(p, "code").equals(codes.getString(phone))) return ShopServer.fail("验证码错误");
                JSONObject user = s.userByPhone(phone);
                if (user != null && !bind) return ShopServer.fail("该手机号已注册");
                if (user == null) {
                    if (pass.length() < 6) return ShopServer.fail("密码不能少于六位");
                    user = newUser(s, phone, pass);
                }
                if (bind) {
                    // a third-party id belongs to one account only
                    for (Object o : s.db.getJSONArray("users")) {
                        if (thId.equals(((JSONObject) o).getJSONObject("th").getString(regType))) ((JSONObject) o).getJSONObject("th").remove(regType);
                    }
                    user.getJSONObject("th").put(regType, thId);
                }
                codes.remove(phone);
                return ShopServer.ok(bind ? "绑定成功" : "注册成功", user.getString("u_id"));
            }
        });

        s.on("ac_user/yz_login", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String regType = ShopServer.arg(p, "reg_type");
                JSONObject user = null;
                if (regType.equals("0")) {
                    user = s.userByPhone(ShopServer.arg(p, "user_name"));
                    if (user == null) return ShopServer.fail("该手机号未注册");
                    if (!user.getString("user_pass").equals(ShopServer.arg(p, "user_pass"))) return ShopServer.fail("密码错误");
                } else {
                    String thId = ShopServer.arg(p, "th_id");
                    for (Object o : s.db.getJSONArray("users")) {
                        if (!thId.isEmpty() && thId.equals(((JSONObject) o).getJSONObject("th").getString(regType))) user = (JSONObject) o;
                    }
                    if (user == null) return ShopServer.fail("该账号未绑定手机号，请先绑定");
                }
                user.put("session_key", UUID.randomUUID().toString().replace("-", ""));
                user.put("login_num", String.valueOf(user.getIntValue("login_num") + 1));
                JSONObject obj = (JSONObject) user.clone();
                obj.remove("user_pass");
                obj.remove("th");
                return ShopServer.ok("登录成功", obj);
            }
        });

        s.on("ac_user/yz_edit_pass", new ShopServer.Api() {
            @Override
            public String call(Map<String, String> p) {
                String phone = ShopServer.arg(p, "user_name");
                String pass = ShopServer.arg(p, "user_pass");
                JSONObject user = s.userByPhone(phone);
                if (user == null) return ShopServer.fail("该手机号未注册");
                if (!ShopServer.arg(p, "code").equals(codes.getString(phone))) return ShopServer.fail("验证码错误");
                if (pass.length() < 6) return ShopServer.fail("密码不能少于六位");
                if (!pass.equals(ShopServer.arg(p, "user_pass2"))) return ShopServer.fail("两次密码不一致");
                user.put("user_pass", pass);
                codes.remove(phone);
                return ShopServer.ok("密码修改成功", "");
            }
        });
    }

    private static JSONObject newUser(ShopServer s, String phone, String pass) {
        JSONObject u = new JSONObject(true);
        u.put("u_id", String.valueOf(s.nextId("users")));
        u.put("user_name", phone);
        u.put("user_pass", pass);
        u.put("user_nickname", "用户" + phone.substring(7));
        u.put("user_pic", "");
        u.put("user_tel", phone);
        u.put("sex", "");
        u.put("integral", "0");
        u.put("hongbao", "0");
        u.put("img1", "");
        u.put("img2", "");
        u.put("vip", "0");
        u.put("vip_name", "");
        u.put("login_num", "0");
        u.put("add_time", ShopServer.now());
        u.put("th", new JSONObject());
        s.db.getJSONArray("users").add(u);
        return u;
    }

    /** An 11-digit mainland mobile number. */
    static boolean isMobile(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
