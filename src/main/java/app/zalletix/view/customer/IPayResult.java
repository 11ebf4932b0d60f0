/*
 * The three outcomes of a payment: only success carries data of type T.
 */
package app.zalletix.view.customer;

public interface IPayResult<T> {
    void paySuccess(T data);

    void payFailure();

    void payCancel();
}
