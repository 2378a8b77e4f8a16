/*
 * Parses a successful result's data into one object of dataClass, the single-object counterpart of
 * JSONArrayResponseWrapper. An empty or null keyPath parses the whole data string; otherwise each
 * "::"-separated key is looked up in the text produced by the previous lookup, so "result::user"
 * reads result, then user inside it, and parses that.
 */
package com.brivezo.net.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.net.result.HttpResult;
import com.brivezo.util.ParseUtil;

public class JSONObjectResponseWrapper<T> extends HttpResponseWrapper<T> {

    private String keyPath;
    private Class<T> dataClass;

    public JSONObjectResponseWrapper(Context context, String keyPath, Class<T> cls, IRespondListener<T> listener) {
        super(context, listener);
        this.keyPath = keyPath;
        this.dataClass = cls;
    }

    @Override
    protected T performSuccessResult(HttpResult result) {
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
        return ParseUtil.parseObject(json, dataClass);
    }
}
