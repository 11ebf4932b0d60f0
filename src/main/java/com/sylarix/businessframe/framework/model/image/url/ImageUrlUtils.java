/*
 * Turns an image URL into a thumbnail URL for a requested size. getResizedUrl forwards to
 * ImageUrlUtil.getThumbnailUrl, and each of the other nine methods calls getResizedUrl with its
 * arguments unchanged. As a result, all ten methods give the same result for the same input.
 */
package com.sylarix.businessframe.framework.model.image.url;

import android.content.Context;

import com.utils.image.ImageUrlUtil;

/**
 * 缩略图地址：按期望长边（dp）取服务器缩略图。
 */
public class ImageUrlUtils {

    /**
     * Adds no checks of its own, so null or empty URLs and any size value reach ImageUrlUtil
     * exactly as given.
     */
    public static String getResizedUrl(Context context, String url, int size) {
        return ImageUrlUtil.getThumbnailUrl(context, url, size);
    }

    public static String getSizedUrl(Context context, String url, int size) {
        return getResizedUrl(context, url, size);
    }

    public static String getThumbnailUrl(Context context, String url, int size) {
        return getResizedUrl(context, url, size);
    }

    public static String getImageUrl(Context context, String url, int size) {
        return getResizedUrl(context, url, size);
    }

    public static String getScaledPicUrl(Context context, String url, int size) {
        return getResizedUrl(context, url, size);
    }

    public static String build(Context context, String url, int size) {
        return getResizedUrl(context, url, size);
    }

    public static String buildUrl(Context context, String url, int size) {
        return getResizedUrl(context, url, size);
    }

    public static String buildPicUrl(Context context, String url, int size) {
        return getResizedUrl(context, url, size);
    }

    public static String convert(Context context, String url, int size) {
        return getResizedUrl(context, url, size);
    }

    public static String resize(Context context, String url, int size) {
        return getResizedUrl(context, url, size);
    }
}
