/*
 * Handler used by SyncHttpClient that writes the finished result, or a cancelled result from
 * HttpResultFactory, into the client's result field. SyncHttpClient.get returns that field once
 * request.run() has completed.
 */
package com.brivezo.net;

import com.brivezo.net.result.HttpResult;
import com.brivezo.net.result.HttpResultFactory;

// 同步Http请求的 {@link AsyncHttpResponseHandler}
class SyncHttpClient$SyncHttpResponseHandler extends AsyncHttpResponseHandler.SimpleHttpResponseHandler {

    final SyncHttpClient client;

    private SyncHttpClient$SyncHttpResponseHandler(SyncHttpClient client) {
        super();
        this.client = client;
    }

    // 供 SyncHttpClient 创建时调用
    SyncHttpClient$SyncHttpResponseHandler(SyncHttpClient client, byte b) {
        this(client);
    }

    @Override
    public void onFinish(HttpResult httpResult) {
        client.result = httpResult;
    }

    @Override
    public void onCancel() {
        client.result = HttpResultFactory.makeRequestCancelledResult();
    }

}
