/*
 * Holds the generated resource id of the app_name string.
 */
package com.brivezo.ciasalipay;

public final class R$string {
    public static final int app_name = 2131099674;
}
