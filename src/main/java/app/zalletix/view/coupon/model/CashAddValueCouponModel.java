/*
 * Declares an empty class with no fields or methods.
 */
package app.zalletix.view.coupon.model;

public class CashAddValueCouponModel {
}
