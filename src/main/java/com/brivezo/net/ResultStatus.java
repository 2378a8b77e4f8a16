/*
 * Declares result status codes: 0 for success and -99 for an expired login.
 */
package com.brivezo.net;

public interface ResultStatus {
    /**
     * 结果状态码 请求成功
     */
    int SUCCESS = 0;

    /**
     * 结果状态码，统一处理（用户登录过期）
     */
    int LOGIN_EXPIRED = -99;
}
