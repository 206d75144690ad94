/*
 * Command-line entry that starts the test shop server, opens the app's launcher activity under
 * Robolectric and reports what it shows. main runs the nested Screen test through JUnit and exits
 * with 0 or 1 by its result. Screen.show points the app at the server through the shop.server
 * system property before the activity starts. It then lets the main looper run for about four
 * seconds so answers arrive, prints the visible texts and writes the decor view as a PNG.
 */
package com.obveria.jindal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

/**
 * The start command (README): starts the shop server on 127.0.0.1, launches the manifest's launcher
 * activity under Robolectric, prints the texts the screen shows and saves a screenshot to
 * target/screen.png.
 */
public class StartApp {

    public static void main(String[] args) {
        // Set before JUnit starts the Robolectric runner, which reads it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Screen.class);
        // Stack traces are printed because the exit code alone tells only pass or fail.
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            ShopServer server = ShopServer.start(0);
            // Set before buildActivity, so the screen's first requests already go to this server.
            System.setProperty("shop.server", server.url());
            System.out.println("shop server: " + server.url());
            Context app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class name from the manifest is loaded and narrowed to Activity so that
            // buildActivity accepts it.
            Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
            // let the shop's answers arrive and the screen settle, the looper's clock keeping pace
            for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                // Idles in 20 ms steps matching the sleep, so timed posts fall due as wall time
                // passes.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println(launcher.getComponent().getClassName() + " shows:");
            print(root);
            // A zero width or height here would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screenshot: " + png.getAbsolutePath());
            server.stop();
        }

        private static void print(View view) {
            // Skips hidden views and views with no on-screen area, along with all their children.
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
            // Empty texts are not printed; buttons and edit fields count too, as TextView
            // subclasses.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
