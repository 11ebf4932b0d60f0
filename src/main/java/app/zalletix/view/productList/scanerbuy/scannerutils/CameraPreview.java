/*
 * A surface view that attaches an already opened camera to its surface. Each time the surface
 * changes it restarts the preview, asking for one preview frame and one focus pass per restart.
 * The camera and both callbacks are fixed at construction; with a null camera the surface
 * callbacks do nothing. actived tells whether a restart has succeeded since the surface was last
 * destroyed.
 */
package app.zalletix.view.productList.scanerbuy.scannerutils;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview of the scanner: shows the camera on its surface, hands preview frames to the
 * preview callback and starts autofocus. Active while its surface exists.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;
    private final Camera.PreviewCallback previewCallback;
    private final Camera.AutoFocusCallback autoFocusCallback;
    private boolean actived;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        // Registers this view for its own surface events; without this none of the callbacks below
        // would run.
        getHolder().addCallback(this);
    }

    public boolean isActived() {
        return actived;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // A failure here is only logged; surfaceChanged sets the display again anyway.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        try {
            // The preview is stopped before the display and callbacks change, then started again.
            // A one-shot callback delivers only the next frame, so getting another frame needs a
            // new setOneShotPreviewCallback call.
            camera.stopPreview();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setOneShotPreviewCallback(previewCallback);
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            // Reached only if every call above succeeded; a failure leaves the earlier value in
            // place.
            actived = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the camera preview is left as it is.
        actived = false;
    }
}
