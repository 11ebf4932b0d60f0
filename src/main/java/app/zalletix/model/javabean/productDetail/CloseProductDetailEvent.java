/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package app.zalletix.model.javabean.productDetail;

public class CloseProductDetailEvent {
}
