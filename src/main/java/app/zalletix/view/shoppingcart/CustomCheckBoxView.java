/*
 * A horizontal row holding a check box and a title that takes the rest of the width. Only a tap on
 * the box itself reports to the listener, since the title has no click handler here. setCheck
 * changes the box without notifying the listener, because only click events are forwarded.
 */
package app.zalletix.view.shoppingcart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Check box with a title, used as the header of a cart group; a tap on the box toggles it and
 * reports the new state.
 */
public class CustomCheckBoxView extends LinearLayout {

    private final CheckBox cbIcon;
    private final TextView titleTv;
    /**
     * Null until set; taps before then still toggle the box but report nothing.
     */
    private OnCheckChangeListener onCheckChangeListener;

    public CustomCheckBoxView(Context context) {
        this(context, null);
    }

    public CustomCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        cbIcon = new CheckBox(context);
        addView(cbIcon);
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.parseColor("#333333"));
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // CompoundButton toggles its state before its click listener runs, so isChecked here
        // already gives the new state: a tap on an unchecked box reports true.
        cbIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.checkChange(cbIcon.isChecked());
                }
            }
        });
    }

    /**
     * A change made in code causes no click, so the listener is not called.
     */
    public void setCheck(boolean checked) {
        cbIcon.setChecked(checked);
    }

    public void setText(CharSequence text) {
        titleTv.setText(text);
    }

    /**
     * Exposes the box itself, so callers can work on it directly.
     */
    public View getCbIcon() {
        return cbIcon;
    }

    public void setLayoutPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void checkChange(boolean isCheck);
    }
}
