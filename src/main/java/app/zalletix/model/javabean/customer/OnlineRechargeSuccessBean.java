/*
 * Holds ten text values for one completed online recharge, each kept in a private field and read
 * or replaced through its paired getter and setter. Nothing is parsed, checked or derived: the
 * amounts, the pay time and the status stay strings, so any arithmetic, formatting or comparison
 * happens in the code that reads them.
 */
package app.zalletix.model.javabean.customer;

public class OnlineRechargeSuccessBean {
    /**
     * Every amount in this class is a string, so a caller that needs a number must parse it and
     * handle null or non-numeric text.
     */
    private String accountAmount;
    private String donationAmount;
    private String givingCoupleTips;
    private String orderId;
    private String payTime;
    private String payTypeTips;
    private String rechargeAmount;
    /**
     * orderId and rechargeOrderNo are separate fields, and setting one leaves the other unchanged.
     */
    private String rechargeOrderNo;
    /**
     * Status is free text, and no set of allowed values is enforced here.
     */
    private String status;
    private String customerId;

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public String getGivingCoupleTips() {
        return givingCoupleTips;
    }

    public void setGivingCoupleTips(String givingCoupleTips) {
        this.givingCoupleTips = givingCoupleTips;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTypeTips() {
        return payTypeTips;
    }

    public void setPayTypeTips(String payTypeTips) {
        this.payTypeTips = payTypeTips;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRechargeOrderNo() {
        return rechargeOrderNo;
    }

    public void setRechargeOrderNo(String rechargeOrderNo) {
        this.rechargeOrderNo = rechargeOrderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
