/*
 * Integer identifiers for the scan view's ten mask attributes: colors, border and corner sizes,
 * the scan line drawable, paddings and the focus point color. R$styleable lists the same values in
 * this order.
 */
package com.brivezo.lib.zxing;

public final class R$attr {

    public static final int zxsMaskColor = 2130772366;

    public static final int zxsMaskBorderColor = 2130772367;

    public static final int zxsMaskBorderWidth = 2130772368;

    public static final int zxsMaskCornerWidth = 2130772369;

    public static final int zxsMaskCornerWeight = 2130772370;

    public static final int zxsMaskCornerColor = 2130772371;

    public static final int zxsMaskLineDrawable = 2130772372;

    public static final int zxsMaskLinePadding = 2130772373;

    public static final int zxsMaskPadding = 2130772374;

    public static final int zxsMaskFocusPointColor = 2130772375;

}
