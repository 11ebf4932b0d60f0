package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One promotion line of the product page: an icon on the left and the promotion text.
 */
public class PromotionLabelTextView extends TextView {

    public PromotionLabelTextView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.parseColor("#333333"));
        setCompoundDrawablePadding((int) (6 * density));
        setPadding(0, (int) (4 * density), 0, (int) (4 * density));
    }
}
