package app.zalletix.sdk.pay;

/**
 * Pay result: 0 paid, -1 failed, -2 cancelled by the user.
 */
public interface IPayCallBack {
    void payCallBack(int state);
}
