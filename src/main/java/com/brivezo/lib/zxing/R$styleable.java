/*
 * Attribute table for the ZXingScanView style: the array holds the attribute identifiers, and each
 * index constant gives one attribute's position in that array.
 */
package com.brivezo.lib.zxing;

public final class R$styleable {

    /**
     * Order must match the index constants; for example, index 9 holds the value shared with
     * zxsMaskFocusPointColor in R$attr.
     */
    public static final int[] ZXingScanView = {2130772366,
            2130772367, 2130772368, 2130772369,
            2130772370, 2130772371, 2130772372,
            2130772373, 2130772374, 2130772375,};

    public static final int ZXingScanView_zxsMaskColor = 0;

    public static final int ZXingScanView_zxsMaskBorderColor = 1;

    public static final int ZXingScanView_zxsMaskBorderWidth = 2;

    public static final int ZXingScanView_zxsMaskCornerWidth = 3;

    public static final int ZXingScanView_zxsMaskCornerWeight = 4;

    public static final int ZXingScanView_zxsMaskCornerColor = 5;

    public static final int ZXingScanView_zxsMaskLineDrawable = 6;

    public static final int ZXingScanView_zxsMaskLinePadding = 7;

    public static final int ZXingScanView_zxsMaskPadding = 8;

    public static final int ZXingScanView_zxsMaskFocusPointColor = 9;

}
