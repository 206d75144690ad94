/*
 * Input checks for text fields: blank text, and Chinese phone numbers by regex.
 */
package com.obveria.jindal.utils;

import java.util.regex.Pattern;

public class MatcherUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, e.g. "  " is empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 手机号或固定电话（区号可带“-”，如 010-12345678）
     */
    public static boolean isPhoneOrTelNumberValid(String number) {
        // Landline form: 0, then 2 or 3 digits, an optional hyphen, then 7 or 8 digits, e.g.
        // 0755-1234567.
        return isMobileNO(number) || (number != null && Pattern.matches("^0\\d{2,3}-?\\d{7,8}$", number));
    }
}
