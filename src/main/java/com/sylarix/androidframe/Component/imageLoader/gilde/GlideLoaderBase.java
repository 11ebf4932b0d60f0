/*
 * Wraps Glide 3 calls for loading images: plain, GIF, circle and rounded-corner display into an
 * ImageView, bitmap fetch, disk-cache clearing and file download. The display methods share
 * request(), which applies one drawable as both the placeholder and the error image. The blocking
 * work, clearing the disk cache and downloading, runs on a new thread. Download results are posted
 * back to the main thread through MAIN.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageDownLoadListener;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Glide 3 的基础加载方法，供各加载策略调用。
 */
public abstract class GlideLoaderBase {

    /**
     * Bound to the main looper, so download listeners run on the UI thread even though the
     * download itself runs elsewhere.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DrawableRequestBuilder<String> request(String url, ImageView view, int errorId) {
        DrawableRequestBuilder<String> builder = Glide.with(view.getContext()).load(url);
        // An errorId of 0 skips both the placeholder and the error drawable.
        if (errorId != 0) {
            builder = builder.placeholder(errorId).error(errorId);
        }
        return builder;
    }

    protected void displayImage(final String url, ImageView view, int errorId, final ImageLoadingListener listener) {
        DrawableRequestBuilder<String> builder = request(url, view, errorId);
        if (listener != null) {
            final ImageView target = view;
            // Both callbacks return false, so Glide still puts the error drawable or the loaded
            // image into the view; the listener is only notified.
            builder = builder.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> t, boolean isFirstResource) {
                    listener.onError(target, url);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> t,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    listener.onSuccess(target, url);
                    return false;
                }
            });
        }
        builder.into(view);
    }

    protected void displayGif(int resId, ImageView view) {
        Glide.with(view.getContext()).load(resId).asGif().into(view);
    }

    protected void displayCircleImage(String url, ImageView view, int errorId, int borderColor) {
        Context context = view.getContext();
        // A nonzero borderColor gets a ring one dp wide in pixels, for example 3 px at density 3.
        // Color 0 gives width 0, and no ring is drawn.
        float borderWidth = borderColor == 0 ? 0 : context.getResources().getDisplayMetrics().density;
        request(url, view, errorId).bitmapTransform(new CircleTransformation(context, borderWidth, borderColor)).into(view);
    }

    protected void displayRoundedImage(String url, int radiusDp, ImageView view, RoundedCornersTransformation.CornerType cornerType,
                                       boolean hasBorder, int errorId, float borderWidth, int borderColor) {
        Context context = view.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        float width = 0;
        // A border is drawn only when hasBorder is set and the color is nonzero. A positive
        // borderWidth is used as given; otherwise the width is one dp in pixels.
        if (hasBorder && borderColor != 0) {
            width = borderWidth > 0 ? borderWidth : density;
        }
        // CenterCrop runs before the rounding, so the corners are cut on the cropped image. The
        // radius is converted to pixels and rounded: 4 dp at density 2.75 gives 4*2.75+0.5 = 11.5,
        // truncated to 11.
        request(url, view, errorId).bitmapTransform(new CenterCrop(context),
                new RoundedCornersTransformation(context, (int) (radiusDp * density + 0.5f), cornerType, width, borderColor)).into(view);
    }

    protected void fetchBitmap(Context context, final String url, final ImageBitmapListener listener) {
        // The no-argument SimpleTarget asks for the bitmap at its original size, since no
        // ImageView supplies one.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.getBitmapSuccess(url, resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    listener.getBitmapError(url);
                }
            }
        });
    }

    protected void clearDiskCache(final Context context) {
        // Glide refuses to clear the disk cache on the main thread, so this runs on a new thread,
        // and no completion is reported.
        new Thread() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }.start();
    }

    protected void downloadImage(final Context context, final String url, final String localDir, final String fileName,
                                 final ImageDownLoadListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // get() blocks until Glide has the original-size file in its cache, which is
                    // why the whole download runs on its own thread. A failed download throws and
                    // lands in the catch below.
                    File source = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    File dir = new File(localDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // An existing file with this name is overwritten.
                    final File dest = new File(dir, fileName);
                    InputStream in = new FileInputStream(source);
                    OutputStream out = null;
                    // Copies in 8 KB chunks; the finally block closes both streams whether or not
                    // the copy fails.
                    try {
                        out = new FileOutputStream(dest);
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                        if (out != null) {
                            out.close();
                        }
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownLoadSuccess(dest.getAbsolutePath());
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Any failure, whether in the download, the directory or the copy, reaches the
                    // listener. A null exception message is passed as the text "null".
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownLoadFailed(String.valueOf(e.getMessage()));
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 圆形裁剪，可带描边
     */
    static class CircleTransformation extends BitmapTransformation {
        private final float borderWidth;
        private final int borderColor;

        CircleTransformation(Context context, float borderWidth, int borderColor) {
            super(context);
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Takes the centered square of the shorter side: a 300x200 source gives size 200, x =
            // 50 and y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            // The pool may have no reusable bitmap of that size, in which case a new one is
            // created.
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                // The stroke is centered on its path, so the radius shrinks by half the width to
                // keep the ring inside the bitmap. With r = 100 and width 2, the path sits at 99
                // and the stroke spans 98 to 100.
                canvas.drawCircle(r, r, r - borderWidth / 2, border);
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in cache keys, so it includes the border settings, and images
            // with different borders are cached apart.
            return "CircleTransformation(borderWidth=" + borderWidth + ", borderColor=" + borderColor + ")";
        }
    }
}
