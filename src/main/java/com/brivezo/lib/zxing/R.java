package com.brivezo.lib.zxing;

public final class R {
}
