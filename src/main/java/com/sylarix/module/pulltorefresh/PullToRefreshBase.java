/*
 * Vertical container that stacks a header loading bar, a frame holding the scrollable view built
 * by the subclass, and a footer loading bar. It turns drags past the view's edges into refresh
 * requests. onInterceptTouchEvent takes over a gesture once it moves more than the touch slop
 * toward an edge that Mode allows and the subclass reports as reached. onTouchEvent then sizes the
 * header or footer to half the drag. Releasing at or past the 50 dp loading height calls
 * startRefreshing, which notifies the listener. The refreshing flag blocks all touch handling
 * until onRefreshComplete collapses both bars.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载容器：头部、被包裹的 View、尾部纵向排列。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Chooses which edges may start a refresh. DISABLED turns off all touch handling, and setMode
     * maps null to DISABLED.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Drag divisor: a 100 px finger move grows the bar by 50 px.
     */
    private static final float FRICTION = 2.0f;

    private Mode mode = Mode.BOTH;
    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private View footerLayout;
    private LoadingLayout defaultFooterLayout;
    private OnRefreshListener2<T> onRefreshListener;
    /**
     * Set by startRefreshing and cleared only by onRefreshComplete. While it is set, touches go
     * straight to the child.
     */
    private boolean refreshing;
    private boolean beingDragged;
    /**
     * Fixed when a drag starts, so onTouchEvent knows whether to resize the header or the footer.
     */
    private boolean pullingFromStart;
    private float initialY;
    private final int touchSlop;
    /**
     * 50 dp in pixels, for example 150 px at density 3.0. It is both the release threshold and the
     * header height while refreshing.
     */
    private final int loadingHeight;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        defaultFooterLayout = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
        footerLayout = defaultFooterLayout;
        // This runs from the superclass constructor, before any subclass field initialisers, so
        // implementations must not rely on their own instance fields.
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Header and footer start at height 0, so they take no space until a drag or a refresh
        // resizes them.
        addView(headerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Height 0 with weight 1 gives the wrapped view all the height the two bars leave free.
        addView(refreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 是否已滚到顶部，可以下拉 */
    protected abstract boolean isReadyForPullStart();

    /** 是否已滚到底部，可以上拉 */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** 代码触发刷新：显示头部并回调下拉刷新 */
    public void setRefreshing() {
        // Ignored while a refresh is running, so the listener is not called twice.
        if (refreshing) {
            return;
        }
        startRefreshing(true);
    }

    public void onRefreshComplete() {
        refreshing = false;
        setLoadingHeight(headerLayout, 0);
        setLoadingHeight(footerLayout, 0);
        headerLayout.reset();
        // Only the built-in LoadingLayout type has reset; a custom footer is just collapsed.
        if (footerLayout instanceof LoadingLayout) {
            ((LoadingLayout) footerLayout).reset();
        }
    }

    /** 替换默认的上拉加载尾部 */
    public void setFooterLayout(View footer) {
        // The new footer takes the same height-0 slot as the default one did.
        removeViewInLayout(footerLayout);
        footerLayout = footer;
        addView(footerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        requestLayout();
    }

    /** 上拉加载（列表滚到最后一项时也会调用） */
    protected void startRefreshing(boolean fromStart) {
        refreshing = true;
        // The header opens to exactly loadingHeight. The footer opens to WRAP_CONTENT, its own
        // content height.
        if (fromStart) {
            headerLayout.refreshing();
            setLoadingHeight(headerLayout, loadingHeight);
        } else {
            if (footerLayout instanceof LoadingLayout) {
                ((LoadingLayout) footerLayout).refreshing();
            }
            setLoadingHeight(footerLayout, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With no listener, the bar stays open until onRefreshComplete is called.
        if (onRefreshListener != null) {
            if (fromStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void setLoadingHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Null params, on a view not yet added, are ignored. An unchanged height skips
        // setLayoutParams and the layout pass it would request.
        if (lp != null && lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled or refreshing, the gesture is never taken from the child.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(event);
                break;
            // UP, CANCEL and any other action end drag tracking here.
            default:
                beingDragged = false;
                break;
        }
        // true takes the rest of the gesture away from the child and sends it to onTouchEvent.
        return beingDragged;
    }

    private void checkDragStart(MotionEvent event) {
        // dy is positive when the finger moves down. With a 24 px slop, a dy of 30 counts as a
        // start pull only at the top, and a dy of -30 counts as an end pull only at the bottom.
        // Any other move leaves beingDragged unchanged.
        float dy = event.getY() - initialY;
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            beingDragged = true;
            pullingFromStart = true;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            beingDragged = true;
            pullingFromStart = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 子 View 没有处理按下（如列表为空）时由这里跟踪拖动
                initialY = event.getY();
                beingDragged = false;
                // Returning true makes the later events of this gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkDragStart(event);
                    return true;
                }
                // For example, a 160 px move gives 80 px. Against a 150 px threshold, the bar
                // still shows the pull text.
                int distance = (int) (Math.abs(event.getY() - initialY) / FRICTION);
                if (pullingFromStart) {
                    setLoadingHeight(headerLayout, distance);
                    headerLayout.pulled(distance >= loadingHeight);
                } else {
                    setLoadingHeight(footerLayout, distance);
                    if (footerLayout instanceof LoadingLayout) {
                        ((LoadingLayout) footerLayout).pulled(distance >= loadingHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // This uses the same halved distance as the move step, so the text shown at
                    // release matches the result.
                    if (Math.abs(event.getY() - initialY) / FRICTION >= loadingHeight) {
                        startRefreshing(pullingFromStart);
                    } else {
                        // A short drag collapses both bars without calling the listener.
                        onRefreshComplete();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** 头部 / 尾部的加载提示 */
    static class LoadingLayout extends LinearLayout {
        private final TextView textView;
        private final ProgressBar progressBar;
        private final String pullText;
        private final String releaseText;
        private final String refreshingText;

        LoadingLayout(Context context, String pullText, String releaseText, String refreshingText) {
            super(context);
            this.pullText = pullText;
            this.releaseText = releaseText;
            this.refreshingText = refreshingText;
            setGravity(Gravity.CENTER);
            setOrientation(HORIZONTAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            setPadding(0, pad, 0, pad);
            progressBar = new ProgressBar(context);
            // The spinner is twice the 12 dp padding, so it is 24 dp square.
            int size = pad * 2;
            addView(progressBar, new LayoutParams(size, size));
            textView = new TextView(context);
            textView.setPadding(pad, 0, 0, 0);
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            reset();
        }

        void reset() {
            progressBar.setVisibility(GONE);
            textView.setText(pullText);
        }

        void pulled(boolean releaseToRefresh) {
            textView.setText(releaseToRefresh ? releaseText : pullText);
        }

        void refreshing() {
            progressBar.setVisibility(VISIBLE);
            textView.setText(refreshingText);
        }

        CharSequence getText() {
            return textView.getText();
        }
    }
}
