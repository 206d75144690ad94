// Stands in for the JPush push service's client API. Push stand-in: no push service runs here and
// no push arrives from it; init and alias calls are accepted and logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPush";

    public static void init(Context context) {
        Log.d(TAG, "init for " + context.getPackageName() + " (no push service on this host)");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.d(TAG, "alias " + alias + " accepted (sequence " + sequence + ")");
    }
}
