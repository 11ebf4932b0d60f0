/*
 * Class with no fields or methods; its instances hold no state.
 */
package app.zalletix.model.javabean.coupon;

public class CashAddValueCouponBean {
}
