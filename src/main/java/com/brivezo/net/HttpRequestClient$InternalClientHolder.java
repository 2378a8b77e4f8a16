/*
 * Holds the single HttpRequestClient instance, created when this holder class is first loaded.
 */
package com.brivezo.net;

class HttpRequestClient$InternalClientHolder {
    static HttpRequestClient instance = new HttpRequestClient((byte) 0);

    private HttpRequestClient$InternalClientHolder() {
    }
}
