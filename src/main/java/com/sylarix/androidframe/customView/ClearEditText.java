/*
 * Edit text with a clear icon in the right compound-drawable slot: the icon shows only while the
 * field is focused and non-empty, and a tap released over it empties the text. updateClearIcon()
 * keeps the slot in step after init, focus changes and every text change. OnClearListener fires
 * only on an icon tap. SetClearTextNullAction fires whenever text goes from non-empty to empty by
 * any means, including the tap, and then before onClear.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除图标的输入框：获得焦点且有内容时显示右侧图标，点击图标清空内容。
 */
public class ClearEditText extends EditText {

    public interface OnClearListener {
        void onClear();
    }

    public interface SetClearTextNullAction {
        void action();
    }

    private Drawable clearDrawable;
    private OnClearListener onClearListener;
    private SetClearTextNullAction action;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. One set in XML is kept; otherwise a system clear icon is
        // used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws at the drawable's existing bounds, so bounds must be set
        // first.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    public void setAction(SetClearTextNullAction action) {
        this.action = action;
    }

    private void updateClearIcon() {
        // Guards calls made before init() has set the drawable, such as text set while the
        // superclass is constructed.
        if (clearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // toggles.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
        // Fires only on the change from non-empty to empty. lengthBefore > 0 rules out edits to an
        // already empty field.
        if (text.length() == 0 && lengthBefore > 0 && action != null) {
            action.action();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tests the right drawable currently shown, so taps hit the icon only while it is visible.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int left = getWidth() - getTotalPaddingRight();
            // The hit area runs from the icon's left edge to the inner edge of the right padding.
            // For example, width 300, total right padding 60 and padding 12 give x in [240, 288].
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                if (onClearListener != null) {
                    onClearListener.onClear();
                }
                // Consumes the UP instead of passing it to EditText's own handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
