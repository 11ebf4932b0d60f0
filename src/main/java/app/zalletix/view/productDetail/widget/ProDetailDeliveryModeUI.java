/*
 * Shows the delivery row of a product. setDeliveryModeData shows the expected ship time and the
 * free-shipping text, each only when present. It hides the whole row when neither is present or
 * when the bean is null.
 */
package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * Delivery row of the product page: when the goods are expected to ship, and the free-shipping
 * rule if there is one. Hidden without product data or anything to tell.
 */
public class ProDetailDeliveryModeUI extends LinearLayout {

    private final TextView deliverTimeTv;
    private final TextView freeShippingTv;

    public ProDetailDeliveryModeUI(Context context) {
        this(context, null);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        // Padding is 10dp at the sides and half that at top and bottom, e.g. 30px and 15px at
        // density 3.
        setPadding(pad, pad / 2, pad, pad / 2);
        deliverTimeTv = new TextView(context);
        deliverTimeTv.setTextColor(Color.parseColor("#333333"));
        addView(deliverTimeTv);
        freeShippingTv = new TextView(context);
        freeShippingTv.setTextColor(Color.parseColor("#666666"));
        addView(freeShippingTv);
    }

    public void setDeliveryModeData(ProDetailBean proDetailBean) {
        if (proDetailBean == null) {
            setVisibility(GONE);
            return;
        }
        String deliverTime = proDetailBean.getExpectDeliverGoodsTime();
        boolean hasTime = !StringUtils2.isEmpty(deliverTime);
        // Example: a time of "3天内" gives "预计发货：3天内". A null or empty time hides this line.
        deliverTimeTv.setText(hasTime ? "预计发货：" + deliverTime : "");
        deliverTimeTv.setVisibility(hasTime ? VISIBLE : GONE);
        // Either the store-level flag or the per-item flag equal to 1 counts as free shipping. Any
        // other value, including 0, does not.
        boolean freeShipping = proDetailBean.getIsFreeShipping() == 1 || proDetailBean.getIsFreeShippingByItem() == 1;
        // Free-shipping tips from the bean replace the default "包邮" whenever they are non-empty.
        freeShippingTv.setText(freeShipping ? (StringUtils2.isEmpty(proDetailBean.getFreeShippingTips()) ? "包邮" : proDetailBean.getFreeShippingTips()) : "");
        freeShippingTv.setVisibility(freeShipping ? VISIBLE : GONE);
        // The row itself is visible when at least one of its two lines is.
        setVisibility(hasTime || freeShipping ? VISIBLE : GONE);
    }
}
