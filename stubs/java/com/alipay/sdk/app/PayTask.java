// Stands in for the Alipay SDK's payment task. Billing stand-in: there is no Alipay here, so every
// payment ends unpaid (resultStatus 6001, never 9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Would run the Alipay payment for orderInfo and block until it ends; answers its result fields. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付宝不可用，支付未完成");
        return result;
    }
}
