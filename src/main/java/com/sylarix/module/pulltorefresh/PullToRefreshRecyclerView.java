/*
 * Pull-to-refresh container over a RecyclerView with a vertical LinearLayoutManager. Its edge
 * checks ask whether the view can scroll further up or down. When scrolling stops at the bottom,
 * it starts a pull-from-end refresh, as the AbsListView variant does at its last item.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 包裹 RecyclerView 的刷新容器；滚到底部时自动上拉加载（模式允许时）。
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) being false means the bottom is reached. The isRefreshing
                // check stops repeat loads while one is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && getMode().permitsPullFromEnd() && !isRefreshing()) {
                    startRefreshing(false);
                }
            }
        });
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // -1 tests upward scrolling: the view may be pulled down only when it cannot scroll
        // further up.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
