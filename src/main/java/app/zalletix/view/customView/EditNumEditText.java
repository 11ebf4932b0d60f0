/*
 * Stepper made of a "-" label, a numeric edit field and a "+" label, built in code rather than
 * inflated. Each tap reads the field, steps it by one, and either writes the new number and
 * reports it, or reports a refusal and leaves the field alone. minNum, maxNum and the two enable
 * flags are shared by the click handlers and the styling. setIncreaseAndReducesStyle recomputes
 * the flags from the current number, but only when called. Setting the limits or the text never
 * restyles the buttons.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: "-", the number, "+". A step that would leave [minNum, maxNum], or a tap on a
 * button styled disabled, is reported through onDisReduce/onDisInCrease(true) and changes nothing;
 * otherwise the number is set and onReduceNumClick/onIncreaseNumClick get the new value.
 */
public class EditNumEditText extends LinearLayout {

    /**
     * Tapping this label steps the number down by one.
     */
    private TextView reduceTv;
    /**
     * Holds the current number as text. It starts at "1", and callers may type or set any text
     * into it.
     */
    private EditText editNumEt;
    private TextView increaseTv;
    private int minNum = 0;
    private int maxNum = Integer.MAX_VALUE;
    /**
     * Both the reduce check and the grey styling read this flag, so a button shown disabled also
     * refuses taps.
     */
    private boolean reduceEnable = true;
    private boolean increaseEnable = true;
    /**
     * May stay null, since every callback is guarded by a null check.
     */
    private OnEditNumChangeListener listener;

    public EditNumEditText(Context context) {
        this(context, null);
    }

    public EditNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A single size unit from ConfirmDialog.dp(context, 28) sets every child. Both labels are
        // size by size, and the edit field is half as wide again, for example 28 * 3 / 2 = 42
        // units.
        int size = ConfirmDialog.dp(context, 28);
        reduceTv = new TextView(context);
        reduceTv.setText("-");
        reduceTv.setGravity(Gravity.CENTER);
        editNumEt = new EditText(context);
        editNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        editNumEt.setGravity(Gravity.CENTER);
        editNumEt.setPadding(0, 0, 0, 0);
        editNumEt.setBackgroundColor(Color.TRANSPARENT);
        editNumEt.setText("1");
        increaseTv = new TextView(context);
        increaseTv.setText("+");
        increaseTv.setGravity(Gravity.CENTER);
        addView(reduceTv, new LayoutParams(size, size));
        addView(editNumEt, new LayoutParams(size * 3 / 2, size));
        addView(increaseTv, new LayoutParams(size, size));
        // Colours the labels from the initial flags, which are both true.
        applyStyle();

        reduceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the text cannot be parsed, getNum falls back to minNum, so from an empty
                // field this step gives minNum - 1 and is refused.
                int num = getNum() - 1;
                // With minNum 1 and the text "1", num is 0, which is below 1, so onDisReduce(true)
                // fires and the field keeps "1".
                if (!reduceEnable || num < minNum) {
                    if (listener != null) {
                        listener.onDisReduce(true);
                    }
                    return;
                }
                // The field is written before the listener runs, so the listener already sees the
                // new text in editNumEt.
                editNumEt.setText(String.valueOf(num));
                if (listener != null) {
                    listener.onReduceNumClick(editNumEt, num);
                }
            }
        });
        increaseTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From an unreadable field this gives minNum + 1, since getNum falls back to
                // minNum.
                int num = getNum() + 1;
                // With maxNum 5 and the text "5", num is 6, so onDisInCrease(true) fires and
                // nothing changes.
                if (!increaseEnable || num > maxNum) {
                    if (listener != null) {
                        listener.onDisInCrease(true);
                    }
                    return;
                }
                editNumEt.setText(String.valueOf(num));
                if (listener != null) {
                    listener.onIncreaseNumClick(editNumEt, num);
                }
            }
        });
    }

    /**
     * Surrounding spaces are ignored. Text that is not an integer, including the empty string,
     * counts as minNum.
     */
    private int getNum() {
        try {
            return Integer.parseInt(editNumEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            return minNum;
        }
    }

    /**
     * Only the text colours change, dark for enabled and light grey for disabled. Clickability
     * comes from the flags checked in the handlers.
     */
    private void applyStyle() {
        reduceTv.setTextColor(reduceEnable ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
        increaseTv.setTextColor(increaseEnable ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
    }

    public EditText getEditNumEt() {
        return editNumEt;
    }

    /**
     * The text is not checked against the limits, and the button styles are not refreshed.
     */
    public void setText(String text) {
        editNumEt.setText(text);
    }

    /**
     * The number already shown is not clamped and the styles are not recomputed. Call
     * setIncreaseAndReducesStyle afterwards for that.
     */
    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Turning this off also makes every "-" tap report onDisReduce, whatever the number is.
     */
    public void setReduceEnableStyle(boolean enable) {
        reduceEnable = enable;
        applyStyle();
    }

    public void setIncreaseEnableStyle(boolean enable) {
        increaseEnable = enable;
        applyStyle();
    }

    /** Enables "-" above the minimum and "+" below the maximum. */
    public void setIncreaseAndReducesStyle() {
        // With minNum 0, maxNum 10 and the text "10", "-" stays enabled and "+" is greyed and
        // refuses taps.
        int num = getNum();
        reduceEnable = num > minNum;
        increaseEnable = num < maxNum;
        applyStyle();
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        this.listener = listener;
    }

    public interface OnEditNumChangeListener {
        void onIncreaseNumClick(EditText editNumEt, int num);

        void onReduceNumClick(EditText editNumEt, int num);

        void onDisInCrease(boolean disInCrease);

        void onDisReduce(boolean disReduce);
    }
}
