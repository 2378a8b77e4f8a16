/*
 * Integer identifiers for three named color resources of the scanner library.
 */
package com.brivezo.lib.zxing;

public final class R$color {

    public static final int possible_result_points = 2131427715;

    public static final int result_view = 2131427726;

    public static final int viewfinder_mask = 2131427758;

}
