/*
 * Parses a successful result's data into a List of dataClass items. With an empty or null keyPath
 * the whole data string is parsed; otherwise keyPath is split on "::" and each key is looked up in
 * the text produced by the previous lookup, so "data::items" reads data, then items inside it,
 * before parsing that text as an array.
 */
package com.brivezo.net.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.net.result.HttpResult;
import com.brivezo.util.ParseUtil;

import java.util.List;

public class JSONArrayResponseWrapper<T> extends HttpResponseWrapper<List<T>> {

    private String keyPath;
    private Class<T> dataClass;

    public JSONArrayResponseWrapper(Context context, String keyPath, Class<T> cls, IRespondListener<List<T>> listener) {
        super(context, listener);
        this.keyPath = keyPath;
        this.dataClass = cls;
    }

    @Override
    public List<T> performSuccessResult(HttpResult result) {
        String json = "";
        if (TextUtils.isEmpty(keyPath)) {
            json = result.getData();
        } else {
            String[] keys = keyPath.split(KEY_SPLIT);
            if (keys != null) {
                json = result.getData();
                for (String key : keys) {
                    json = ParseUtil.parseString(ParseUtil.parseJSONObject(json), key);
                }
            }
        }
        return ParseUtil.parseArray(json, dataClass);
    }
}
