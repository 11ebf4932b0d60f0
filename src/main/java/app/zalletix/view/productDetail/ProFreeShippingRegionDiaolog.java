/*
 * A dialog built entirely in code: a white vertical panel with a title and a scrollable region
 * text, five sixths of the screen wide. setTitle replaces the default title text, and setData
 * joins the region names with "、". A tap anywhere on the panel dismisses the dialog.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Lists the regions where the product ships free, under a title; a tap closes it.
 */
public class ProFreeShippingRegionDiaolog extends Dialog {

    private final TextView titleTv;
    private final TextView regionsTv;

    public ProFreeShippingRegionDiaolog(Activity activity) {
        super(activity);
        // The window title is removed, so the only title shown is titleTv inside the panel.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleTv = new TextView(activity);
        titleTv.setText("满额包邮指定区域：");
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTv.setTextColor(Color.parseColor("#333333"));
        root.addView(titleTv);
        regionsTv = new TextView(activity);
        regionsTv.setTextColor(Color.parseColor("#666666"));
        regionsTv.setPadding(0, pad / 2, 0, 0);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(regionsTv);
        root.addView(scroll);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        // The width is five sixths of the screen; a 1080px-wide screen gives 900px. Multiplying
        // before dividing keeps the integer result exact.
        getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence), so the text
     * goes into the panel's own title view.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * The array must not be null, because the for-each loop would throw. An empty array leaves the
     * text empty. For example, {"A","B","C"} becomes "A、B、C".
     */
    public void setData(String[] regions) {
        StringBuilder text = new StringBuilder();
        for (String region : regions) {
            // The separator goes only between names, never before the first one.
            if (text.length() > 0) {
                text.append("、");
            }
            text.append(region);
        }
        regionsTv.setText(text.toString());
    }
}
