/*
 * Hands an order string signed on the server to the Alipay SDK and acts on the result. The
 * constructor is private, so instances come from ALiPayBuilder. toALiPay runs the SDK's payV2 call
 * on a new background thread, then posts the outcome to the main looper. There it either opens the
 * payment-success screen with the given url or shows a failure toast.
 */
package com.obveria.jindal.alipayUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.obveria.jindal.activity.PaySuccessfulActivity;

import java.util.Map;

/**
 * 支付宝支付：把服务端签好的订单交给支付宝 SDK
 */
public class MyALipayUtils {

    private MyALipayUtils() {
    }

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }

    /**
     * 支付宝 SDK 会阻塞，放在子线程里调用；结果回到主线程：成功（9000）打开订单支付完成页 url，否则提示支付失败
     */
    public void toALiPay(final Activity activity, final String orderString, final String url) {
        // Bound to the main looper, not the caller's thread, so the result runnable can show
        // toasts and start activities.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderString, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus "9000" counts as success. Any other status, or a
                        // missing key, ends in the toast.
                        if ("9000".equals(result.get("resultStatus"))) {
                            Intent intent = new Intent(activity, PaySuccessfulActivity.class);
                            intent.putExtra("pay_url", url);
                            activity.startActivity(intent);
                            // Finishing the paying screen keeps Back on the success page from
                            // returning to it.
                            activity.finish();
                        } else {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
