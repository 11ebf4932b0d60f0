/*
 * A plain LinearLayout that adds only the two standard view constructors and a
 * RefreshStateListener callback type with startPull and reset.
 */
package com.widget.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ArrowRefreshHeader extends LinearLayout {

    public interface RefreshStateListener {
        void startPull();

        void reset();
    }

    public ArrowRefreshHeader(Context context) {
        super(context);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
