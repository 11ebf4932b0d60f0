/*
 * Builds a confirm dialog entirely in code. A vertical root holds a centred message, a 1 px line,
 * and a row of two equal-width buttons split by a 1 px divider. The constructor lays this out,
 * sizes the window and makes the left button dismiss. Subclasses and callers then change texts and
 * listeners through the getters, the protected fields or the listener setters. The setters replace
 * the existing listener rather than add to it.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-button confirm dialog: a message and a left (cancel) and right (confirm) button. The left
 * button dismisses until a listener is set. Width in pixels, 0 or less for the full width.
 */
public class ConfirmDialog extends Dialog {

    protected TextView titleView;
    protected TextView leftButton;
    protected TextView rightButton;

    public ConfirmDialog(Context context, int width) {
        this(context, width, 0);
    }

    /**
     * requestWindowFeature must run before setContentView, or the dialog throws.
     */
    protected ConfirmDialog(Context context, int width, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // At density 2.75, dp(20) is (int)(55 + 0.5) = 55 px, used on all four sides of the
        // message.
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = button(context, "取消", Color.parseColor("#666666"));
        rightButton = button(context, "确定", Color.parseColor("#E4393C"));
        // Width 0 with weight 1 on both buttons splits the row equally between them, each 45 dp
        // tall.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, dp(context, 45), 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, dp(context, 45), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // Set after setContentView. Callers pass, for example, 5/6 of the screen width, which is
        // 900 px on a 1080 px screen. A width of 0 or less falls back to MATCH_PARENT.
        getWindow().setLayout(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Default left action; setLeftButtonListener or a direct setOnClickListener replaces it.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: at density 1.5, 45 dp
     * is (int)(67.5 + 0.5) = 68 px.
     */
    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * Replaces the left button's listener, including the default dismiss, so the new listener must
     * close the dialog itself if needed.
     */
    public void setLeftButtonListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
