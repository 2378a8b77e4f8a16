/*
 * Static entry point for response caching. init builds the single instance, which opens the cache
 * database and loads per-action configs into a map keyed by action. Callers check
 * isRespondCacheable, compute an expiry with getExpireTime, check isResultSuccess, then store the
 * body under its URL with saveCacheData and read it back with getCacheData. Without init, the
 * config methods load configs lazily from class resources, but the helper stays null, so the
 * database methods only log an error and do nothing or return null.
 */
package com.brivezo.net.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brivezo.core.Configurators;
import com.brivezo.log.Log;
import com.brivezo.net.result.HttpResult;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestCacheManager {

    /**
     * Sentinel that getExpireTime returns when no config matches the action.
     */
    public static final long EXPIRED_TIME_NOT_CONFIG = -2;

    private static RequestCacheManager instance;
    /**
     * These statics are set by the instance constructor, so all later calls share them no matter
     * which context was used.
     */
    private static Map<String, CacheConfig> configs;
    private static RequestCacheHelper cacheHelper;

    private RequestCacheManager(Context context) {
        cacheHelper = new RequestCacheHelper(context);

        loadConfigs(context);
    }

    /**
     * Only the first call has any effect; later calls are ignored even if they pass a different
     * context.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (RequestCacheManager.class) {
                if (instance == null) {
                    instance = new RequestCacheManager(context);
                }
            }
        }
    }

    /**
     * The action is matched exactly as given, without lower-casing it.
     */
    public static boolean isRespondCacheable(String action) {
        if (TextUtils.isEmpty(action) || !Configurators.isCacheable()) {
            return false;
        } else {
            // 确保 Config 加载完成
            ensureConfigsLoaded();

            // 检查缓存是否已打开
            isHelperReady();

            // 检测请求动作对应的缓存配置
            return configs.containsKey(action);
        }
    }

    /**
     * 读取缓存配置，context 不为空时从 assets 文件中读取，否则从类资源中读取
     */
    private static void loadConfigs(Context context) {
        // A fresh map replaces any earlier one, so a reload drops configs that addCacheConfig
        // added.
        configs = new HashMap<>();
        // 读取配置文件到内存中
        JSONArray jsonArray = context != null ?
                ResourceUtil.readJSONArrayFromAssets(context, "cache/cacheConfig.cfg") :
                ResourceUtil.readJSONArray(RequestCacheManager.class, "cacheConfig");

        // fastjson fills each CacheConfig through its setters, which is where setValidity and
        // setSuccess work out the lifetime and the success pair.
        List<CacheConfig> configList = JSON.parseArray(jsonArray.toString(), CacheConfig.class);

        int size = CollectionUtil.size(configList);
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CacheConfig config = configList.get(i);
                if (config != null) {
                    String action = config.getAction();

                    // A later entry with the same action replaces an earlier one.
                    configs.put(action, config);
                }
            }
        }
    }

    /**
     * Merges extra configs into the loaded map, replacing any with the same action, and throws if
     * no map has been loaded yet.
     */
    public static void addCacheConfig(JSONArray jsonArray) {
        if (configs == null)
            throw new IllegalArgumentException("RequestCacheManager must to be initialize!");

        List<CacheConfig> configList = JSON.parseArray(jsonArray.toString(), CacheConfig.class);

        int size = CollectionUtil.size(configList);

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CacheConfig config = configList.get(i);
                if (config != null) {
                    String action = config.getAction();

                    configs.put(action, config);
                }
            }
        }
    }

    /**
     * Returns an absolute time: a "2h" config asked at time T gives T + 7,200,000. An empty or
     * unknown action gives EXPIRED_TIME_NOT_CONFIG.
     */
    public static long getExpireTime(String action) {
        ensureConfigsLoaded();
        if (!TextUtils.isEmpty(action)) {
            // The lookup matches only config actions stored in lower case.
            String lowerCaseAction = action.toLowerCase();

            if (configs.containsKey(lowerCaseAction)) {
                CacheConfig cacheConfig = configs.get(lowerCaseAction);

                return System.currentTimeMillis() + cacheConfig.getValid();
            }
        }

        return EXPIRED_TIME_NOT_CONFIG;
    }

    /**
     * action is not used, so the row is keyed by URL alone, and expiredTime is stored as given,
     * including the sentinel.
     */
    public static void saveCacheData(String action, String url, String result, long expiredTime) {
        // 确保 URL 不为空并且缓存打开
        if (!TextUtils.isEmpty(url) && isHelperReady()) {
            cacheHelper.insertOrReplaceCacheData(url, result, expiredTime);
        }
    }

    /**
     * Needs a config for the lower-cased action, then defers to the result's own isSuccess; the
     * config's success factor is not read here.
     */
    public static boolean isResultSuccess(String action, HttpResult result) {
        ensureConfigsLoaded();
        if (TextUtils.isEmpty(action) || !configs.containsKey(action.toLowerCase())) {
            return false;
        }
        return result.isSuccess();
    }

    /**
     * Returns the stored row without checking its expiry time.
     */
    public static CacheData getCacheData(String url) {
        return !isHelperReady() ? null :
                cacheHelper.queryCacheData(url);
    }

    /**
     * The map is reloaded whenever it is missing or empty, so a config source with no entries
     * triggers a reload on every call.
     */
    private static void ensureConfigsLoaded() {
        if (configs == null || configs.isEmpty()) {
            // 尝试加载 Cache 配置
            loadConfigs(null);
        }
    }

    /**
     * Only checks and logs; each caller decides what to skip.
     */
    private static boolean isHelperReady() {
        boolean ready = cacheHelper != null;
        if (!ready) {
            Log.e("cache.RequestCacheManager", "Request cache database helper is NULL.");
        }

        return ready;
    }

    public static void reset() {
        if (isHelperReady()) {
            cacheHelper.reset();
        }
    }

    public static void close() {
        if (isHelperReady()) {
            cacheHelper.close();
        }
    }
}
