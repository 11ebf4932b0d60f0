/*
 * Callback reporting a saved image's local path or a failure message.
 */
package com.sylarix.androidframe.Component.imageLoader.listener;

public interface ImageDownLoadListener {
    void onDownLoadSuccess(String localPath);

    void onDownLoadFailed(String msg);
}
