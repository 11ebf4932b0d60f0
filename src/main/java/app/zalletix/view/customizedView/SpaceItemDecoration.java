/*
 * Adds a fixed pixel gap to the right of every RecyclerView item except the last, so gaps appear
 * only between items.
 */
package app.zalletix.view.customizedView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal lists: space pixels to the right of every item but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 4 items and space 10, positions 0 to 2 get 10 px on the right and position 3 gets
        // 0. With no adapter, count is 0, the test fails, and the right offset stays 0.
        outRect.set(0, 0, position < count - 1 ? space : 0, 0);
    }
}
