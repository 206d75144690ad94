// Stands in for the CountdownView widget (cn.iwgang): a text that shows the time left and counts it
// down each second to zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.uptimeMillis();
            show(left);
            if (left > 0) {
                // next tick when the shown second changes
                long next = left % 1000;
                handler.postDelayed(this, next == 0 ? 1000 : next);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
        show(0);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    /** Counts down from millis (nothing left when it is 0 or less). */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        endAt = SystemClock.uptimeMillis() + Math.max(0, millis);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    private void show(long millis) {
        long s = Math.max(0, (millis + 999) / 1000);
        long days = s / 86400;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", (s / 3600) % 24, (s / 60) % 60, s % 60);
        setText(days > 0 ? days + "天 " + hms : hms);
    }
}
