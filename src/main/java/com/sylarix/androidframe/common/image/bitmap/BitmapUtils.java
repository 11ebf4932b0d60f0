/*
 * Helpers for encoding a bitmap as Base64 JPEG text and for resizing it.
 */
package com.sylarix.androidframe.common.image.bitmap;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * JPEG 压缩后转 Base64（不换行），用于图片上传
     */
    public static String compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // Filtering is on, so scaling smooths pixels instead of using the nearest neighbour.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
