/*
 * Sets this device's JPush alias, passing 1 as the sequence number when logged in and 0 otherwise.
 */
package com.obveria.jindal.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushUtil {

    /**
     * 以用户设置推送别名
     */
    public static void setAlias(Context context, String alias, boolean isLogin) {
        JPushInterface.setAlias(context, isLogin ? 1 : 0, alias);
    }
}
