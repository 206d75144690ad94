/*
 * Converts between text in the form year-month-day-hour:minute:second and Unix seconds, using the
 * device's default time zone.
 */
package com.obveria.jindal.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具：文本 yyyy-MM-dd-HH:mm:ss 与秒级时间戳互转
 */
public class TimeUtils {
    private static final String FORMAT = "yyyy-MM-dd-HH:mm:ss";

    /** 当前时间，如 2026-12-18-10:41:33 */
    public static String getCurrentTime_Today() {
        return new SimpleDateFormat(FORMAT).format(new Date());
    }

    /** yyyy-MM-dd-HH:mm:ss 转秒级时间戳（十进制文本） */
    public static String dataOne(String time) {
        try {
            // Dividing milliseconds by 1000 drops the fraction; unparseable text throws
            // IllegalArgumentException carrying the input.
            return String.valueOf(new SimpleDateFormat(FORMAT).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
