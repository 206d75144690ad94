/*
 * Thin wrappers over fastjson's JSON class for reading one field, one object or a list.
 */
package com.obveria.jindal.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson 的简单封装
 */
public class FastJsonUtils {

    /**
     * 取 JSON 对象中 key 对应的值的文本，没有时为 ""
     */
    public static String getStr(String json, String key) {
        JSONObject object = JSON.parseObject(json);
        // A text that parses to null and a missing key both end as an empty string; a non-string
        // value comes back as its text.
        String value = object == null ? null : object.getString(key);
        return value == null ? "" : value;
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> getObjectsList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
