/*
 * Subclass of IRecyclerView that adds only the two standard view constructors and an
 * OnScrolledListener type, which receives a view and its scroll deltas dx and dy.
 */
package com.widget.xrecyclerview;

import android.content.Context;
import com.widget.irecyclerview.IRecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class XRecyclerView extends IRecyclerView {

    public interface OnScrolledListener {
        void onScrolled(View view, int dx, int dy);
    }

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
