/*
 * Blurs a bitmap with a box filter: a horizontal averaging pass followed by a vertical one over
 * the ARGB pixel array. The result is written to a new bitmap.
 */
package com.sylarix.androidframe.common.bitmap.blur;

import android.graphics.Bitmap;

/**
 * 盒式模糊（横向、纵向各一遍）
 */
public class BitmapBlurUtils {

    public static Bitmap blur(Bitmap src, int radius) {
        try {
            // The radius is clamped to 1..25, so 0 becomes 1 and 40 becomes 25.
            int r = Math.max(1, Math.min(25, radius));
            int w = src.getWidth();
            int h = src.getHeight();
            int[] pixels = new int[w * h];
            src.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] tmp = new int[w * h];
            // The horizontal pass writes into tmp and the vertical pass writes back into pixels,
            // so pixels holds the final result.
            pass(pixels, tmp, w, h, r, true);
            pass(tmp, pixels, w, h, r, false);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(pixels, 0, w, 0, 0, w, h);
            return out;
        } catch (Throwable e) {
            return src;
        }
    }

    private static void pass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                // The window is cut off at the edges and n counts only the samples taken; with r=2
                // at i=0, k runs 0..2 and n is 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps the alpha byte from being sign-extended.
                    a += p >>> 24;
                    rr += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int v = ((a / n) << 24) | ((rr / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = v;
                } else {
                    out[i * w + line] = v;
                }
            }
        }
    }
}
