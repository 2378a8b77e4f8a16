/*
 * Integer identifiers for the two scan frame scale integer resources.
 */
package com.brivezo.lib.zxing;

public final class R$integer {

    public static final int lib_zxing_scan_frame_scale = 2131361798;

    public static final int lib_zxing_scan_frame_scale_total = 2131361799;

}
