/*
 * A bottom-sheet dialog with three full-width rows: take a photo, pick from the album, and cancel.
 * Each of the first two rows dismisses the dialog and then calls the matching PictureTaker method,
 * while cancel only dismisses. show() pins the window to the bottom edge at full width with a
 * transparent background before displaying it.
 */
package com.sylarix.businessframe.Component.pictureTaker;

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
import android.widget.TextView;

/**
 * 底部选择框：拍照 / 从相册选择 / 取消
 */
public class PictureTakeDialog extends Dialog {

    public PictureTakeDialog(Context context, final PictureTaker taker) {
        super(context);
        // The title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(button(context, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already closed when the camera activity
                // starts.
                dismiss();
                taker.takePhoto();
            }
        }));
        root.addView(button(context, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                taker.pickPhoto();
            }
        }));
        root.addView(button(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
    }

    /**
     * Builds one centered row that fills the width. The 14dp padding is 28 px at density 2.0.
     */
    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(listener);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            // These window settings are applied each time, just before super.show(). If the window
            // is null, the default placement is kept.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }
}
