/*
 * Locks a button for 60 seconds after a code request. start disables it, CountDownTimer shows the
 * remaining seconds once per second, and onFinish enables it again and restores the label. init
 * must run before start, which uses the stored button.
 */
package com.obveria.jindal.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码后按钮倒计时 60 秒，其间不可点击
 */
public class CountDownButton {
    private TextView button;
    private CountDownTimer timer;

    public void init(Activity activity, TextView button) {
        this.button = button;
    }

    public void start() {
        button.setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated, e.g. 59500 ms shows 59.
                button.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("获取验证码");
            }
        };
        timer.start();
    }
}
