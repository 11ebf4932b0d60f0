/*
 * Pairs a pay-code status with a paid-out amount, both strings with plain getters and setters and
 * no validation or parsing.
 */
package app.zalletix.model.javabean.customer;

public class PayForCodeStatusBean {
    private String payCodeStatus;
    private String realPayOut;

    public String getPayCodeStatus() {
        return payCodeStatus;
    }

    public void setPayCodeStatus(String payCodeStatus) {
        this.payCodeStatus = payCodeStatus;
    }

    public String getRealPayOut() {
        return realPayOut;
    }

    public void setRealPayOut(String realPayOut) {
        this.realPayOut = realPayOut;
    }
}
