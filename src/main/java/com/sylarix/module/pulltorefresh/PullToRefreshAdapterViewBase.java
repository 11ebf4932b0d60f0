/*
 * Adds AbsListView behaviour to PullToRefreshBase. The container registers itself as the list's
 * scroll listener and passes every callback on to an optional outer listener. When scrolling stops
 * with the end of the list in view, it starts a pull-from-end refresh. It also answers the base
 * class's edge checks from the positions of the first and last visible children. An empty view is
 * placed in the wrapper frame, above the list.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 包裹 AbsListView 的刷新容器；列表滚到最后一项时自动上拉加载（模式允许时）。
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener onScrollListener;
    private boolean lastItemVisible;

    public PullToRefreshAdapterViewBase(Context context) {
        this(context, null);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This takes the list's own listener slot, so outside code must register through
        // setOnScrollListener on the container.
        getRefreshableView().setOnScrollListener(this);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) getRefreshableView()).setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setEmptyView(View emptyView) {
        // A detached empty view is added over the list so the list can switch it into view. A view
        // that already has a parent is left where it is.
        if (emptyView != null && emptyView.getParent() == null) {
            getRefreshableViewWrapper().addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        getRefreshableView().setEmptyView(emptyView);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires one item early: with 20 items, first visible 14 and 5 visible, 14+5=19 >= 19,
        // so it is true.
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only when scrolling settles, not on every scroll frame.
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible) {
            onLastItemVisible();
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /** 最后一项可见：模式允许上拉且未在刷新时加载下一页 */
    void onLastItemVisible() {
        // The isRefreshing check keeps a second load from starting while one is running.
        if (getMode().permitsPullFromEnd() && !isRefreshing()) {
            startRefreshing(false);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        // An empty list, or one not yet laid out, can always be pulled in either direction.
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        // Ready only when position 0 is shown and its top is not above the top padding.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        // getCount includes header and footer rows. The last row must be visible with its bottom
        // inside the bottom padding.
        int last = list.getCount() - 1;
        return list.getLastVisiblePosition() >= last
                && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
