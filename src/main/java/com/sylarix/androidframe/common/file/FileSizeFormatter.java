/*
 * Formats byte counts for display and sums file sizes under a directory recursively.
 */
package com.sylarix.androidframe.common.file;

import java.io.File;
import java.util.Locale;

public class FileSizeFormatter {

    /** 如 "512B"、"12.3KB"、"4.5MB"、"1.2GB" */
    public static String formatSize(long bytes) {
        // Sizes under 1024 bytes are shown whole; 1536 becomes "1.5KB" and 1048576 becomes
        // "1.0MB".
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024.0);
    }

    /** 目录（含子目录）中文件的总字节数 */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for unreadable directories; these count as 0.
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }
}
