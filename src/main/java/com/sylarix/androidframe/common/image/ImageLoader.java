/*
 * Single application-wide entry point that forwards image display calls to one BaseImageStrategy,
 * created lazily as a GlideImageStrategy. Every display variant checks the url first: an empty url
 * shows the placeholder (or clears the view) without touching the strategy. The many display/load
 * aliases map onto three core paths: a plain image, a circle image, or a bordered circle image.
 */
package com.sylarix.androidframe.common.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;
import com.sylarix.androidframe.Component.imageLoader.strategy.BaseImageStrategy;
import com.sylarix.androidframe.Component.imageLoader.strategy.GlideImageStrategy;

/**
 * 图片加载入口，交给加载策略（默认 Glide）执行。url 为空时只显示占位图。
 */
public class ImageLoader {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ImageLoader instance;
    private final BaseImageStrategy strategy;

    private ImageLoader(BaseImageStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader(new GlideImageStrategy());
        }
        return instance;
    }

    public void displayImage(String url, ImageView imageView) {
        // Placeholder 0 means that an empty url clears the view.
        displayImage(url, 0, imageView);
    }

    public void displayImage(String url, int placeholderResId, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            showPlaceholder(placeholderResId, imageView);
            return;
        }
        // The placeholder id is passed as the strategy's error image id.
        strategy.loadImage(url, placeholderResId, imageView);
    }

    public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        // With a listener, an empty url reports onError and leaves the view as it is; no
        // placeholder is shown.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(imageView, url);
            }
            return;
        }
        strategy.loadImage(url, imageView, listener);
    }

    /**
     * 圆形头像，borderColorResId 为描边颜色资源
     */
    public void displayImage(String url, int placeholderResId, int borderColorResId, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            showPlaceholder(placeholderResId, imageView);
            return;
        }
        // A resource id of 0 gives colour 0 instead of a resource lookup; any other id is resolved
        // through the view's resources.
        int borderColor = borderColorResId == 0 ? 0 : imageView.getResources().getColor(borderColorResId);
        strategy.loadBorderCircleImage(url, imageView, placeholderResId, borderColor);
    }

    public void display(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void display(String url, int placeholderResId, ImageView imageView) {
        displayImage(url, placeholderResId, imageView);
    }

    public void display(String url, int placeholderResId, int borderColorResId, ImageView imageView) {
        displayImage(url, placeholderResId, borderColorResId, imageView);
    }

    public void displayAvatar(String url, int placeholderResId, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            showPlaceholder(placeholderResId, imageView);
            return;
        }
        // Circle image without a border; displayCircle delegates here.
        strategy.loadCircleImage(url, placeholderResId, imageView);
    }

    public void displayCircle(String url, int placeholderResId, ImageView imageView) {
        displayAvatar(url, placeholderResId, imageView);
    }

    public void displayLogo(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void displayLogoWithPlaceholder(String url, int placeholderResId, ImageView imageView) {
        displayImage(url, placeholderResId, imageView);
    }

    public void displayWithPlaceholder(String url, int placeholderResId, ImageView imageView) {
        displayImage(url, placeholderResId, imageView);
    }

    public void load(String url, int placeholderResId, ImageView imageView) {
        displayImage(url, placeholderResId, imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void loadImage(String url, int placeholderResId, ImageView imageView) {
        displayImage(url, placeholderResId, imageView);
    }

    public void loadImageWithDefault(String url, int placeholderResId, ImageView imageView) {
        displayImage(url, placeholderResId, imageView);
    }

    public void loadBitmap(Context context, String url, ImageBitmapListener listener) {
        // Unlike the display methods, this does no url check; an empty url is passed to the
        // strategy as is.
        strategy.getBitmap(context, url, listener);
    }

    private void showPlaceholder(int placeholderResId, ImageView imageView) {
        if (placeholderResId != 0) {
            // A zero id clears the drawable, so a recycled view does not keep showing an old
            // image.
            imageView.setImageResource(placeholderResId);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
