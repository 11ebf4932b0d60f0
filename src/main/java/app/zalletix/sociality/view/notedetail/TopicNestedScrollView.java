/*
 * Vertical scroll container that takes over a touch gesture once the finger has moved vertically
 * beyond the touch slop from where it went down, leaving every other move to NestedScrollView's
 * own decision.
 */
package app.zalletix.sociality.view.notedetail;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/*
当手指纵向滑动超过 touchSlop 时拦截事件，其余情况交给父类判断，
水平滑动不拦截，让事件传递给子控件，即让ViewPager滑动
* */
public class TopicNestedScrollView extends NestedScrollView {

    private int downY;
    private int downX;
    /**
     * Scaled for the device by ViewConfiguration and set in each constructor, since inflation may
     * use any of them.
     */
    private int mTouchSlop;
    public TopicNestedScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    public TopicNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    public TopicNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getRawY();
                downX = (int) ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Strictly beyond slop: with a slop of 8, a 9-pixel vertical move intercepts even
                // if the finger moved further sideways.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
