package com.brivezo.net.core;

/**
 * Request method choices; only these four verbs are represented.
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE;
}
