/*
 * One horizontal row for an open group: a dark text that fills the width, then a red "去参团" label
 * at the right. The layout is built in code in the constructor. setData writes "拼团 " followed by
 * the group id into the text. This class sets no click listener of its own.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

/**
 * One open group of a group-buy product: the group and a "去参团" button; the page opens the
 * group when the row is tapped.
 */
public class ProDetailGroupItemView extends LinearLayout {

    private final TextView groupTv;

    public ProDetailGroupItemView(Context context) {
        this(context, null);
    }

    public ProDetailGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding is 10dp all round; the button uses the same value sideways and half of it
        // vertically.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        groupTv = new TextView(context);
        groupTv.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 gives the text all the space left after the button.
        addView(groupTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView joinTv = new TextView(context);
        joinTv.setText("去参团");
        joinTv.setTextColor(Color.WHITE);
        joinTv.setBackgroundColor(Color.parseColor("#E4393C"));
        joinTv.setPadding(pad, pad / 2, pad, pad / 2);
        addView(joinTv);
    }

    public void setData(ProDetailBean.ProDetailGroupBean group, String serverTime) {
        groupTv.setText("拼团 " + group.getGroupId());
    }
}
