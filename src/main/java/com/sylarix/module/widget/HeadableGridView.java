/*
 * A GridView that can show header views above the grid items, each header taking a full row. A
 * header sits in the row's first cell inside a container measured to the grid's whole content
 * width. The rest of that row is filled with invisible placeholders. HeaderAdapter places all
 * header cells before the wrapped adapter's items, so every position it reports is shifted by rows
 * × columns.
 */
package com.sylarix.module.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的 GridView：每个头部占满一整行（其余格为占位），位置计数包含这些格子。
 */
public class HeadableGridView extends GridView {

    /**
     * Holds the full-width containers, not the views passed in. Position p of a header cell maps
     * to header number p / columns.
     */
    private final List<View> headerViews = new ArrayList<View>();
    /** 设置的列数（GridView 在布局前不报告列数）；构造中由 XML 设置，故不赋初值 */
    private int requestedColumns;

    public HeadableGridView(Context context) {
        super(context);
    }

    public HeadableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        FullWidthLayout container = new FullWidthLayout(getContext());
        // A view can have only one parent, so it is removed from any earlier parent before it is
        // wrapped.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        headerViews.add(container);
        // Registered observers are told the count has changed. Headers added before setAdapter
        // need no notice, because the wrapper reads headerViews directly.
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderAdapter) {
            ((HeaderAdapter) adapter).notifyChanged();
        }
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes through unwrapped. Otherwise the grid holds a HeaderAdapter around
        // the caller's adapter.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    @Override
    public void setNumColumns(int numColumns) {
        requestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    private int columns() {
        // The laid-out column count is used when it is positive, then the requested one. If
        // neither is positive the answer is 1, so the division and modulo in getView never meet
        // zero.
        int columns = getNumColumns() > 0 ? getNumColumns() : requestedColumns;
        return columns > 0 ? columns : 1;
    }

    /** 宽度取整个 GridView 内容宽度的头部容器 */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // GridView measures each cell at column width. Forcing an exact width equal to the
            // grid's content width lets the header spread across the whole row. Before the grid
            // has been measured the width is 0 or less, and the incoming spec is kept.
            int width = HeadableGridView.this.getMeasuredWidth() - HeadableGridView.this.getPaddingLeft() - HeadableGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class HeaderAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;
        /**
         * Observers are tracked here as well as on the wrapped adapter, so addHeaderView can
         * notify them even when the wrapped data has not changed.
         */
        private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        void notifyChanged() {
            // Observers are notified from a copy of the list, so one that unregisters during
            // onChanged does not break the loop.
            for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
                observer.onChanged();
            }
        }

        private int headerCells() {
            // Example: 2 headers in 3 columns give 6 header cells, so position 7 is wrapped item
            // 1.
            return headerViews.size() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty() && headerViews.isEmpty();
        }

        @Override
        public Object getItem(int position) {
            // Header cells have no item and return the id -1. All other positions are shifted down
            // by the number of header cells.
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                // With 3 columns, position 4 is header 1, and 4 % 3 = 1 makes it a placeholder.
                // Positions 0 and 3 return the header containers themselves.
                View header = headerViews.get(position / columns());
                if (position % columns() == 0) {
                    return header;
                }
                View placeholder = new View(parent.getContext());
                placeholder.setVisibility(View.INVISIBLE);
                // The placeholder takes the header's current height, which is 0 until the header
                // has been laid out.
                placeholder.setMinimumHeight(header.getHeight());
                return placeholder;
            }
            return adapter.getView(position - headerCells(), convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            // Header cells use the ignore type, so they are not recycled and never reach the
            // wrapped adapter as a convertView.
            return position < headerCells() ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are never enabled, so this can never be true.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // A header cell cannot be clicked or selected. Wrapped items keep their own enabled
            // state.
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.remove(observer);
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
