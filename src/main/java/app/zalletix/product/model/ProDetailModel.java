/*
 * Empty model type with no fields, used as a callback result type.
 */
package app.zalletix.product.model;

public class ProDetailModel {
}
