/*
 * One shared instance per Context holds the callback and the not-found message. scanFromIntent
 * takes the image Uri from a picker result and decodes it on a new thread in two passes: first the
 * size, then a downsampled bitmap. It hands the pixels to ZXing's MultiFormatReader and posts the
 * outcome to the main looper. release drops the instance and its callback, so results still in
 * flight reach no callback, though a failure toast still shows.
 */
package com.sylarix.businessframe.Component.ZXingScanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 识别相册图片中的二维码 / 条形码：后台线程解码，主线程回调结果；未识别时提示并回调空字符串。
 */
public class ScannerPhotoUtil {

    public interface PhotoScanResult {
        /**
         * @param code   0 识别成功，1 失败
         * @param result 识别出的文字，失败时为空字符串
         */
        void getPhotoResult(int code, String result);
    }

    private static ScannerPhotoUtil instance;

    private final Context context;
    private final String notFoundMessage;
    /**
     * Bound to the main looper, so the toast and the callback run on the UI thread whatever thread
     * did the decoding.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PhotoScanResult callback;

    private ScannerPhotoUtil(Context context, String notFoundMessage) {
        this.context = context;
        this.notFoundMessage = notFoundMessage;
    }

    public static synchronized ScannerPhotoUtil getInstance(Context context, String notFoundMessage) {
        // A new instance is made only for a different Context object; for the same one the earlier
        // instance is reused and a different notFoundMessage is ignored. The instance keeps that
        // Context reachable until release or a later call with another Context.
        if (instance == null || instance.context != context) {
            instance = new ScannerPhotoUtil(context, notFoundMessage);
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.callback = null;
        }
        instance = null;
    }

    /**
     * Read when each result is delivered, not when the scan starts, so whichever callback is set
     * at that moment receives it.
     */
    public void setScanResultCallback(PhotoScanResult callback) {
        this.callback = callback;
    }

    public void scanFromIntent(Intent data) {
        // A null Intent, or one without data, skips decoding and is reported as a failure.
        final Uri uri = data == null ? null : data.getData();
        // Each call starts its own thread, so overlapping scans can report in any order.
        new Thread() {
            @Override
            public void run() {
                final String text = uri == null ? null : decode(uri);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text == null) {
                            Toast.makeText(context, notFoundMessage, Toast.LENGTH_SHORT).show();
                        }
                        if (callback != null) {
                            callback.getPhotoResult(text == null ? 1 : 0, text == null ? "" : text);
                        }
                    }
                });
            }
        }.start();
    }

    private String decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            bounds.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            // Doubles the sample until both sides fit in 1024: 4000x3000 goes from 1 to 2
            // (2000x1500) to 4 (1000x750), so sample is 4. If the size could not be read, the loop
            // does not run and sample stays 1.
            int sample = 1;
            while (bounds.outWidth / sample > 1024 || bounds.outHeight / sample > 1024) {
                sample *= 2;
            }
            // A second stream is opened because the first pass consumed the first one.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            return decode(bitmap);
        } catch (Exception e) {
            // Any exception while opening, reading or closing the streams is treated as no code
            // found.
            return null;
        }
    }

    /**
     * Static and package-private, so it needs no instance. ARGB pixels go through HybridBinarizer,
     * TRY_HARDER makes the reader search longer, and the UTF-8 hint sets how byte content becomes
     * text. A NotFoundException or any other failure returns null.
     */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1000x750 bitmap needs 750000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
