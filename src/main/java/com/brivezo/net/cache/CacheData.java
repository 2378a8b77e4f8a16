/*
 * One cached response row: the request address as key, the response body, and two millisecond
 * timestamps for expiry and save time. The timestamps are boxed Longs and stay null when the
 * no-argument or key-only constructor is used.
 */
package com.brivezo.net.cache;

public class CacheData {

    // 请求的接口地址，不区分 Get 和 Post 方式
    private String key;
    // 缓存的数据，一般为 JSON 字符串
    private String data;

    // 失效时间
    private Long expiredTime;

    // db save time
    private Long savedTime;

    public CacheData() {
        super();
    }

    public CacheData(String key) {
        super();
        this.key = key;
    }

    /**
     * Used by the cache helper, which passes the current time as savedTime.
     */
    public CacheData(String key, String data, Long expiredTime, Long savedTime) {
        super();
        this.key = key;
        this.data = data;
        this.expiredTime = expiredTime;
        this.savedTime = savedTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public Long getSavedTime() {
        return savedTime;
    }

    public void setSavedTime(Long savedTime) {
        this.savedTime = savedTime;
    }

}
