/*
 * Gets a bitmap from the camera or the gallery, optionally through the system crop screen, and
 * hands it to the listener. takePhoto and pickPhoto start activities with their request codes. The
 * host activity must forward its result data and request code to onActivityResult, which passes
 * the image URI to handle. handle either decodes the image directly or starts a square crop that
 * writes to cropFile, and that result comes back as REQUEST_CROP. Decoding downsamples by powers
 * of two until neither side exceeds MAX_SIDE, and failed or empty results deliver null.
 */
package com.sylarix.businessframe.Component.pictureTaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

/**
 * 拍照或从相册选图（可选裁剪），结果在宿主的 onActivityResult 中交给 onActivityResult(data, requestCode) 解码。
 */
public class PictureTaker {

    public interface OnTakePictureListener {
        /** 失败时为 null */
        void onPictureTaked(Bitmap bitmap);
    }

    /**
     * These request codes come back unchanged through the host, and onActivityResult ignores any
     * other code.
     */
    public static final int REQUEST_CAMERA = 0x3101;
    public static final int REQUEST_ALBUM = 0x3102;
    public static final int REQUEST_CROP = 0x3103;
    /**
     * The longest side allowed after downsampling, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    private final Activity activity;
    private final File saveDir;
    private boolean cropEnabled;
    private OnTakePictureListener listener;
    private File photoFile;
    private File cropFile;

    public PictureTaker(Context context, String saveDir) {
        // The context must be an Activity, since results are requested through
        // startActivityForResult. Any other context makes this cast throw ClassCastException.
        this.activity = (Activity) context;
        // A null or empty path falls back to the external cache directory, or to the internal
        // cache directory when getExternalCacheDir returns null.
        this.saveDir = TextUtils.isEmpty(saveDir) ? context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir() : new File(saveDir);
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setOnTakePictureListener(OnTakePictureListener listener) {
        this.listener = listener;
    }

    public void takePhoto() {
        // Makes sure the directory exists before the camera app writes into it.
        saveDir.mkdirs();
        // Kept in a field because the result is read from this file rather than from the returned
        // Intent. A timestamped name gives each capture its own file.
        photoFile = new File(saveDir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onActivityResult(Intent data, int requestCode) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // A missing or zero-length file means no photo was written, for example when the
                // capture was cancelled.
                if (photoFile != null && photoFile.length() > 0) {
                    handle(Uri.fromFile(photoFile));
                } else {
                    deliver(null);
                }
                break;
            case REQUEST_ALBUM:
                if (data != null && data.getData() != null) {
                    // The album returns the chosen image as a content URI in the result data.
                    handle(data.getData());
                } else {
                    deliver(null);
                }
                break;
            case REQUEST_CROP:
                // Decodes only when the crop screen actually wrote a non-empty file. Otherwise the
                // listener receives null.
                deliver(cropFile != null && cropFile.length() > 0 ? decode(Uri.fromFile(cropFile)) : null);
                break;
            default:
                break;
        }
    }

    private void handle(Uri uri) {
        // Without cropping, the image is decoded and delivered at once.
        if (!cropEnabled) {
            deliver(decode(uri));
            return;
        }
        saveDir.mkdirs();
        cropFile = new File(saveDir, "crop_" + System.currentTimeMillis() + ".jpg");
        // The crop is square at a 1:1 aspect, and its output goes to cropFile, which is read back
        // under REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            bounds.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            // Doubles the sample until both sides fit. A 4000x3000 image gives 2000, then 1000, on
            // the long side, so sample is 4 and the bitmap comes out near 1000x750.
            while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = activity.getContentResolver().openInputStream(uri);
            // This second pass needs a new stream, because the first was consumed and closed.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // Any failure, such as a URI that cannot be opened, returns null, which deliver passes
            // on.
            return null;
        }
    }

    private void deliver(Bitmap bitmap) {
        // With no listener set, the result is dropped.
        if (listener != null) {
            listener.onPictureTaked(bitmap);
        }
    }
}
