/*
 * Turns Base64 text into the UTF-8 string it encodes, using Android's Base64 with default flags.
 */
package com.obveria.jindal.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 服务器的返回是 JSON 的 Base64 编码
 */
public class Base64Util {

    public static String decryptBASE64(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
