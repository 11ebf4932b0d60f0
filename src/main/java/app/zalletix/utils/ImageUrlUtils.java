/*
 * Wraps the thumbnail URL helper with the application context, so callers pass only a URL and a
 * size. It also decodes a bitmap from a content Uri.
 */
package app.zalletix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.zalletix.core.App;

import com.utils.image.ImageUrlUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片地址按尺寸取缩略图（服务端缩略图后缀，见 ImageUrlUtil.getThumbnailUrl），及从 Uri 读图片。
 */
public class ImageUrlUtils {

    public static String getResizedUrl(String url, int size) {
        return ImageUrlUtil.getThumbnailUrl(App.getContext(), url, size);
    }

    public static String getSizedUrl(String url, int size) {
        // Alias of getResizedUrl.
        return getResizedUrl(url, size);
    }

    public static Bitmap decodeBitmap(Context context, Uri uri) throws IOException {
        // The stream is closed in finally even when decoding throws. The null check keeps close
        // from failing when no stream was opened.
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
