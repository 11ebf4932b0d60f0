package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Coupon chip of the product page (red frame, red text). It comes with its layout params, so the
 * page can size it before adding it to its row.
 */
public class ProCouponItemView extends TextView {

    public ProCouponItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, (int) (8 * density), 0);
        setLayoutParams(params);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.parseColor("#E4393C"));
        setPadding((int) (4 * density), (int) (2 * density), (int) (4 * density), (int) (2 * density));
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke(Math.max(1, (int) density), Color.parseColor("#E4393C"));
        frame.setCornerRadius(2 * density);
        setBackgroundDrawable(frame);
    }
}
