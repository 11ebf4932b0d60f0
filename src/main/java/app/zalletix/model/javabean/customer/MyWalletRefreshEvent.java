package app.zalletix.model.javabean.customer;

/**
 * 刷新我的钱包
 */
public class MyWalletRefreshEvent {
}
