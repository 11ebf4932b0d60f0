/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package app.zalletix.model.javabean.order;

public class OrderCouponBean {
}
