/*
 * Custom view that draws a fixed background bitmap and moves a second bitmap along a short path,
 * repeating without end. The constructors decode both drawables, size the view from the background
 * and build an AnimatorPath. start posts an ObjectAnimator on the "move" property after 50 ms; the
 * animator calls setMove with points from PathEvaluator, and setMove stores the position and
 * redraws. stop likewise ends and drops the animator after 50 ms.
 */
package app.zalletix.view.animatorview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.zalletix.R;

import com.sylarix.businessframe.anim.path.AnimatorPath;
import com.sylarix.businessframe.anim.path.PathEvaluator;
import com.sylarix.businessframe.anim.path.PathPoint;

public class MyAnimatorPathView extends View {

	private ObjectAnimator mAnim;
	Paint mPaint;
	Bitmap backBitmap, moveBitmap;
	private AnimatorPath path;
	boolean hasDrawBack;
	/**
	 * Sizes of the background (mWidth, mHeight) and of the moving bitmap, read once from the
	 * decoded drawables.
	 */
	float mWidth, mHeight;
	float moveDrawableWidth, moveDrawableHeight;
	float moveX, moveY;

	public MyAnimatorPathView(Context context) {
		super(context);
		backBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_down);
		moveBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_up);
		mWidth = backBitmap.getWidth();
		mHeight = backBitmap.getHeight();
		moveDrawableWidth = moveBitmap.getWidth();
		moveDrawableHeight = moveBitmap.getHeight();
		moveX = 0;
		// Centres the moving bitmap vertically on the background: heights 50 and 20 give a moveY
		// of 15.
		moveY = mHeight / 2 - moveDrawableHeight / 2;
		setPath();
	}
	
	public MyAnimatorPathView(Context context,@Nullable AttributeSet attrs) {
		super(context,attrs);
		backBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_down);
		moveBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon_up);
		mWidth = backBitmap.getWidth();
		mHeight = backBitmap.getHeight();
		moveDrawableWidth = moveBitmap.getWidth();
		moveDrawableHeight = moveBitmap.getHeight();
		moveX = 0;
		moveY = mHeight / 2 - moveDrawableHeight / 2;
		setPath();
	}

	private void setPath() {
		path = new AnimatorPath();
		// The path starts 20 px from the left edge at the centred height, arcs through control
		// point (40, 0) to x 60 at the same height, then runs straight back to x 0.
		path.moveTo(20, mHeight / 2 - moveDrawableHeight / 2);
		path.quadTo(40,0,60,
				mHeight / 2 - moveDrawableHeight / 2);

		path.lineTo(0, mHeight / 2 - moveDrawableHeight / 2);
	}
	
	private void startAnimatorPath(String key, AnimatorPath path) {
		// Ending any running animator first keeps a single animator driving setMove.
		if (mAnim != null) {
			mAnim.end();
		}
		// ObjectAnimator resolves the key to a setter, so "move" calls setMove with each evaluated
		// PathPoint.
		mAnim = ObjectAnimator.ofObject(this, key,
				new PathEvaluator(),
				path.getPoints().toArray());
		mAnim.setInterpolator(new DecelerateInterpolator());
		mAnim.setDuration(3000);
		mAnim.setRepeatMode(ValueAnimator.RESTART);
		// Each 3000 ms pass decelerates and restarts from the path start indefinitely, until stop
		// ends it.
		mAnim.setRepeatCount(ValueAnimator.INFINITE);
		mAnim.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = View.MeasureSpec.getSize(widthMeasureSpec);
		int h = View.MeasureSpec.getSize(heightMeasureSpec);
		int wMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int hMode = View.MeasureSpec.getMode(heightMeasureSpec);
		float width = mWidth;
		float height = mHeight;
		// In EXACTLY mode each dimension takes the larger of the spec size and the bitmap size;
		// other modes keep the bitmap size.
		if (wMode == MeasureSpec.EXACTLY) {
			width = w > mWidth ? w : mWidth;
		}
		if (hMode == MeasureSpec.EXACTLY) {
			height = h > mHeight ? h : mHeight;
		}

		// A width larger than the bitmap scales the height to keep the background's aspect ratio,
		// overriding an exact height: a 100x50 bitmap with an exact width of 200 measures 200x100.
		if (width > mWidth) {
			height = mHeight * width / mWidth;
		}
		setMeasuredDimension((int) width, (int) height);
	}
	
	public void start() {
		// start and stop both post with the same 50 ms delay, so a stop called right after start
		// still runs after it.
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				startAnimatorPath("move", path);
			}
		}, 50);
	}
	
	public void stop() {
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (mAnim != null) {
					mAnim.end();
				}
				mAnim = null;
			}
		}, 50);
		
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both bitmaps are drawn at their own pixel size; only the moving one is offset, by moveX
		// and moveY.
		canvas.drawBitmap(backBitmap, 0, 0, mPaint);
		canvas.drawBitmap(moveBitmap, moveX, moveY, mPaint);
	}

	/**
	 * Moves the moving bitmap to the given point; called by the animator
	 * through the "move" property.
	 */
	public void setMove(PathPoint pos) {
		moveX = pos.x;
		moveY = pos.y;
		invalidate();
	}
}
