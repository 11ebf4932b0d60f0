/*
 * Decodes image files with power-of-two downsampling, writes bitmaps to JPEG files, and saves a
 * bitmap into the public Pictures directory. saveToGallery depends on saveToFile, then registers
 * the file with the media store and triggers a media scan.
 */
package com.sylarix.androidframe.common.file.image;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

    /**
     * 按最大宽高采样解码图片，失败返回 null
     */
    public static Bitmap decodeFile(File file, BitmapFactory.Options options, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The first decode reads only the image bounds, without allocating pixels, to choose
            // the sample size.
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int sample = 1;
            // Doubles the sample while both halved dimensions still reach the maximum: 4000x3000
            // with a 1000x1000 limit stops at 2 and decodes to 2000x1500.
            while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            // A caller-supplied options object is modified in place: its bounds flag and sample
            // size are overwritten.
            BitmapFactory.Options opts = options == null ? new BitmapFactory.Options() : options;
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void saveToFile(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        boolean saved = false;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 100; alpha is not preserved in this format.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            saved = false;
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
                // A partial file is deleted when compression fails; if the stream could not even
                // be opened, nothing is deleted.
                if (!saved) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 保存到系统相册目录并通知媒体库
     */
    public static boolean saveToGallery(Context context, Bitmap bitmap, String title, String fileName) {
        if (bitmap == null) {
            return false;
        }
        try {
            // Falls back to the app's private files directory when the public Pictures directory
            // is unavailable.
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            File file = new File(dir, fileName);
            saveToFile(bitmap, file);
            // saveToFile reports no result, so success is judged by whether the file exists.
            if (!file.exists()) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            try {
                // A failed media-store insert is ignored; the scan broadcast below still runs and
                // the method still returns true.
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception ignored) {
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
