// Stand-in for the flexbox 0.3 API (com.google.android.flexbox, not served): a RecyclerView layout that wraps items into rows, each row centred when asked.
package com.google.android.flexbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int justifyContent = 0;
    private int alignItems = AlignItems.STRETCH;
    private int scrollOffset = 0;
    private int contentHeight = 0;

    public FlexboxLayoutManager() {
    }

    /**
     * Stored but never read, so rows always run left to right, unlike the real manager, which lays
     * out by this direction.
     */
    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    /**
     * Stored but never read: items keep their measured height instead of stretching to the row as
     * the real manager does.
     */
    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int y = 0;
        int i = 0;
        int count = state.getItemCount();
        // Binds and lays out every item up front, where the real manager lays out and keeps only
        // the items on screen.
        while (i < count) {
            int rowWidth = 0, rowHeight = 0;
            List<View> row = new ArrayList<>();
            while (i < count) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int w = getDecoratedMeasuredWidth(child) + margins(child, true);
                if (!row.isEmpty() && (flexWrap == FlexWrap.WRAP) && rowWidth + w > width) {
                    removeAndRecycleView(child, recycler);
                    break;
                }
                row.add(child);
                rowWidth += w;
                rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(child) + margins(child, false));
                i++;
            }
            int x = justifyContent == JustifyContent.CENTER ? Math.max(0, (width - rowWidth) / 2) : 0;
            for (View child : row) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + x + lp.leftMargin;
                int top = getPaddingTop() + y + lp.topMargin - scrollOffset;
                layoutDecorated(child, left, top, left + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child));
                x += getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            }
            y += rowHeight;
        }
        contentHeight = y;
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getVerticalSpace()));
    }

    private int margins(View child, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getVerticalSpace());
        int target = Math.max(0, Math.min(scrollOffset + dy, max));
        int moved = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
