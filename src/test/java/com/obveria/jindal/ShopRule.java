package com.obveria.jindal;

import com.lzy.okgo.OkGo;
import com.obveria.jindal.app.MyApplication;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import shopserver.ShopServer;

import static org.junit.Assert.fail;

/**
 * Starts the shop server on a free port for each test and points the app at it.
 */
public class ShopRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() {
        // ButterKnife takes no click until a task it posted ran; a closed screen of an earlier test never runs it
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
    }

    @Override
    protected void after() {
        // answers still on their way belong to this test's screens: none may reach the next test
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        System.clearProperty("shop.server");
        server.stop();
    }

    /** Logs the seeded customer in, as LoginActivity leaves it. */
    public String login() {
        String uId = server.userByPhone("13800138000").getString("u_id");
        MyApplication.UserPF.saveIsLogin(true);
        MyApplication.UserPF.saveUserId(uId);
        MyApplication.UserPF.saveUserName("13800138000");
        return uId;
    }

    /** Runs the main looper until every request the screens sent is answered. */
    public static void settle() {
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.runningCallsCount() == 0;
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /** Takes the step with no network: the requests it sends fail as without a connection; waits until they failed. */
    public static void offline(Runnable step) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        final AtomicInteger failed = new AtomicInteger();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                failed.incrementAndGet();
                throw new IOException("no network");
            }
        }).build());
        step.run();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.get() > 0;
            }
        });
        settle();
        OkGo.getInstance().setOkHttpClient(client);
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads), 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s");
    }
}
