package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push service, which can't be had here: init and alias calls are accepted; no
 * push arrives from it.
 */
public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }
}
