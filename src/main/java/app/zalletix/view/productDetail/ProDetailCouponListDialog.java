/*
 * Builds a full-width dialog anchored to the bottom of the screen from the given layout, appending
 * a scroll area half the screen tall to that layout's root. setCouponListData stores the product
 * and store ids and rebuilds the list: each non-empty section gets a grey title and one row per
 * coupon. Usable rows are red and clickable; the others are grey with no listener. A tap sends
 * submitItemCoupon for that coupon with the stored ids and toasts the reply's message.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.coupon.CashCouponBean;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

/**
 * Bottom sheet listing the product's coupons: the ones that can be used, then the ones that
 * cannot (greyed). A tap on a usable coupon takes it for this product and store, and shows the
 * reply's message.
 */
public class ProDetailCouponListDialog extends Dialog {

    private final Activity activity;
    private final LinearLayout listLayout;
    /**
     * Set by setCouponListData and read by takeCoupon at tap time, so a tap uses the ids from the
     * latest call.
     */
    private String proId;
    private String storeId;

    public ProDetailCouponListDialog(Activity activity, int layoutResId) {
        super(activity, R.style.FullScreenDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        setContentView(layoutResId);
        // android.R.id.content is the window's content frame, and its first child is the inflated
        // layout; that layout must be a ViewGroup for the cast to hold.
        ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(listLayout);
        // The height is fixed at half the screen height whatever the number of coupons; a
        // 1920px-tall screen gives a 960px scroll area.
        content.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2));
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCouponListData(List<CashCouponBean> available, List<CashCouponBean> unavailable, String proId, String storeId) {
        this.proId = proId;
        this.storeId = storeId;
        // Clearing first makes repeated calls replace the list instead of appending to it.
        listLayout.removeAllViews();
        addSection("可用优惠券", available, true);
        addSection("不可用优惠券", unavailable, false);
    }

    private void addSection(String title, List<CashCouponBean> coupons, boolean usable) {
        // A null or empty list adds nothing, not even the section title.
        if (coupons == null || coupons.isEmpty()) {
            return;
        }
        // Padding is 10dp. At density 3, that is 30px above each title and 15px below it.
        int pad = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        titleTv.setTextColor(Color.parseColor("#999999"));
        titleTv.setPadding(0, pad, 0, pad / 2);
        listLayout.addView(titleTv);
        for (final CashCouponBean coupon : coupons) {
            TextView row = new TextView(getContext());
            row.setText(describe(coupon));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(usable ? Color.parseColor("#E4393C") : Color.parseColor("#BBBBBB"));
            row.setPadding(pad, pad, pad, pad);
            if (usable) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takeCoupon(coupon);
                    }
                });
            }
            listLayout.addView(row);
        }
    }

    private void takeCoupon(CashCouponBean coupon) {
        // The dialog stays open and the row stays clickable, so each tap sends another request.
        EasySupportApi.getInstance().submitItemCoupon(CustomerSession.getCustomerId(), coupon.getCouponId(), proId, storeId, new SafeApiRequest(activity, true) {
            @Override
            public void onDataReceived(ApiResponse result) throws Exception {
                ToastUtil.show(activity, result.getMessage());
            }
        });
    }

    /**
     * Type 1 shows the value cast to int, so 9.9 becomes "9元代金券". Type 4 always shows "礼品券". Any
     * other type shows the coupon title, or "" when it is null.
     */
    private static String describe(CashCouponBean coupon) {
        if (coupon.getCouponType() == 1) {
            return ((int) coupon.getCouponValue()) + "元代金券";
        }
        if (coupon.getCouponType() == 4) {
            return "礼品券";
        }
        return coupon.getCouponTitle() == null ? "" : coupon.getCouponTitle();
    }
}
