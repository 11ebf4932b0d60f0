/*
 * Wraps the caller's adapter so that header views come first, and an optional empty view takes the
 * next slot once the wrapped list is empty. Positions reported by the wrapped adapter are shifted
 * by the number of headers. Changes that add or remove the empty view trigger a full refresh
 * instead. Headers and the empty view are served as fixed holders that are never bound.
 * addHeaderView and the empty-view methods notify the wrapper themselves.
 */
package com.widget.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部 View 和空数据 View 的 RecyclerView；空数据 View 显示在头部之后。
 */
public class IRecyclerView extends RecyclerView {

    /**
     * Header i gets view type -10000 + i, and the empty view gets -20000. The wrapped adapter's
     * types must avoid both ranges, or onCreateViewHolder hands it a header or the empty view
     * instead.
     */
    private static final int TYPE_HEADER_BASE = -10000;
    private static final int TYPE_EMPTY = -20000;

    private final List<View> headerViews = new ArrayList<View>();
    private View emptyView;
    /**
     * Set by showEmptyView and cleared by hideEmptyView. The empty view appears only when this
     * flag is set, an empty view exists and the wrapped adapter has no items.
     */
    private boolean emptyShown;
    private WrapAdapter wrapAdapter;

    public IRecyclerView(Context context) {
        super(context);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Headers added before or after this call are both picked up, because the wrapper reads
        // headerViews directly.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyWrapper();
    }

    public void showEmptyView() {
        emptyShown = true;
        notifyWrapper();
    }

    public void hideEmptyView() {
        emptyShown = false;
        notifyWrapper();
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Forwards changes from the wrapped adapter to the wrapper, adding the header count.
            // With 2 headers, a change at inner position 3 is reported at position 5.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // If the insert brings the inner count up to exactly the number inserted, the
                    // list was empty, so the empty-view row is being replaced. A full refresh is
                    // needed because a plain insert would leave that row in place.
                    if (emptyShown && emptyView != null && inner.getItemCount() == itemCount) {
                        notifyDataSetChanged();
                        return;
                    }
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    // Once the last items are removed and the empty view is due, the removed rows
                    // become a single empty row, which a plain remove cannot express.
                    if (emptyVisible()) {
                        notifyDataSetChanged();
                        return;
                    }
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean emptyVisible() {
            // The empty-view condition shared by the item count, the view type and the observer.
            return emptyShown && emptyView != null && inner.getItemCount() == 0;
        }

        @Override
        public int getItemCount() {
            // Example: 2 headers with a visible empty view give 3 rows. 2 headers with 5 inner
            // items give 7 rows.
            return headerViews.size() + (emptyVisible() ? 1 : inner.getItemCount());
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                // Header at position 2 gets type -9998, which onCreateViewHolder maps back to
                // index 2.
                return TYPE_HEADER_BASE + position;
            }
            if (emptyVisible()) {
                return TYPE_EMPTY;
            }
            return inner.getItemViewType(position - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_EMPTY) {
                return new FixedHolder(detach(emptyView));
            }
            // Only types inside the current header range are treated as headers. Everything else
            // goes to the wrapped adapter.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new FixedHolder(detach(headerViews.get(viewType - TYPE_HEADER_BASE)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and empty holders show fixed views and skip binding. Other holders are bound
            // with the position minus the header count.
            if (holder instanceof FixedHolder) {
                return;
            }
            inner.onBindViewHolder(holder, position - headerViews.size());
        }

        private View detach(View view) {
            // A header or empty view still attached to an earlier parent must be removed first,
            // because a view can have only one parent. It gets full-width, wrap-content params if
            // it has none.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }

    /**
     * A holder for the header and empty views, used so onBindViewHolder can tell them apart from
     * the wrapped adapter's holders.
     */
    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
