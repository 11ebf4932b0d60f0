/*
 * Callback reporting whether loading a URL into an ImageView succeeded.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

import android.widget.ImageView;

public interface ImageLoadingListener {
    void onSuccess(ImageView view, String url);

    void onError(ImageView view, String url);
}
