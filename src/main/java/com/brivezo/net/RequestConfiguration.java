/*
 * Holds request settings copied from a RequestConfiguration$Builder, together with the defaults
 * that builder starts from. createDefault yields a configuration built only from those defaults.
 */
package com.brivezo.net;

import com.brivezo.net.core.HttpMethod;

public class RequestConfiguration {

    /**
     * One static array is shared by every builder that keeps the default, so changing an element
     * changes it for all of them.
     */
    static final HttpMethod[] defaultRejectHttpMethods = new HttpMethod[]{HttpMethod.GET};
    static final RejectRegular defaultRejectRegular = RejectRegular.Abort;

    public static RequestConfiguration createDefault() {
        return new RequestConfiguration$Builder().build();
    }

    // 允许活跃线程的最大数量 默认 10
    final int maxConnectionCount;

    // Socket超时 默认600000
    final int timeout;

    // socket缓存大小
    final int socketBufferSize;

    // 最大重连数
    final int maxRetryCount;

    // 是否设置请求重试机制
    final boolean retryRequest;

    // 拒绝进行重试的Http方法
    final HttpMethod[] rejectHttpMethods;

    // 拒绝进行的正则
    final RejectRegular rejectRegular;

    // default encoding
    final String encoding;

    // 供 RequestConfiguration$Builder 构建时调用
    RequestConfiguration(final RequestConfiguration$Builder builder, byte unused) {
        // The unused byte only marks this package-visible entry point for the builder.
        this(builder);
    }

    private RequestConfiguration(final RequestConfiguration$Builder builder) {
        rejectHttpMethods = builder.rejectHttpMethods;
        rejectRegular = builder.rejectRegular;
        encoding = builder.encoding;
        retryRequest = builder.retryRequest;
        maxRetryCount = builder.maxRetryCount;
        maxConnectionCount = builder.maxConnectionCount;
        timeout = builder.timeout;
        socketBufferSize = builder.socketBufferSize;
    }

}
