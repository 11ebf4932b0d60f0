/*
 * Holds a single card balance as a string, set and read through one getter and setter pair.
 */
package app.zalletix.model.javabean.customer;

public class RechargeBean {
    private String cardBalance;

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }
}
