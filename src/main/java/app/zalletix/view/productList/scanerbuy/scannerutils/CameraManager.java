/*
 * Opens the default camera for scanning, picks the supported preview size closest to the screen
 * and records it, turns the display for portrait and switches the torch. open must run first:
 * until then camera and cameraResolution are null and setTorch does nothing. The recorded
 * resolution is in the camera's landscape frame, with width as the long side.
 */
package app.zalletix.view.productList.scanerbuy.scannerutils;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的后置相机：打开相机、选与屏幕最接近的预览尺寸（横屏坐标）、竖屏显示、闪光灯开关。
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    /**
     * Set only by open. It holds the preview size in camera coordinates, e.g. 1920x1080 even on a
     * portrait screen.
     */
    private Point cameraResolution;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void open() throws IOException {
        // Camera.open() with no id opens the first back-facing camera and returns null when the
        // device has none. If the camera cannot be opened it throws a RuntimeException, which this
        // method does not catch.
        camera = Camera.open();
        if (camera == null) {
            throw new IOException("无法打开相机");
        }
        Camera.Parameters parameters = camera.getParameters();
        // The chosen size is written back with setParameters. When no size list is available, the
        // current preview size is recorded instead, so cameraResolution is set on both paths.
        Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            cameraResolution = new Point(size.width, size.height);
        } else {
            Camera.Size current = parameters.getPreviewSize();
            cameraResolution = new Point(current.width, current.height);
        }
        // Preview frames stay landscape; only what is drawn on screen turns 90 degrees for
        // portrait.
        camera.setDisplayOrientation(90);
    }

    /**
     * Scores each size by how far its width is from the screen's long side plus how far its height
     * is from the short side, because camera sizes are landscape. On a 1080x1920 screen, 1920x1080
     * scores 0 and 1280x720 scores 640+360=1000, so 1920x1080 wins. The strict comparison keeps
     * the first of equal scores. Returns null for a null or empty list.
     */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    public Camera getCamera() {
        return camera;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * Does nothing before open. Otherwise it reads the current parameters, changes only the flash
     * mode and writes them back, so other settings such as the preview size stay as they were.
     */
    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
