package com.brivezo.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * fastjson helpers. parseJSONObject gives null for text that is no JSON object; parseObject and
 * parseArray give null for null or empty text and throw on text of the wrong shape.
 */
public final class ParseUtil {

    public static JSONObject parseJSONObject(String json) {
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static int parseInt(JSONObject object, String key) {
        return object == null ? 0 : object.getIntValue(key);
    }

    /** the value as text; a nested object or array gives its JSON */
    public static String parseString(JSONObject object, String key) {
        return object == null ? null : object.getString(key);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
