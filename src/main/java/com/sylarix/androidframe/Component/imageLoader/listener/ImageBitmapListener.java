/*
 * Callback that receives a loaded bitmap, or an error, for a URL.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.graphics.Bitmap;

public interface ImageBitmapListener {
    void getBitmapSuccess(String imageUrl, Bitmap bitmap);

    void getBitmapError(String imageUrl);
}
