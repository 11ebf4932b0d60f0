// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served): header above and footer below the content, with refresh and load-more states (no drag gesture).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * Extends LinearLayout so the header and footer sit as ordinary children that push the content
 * aside when shown; the real layout is a ViewGroup of its own that moves the content by
 * translation.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnMultiPurposeListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -2 is WRAP_CONTENT, so header and footer take their own height until a height is set; the
     * real layout gives them fixed default heights.
     */
    private int mHeaderHeightPx = -2;
    private int mFooterHeightPx = -2;
    private int[] mPrimaryColors;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    private void ensureParts() {
        if (mRefreshHeader == null) {
            setRefreshHeader(sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
        }
    }

    private void place(RefreshInternal old, RefreshInternal part, int index, int height) {
        if (old != null) {
            removeView(old.getView());
        }
        View view = part.getView();
        view.setVisibility(GONE);
        if (mPrimaryColors != null) {
            part.setPrimaryColors(mPrimaryColors);
        }
        addView(view, index < 0 ? getChildCount() : index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        place(mRefreshHeader, header, 0, mHeaderHeightPx);
        mRefreshHeader = header;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        place(mRefreshFooter, footer, -1, mFooterHeightPx);
        mRefreshFooter = footer;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getResources().getColor(primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    /**
     * Accepted and ignored, unlike the real layout, which applies this to its drag and rebound
     * animation.
     */
    @Override
    public RefreshLayout setDragRate(float rate) {
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        return setHeaderHeightPx((int) (dp * getResources().getDisplayMetrics().density));
    }

    @Override
    public RefreshLayout setHeaderHeightPx(int px) {
        mHeaderHeightPx = px;
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().getLayoutParams().height = px;
            mRefreshHeader.getView().requestLayout();
        }
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        return setFooterHeightPx((int) (dp * getResources().getDisplayMetrics().density));
    }

    @Override
    public RefreshLayout setFooterHeightPx(int px) {
        mFooterHeightPx = px;
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().getLayoutParams().height = px;
            mRefreshFooter.getView().requestLayout();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /**
     * This and the enable and disable flags after it are ignored here, so scrolling, bouncing and
     * content translation act as if none were set; the real layout honours them.
     */
    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        return this;
    }

    /**
     * Only onRefresh, onLoadmore, onHeaderFinish and onFooterFinish are ever called on this
     * listener here; the real layout also reports pulling, releasing and state changes to it.
     */
    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        // When the delay runs out the header is simply shown, with none of the pull-down animation
        // the real layout plays before calling onRefresh.
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        ensureParts();
        mRefreshing = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    return;
                }
                mRefreshHeader.getView().setVisibility(VISIBLE);
                mRefreshHeader.onStartAnimator(SmartRefreshLayout.this, mRefreshHeader.getView().getHeight(), 0);
                if (mListener != null) {
                    mListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        return autoLoadmore(0);
    }

    @Override
    public boolean autoLoadmore(int delayed) {
        if (!mEnableLoadmore || mRefreshing || mLoading) {
            return false;
        }
        ensureParts();
        mLoading = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mLoading) {
                    return;
                }
                mRefreshFooter.getView().setVisibility(VISIBLE);
                mRefreshFooter.onStartAnimator(SmartRefreshLayout.this, mRefreshFooter.getView().getHeight(), 0);
                if (mListener != null) {
                    mListener.onLoadmore(SmartRefreshLayout.this);
                }
            }
        }, delayed);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    return;
                }
                mRefreshing = false;
                finish(mRefreshHeader, success);
                if (mListener != null) {
                    mListener.onHeaderFinish(mRefreshHeader, success);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0, true);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        return finishLoadmore(delayed, true);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0, success);
    }

    public RefreshLayout finishLoadmore(int delayed, final boolean success) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mLoading) {
                    return;
                }
                mLoading = false;
                finish(mRefreshFooter, success);
                if (mListener != null) {
                    mListener.onFooterFinish(mRefreshFooter, success);
                }
            }
        }, delayed);
        return this;
    }

    private void finish(final RefreshInternal part, boolean success) {
        int hideAfter = part.onFinish(this, success);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                part.getView().setVisibility(GONE);
            }
        }, hideAfter);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }
}
