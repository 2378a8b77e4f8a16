/*
 * Integer identifier for the QR code scan hint string resource.
 */
package com.brivezo.lib.zxing;

public final class R$string {

    public static final int lib_qrcode_scan_hint = 2131099704;

}
