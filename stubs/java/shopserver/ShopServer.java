package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the shop's backend, which can't be had: an in-memory shop on 127.0.0.1, seeded from
 * stubs/seed.json, answering every /action/&lt;controller&gt;/&lt;action&gt; path with the Base64 of {"code","message","obj"}.
 */
public class ShopServer {

    public interface Api {
        String call(Map<String, String> p);
    }

    public final JSONObject db;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();
    private HttpServer http;

    public ShopServer() {
        try {
            db = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed data not readable", e);
        }
        // one line per area
        AccountApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        MineApi.register(this);
        AddressApi.register(this);
        UserApi.register(this);
        OrderApi.register(this);
    }

    public static ShopServer start(int port) {
        final ShopServer s = new ShopServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("shop server can't listen", e);
        }
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Api api) {
        apis.put(path, api);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Api api = path.startsWith("/action/") ? apis.get(path.substring("/action/".length())) : null;
        int status = 200;
        String body;
        if (api == null) {
            status = 404;
            body = "not found";
        } else {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            parse(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
            try {
                synchronized (this) {
                    body = api.call(p);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = String.valueOf(e);
            }
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void parse(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ---- answers ----

    public static String ok(String message, Object obj) {
        return answer("200", message, obj);
    }

    public static String fail(String message) {
        return answer("400", message, "");
    }

    private static String answer(String code, String message, Object obj) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("obj", obj == null ? "" : obj);
        // records may appear twice in one answer: no "$ref" in place of the second
        String json = JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    // ---- state helpers ----

    /** The request field, "" when absent. */
    public static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /** The records of db[kind] whose field key equals value (as text). */
    public JSONArray where(String kind, String key, String value) {
        JSONArray all = db.getJSONArray(kind), found = new JSONArray();
        for (int i = 0; all != null && i < all.size(); i++) {
            if (String.valueOf(all.getJSONObject(i).get(key)).equals(value)) found.add(all.getJSONObject(i));
        }
        return found;
    }

    /** The first record of db[kind] whose field key equals value, or null. */
    public JSONObject find(String kind, String key, String value) {
        JSONArray found = where(kind, key, value);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    public JSONObject user(String uId) {
        return find("users", "u_id", uId);
    }

    public JSONObject userByPhone(String phone) {
        return find("users", "user_name", phone);
    }

    public JSONObject goods(String goodsId) {
        return find("goods", "goods_id", goodsId);
    }

    /** A new id for a record of this kind; seeded ids are all below 1000. */
    public int nextId(String kind) {
        Integer last = ids.get(kind);
        int next = last == null ? 1000 : last + 1;
        ids.put(kind, next);
        return next;
    }

    /** Page `page` (1-based, absent = 1) of all, 10 to a page. */
    public static JSONArray page(JSONArray all, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(arg(p, "page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * 10; i < all.size() && i < page * 10; i++) out.add(all.get(i));
        return out;
    }

    /** Now as yyyy-MM-dd HH:mm:ss (the day is its first 10 characters). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Now in epoch seconds. */
    public static long seconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }
}
