/*
 * Declares an empty type that has no fields and no methods.
 */
package app.zalletix.model.javabean.evaluate;

public class OrderEvaluateBean {
}
