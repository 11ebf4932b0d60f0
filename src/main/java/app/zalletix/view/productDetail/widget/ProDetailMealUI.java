/*
 * Renders the package-deal row. The constructor lays out a weighted title and a right-hand count,
 * and setTotalPackNum fills in the count. setData makes the whole row tappable to open the package
 * page; until it is called, the row has no click listener.
 */
package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;

/**
 * Package-deal row of the product page ("优惠套餐" and how many there are); a tap opens the
 * package page for this product.
 */
public class ProDetailMealUI extends LinearLayout {

    private final TextView countTv;

    public ProDetailMealUI(Context context) {
        this(context, null);
    }

    public ProDetailMealUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView titleTv = new TextView(context);
        titleTv.setText("优惠套餐");
        titleTv.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 lets the title take all remaining width, which pushes the count
        // to the right edge.
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        countTv = new TextView(context);
        countTv.setTextColor(Color.parseColor("#999999"));
        addView(countTv);
    }

    public void setTotalPackNum(String packageNum) {
        // The count is inserted exactly as given, e.g. "3" gives "共3个套餐 >".
        countTv.setText("共" + packageNum + "个套餐 >");
    }

    public void setData(final ProDetailPackageInfoBean data, final int proId, final int storeId) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package id is read from data at tap time. proId and storeId are the values
                // captured when setData was called.
                PageNavigator.openDiscountPackageItem(getContext(), data.getPackageId(), proId, storeId);
            }
        });
    }
}
