/*
 * SwipeRefreshLayout that takes refresh callbacks through its own RefreshListener interface.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class WelreVioSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onRefresh();
    }

    public WelreVioSwipeRefreshLayout(Context context) {
        super(context);
    }

    public WelreVioSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wraps the listener in an OnRefreshListener that forwards each pull; null clears any earlier
     * listener instead of wrapping null.
     */
    public void setmRefreshListener(final RefreshListener listener) {
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
