/*
 * Parses a successful result's data string with fastjson into a List of clazz. When key is
 * non-empty, it first reads that field of the data object and parses that field's string as the
 * array.
 */
package com.brivezo.rxnet.subscriber.transformer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.request.ResultInfo;

import java.util.List;

/**
 * Description：解析Array类型数据，若没有嵌套结构则key可为null
 */
public class JsonArrayHttpResultTransform<T> extends AbsHttpResultTransform<List<T>> {
    /** 解析成的类 */
    private Class<T> clazz;
    private String key;

    public JsonArrayHttpResultTransform(Class<T> clazz, String key) {
        this.clazz = clazz;
        this.key = key;
    }

    @Override
    public List<T> handleHttpResult(HttpResult result) {
        List<T> t = null;
        // A null result or any errCode other than SUCCESS returns null without parsing.
        if (result != null && result.getErrCode() == ResultInfo.SUCCESS) {
            String resultData = result.getData();
            if (!TextUtils.isEmpty(key)) {
                // With key "list", data {"list":[{...},{...}]} is reduced to the inner array text
                // before parseArray.
                resultData = JSON.parseObject(resultData).getString(key);
            }
            t = JSON.parseArray(resultData, clazz);
        }
        return t;
    }
}
