/*
 * Turns each adapter item into a child view, in adapter order, and keeps the selected positions in
 * a set that is applied to those children. Setting an adapter registers the layout as its change
 * listener, clears the selection and builds the views; notifyDataChanged on the adapter rebuilds
 * them and keeps the selection by position. A tap first updates the selection and then calls the
 * click listener.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;

/**
 * FlowLayout whose tags come from a TagAdapter. A tap reports the tag to OnTagClickListener; with
 * a maximum selection count set, it also selects the tag (a count of 1 moves the selection).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount;
    /**
     * Holds positions, not items; with one allowed selection it never holds more than one.
     */
    private final LinkedHashSet<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        // Cleared so positions selected under a previous adapter do not carry over.
        selected.clear();
        onChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    /**
     * The default of 0 turns selection off; taps still reach the click listener.
     */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            tagView.setSelected(selected.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection runs first, so the listener sees the tag's new selected state.
                    select(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void select(int position) {
        if (maxSelectCount <= 0) {
            return;
        }
        // Trace with a maximum of 2 and {0, 3} selected: tapping 3 removes it, tapping 5 is
        // ignored because the set is full. With a maximum of 1 and {0}, tapping 2 gives {2}.
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1) {
            selected.clear();
            selected.add(position);
        } else if (selected.size() < maxSelectCount) {
            selected.add(position);
        }
        // Child i is the tag for position i because onChanged adds them in order.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
