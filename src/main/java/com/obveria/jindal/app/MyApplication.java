/*
 * Sets up process-wide state once at start: the shared UserPF holder, the OkGo HTTP client, push
 * and location helpers. The OkGo client gets an interceptor that reads the system property
 * shop.server on every request. When that property is set and not empty, the interceptor swaps
 * each request's scheme, host and port for the property's, keeping path and query.
 */
package com.obveria.jindal.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.obveria.jindal.utils.GDLocationUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends Application {

    /**
     * Static so any code can reach stored user data. It stays null until onCreate runs.
     */
    public static UserPF UserPF;

    @Override
    public void onCreate() {
        super.onCreate();
        UserPF = new UserPF(this);

        OkGo.init(this);
        //shop.server（如 http://127.0.0.1:40123）设置时，所有请求都发往该服务器
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String server = System.getProperty("shop.server");
                if (server != null && !server.isEmpty()) {
                    // HttpUrl.parse returns null for text it cannot parse, so the property must be
                    // a full url with a scheme.
                    HttpUrl to = HttpUrl.parse(server);
                    HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }
        }).build();
        // Set after OkGo.init, so every OkGo request from then on passes through the interceptor.
        OkGo.getInstance().setOkHttpClient(client);

        JPushInterface.init(this);
        GDLocationUtil.init(this);
    }
}
