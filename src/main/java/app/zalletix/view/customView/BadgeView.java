package app.zalletix.view.customView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a count on its target text view as a red badge.
 */
public class BadgeView {

    private final TextView target;

    public BadgeView(TextView target, Activity activity) {
        this.target = target;
    }

    /** Shows text on the badge, with x/y pixels of horizontal/vertical padding. */
    public void showBadge(String text, int x, int y) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E4393C"));
        background.setCornerRadius(target.getResources().getDisplayMetrics().density * 8);
        target.setBackgroundDrawable(background);
        target.setTextColor(Color.WHITE);
        target.setPadding(x, y, x, y);
        target.setText(text);
        target.setVisibility(View.VISIBLE);
    }
}
