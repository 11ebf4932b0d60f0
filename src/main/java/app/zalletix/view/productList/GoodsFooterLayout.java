/*
 * Builds its own content in code: a horizontal, centred row of a 20dp spinner followed by a grey
 * loading label.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;

/**
 * "Loading more" footer of the pull-to-refresh lists: a small spinner and a line of text.
 */
public class GoodsFooterLayout extends LinearLayout {

    public GoodsFooterLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Multiplying by density converts dp to pixels and the cast truncates; at density 2.0 the
        // padding is 20px and the spinner 40px square.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText(R.string.appviews_loading);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setPadding(pad, 0, 0, 0);
        addView(textView);
    }
}
