/*
 * Downloads a URL over HttpURLConnection into a file, reporting byte progress on an optional
 * ProgressDialog. A non-200 status or any exception yields null, and the connection is
 * disconnected on every path.
 */
package com.sylarix.businessframe.framework.model.request;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 阻塞下载文件（须在子线程调用），进度显示在对话框上；失败返回 null。
 */
public class FileDownloader {

    public static File download(String url, ProgressDialog dialog) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 30 s between reads; a stalled server ends in an exception and
            // therefore in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // This is -1 when the server sends no length, and in that case the dialog's maximum is
            // left as it was.
            int total = connection.getContentLength();
            if (dialog != null && total > 0) {
                dialog.setMax(total);
            }
            // Uses the app's external cache directory when a dialog supplies a context and that
            // directory is available, otherwise the JVM temp directory.
            File dir = dialog != null && dialog.getContext().getExternalCacheDir() != null
                    ? dialog.getContext().getExternalCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            String name = url.substring(url.lastIndexOf('/') + 1);
            // A URL ending in '/' or carrying a query string falls back to update.apk. One ending
            // in /files/app.apk is saved as app.apk, truncating any earlier file of that name.
            if (name.length() == 0 || name.contains("?")) {
                name = "update.apk";
            }
            File file = new File(dir, name);
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                int done = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (dialog != null) {
                        dialog.setProgress(done);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
