/*
 * Extracts several objects from one successful result, one per key path, and returns them in a map
 * keyed by the full key path string. Each path is walked from the original data on its own, the
 * same way as in JSONObjectResponseWrapper, and parsed with the class at the same index in
 * dataClasses.
 */
package com.brivezo.net.wrapper;

import android.content.Context;

import com.brivezo.net.result.HttpResult;
import com.brivezo.util.ParseUtil;

import java.util.HashMap;
import java.util.Map;

public class MultiJSONObjectResponseWrapper extends HttpResponseWrapper<Map<String, Object>> {

    private String[] keyPaths;
    private Class<?>[] dataClasses;

    public MultiJSONObjectResponseWrapper(Context context, String[] keyPaths, Class<?>[] dataClasses, IRespondListener<Map<String, Object>> listener) {
        super(context, listener);
        this.keyPaths = keyPaths;
        this.dataClasses = dataClasses;
    }

    @Override
    protected Map<String, Object> performSuccessResult(HttpResult result) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (keyPaths != null && keyPaths.length > 0) {
            String json = result.getData();
            try {
                int len = keyPaths.length;
                for (int i = 0; i < len; i ++) {
                    String keyPath = keyPaths[i];
                    String[] keys = keyPath.split(KEY_SPLIT);
                    if (keys != null) {
                        String tmpJson = json;
                        for (String key : keys) {
                            tmpJson = ParseUtil.parseString(ParseUtil.parseJSONObject(tmpJson), key);
                        }
                        // dataClasses[i] pairs with keyPaths[i]; a null parse result leaves that
                        // key path out of the map.
                        Object object = ParseUtil.parseObject(tmpJson, dataClasses[i]);
                        if (object != null) {
                            map.put(keyPath, object);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return map;
    }
}
