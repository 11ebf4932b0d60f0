/*
 * Dialog with no title bar: a white column with a "×" close button at the top right and a
 * FrameLayout below it for content. The window is five sixths of the screen wide and as tall as
 * its content. Subclasses or callers fill the content with setContent or by adding views to
 * getContentGroup.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a close button above a content area that subclasses fill with setContent.
 */
public class SimpleCloseableDialog extends Dialog {

    /**
     * Kept for subclasses. It is the same context the dialog was created with.
     */
    protected Context context;
    /**
     * The only place content goes. setContent clears it before inflating a layout into it.
     */
    private final FrameLayout contentGroup;

    public SimpleCloseableDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setGravity(Gravity.CENTER);
        int size = ConfirmDialog.dp(context, 40);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(size, size);
        // The gravity inside the vertical column pins the square close button to the right edge.
        closeParams.gravity = Gravity.RIGHT;
        root.addView(close, closeParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentGroup = new FrameLayout(context);
        root.addView(contentGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Must run after setContentView. The width is fixed, for example 900 px on a 1080 px
        // screen, and the height follows the content.
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Inflates layoutResId into the content area, replacing what was there. */
    public void setContent(int layoutResId) {
        // Clearing first means repeated calls replace the content rather than stacking layouts.
        contentGroup.removeAllViews();
        // Passing true attaches the inflated views to contentGroup directly, so the layout's root
        // parameters apply inside the FrameLayout.
        LayoutInflater.from(getContext()).inflate(layoutResId, contentGroup, true);
    }

    /**
     * Views added here sit alongside anything setContent inflated, until the next setContent
     * clears them.
     */
    public ViewGroup getContentGroup() {
        return contentGroup;
    }
}
