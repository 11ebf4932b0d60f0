/*
 * Renders a view into a new ARGB bitmap through a canvas.
 */
package com.sylarix.androidframe.common.image.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewCaptureUtil {

    /**
     * 把已布局的 View 画到位图上
     */
    public static Bitmap getBitmap(View view) {
        // Falls back to the measured size when the view has not been laid out yet.
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        // Each dimension is at least 1, because createBitmap throws for a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
