/*
 * Wraps a plain Dialog that setActivity builds and shows: centred message text above a full-width
 * 确定 button. setMessage and getConfirmButton use views created there, so they must be called after
 * setActivity. dismiss checks state itself and can be called at any time.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示信息对话框：一段文字和一个“确定”按钮（默认点击关闭）。
 */
public class MessageDialog {

    private Dialog dialog;
    private TextView messageTv;
    private Button confirmButton;

    public void setActivity(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        messageTv = new TextView(context);
        messageTv.setGravity(Gravity.CENTER);
        layout.addView(messageTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Calls the outer dismiss, which skips a dialog that is already closed.
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        layout.addView(confirmButton, lp);
        dialog.setContentView(layout);
        dialog.show();
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    /**
     * Exposes the Dialog so callers can add cancel or dismiss listeners; it is null before
     * setActivity.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Setting a new click listener on this button replaces the default close behaviour, so the
     * caller must then dismiss the dialog itself.
     */
    public Button getConfirmButton() {
        return confirmButton;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
