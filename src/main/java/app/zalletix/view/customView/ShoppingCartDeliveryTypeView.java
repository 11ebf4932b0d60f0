/*
 * TextView used as a checkable option. setCheck rebuilds its rounded white background, coloured
 * stroke and text colour, and mirrors the state into setSelected.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One delivery-type option of the cart: a framed label, red and framed in red while checked.
 */
public class ShoppingCartDeliveryTypeView extends TextView {

    /**
     * Kept only to be returned by isChecked. Nothing toggles it on click.
     */
    private boolean checked;

    public ShoppingCartDeliveryTypeView(Context context) {
        this(context, null);
    }

    public ShoppingCartDeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 8 dp converted to pixels using the display density, truncated to an int.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        // The sides get twice the vertical padding, for example 16 dp against 8 dp.
        setPadding(pad * 2, pad, pad * 2, pad);
        setCheck(false);
    }

    /**
     * A new background drawable is built on every call. The stroke is 1 dp wide, truncated to
     * whole pixels, and the corner radius is 4 dp.
     */
    public void setCheck(boolean checked) {
        this.checked = checked;
        int color = checked ? Color.parseColor("#E4393C") : Color.parseColor("#666666");
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        frame.setStroke((int) getResources().getDisplayMetrics().density, color);
        frame.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(frame);
        setTextColor(color);
        // Mirrors the state into the view's selected state, so selectors in drawables and colour
        // lists follow it too.
        setSelected(checked);
    }

    public boolean isChecked() {
        return checked;
    }
}
