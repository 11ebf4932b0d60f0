/*
 * Resolves a File from a FileConfig: a base directory chosen by the config's directory type, then
 * its optional sub-path and file name. createFile can create the parent directories; getFile
 * behaves the same way.
 */
package com.sylarix.androidframe.common.file;

import android.content.Context;
import android.text.TextUtils;

import com.sylarix.androidframe.framework.model.file.FileConfig;
import com.utils.StorageDirs;

import java.io.File;

public class FileHelper {

    /**
     * 按配置得到文件：目录类型下的 path，再加 fileName；autoCreate 时创建所在目录。
     */
    public static File createFile(Context context, FileConfig config) {
        // Unknown directory types fall to the app cache directory.
        File file = dirOf(context, config.getDirType());
        // Empty or null path and file name parts are skipped, so an empty config yields the base
        // directory itself.
        if (!TextUtils.isEmpty(config.getPath())) {
            file = new File(file, config.getPath());
        }
        if (!TextUtils.isEmpty(config.getFileName())) {
            file = new File(file, config.getFileName());
        }
        // Only the parent of the final file is created, never the file itself. With path "logs"
        // and no file name, the result is base/logs and only base is ensured.
        File parent = file.getParentFile();
        if (config.isAutoCreate() && parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * Goes through createFile, so it also creates directories when autoCreate is set.
     */
    public static File getFile(Context context, FileConfig config) {
        return createFile(context, config);
    }

    private static File dirOf(Context context, int dirType) {
        switch (dirType) {
            case FileConfig.DIR_DATA:
                return StorageDirs.getAppDataDir(context, false);
            case FileConfig.DIR_EXTERNAL_CACHE:
                return StorageDirs.getExternalCacheDir(context);
            case FileConfig.DIR_EXTERNAL_DATA:
                return StorageDirs.getExternalDataDir(context);
            case FileConfig.DIR_TEMP:
                return StorageDirs.getTempCacheDir(context);
            case FileConfig.DIR_IMAGE:
                return StorageDirs.getImageCacheDir(context);
            default:
                return StorageDirs.getAppCacheDir(context);
        }
    }
}
