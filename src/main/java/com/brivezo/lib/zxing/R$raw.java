/*
 * Integer identifier for the beep raw resource of this library.
 */
package com.brivezo.lib.zxing;

public final class R$raw {

    public static final int beep = 2131034112;

}
