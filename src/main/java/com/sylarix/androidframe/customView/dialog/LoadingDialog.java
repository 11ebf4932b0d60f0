/*
 * A title-less Dialog subclass whose whole layout is built in code: a rounded, translucent dark
 * panel with a spinner above a white label. Touching outside does not close it. setLoadingText
 * changes or hides the label, and showing and dismissing use the inherited Dialog methods.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和下方一行文字。
 */
public class LoadingDialog extends Dialog {

    private final TextView loadingTv;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp converted to pixels; at density 2.0 this is 32px, giving 16px corners and a 16px
        // gap above the text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC is about 80% opaque black behind the spinner and the text.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackgroundDrawable(bg);
        layout.addView(new ProgressBar(context));
        loadingTv = new TextView(context);
        loadingTv.setTextColor(Color.WHITE);
        loadingTv.setPadding(0, pad / 2, 0, 0);
        loadingTv.setText("加载中...");
        layout.addView(loadingTv);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // A transparent window background lets only the rounded panel show, without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setLoadingText(String text) {
        loadingTv.setText(text);
        // Empty or null text hides the label, so the panel shrinks to the spinner alone.
        loadingTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
