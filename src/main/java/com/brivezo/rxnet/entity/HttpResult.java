/*
 * Holds one server reply. It carries an error code, which isSuccess compares against
 * ResultInfo.SUCCESS, an error message and the raw data text. It also records whether the reply
 * came from the network or the cache.
 */
package com.brivezo.rxnet.entity;

import com.brivezo.rxnet.request.ResultInfo;

/**
 * 服务器返回结果：errCode（0为成功）、errMsg、data（原始数据文本），以及结果来自网络还是缓存
 */
public class HttpResult {

    public enum HttpResultType {
        NETWORK_RESULT, CACHE_RESULT
    }

    private int errCode;
    private String errMsg;
    private String data;
    /**
     * Defaults to NETWORK_RESULT, so only code that builds a result from the cache needs to call
     * setHttpResultType.
     */
    private HttpResultType httpResultType = HttpResultType.NETWORK_RESULT;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHttpResultType(HttpResultType httpResultType) {
        this.httpResultType = httpResultType;
    }

    public boolean isSuccess() {
        return errCode == ResultInfo.SUCCESS;
    }
}
