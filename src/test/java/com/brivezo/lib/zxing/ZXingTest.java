package com.brivezo.lib.zxing;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZXingTest {

	/** The pickup code of an order is drawn as a QR code that a scanner reads back. */
	@Test
	public void qrCodeReadsBackAsTheOrderCode() throws Exception {
		Bitmap bitmap = ZXing.createQRCode("TICKET-20261215-0001", 300, 300);
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			if (pixels[i] == 0) pixels[i] = 0xffffffff; // transparent cells show the white page under them
		}
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		assertEquals("TICKET-20261215-0001", text);
	}
}
