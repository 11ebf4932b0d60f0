/*
 * Mutable coupon summary made of id and title strings, an int type and a double value.
 */
package app.zalletix.model.javabean.coupon;

public class CashCouponBean {
    private String couponId;
    private String couponTitle;
    /**
     * Int code, 0 when unset; no named constants for it exist here.
     */
    private int couponType;
    /**
     * Stored as a double, unlike the string values in the other coupon beans, so binary rounding
     * applies to amounts such as 0.1.
     */
    private double couponValue;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

}
