/*
 * Draws a barcode scanner viewfinder on top of the zxing-embedded ViewfinderView: a dark mask
 * around the framing rectangle, an overlay bitmap inside it, a 40-pixel scan-line bitmap that
 * sweeps up and down, and dots for candidate result points. Each draw first shifts the
 * superclass's framing and preview rectangles so their top sits at topDistance. The first draw
 * with valid rectangles builds a two-point path and starts an ObjectAnimator that drives setMove,
 * which stores the line position and invalidates. Detaching recycles both bitmaps, cancels the
 * animator and clears the path so the next draw rebuilds them.
 */
package app.zalletix.view.productList;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import app.zalletix.R;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.sylarix.businessframe.anim.path.PathPoint;
import com.sylarix.businessframe.anim.path.PathEvaluator;
import com.sylarix.businessframe.anim.path.AnimatorPath;

import java.util.ArrayList;
import java.util.List;

public class ScannerFinderView extends ViewfinderView {
    private static final String TAG = "CustomFinderView";
    private Bitmap mLastBitmap;
    private static final int OPAQUE = 0xFF;
    private Paint mMaskPaint;
    float moveX;
    float moveY;
    private AnimatorPath mPath;
    private ObjectAnimator mAnim;
    private Rect bitmapRect;
    private Rect drawRect;
    /**
     * Target top edge, in view pixels, for the framing rectangle; it stays 0 until setTopDistance
     * is called, which puts the frame at the very top of the view.
     */
    private int topDistance;

    public ScannerFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Decoded here and again on reattach; bitmapRect covers the whole source bitmap, so the full image is
        // scaled into drawRect on every frame.
        mLastBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_shao);
        bitmapRect = new Rect(0, 0, mLastBitmap.getWidth(), mLastBitmap.getHeight());
        Bitmap linetop = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_qr_bg);
        // Registers ic_qr_bg as the superclass's resultBitmap, which onDraw stretches over the
        // frame at CURRENT_POINT_OPACITY.
        drawResultBitmap(linetop);
        mMaskPaint = new Paint();
        mMaskPaint.setColor(Color.parseColor("#af0e0e0e"));
    }


    @Override
    public void onDraw(Canvas canvas) {
        refreshSizes();
        if (framingRect == null || previewFramingRect == null) {
            return;
        }

        // Both rectangles move by the same amount so result points stay aligned; a frame top of
        // 300 with topDistance 120 gives moveheight 180, so the frame starts at 120. The
        // superclass fields are changed in place.
        int moveheight = framingRect.top - topDistance;
        framingRect.top = framingRect.top - moveheight;
        framingRect.bottom = framingRect.bottom - moveheight;

        previewFramingRect.top= previewFramingRect.top - moveheight;
        previewFramingRect.bottom = previewFramingRect.bottom - moveheight;

        Rect frame = framingRect;
        Rect previewFrame = previewFramingRect;

        // Path and animator are built on the first draw with a real frame after attach. A later frame
        // size change does not rebuild them.
        if (mPath == null) {
            setPath(frame);
            startScannerLast();
        }
        int width = getWidth();
        int height = getHeight();


        // Draw the exterior (i.e. outside the framing rect) darkened
        canvas.drawRect(0, 0, getMeasuredWidth(), frame.top, mMaskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, mMaskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, mMaskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, mMaskPaint);

        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.setAlpha(CURRENT_POINT_OPACITY);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        }

        // Draw the scanner line bitmap at its animated position
        paint.setAlpha(OPAQUE);

        if (drawRect != null) {
            // Only the vertical position follows the animation; the left and right edges keep the
            // frame width captured by setPath, and the height stays 40 pixels to match the path's
            // end point.
            drawRect.top = (int) moveY;
            drawRect.bottom = drawRect.top + 40;
            canvas.drawBitmap(mLastBitmap, bitmapRect, drawRect, paint);

        }

        // Result points arrive in preview-frame coordinates, so they are scaled to the on-screen
        // frame; a 600-pixel frame over a 400-pixel preview gives scaleX 1.5, and a point at x=100
        // lands at frame.left + 150.
        float scaleX = frame.width() / (float) previewFrame.width();
        float scaleY = frame.height() / (float) previewFrame.height();

        List<ResultPoint> currentPossible = possibleResultPoints;
        List<ResultPoint> currentLast = lastPossibleResultPoints;
        int frameLeft = frame.left;
        int frameTop = frame.top;
        // Points are shown for two generations: the current batch is drawn with radius 6 and moved
        // to lastPossibleResultPoints, then drawn with radius 3 at half alpha on the next pass; an
        // empty batch drops the older one.
        if (currentPossible.isEmpty()) {
            lastPossibleResultPoints = null;
        } else {
            possibleResultPoints = new ArrayList<>(5);
            lastPossibleResultPoints = currentPossible;
            paint.setAlpha(CURRENT_POINT_OPACITY);
            paint.setColor(resultPointColor);
            for (ResultPoint point : currentPossible) {
                canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                        frameTop + (int) (point.getY() * scaleY),
                        6.0f, paint);
            }
        }
        if (currentLast != null) {

            paint.setAlpha(CURRENT_POINT_OPACITY / 2);
            paint.setColor(resultPointColor);
            for (ResultPoint point : currentLast) {
                canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
                        frameTop + (int) (point.getY() * scaleY),
                        3.0f, paint);
            }
        }


        // Request another update at the animation interval, but only repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left - POINT_SIZE, frame.top - POINT_SIZE, frame.right + POINT_SIZE, frame.bottom + POINT_SIZE);
    }


    private void startScannerLast() {
        // The property name "move" makes the animator call setMove with each PathPoint that
        // PathEvaluator produces along the path; with 1000 ms linear timing and infinite REVERSE
        // repeats, the line sweeps down in one second and back up in the next until cancelled.
        mAnim = ObjectAnimator.ofObject(ScannerFinderView.this, "move",
                new PathEvaluator(), mPath.getPoints().toArray());
        mAnim.setInterpolator(new LinearInterpolator());
        mAnim.setDuration(1000);
        mAnim.setRepeatMode(ObjectAnimator.REVERSE);
        mAnim.setRepeatCount(ObjectAnimator.INFINITE);
        mAnim.start();
    }

    private void setPath(Rect rect) {
        mPath = new AnimatorPath();
        mPath.moveTo(rect.left, rect.top);
        // The path ends 40 pixels above the frame bottom so the 40-pixel line never leaves the
        // frame; x stays at rect.left, so only y changes.
        mPath.lineTo(rect.left, rect.bottom - 40);
        drawRect = new Rect(rect.left, rect.top, rect.right, rect.top + 40);
    }

    public void setTopDistance(int topDistance) {
        this.topDistance = topDistance;
    }

    /**
     * Reached through the animator's "move" property; invalidate makes onDraw paint the line at
     * the new moveY.
     */
    public void setMove(PathPoint point) {
        moveX = point.x;
        moveY = point.y;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLastBitmap == null) {
            mLastBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_shao);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        if (mLastBitmap != null) {
            mLastBitmap.recycle();
            mLastBitmap = null;
        }
        if (mAnim != null) {
            mAnim.cancel();
        }
        // A null path makes the next onDraw rebuild the path and start a fresh animator for the
        // current frame.
        mPath = null;
        super.onDetachedFromWindow();

    }
}
