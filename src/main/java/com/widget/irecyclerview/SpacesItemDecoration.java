/*
 * Pads every RecyclerView item with fixed insets. The constructor converts the dp sizes to pixels
 * once, and getItemOffsets then applies the same left/right and top/bottom gap to every child.
 */
package com.widget.irecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目四周留白：左右 horizontalDp，上下 verticalDp。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    /**
     * The recyclerView argument is not used. Adding 0.5 before the int cast rounds to the nearest
     * pixel: 5 dp at density 2.75 is 13.75 + 0.5 = 14.25, which becomes 14 px.
     */
    public SpacesItemDecoration(Context context, RecyclerView recyclerView, int horizontalDp, int verticalDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.horizontal = (int) (horizontalDp * density + 0.5f);
        this.vertical = (int) (verticalDp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
