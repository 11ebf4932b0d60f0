/*
 * Turns SparseArray entries into a wrapping row of labels. addAll builds, for each entry, a
 * horizontal item with an optional square icon loaded from key 0 and a grey text from key 1. It
 * adds each item to this FlowLayout with small margins. The given entries are also kept in labels,
 * which cleanAll empties.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.view.productList.FlowLayout;

import com.sylarix.androidframe.common.image.ImageLoader;

import java.util.ArrayList;

/**
 * Wrapping rows of labels, each an optional icon (key 0: its url) and a text (key 1).
 */
public class MultiLineTextView extends FlowLayout {

    private final ArrayList<SparseArray> labels = new ArrayList<>();

    public MultiLineTextView(Context context) {
        super(context);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call appends new item views after those already present; it never removes earlier ones.
     */
    public void addAll(ArrayList<SparseArray> data) {
        labels.addAll(data);
        // Converts dp to pixels. At density 2.0, the icon is 28px square, the text's left padding
        // 8px, the right margin 24px and the top and bottom margins 8px.
        float density = getResources().getDisplayMetrics().density;
        for (SparseArray label : data) {
            LinearLayout item = new LinearLayout(getContext());
            item.setGravity(Gravity.CENTER_VERTICAL);
            Object iconUrl = label.get(0);
            if (iconUrl != null) {
                ImageView icon = new ImageView(getContext());
                // The empty-string concatenation turns any non-null value at key 0 into the URL
                // string passed to the loader.
                ImageLoader.getInstance().displayImage("" + iconUrl, icon);
                int size = (int) (14 * density);
                item.addView(icon, new LinearLayout.LayoutParams(size, size));
            }
            TextView text = new TextView(getContext());
            Object name = label.get(1);
            // A missing key 1 shows an empty label rather than the text "null".
            text.setText(name == null ? "" : "" + name);
            text.setTextColor(Color.parseColor("#666666"));
            text.setPadding((int) (4 * density), 0, 0, 0);
            item.addView(text);
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) (4 * density), (int) (12 * density), (int) (4 * density));
            addView(item, params);
        }
    }

    /** Forgets the labels given so far (the views go with removeAllViews). */
    public void cleanAll() {
        labels.clear();
    }
}
