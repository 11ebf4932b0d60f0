/*
 * Copies a Glide source bitmap by filling a rounded-rectangle path with a clamped bitmap shader,
 * rounding only the corners picked by the corner type. When the border width is positive, it also
 * strokes the same shape as a border. transform builds the paths and buildPath turns the corner
 * type into per-corner radii. All four fields are fixed at construction and all appear in getId.
 */
package com.sylarix.androidframe.Component.imageLoader.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角变换：按 CornerType 把指定的角画成圆角，可带描边。
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final CornerType cornerType;
    private final float borderWidth;
    private final int borderColor;

    public RoundedCornersTransformation(Context context, int radius, CornerType cornerType, float borderWidth, int borderColor) {
        super(context);
        this.radius = radius;
        // A null corner type falls back to ALL, so buildPath's switch always sets some radii.
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The output keeps the source's own size rather than outWidth/outHeight. A pooled
        // ARGB_8888 bitmap of that size is reused when the pool returns one, otherwise a new one
        // is allocated.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = buildPath(new RectF(0, 0, width, height));
        canvas.drawPath(path, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so insetting the rect by half the width keeps the
            // whole border inside the bitmap; a width of 4 gives a rect from 2 to width-2 and
            // height-2.
            float half = borderWidth / 2;
            canvas.drawPath(buildPath(new RectF(half, half, width - half, height - half)), border);
        }
        return bitmap;
    }

    private Path buildPath(RectF rect) {
        float r = radius;
        float tl = 0, tr = 0, br = 0, bl = 0;
        switch (cornerType) {
            case ALL: tl = tr = br = bl = r; break;
            case TOP_LEFT: tl = r; break;
            case TOP_RIGHT: tr = r; break;
            case BOTTOM_LEFT: bl = r; break;
            case BOTTOM_RIGHT: br = r; break;
            case TOP: tl = tr = r; break;
            case BOTTOM: bl = br = r; break;
            case LEFT: tl = bl = r; break;
            case RIGHT: tr = br = r; break;
        }
        Path path = new Path();
        // The radii array holds an x,y pair for each corner, clockwise from top-left, then
        // top-right, bottom-right and bottom-left; corners left at 0 stay square.
        path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return path;
    }

    @Override
    public String getId() {
        // Glide builds its cache key from this id, so each field that changes the drawn pixels is
        // part of it.
        return "RoundedCornersTransformation(radius=" + radius + ", cornerType=" + cornerType
                + ", borderWidth=" + borderWidth + ", borderColor=" + borderColor + ")";
    }
}
