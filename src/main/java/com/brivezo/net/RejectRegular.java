package com.brivezo.net;

/** What RequestConfiguration does with a request it rejects. */
public enum RejectRegular {
    Abort
}
