package com.brivezo.ciasalipay;

public final class R {
}
