// Stands in for the UnionPay (云闪付) payment assistant. Billing stand-in: the UnionPay app is never
// installed here, so no payment can start.
package com.unionpay;

import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {
    /** startPay's answer when the payment app is missing. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static boolean checkInstalled(Context context) {
        return false;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Log.w("UPPay", "UnionPay is not installed; order " + orderInfo + " not paid");
        return PLUGIN_NOT_FOUND;
    }
}
