/*
 * Converts a successful HttpResult into the typed value that HttpResultSubscriber hands to the
 * listener for both live and cached results.
 */
package com.brivezo.rxnet.subscriber.transformer;

import com.brivezo.rxnet.entity.HttpResult;

public abstract class AbsHttpResultTransform<T> {
    /**
     * 当服务器正常返回HttpResult结果时会调用该方法
     */
    public abstract T handleHttpResult(HttpResult result);
}
