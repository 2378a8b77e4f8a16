/*
 * Holds one cache entry's settings as parsed from JSON. As each value is set, it turns the text
 * validity such as "2h" into milliseconds and the "key=value" success text into a key/value pair.
 * Callers read the derived values through getValid and getSuccessFactor, while the raw validity
 * and success strings are read only by toString.
 */
package com.brivezo.net.cache;

import android.text.TextUtils;

import com.brivezo.util.NumberUtil;

import java.util.Arrays;

/**
 * 服务端接口缓存配置选项。
 */
public class CacheConfig {

    private String action;
    /**
     * Lifetime in milliseconds. It has no setter of its own and stays 0 until setValidity converts
     * a text value.
     */
    private long valid;
    private String validity;
    private String[] fields;
    private String[] objects;
    private String[] arrays;
    private String success;
    private KeyValue successFactor;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getValid() {
        return valid;
    }

    public void setValidity(String validity) {
        this.validity = validity;

        // Conversion runs only while valid is still 0, so once a lifetime is set, later calls
        // update only the stored text.
        if (valid == 0 && validity != null && validity.length() > 0) {
            // 转换有效期为毫秒
            String unit = validity.substring(validity.length() - 1, validity.length());
            // Every non-digit character is removed, so "10s" gives "10", and digits anywhere in
            // the text are joined together.
            String num = validity.replaceAll("\\D", "");
            long time = NumberUtil.parseLong(num);

            // The unit is the last character: "2h" gives 2 × 60 × 60 × 1000 = 7,200,000 ms, and
            // any other letter leaves valid at 0.
            if ("h".equals(unit)) {
                valid = time * 60 * 60 * 1000;
            } else if ("m".equals(unit)) {
                valid = time * 60 * 1000;
            } else if ("s".equals(unit)) {
                valid = time * 1000;
            }
        }
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public String[] getObjects() {
        return objects;
    }

    public void setObjects(String[] objects) {
        this.objects = objects;
    }

    public String[] getArrays() {
        return arrays;
    }

    public void setArrays(String[] arrays) {
        this.arrays = arrays;
    }

    public KeyValue getSuccessFactor() {
        return successFactor;
    }

    public void setSuccess(String success) {
        this.success = success;

        // Clearing first means an empty or malformed value removes an earlier factor instead of
        // keeping it.
        successFactor = null;

        if (TextUtils.isEmpty(success)) {
            return;
        }

        // Only text with exactly one "=" and a non-empty value on each side yields a factor:
        // "flag=0" gives key flag and value 0, while "flag=", "=0" or "a=b=c" gives none.
        String[] factors = success.split("=");
        if (factors != null && factors.length == 2
                && !TextUtils.isEmpty(factors[0])
                && !TextUtils.isEmpty(factors[1])) {
            KeyValue keyValue = new KeyValue();
            keyValue.key = factors[0];
            keyValue.value = factors[1];

            successFactor = keyValue;
        }
    }

    /**
     * Inner class, so each pair is tied to the CacheConfig whose setSuccess created it.
     */
    public class KeyValue {
        public String key;
        public String value;
    }

    @Override
    public String toString() {
        return "CacheConfig [action=" + action + ", valid=" + valid
                + ", validity=" + validity + ", fields=" + Arrays.toString(fields)
                + ", objects=" + Arrays.toString(objects) + ", arrays=" + Arrays.toString(arrays)
                + ", success=" + success + "]";

    }

}
