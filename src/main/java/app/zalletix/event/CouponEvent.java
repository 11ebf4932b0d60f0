/*
 * Event naming one coupon, its index, and whether it is checked.
 */
package app.zalletix.event;

import app.zalletix.view.coupon.model.CashAddValueCouponModel;

public class CouponEvent {

    private int index;
    /**
     * Stored as 1 or 0. setChecked writes only those two values, and isChecked treats anything
     * other than 1 as false, so a new event reads as unchecked.
     */
    private int checked;

    private CashAddValueCouponModel coupon;

    public CashAddValueCouponModel getCoupon() {
        return coupon;
    }

    public void setChecked(boolean checked) {
        this.checked = checked ? 1 : 0;
    }

    public boolean isChecked() {
        return checked == 1;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCoupon(CashAddValueCouponModel coupon) {
        this.coupon = coupon;
    }
}
