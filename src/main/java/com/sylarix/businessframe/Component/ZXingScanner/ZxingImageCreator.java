/*
 * Encodes a string as a QR BitMatrix, paints it pixel by pixel into an ARGB_8888 bitmap and sets
 * it on the given ImageView. The latest bitmap is remembered so that release can recycle it.
 * createImage and generate make the same call under other names, and the two-argument form uses
 * 250x250.
 */
package com.sylarix.businessframe.Component.ZXingScanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 生成二维码图片：黑色码点，背景为构造时给定的颜色（默认透明）。
 */
public class ZxingImageCreator {

    /**
     * Used for every unset module; the no-argument constructor makes it transparent, so whatever
     * lies behind the view shows through.
     */
    private final int backgroundColor;
    private Bitmap lastBitmap;

    public ZxingImageCreator() {
        this(Color.TRANSPARENT);
    }

    public ZxingImageCreator(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void createQrCode(String content, ImageView imageView) {
        createQrCode(content, imageView, 250, 250);
    }

    public void createQrCode(String content, ImageView imageView, int width, int height) {
        // Null or empty content returns without touching the ImageView, which keeps its old image.
        if (content == null || content.length() == 0) {
            return;
        }
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: with width 250, module (x 3, y 2) lands at index 2*250+3 =
                    // 503.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : backgroundColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // Only the latest bitmap is remembered; an earlier one is no longer reachable through
            // release.
            lastBitmap = bitmap;
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // On an encoding failure the stack trace is printed and the ImageView is left as it
            // was.
            e.printStackTrace();
        }
    }

    public void createImage(String content, ImageView imageView, int width, int height) {
        createQrCode(content, imageView, width, height);
    }

    public void generate(String content, ImageView imageView, int width, int height) {
        createQrCode(content, imageView, width, height);
    }

    /** 回收最近生成的图片 */
    public void release() {
        // Recycling a bitmap that an ImageView still draws makes later drawing fail, so call this
        // only after the view no longer shows the image.
        if (lastBitmap != null && !lastBitmap.isRecycled()) {
            lastBitmap.recycle();
        }
        lastBitmap = null;
    }
}
