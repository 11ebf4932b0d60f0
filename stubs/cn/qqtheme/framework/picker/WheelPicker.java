// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served): a bottom dialog with cancel/submit and number wheels.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    protected Dialog dialog;
    protected int gravity = Gravity.BOTTOM;
    protected boolean canceledOnTouchOutside = true;
    protected boolean topLineVisible = true;
    protected boolean cycleDisable = false;
    protected int topBackgroundColor = Color.WHITE;
    protected int backgroundColor = Color.WHITE;
    protected int cancelTextColor = Color.BLACK;
    protected int submitTextColor = Color.BLACK;
    /**
     * textColor, shadowColor, dividerRatio and offset are stored but never read in this stub,
     * while the library's wheels use them for item text, shading, divider width and how many rows
     * show around the selection.
     */
    protected int textColor = Color.BLACK;
    protected int dividerColor = Color.LTGRAY;
    protected int shadowColor = Color.TRANSPARENT;
    protected float dividerRatio = 0f;
    protected int offset = 3;
    protected int textSize = 16;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    public void setTopLineVisible(boolean visible) {
        this.topLineVisible = visible;
    }

    public void setCycleDisable(boolean disable) {
        this.cycleDisable = disable;
    }

    public void setTopBackgroundColor(int color) {
        this.topBackgroundColor = color;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setShadowColor(int color, int alpha) {
        this.shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setDividerRatio(float ratio) {
        this.dividerRatio = ratio;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    /** Builds the wheels of this picker inside the given row. */
    protected abstract void makeWheels(LinearLayout row);

    /** Called when the user taps the submit text. */
    protected abstract void onSubmit();

    /**
     * This stub shows each wheel as a platform NumberPicker, while the library draws its own wheel
     * view.
     */
    protected NumberPicker makeWheel(LinearLayout row, String[] values, int selected) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(backgroundColor);

            LinearLayout top = new LinearLayout(activity);
            top.setBackgroundColor(topBackgroundColor);
            TextView cancel = makeText("取消", cancelTextColor);
            View space = new View(activity);
            TextView submit = makeText("确定", submitTextColor);
            top.addView(cancel);
            top.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
            top.addView(submit);
            root.addView(top);
            if (topLineVisible) {
                View line = new View(activity);
                // Here dividerColor colors the top line; in the library it colors the wheel's
                // divider lines, and the top line has its own color setting.
                line.setBackgroundColor(dividerColor);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            LinearLayout row = new LinearLayout(activity);
            makeWheels(row);
            root.addView(row);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    onSubmit();
                }
            });
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(gravity);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    private TextView makeText(String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        // textSize sizes only the cancel and submit texts in this stub, whereas the library
        // applies it to the wheel items.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
