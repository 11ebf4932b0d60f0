/*
 * A Dialog subclass shown at the bottom of the screen, with a bar of 取消, a title and 确定 above one
 * NumberPicker column. setDatas fills the column and keeps the list. 确定 looks up the selected
 * index in that list, reports the string to the listener and dismisses, while 取消 only dismisses.
 * The title, the confirm text and the picker are exposed through getters so callers can restyle
 * them.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的单列选择框：标题、取消、确定和一列选项。
 */
public class SinglePickerDialog extends Dialog {

    public interface OnSinglePickedListener {
        void onPicked(String item);
    }

    /** 单列滚轮 */
    public static class PickerView extends NumberPicker {
        /**
         * Blocking descendant focus keeps NumberPicker's inner text field from taking focus and
         * opening the keyboard; turning off wrapping stops scrolling from the last item back to
         * the first.
         */
        public PickerView(Context context) {
            super(context);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            setWrapSelectorWheel(false);
        }

        /**
         * Clamps to the current range instead of passing a bad value on: with items 0..2,
         * setSelected(5) picks 2 and setSelected(-1) picks 0. Call it after setDatas, which sets
         * that range.
         */
        public void setSelected(int index) {
            setValue(Math.max(getMinValue(), Math.min(getMaxValue(), index)));
        }
    }

    private final TextView titleTv;
    private final TextView confirmBtn;
    private final PickerView pickerView;
    /**
     * Starts empty, so pressing 确定 before setDatas reaches no listener. The list given to setDatas
     * is stored as is, not copied, and is read at confirm time.
     */
    private List<String> datas = new ArrayList<String>();
    private OnSinglePickedListener onSinglePickedListener;

    public SinglePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 12dp of padding around both buttons, e.g. 24px at density 2.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelBtn = new TextView(context);
        cancelBtn.setText("取消");
        cancelBtn.setPadding(pad, pad, pad, pad);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        confirmBtn = new TextView(context);
        confirmBtn.setText("确定");
        confirmBtn.setPadding(pad, pad, pad, pad);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker value can be used as a list index because setDatas fixes the minimum
                // at 0; with an empty list the press only dismisses.
                if (onSinglePickedListener != null && !datas.isEmpty()) {
                    onSinglePickedListener.onPicked(datas.get(pickerView.getValue()));
                }
                dismiss();
            }
        });
        bar.addView(cancelBtn);
        // Width 0 with weight 1 lets the title take all the space between the two buttons, keeping
        // them at the edges.
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmBtn);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pickerView = new PickerView(context);
        root.addView(pickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getConfirmBtn() {
        return confirmBtn;
    }

    public PickerView getPickerView() {
        return pickerView;
    }

    /**
     * Replaces the list and resets the picker range to 0..size-1; null is treated as an empty
     * list.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas == null ? new ArrayList<String>() : datas;
        // Displayed values are cleared before the bounds change, so the old array is never paired
        // with a range it does not fit. The new array is set only once max equals size - 1. For
        // example, three items give min 0, max 2 and a three-name array, while an empty list gives
        // max 0 and no names.
        pickerView.setDisplayedValues(null);
        pickerView.setMinValue(0);
        pickerView.setMaxValue(Math.max(0, this.datas.size() - 1));
        if (!this.datas.isEmpty()) {
            pickerView.setDisplayedValues(this.datas.toArray(new String[0]));
        }
    }

    public void setOnSinglePickedListener(OnSinglePickedListener listener) {
        this.onSinglePickedListener = listener;
    }

    /**
     * Window gravity, background and size are set just before super.show, so the dialog appears at
     * the bottom edge, spans the full width and has no default frame.
     */
    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }
}
