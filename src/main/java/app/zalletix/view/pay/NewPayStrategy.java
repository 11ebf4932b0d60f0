/*
 * Callbacks a pay page implements to update its displayed amounts and balance.
 */
package app.zalletix.view.pay;

public interface NewPayStrategy {
	void updateShouldPay(String string);

    void updateCurrentBalance(String balance);

    /**更新右侧的应付金额*/
	void updateRightShouldPay(String rightShouldPay);
}
