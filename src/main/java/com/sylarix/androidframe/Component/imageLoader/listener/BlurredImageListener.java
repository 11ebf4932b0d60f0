/*
 * Shows a blurred copy of a loaded bitmap in an ImageView. The loader calls getBitmapSuccess with
 * the fetched bitmap, which is blurred on a new background thread and then set on the view from
 * the UI thread. Placeholder and error drawables are optional. A placeholder is shown as soon as
 * it is set, and the error drawable is applied only when getBitmapError is called.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sylarix.androidframe.common.bitmap.blur.BitmapBlurUtils;

public class BlurredImageListener implements ImageBitmapListener {
    private final Activity activity;
    private final ImageView imageView;
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;
    /**
     * Blur radius given to BitmapBlurUtils.blur; the two-argument constructor also passes 20, so
     * both defaults agree.
     */
    private int radius = 20;

    public BlurredImageListener(Activity activity, ImageView imageView, int radius) {
        this.activity = activity;
        this.imageView = imageView;
        this.radius = radius;
    }

    public BlurredImageListener(Activity activity, ImageView imageView) {
        this(activity, imageView, 20);
    }

    /**
     * The same resource serves as both placeholder and error drawable, and it is put on the view
     * right away through setPlaceholderDrawable.
     */
    public BlurredImageListener(Activity activity, ImageView imageView, int radius, int placeholderResId) {
        this(activity, imageView, radius);
        setPlaceholderResource(placeholderResId);
        setErrorResource(placeholderResId);
    }

    public BlurredImageListener(Activity activity, ImageView imageView, int radius, Drawable placeholder) {
        this(activity, imageView, radius);
        setPlaceholderDrawable(placeholder);
        setErrorDrawable(placeholder);
    }

    /**
     * Besides storing the drawable, this replaces the view's current image immediately; null is
     * stored but leaves the view untouched.
     */
    public void setPlaceholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        if (placeholderDrawable != null) {
            imageView.setImageDrawable(placeholderDrawable);
        }
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public void setPlaceholderResource(int placeholderResId) {
        setPlaceholderDrawable(activity.getResources().getDrawable(placeholderResId));
    }

    /**
     * Unlike setPlaceholderResource, this only stores the drawable; it is not shown until a load
     * fails.
     */
    public void setErrorResource(int errorResId) {
        this.errorDrawable = activity.getResources().getDrawable(errorResId);
    }

    @Override
    public void getBitmapSuccess(String imageUrl, final Bitmap bitmap) {
        // A new thread is started for each successful load, so blurring does not block the main
        // thread; overlapping loads race and the last to finish wins the view.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final Bitmap blurred = BitmapBlurUtils.blur(bitmap, radius);
                // Views may only be touched on the UI thread, so the blurred result is posted back
                // through the Activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(blurred);
                    }
                });
            }
        }.start();
    }

    @Override
    public void getBitmapError(String msg) {
        if (errorDrawable != null) {
            // The error drawable goes on the background, so any image drawable already in the
            // view, such as the placeholder, stays drawn over it.
            imageView.setBackgroundDrawable(errorDrawable);
        }
    }
}
