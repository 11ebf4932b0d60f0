/*
 * Carries four strings for one pay code: the code itself, a balance and two image addresses, each
 * stored and returned unchanged by its getter and setter.
 */
package app.zalletix.model.javabean.customer;

public class PayForCodeBean {
    private String accountBalance;
    /**
     * Both code image fields hold URL text only, and this class builds or loads no image.
     */
    private String barCodeUrl;
    private String payCode;
    private String qrCodeUrl;

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
