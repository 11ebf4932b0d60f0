/*
 * Modal progress dialog with no title bar. It shows a spinner above an optional message in a white
 * padded column, and touches outside it do not close it.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog shown while a sign-in (or other request) is under way: a spinner and the
 * message, if any.
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = ConfirmDialog.dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new ProgressBar(context));
        TextView messageTv = new TextView(context);
        messageTv.setText(message);
        messageTv.setTextColor(Color.parseColor("#333333"));
        // A null or empty message hides the text view entirely, so only the spinner shows and it
        // takes up no extra space.
        messageTv.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        root.addView(messageTv);
        setContentView(root);
        // Only outside touches are blocked, so the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }
}
