/*
 * Turns each row into a swipeable layer so the row can be dragged left to show menu buttons.
 * setAdapter wraps the caller's adapter, so every row is built as a SwipeMenuLayout: the adapter's
 * own view sits on top, and the buttons that menuCreator adds to a fresh SwipeMenu lie beneath it.
 * On a down event the touched row and its current offset are recorded, and any other open row is
 * closed. A move that passes the touch slop, runs more horizontal than vertical and lands on a row
 * with a non-empty menu starts a drag. The drag is clamped to the menu width. On up or cancel the
 * row snaps open if it is past half the menu width, and closed otherwise.
 */
package com.sylarix.module.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 行可左滑露出菜单按钮的 ListView。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** 返回 true 时关闭菜单 */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Called on every getView with a new empty SwipeMenu for that row. While it is null, every
     * menu stays empty, its width is 0 and no row can be swiped.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Row under the current down point. It is null when the point hits no row or hits a child that
     * is not a SwipeMenuLayout, such as a header or footer view the ListView adds itself.
     */
    private SwipeMenuLayout touchedRow;
    /**
     * Row last snapped open. It is closed and cleared when a later down lands anywhere other than
     * this row.
     */
    private SwipeMenuLayout openedRow;
    private float downX;
    private float downY;
    /**
     * Content offset at the down event. Drags are added to it, so dragging an already open row
     * continues from its open position instead of jumping back to 0.
     */
    private float startTranslation;
    /**
     * Set on the first move that qualifies as a swipe and cleared on up or cancel. While it is
     * set, later moves drag the row without testing the direction again.
     */
    private boolean swiping;
    /**
     * Distance in pixels, scaled for screen density, that a finger must travel before a move
     * counts as a swipe rather than a tap.
     */
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes through unwrapped. Otherwise the list holds the wrapper, and the
        // caller's adapter is reachable through getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down is recorded here as well as in onTouchEvent, because a child that consumes the
        // down means this view's onTouchEvent never sees it. Returning true on a swipe move makes
        // the list take the rest of the gesture, and the child is sent a cancel.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchedRow != null && isHorizontalSwipe(ev)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedRow != null && (swiping || isHorizontalSwipe(ev))) {
                    // Only reached when the list itself was handling the gesture without
                    // intercepting. A cancel copy stops ListView's own press, scroll and click
                    // tracking before the row starts moving. The copy leaves ev untouched and is
                    // recycled afterwards.
                    if (!swiping) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    swiping = true;
                    // Example: the menu is 200 wide, the row is open at -200, the down was at x
                    // 300 and the finger is now at 380, so the offset becomes -200 + 80 = -120. A
                    // left drag of 250 from a closed row gives -250, which translate clamps to
                    // -200.
                    touchedRow.translate(startTranslation + ev.getX() - downX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && touchedRow != null) {
                    swiping = false;
                    // Example: with a menu 200 wide, an offset of -120 is past the half mark of
                    // 100, so the row snaps fully open. An offset of -90 snaps it shut.
                    if (touchedRow.isMoreThanHalfOpen()) {
                        touchedRow.open();
                        openedRow = touchedRow;
                    } else {
                        touchedRow.close();
                    }
                    // Consuming the up or cancel keeps super from treating the end of a swipe as
                    // an item click.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives an adapter position, while getChildAt takes an index among the
        // visible children. Subtracting the first visible position converts one to the other:
        // position 12 with 10 first visible is child 2.
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchedRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        // Tapping the open row itself leaves it open, so its buttons can be pressed or it can be
        // dragged shut. A down anywhere else, even on empty space, closes it.
        if (openedRow != null && openedRow != touchedRow) {
            openedRow.close();
            openedRow = null;
        }
        // The row's current offset: 0 for a closed row and minus the menu width for an open one.
        startTranslation = touchedRow == null ? 0 : touchedRow.getContentTranslation();
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Callers check that touchedRow is non-null before calling. A row whose menu has no items
        // never qualifies, so it never swipes.
        return dx > touchSlop && dx > dy && touchedRow.getMenuWidth() > 0;
    }

    /** 一行：内容在上层，菜单按钮在右侧底层 */
    class SwipeMenuLayout extends FrameLayout {
        private View contentView;
        private final LinearLayout menuView;
        private SwipeMenu menu;
        /**
         * Adapter position from the latest bind. The button listeners read it at click time, so a
         * recycled row reports the position it currently shows.
         */
        private int position;

        SwipeMenuLayout(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            // The menu is added first, so it is drawn beneath the content that bind adds later.
            // END gravity pins the menu to the right edge, where it shows once the content slides
            // left.
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void bind(View content, SwipeMenu swipeMenu, int pos) {
            position = pos;
            // When the wrapped adapter hands back the view it was given, the content stays in
            // place. Otherwise the old content is swapped out, and the new one is first removed
            // from any other parent, since a view can have only one parent.
            if (contentView != content) {
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = content;
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            menu = swipeMenu;
            // Buttons are rebuilt on every bind because the menu can differ for each position and
            // view type.
            menuView.removeAllViews();
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                // A title size of 0 or less keeps the TextView's default size. A background of 0
                // means no background resource is set.
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                if (item.getBackground() != 0) {
                    button.setBackgroundResource(item.getBackground());
                }
                // A final copy of the loop index for the listener. The position and menu are read
                // from the fields at click time instead.
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            close();
                        }
                    }
                });
                // The item width is used directly as the button's pixel width, and the buttons sit
                // side by side at full row height.
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // A recycled layout may still be open from the position it showed before, so each bind
            // starts it closed.
            close();
        }

        View getContentView() {
            return contentView;
        }

        /**
         * The sum of the item widths: items of 120 and 80 give a menu 200 wide, and a menu with no
         * items gives 0.
         */
        int getMenuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        float getContentTranslation() {
            return contentView == null ? 0 : contentView.getTranslationX();
        }

        void translate(float x) {
            // The offset is clamped to the range from minus the menu width to 0, so content never
            // moves right and never uncovers more than the menu. This needs contentView, which
            // bind sets.
            contentView.setTranslationX(Math.max(-getMenuWidth(), Math.min(0, x)));
        }

        boolean isMoreThanHalfOpen() {
            // Example: an offset of -101 against a 200-wide menu gives 101 > 100.0, which is true.
            // Dividing by 2f keeps odd widths exact.
            return -getContentTranslation() > getMenuWidth() / 2f;
        }

        void open() {
            translate(-getMenuWidth());
        }

        void close() {
            if (contentView != null) {
                contentView.setTranslationX(0);
            }
        }
    }

    /** 把原适配器的每一行包进 SwipeMenuLayout */
    class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled SwipeMenuLayout is reused. Any other convertView, or null, gets a new
            // layout.
            SwipeMenuLayout layout = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : new SwipeMenuLayout(getContext());
            // The previous content of the recycled layout is offered to the wrapped adapter as its
            // convertView, so that adapter's own recycling still works.
            View content = adapter.getView(position, layout.getContentView(), parent);
            // A fresh menu is created on every call and carries the row's view type, so
            // menuCreator can give different menus to different kinds of row.
            SwipeMenu menu = new SwipeMenu(getContext(), adapter.getItemViewType(position));
            if (menuCreator != null) {
                menuCreator.create(menu, position);
            }
            layout.bind(content, menu, position);
            return layout;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
