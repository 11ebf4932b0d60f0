/*
 * Turns a ContainerShareUi into a share sheet whose content area holds a single line of text set
 * by the caller. Both constructors run initView after the superclass constructor, which supplies
 * the context, the content layout and the theme colour hook. setText then updates that one view.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DensityUtils;

public class TextShareUi extends ContainerShareUi {
    private TextView textView;

    public TextShareUi(Context context, ItemDataGenerator itemDataGenerator) {
        super(context, itemDataGenerator);
        // initView depends on context and getContentLayout, which are available only once the
        // superclass constructor has run.
        initView();

    }

    public TextShareUi(Context context) {
        super(context);
        initView();

    }

    private void initView() {
        // Creates a full-width row 35dp high, with text centred vertically and coloured by
        // getThemeColorResId.
        textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 35));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // 15dp left padding inside a 35dp-high row; no padding on the top, right or bottom.
        textView.setPadding(DensityUtils.dp2px(context, 15), 0, 0, 0);

        textView.setTextColor(ContextCompat.getColor(context, getThemeColorResId()));
        textView.setLayoutParams(lp);

        // Clears anything the superclass placed in the content layout, so the TextView becomes its
        // only child.
        getContentLayout().removeAllViews();
        getContentLayout().addView(textView);

    }

    /**
     * Works at any time after construction, because initView has already created textView.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
