/*
 * Encodes text as a 250x250 QR code with ZXing, turns the matrix into ARGB pixels, and shows the
 * resulting bitmap in the given ImageView.
 */
package com.utils.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {

	private int width = 250;
	private int height = 250;
	/**
	 * Replaced on every showQrCode call, even when the content is empty.
	 */
	private ImageView imageView;

	/**
	 * 显示二维码
	 * 
	 * @param content
	 */
	public void showQrCode(String content, ImageView imageView) {
		this.imageView = imageView;
		try {
			// Null or empty content returns early, so the view keeps whatever image it had.
			if (content == null || "".equals(content) || content.length() < 1) {
				return;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// Non-ASCII text is encoded as UTF-8 bytes inside the code.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			// Row-major layout: pixel (x=3, y=2) goes to index 2*250+3 = 503.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// -16777216 is 0xFF000000 and -1 is 0xFFFFFFFF, which are opaque black and
						// opaque white in ARGB_8888.
						pixels[y * width + x] = -16777216;
					} else {
						pixels[y * width + x] = -1;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			this.imageView.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
}
