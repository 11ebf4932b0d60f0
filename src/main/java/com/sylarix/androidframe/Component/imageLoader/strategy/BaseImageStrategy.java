/*
 * Contract for an image-loading backend that ImageLoader forwards to; ImageLoader creates a
 * GlideImageStrategy for it. The overloads fall into groups: plain loads, an optional error image
 * id, round or circle shapes, optional border colour and width, and optional callbacks. Cache
 * clearing, bitmap fetching and saving to a local path are also included. The shaped variants pick
 * their rounded corners with RoundedCornersTransformation.CornerType.
 */
package com.sylarix.androidframe.Component.imageLoader.strategy;

import android.content.Context;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageDownLoadListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;

/**
 * 图片加载策略
 */
public interface BaseImageStrategy {
    void loadImage(String url, ImageView imageView);

    /**
     * ImageLoader uses this overload when the caller passes a listener, and only after checking
     * that the url is non-empty.
     */
    void loadImage(String url, ImageView imageView, ImageLoadingListener listener);

    /**
     * ImageLoader passes its placeholder resource id here as errorId for non-empty urls.
     */
    void loadImage(String url, int errorId, ImageView imageView);

    void loadImage(String url, int errorId, ImageView imageView, ImageLoadingListener listener);

    void loadGifImage(int resId, ImageView imageView);

    void loadRoundImage(String url, ImageView imageView);

    void loadRoundImage(String url, int errorId, ImageView imageView);

    void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, ImageView imageView, int borderColor);

    void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, ImageView imageView, int errorId, int borderColor);

    void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, ImageView imageView, float borderWidth, int borderColor);

    void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, ImageView imageView, int errorId, float borderWidth, int borderColor);

    void loadCustomRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, ImageView imageView);

    void loadCustomRoundImage(String url, int cornerRadiusDp, RoundedCornersTransformation.CornerType cornerType, ImageView imageView);

    void loadCustomRoundImage(String url, int cornerRadiusDp, int errorId, RoundedCornersTransformation.CornerType cornerType, ImageView imageView);

    void loadCustomRoundImage(String url, int cornerRadiusDp, int errorId, RoundedCornersTransformation.CornerType cornerType, boolean hasBorder, ImageView imageView);

    void loadCircleImage(String url, ImageView imageView);

    void loadCircleImage(String url, int errorId, ImageView imageView);

    void loadBorderCircleImage(String url, ImageView imageView, int borderColor);

    /**
     * ImageLoader calls this for circular avatars with a border, passing a colour value already
     * resolved from a resource (0 when no colour resource was given).
     */
    void loadBorderCircleImage(String url, ImageView imageView, int errorId, int borderColor);

    /**
     * Results arrive through the listener rather than a return value; ImageLoader.loadBitmap
     * passes its arguments straight through with no url check.
     */
    void getBitmap(Context context, String imageUrl, ImageBitmapListener bitmapListener);

    void clearImageDiskCache(Context context);

    void clearImageMemoryCache(Context context);

    void saveImage(Context context, String imgUrl, String localPath, String fileName, ImageDownLoadListener downLoadListener);
}
