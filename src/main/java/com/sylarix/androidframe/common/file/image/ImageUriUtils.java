/*
 * Builds a file-scheme Uri for a given file.
 */
package com.sylarix.androidframe.common.file.image;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ImageUriUtils {

    /**
     * 本应用内使用的文件 Uri（调用方通过 getPath() 取回文件路径）
     */
    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
