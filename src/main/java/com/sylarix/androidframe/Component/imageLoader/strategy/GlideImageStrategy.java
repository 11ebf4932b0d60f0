/*
 * Implements BaseImageStrategy with Glide by forwarding each overload to a helper inherited from
 * GlideLoaderBase, filling in defaults for the arguments the overload omits. The defaults are 0
 * for errorId, a null listener, a corner radius of 3, hasBorder true, and 0 for border width and
 * colour. Only the memory cache is cleared through Glide directly; everything else goes through
 * the base class.
 */
package com.sylarix.androidframe.Component.imageLoader.strategy;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylarix.androidframe.Component.imageLoader.gilde.GlideLoaderBase;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageDownLoadListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;

/**
 * 使用Glide来加载图片
 */
public class GlideImageStrategy extends GlideLoaderBase implements BaseImageStrategy {

    /**
     * 显示不带处理的普通图片,带加载监听
     */
    @Override
    public void loadImage(String url, int errorId, final ImageView imageView, final ImageLoadingListener listener) {
        displayImage(url, imageView, errorId, listener);
    }


    @Override
    public void loadImage(String url, int errorId, final ImageView imageView) {

        // Same as the listener overload, with null passed as the listener.
        displayImage(url, imageView, errorId, null);
    }


    @Override
    public void loadGifImage(int resId, final ImageView ib) {
        displayGif(resId, ib);
    }

    @Override
    public void loadImage(String url, final ImageView imageView, final ImageLoadingListener listener) {
        // Passes 0 as errorId because this overload takes none.
        displayImage(url, imageView, 0, listener);
    }


    @Override
    public void loadImage(String url, final ImageView imageView) {
        displayImage(url, imageView, 0, null);
    }

    /**
     * 显示带圆角的图片,默认所有角均为圆角
     */

    @Override
    public void loadRoundImage(String url, final ImageView imageView) {
        // Rounds all four corners with radius 3, no error image, and border enabled with width 0
        // and colour 0.
        displayRoundedImage(url, 3, imageView, RoundedCornersTransformation.CornerType.ALL, true, 0, 0, 0);
    }

    /**
     * 显示带圆角的图片,默认所有角均为圆角
     */

    @Override
    public void loadRoundImage(String url, int errorId, final ImageView imageView) {
        displayRoundedImage(url, 3, imageView, RoundedCornersTransformation.CornerType.ALL, true, errorId, 0, 0);
    }


    @Override
    public void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, final ImageView imageView, int borderColor) {
        // Only the border colour comes from the caller; radius 3, errorId 0 and width 0 are
        // defaults.
        displayRoundedImage(url, 3, imageView, cornerType, true, 0, 0, borderColor);
    }


    @Override
    public void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, final ImageView imageView, int errorId, int borderColor) {

        displayRoundedImage(url, 3, imageView, cornerType, true, errorId, 0, borderColor);

    }


    @Override
    public void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, final ImageView imageView, float borderWidth, int borderColor) {
        // The float overload supplies the border width, while errorId stays 0.
        displayRoundedImage(url, 3, imageView, cornerType, true, 0, borderWidth, borderColor);
    }


    @Override
    public void loadBorderRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, final ImageView imageView, int errorId, float borderWidth, int borderColor) {
        // The most complete bordered variant; only the radius (3) and hasBorder (true) are fixed.
        displayRoundedImage(url, 3, imageView, cornerType, true, errorId, borderWidth, borderColor);
    }

    /**
     * 加载任意处理图片--不带边框
     *
     * @param url        路径
     * @param cornerType 圆角类型,见@{@link RoundedCornersTransformation.CornerType}
     * @param imageView  目标容器
     */
    @Override
    public void loadCustomRoundImage(String url, RoundedCornersTransformation.CornerType cornerType, final ImageView imageView) {
        // Identical to loadRoundImage except that the caller chooses which corners are rounded.
        displayRoundedImage(url, 3, imageView, cornerType, true, 0, 0, 0);
    }

    @Override
    public void loadCustomRoundImage(String url, int cornerRadiusDp, RoundedCornersTransformation.CornerType cornerType, final ImageView imageView) {
        // The caller sets the radius in the unit the parameter name gives; other values stay
        // default.
        displayRoundedImage(url, cornerRadiusDp, imageView, cornerType, true, 0, 0, 0);
    }

    @Override
    public void loadCustomRoundImage(String url, int cornerRadiusDp, int errorId, RoundedCornersTransformation.CornerType cornerType, final ImageView imageView) {
        displayRoundedImage(url, cornerRadiusDp, imageView, cornerType, true, errorId, 0, 0);
    }

    @Override
    public void loadCustomRoundImage(String url, int cornerRadiusDp, int errorId, RoundedCornersTransformation.CornerType cornerType, final boolean hasBorder, ImageView imageView) {
        // This is the only overload that passes the caller's hasBorder; every other rounded
        // variant passes true.
        displayRoundedImage(url, cornerRadiusDp, imageView, cornerType, hasBorder, errorId, 0, 0);
    }

    @Override
    public void loadCircleImage(String url, int errorId, ImageView imageView) {
        // Circle crop with the caller's error image and border colour 0.
        displayCircleImage(url, imageView, errorId, 0);
    }

    @Override
    public void loadCircleImage(String url, ImageView imageView) {
        displayCircleImage(url, imageView, 0, 0);

    }

    @Override
    public void loadBorderCircleImage(String url, ImageView imageView, int borderColor) {
        // Border colour only; errorId defaults to 0.
        displayCircleImage(url, imageView, 0, borderColor);
    }

    @Override
    public void loadBorderCircleImage(String url, ImageView imageView, int errorId, int borderColor) {
        displayCircleImage(url, imageView, errorId, borderColor);
    }

    /**
     * 获得加载一个Bitmap对象
     *
     * @param bitmapListener 返回结果的回调监听
     */
    @Override
    public void getBitmap(final Context context, final String imageUrl, final ImageBitmapListener bitmapListener) {
        // The result arrives asynchronously through bitmapListener, for example a
        // BlurredImageListener, rather than being returned.
        fetchBitmap(context, imageUrl, bitmapListener);
    }


    @Override
    public void clearImageDiskCache(final Context context) {
        // Delegates to the base class helper.
        clearDiskCache(context);
    }

    @Override
    public void clearImageMemoryCache(Context context) {

        // Glide requires clearMemory to run on the main thread, so callers must not invoke this
        // from a background thread.
        Glide.get(context).clearMemory();
    }

    @Override
    public void saveImage(Context context, String imgUrl, String localPath, String fileName, final ImageDownLoadListener downLoadListener) {
        // Progress and outcome are reported through downLoadListener; nothing is returned.
        downloadImage(context, imgUrl, localPath, fileName, downLoadListener);
    }
}
