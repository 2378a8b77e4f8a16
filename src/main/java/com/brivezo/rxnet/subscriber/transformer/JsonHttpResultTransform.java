/*
 * Parses a successful result's data string with fastjson into one object of clazz. When key is
 * non-empty, it first reads that field of the data object and parses that field's string as the
 * object.
 */
package com.brivezo.rxnet.subscriber.transformer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.request.ResultInfo;

/**
 * Description：解析Object类型数据。key不为null表示有嵌套层。
 */

public class JsonHttpResultTransform<T> extends AbsHttpResultTransform<T> {
    /** 解析成的类 */
    private Class<T> clazz;
    private String key;

    public JsonHttpResultTransform(Class<T> clazz) {
        // A null key skips the nesting step, so the whole data string is parsed as the object.
        this(clazz, null);
    }

    public JsonHttpResultTransform(Class<T> clazz, String key) {
        this.clazz = clazz;
        this.key = key;
    }

    @Override
    public T handleHttpResult(HttpResult result) {
        T t = null;
        // A null result or any errCode other than SUCCESS returns null without parsing.
        if (result != null && result.getErrCode() == ResultInfo.SUCCESS) {
            String resultData = result.getData();
            if (!TextUtils.isEmpty(key)) {
                resultData = JSON.parseObject(resultData).getString(key);
            }
            t = JSON.parseObject(resultData, clazz);
        }
        return t;
    }
}
