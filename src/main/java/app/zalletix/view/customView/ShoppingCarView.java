/*
 * FrameLayout showing a cart icon with a small count badge pinned to its top-right corner. A tap
 * opens the cart page for the business id from resources and the current store id from
 * preferences. getShopingCar fills the badge, but only while a customer is signed in.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * Floating cart button: shows the number of goods in the cart and opens the cart when tapped.
 */
public class ShoppingCarView extends FrameLayout {

    /**
     * Starts invisible. Filling it is left to BusinessCommon.showCountBadge through getShopingCar.
     */
    private TextView countTv;

    public ShoppingCarView(Context context) {
        this(context, null);
    }

    public ShoppingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = ConfirmDialog.dp(context, 48);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.tab_shop_cart);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon is a fixed square from ConfirmDialog.dp(context, 48), centred in the frame.
        addView(icon, new LayoutParams(size, size, Gravity.CENTER));
        countTv = new TextView(context);
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        countTv.setGravity(Gravity.CENTER);
        // INVISIBLE rather than GONE keeps the badge's space in the layout while there is no
        // count.
        countTv.setVisibility(View.INVISIBLE);
        addView(countTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view must sit in an Activity context, because the cast fails on any other
                // context type.
                Activity activity = (Activity) getContext();
                // The store id is turned into a string by concatenation, so whatever
                // AppPreferences returns is passed on as text.
                PageNavigator.openShoppingCart(activity, activity.getResources().getString(R.string.BUSINESS_ID),
                        AppPreferences.getCurrentStoreId(activity) + "");
            }
        });
    }

    /** Loads the cart count into the badge. */
    public void getShopingCar(final Activity activity) {
        // Without a signed-in customer nothing is loaded, and the badge keeps whatever state it
        // already had.
        if (CustomerSession.hasCustomer()) {
            new BusinessCommon().showCountBadge(activity, countTv,
                    NumberUtils.parse(activity.getResources().getString(R.string.BUSINESS_ID)), AppPreferences.getCurrentStoreId(activity));
        }
    }
}
