/*
 * A ViewFlipper that rolls through a list of views vertically. The constructors set a 3000 ms flip
 * interval and 500 ms slide animations. setViews replaces all children and gives each child a
 * click handler that reports its own index. The overridden setDisplayedChild reports the newly
 * shown index to the listener's showNotice.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical ticker: shows its views one at a time, rolling up to the next every few seconds.
 * showNotice(index) is called each time a view comes up, onItemClick when the shown one is tapped.
 */
public class RollingCarouselView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private OnItemClickListener onItemClickListener;

    public RollingCarouselView(Context context) {
        this(context, null);
    }

    public RollingCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming view starts one full height below its place (1f) and slides to 0f, while
        // the outgoing view moves from 0f to -1f, so the content scrolls upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Moves on the Y axis only, in fractions of the view's own height; X stays at 0. For example,
     * slide(1f, 0f) on a 40 px tall view moves it from 40 px below its place up to its place in
     * 500 ms.
     */
    static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setViews(List<View> views) {
        // Stops the timer before removing the old children, so flipping does not keep running
        // while the list is rebuilt.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // Each click handler keeps the index it was made with. A tap on the third view always
            // reports index 2, whichever child the flipper has moved to since.
            final int index = i;
            final View view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index, view);
                    }
                }
            });
            addView(view);
        }
        // With an empty list nothing is shown and no notice is sent. Otherwise the first child is
        // shown at once, which also sends showNotice(0) if a listener is already set.
        if (views.size() > 0) {
            setDisplayedChild(0);
        }
        // Auto-flipping starts only with at least two views; a single view stays still.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        // The listener must be set before setViews, or the notice for the first child is missed.
        // The child-count check means no notice is sent while the flipper is empty.
        if (onItemClickListener != null && getChildCount() > 0) {
            onItemClickListener.showNotice(getDisplayedChild());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index, View view);

        void showNotice(int index);
    }
}
