/*
 * Renders text as a QR code bitmap. The convenience overloads build the encoder hints, either a
 * margin or none, and delegate to the Hashtable variant. That variant encodes with ZXing's
 * MultiFormatWriter and copies the bit matrix into black pixels.
 */
package com.brivezo.lib.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码生成类
 */
public final class ZXing {

    /**
     * 生成二维码
     *
     * @param content 二维码的文本
     * @param width   宽
     * @param height  高
     * @param margin  边距
     */
    public static Bitmap createQRCode(String content, int width, int height, int margin) {
        Hashtable hints = new Hashtable();
        hints.put(EncodeHintType.MARGIN, margin);
        return createQRCode(content, width, height, hints);
    }

    /**
     * 生成二维码
     *
     * @param content 二维码的文本
     * @param width   宽
     * @param height  高
     */
    public static Bitmap createQRCode(String content, int width, int height) {
        return createQRCode(content, width, height, null);
    }

    /**
     * 生成二维码
     *
     * @param content 二维码的文本
     * @param width   宽
     * @param height  高
     * @param hints   可自定义其他属性
     */
    public static Bitmap createQRCode(String content, int width, int height, Hashtable hints) {
        BitMatrix matrix = null;
        try {
            // An encoding failure is logged and leaves matrix null, so the method returns null.
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (matrix != null) {
            // The matrix may differ from the requested size, so its own dimensions drive the pixel
            // buffer.
            width = matrix.getWidth();
            height = matrix.getHeight();
        } else {
            return null;
        }
        // Pixels default to 0, which is fully transparent, and set modules become opaque black;
        // for example, at width 200 the cell x=3, y=2 lands at index 2*200+3 = 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Error e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
