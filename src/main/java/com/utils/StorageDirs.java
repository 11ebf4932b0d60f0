/*
 * Returns the app's storage directories. The external ones fall back to the matching internal
 * directory whenever Android reports no external directory. The image and temp helpers place a
 * subfolder under the external-or-fallback cache or files directory and create that folder if it
 * does not exist.
 */
package com.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用的存储目录（按需创建）：外部存储可用时用外部目录，否则用内部目录。
 */
public class StorageDirs {

    public static File getAppCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getAppDataDir(Context context, boolean external) {
        return external ? getExternalDataDir(context) : context.getFilesDir();
    }

    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable. In that case the
        // internal cache directory is used.
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getExternalDataDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getImageCacheDir(Context context) {
        return subDir(getExternalCacheDir(context), "images");
    }

    public static File getImageDataDir(Context context) {
        return subDir(getExternalDataDir(context), "images");
    }

    public static File getTempCacheDir(Context context) {
        return subDir(getExternalCacheDir(context), "temp");
    }

    public static File getTempDataDir(Context context) {
        return subDir(getExternalDataDir(context), "temp");
    }

    /**
     * mkdirs also creates any missing parent directories. Its result is not checked, and the File
     * is returned either way.
     */
    private static File subDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
