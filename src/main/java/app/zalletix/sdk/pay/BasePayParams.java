/*
 * Mutable holder of order fields shared by payment channels, filled through setters and read by
 * channel code. Every field is a string, and getPayType parses accountType into an int.
 */
package app.zalletix.sdk.pay;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * Order fields shared by the pay channels. accountType "2" is a foreign-currency account
 * (getPayType() == 2).
 */
public class BasePayParams {
    private String orderNo;
    private String outTradeNo;
    private String subject;
    private String body;
    /**
     * The amount is kept as text and is not formatted here; callers supply it in the form their
     * channel expects.
     */
    private String totalFee;
    private String notifyUrl;
    private String currency;
    private String accountType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Alias setter that writes the same totalFee field, so whichever of setTotalFee and
     * setTotalAmount runs last wins.
     */
    public void setTotalAmount(String totalAmount) {
        this.totalFee = totalAmount;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Parses accountType with NumberUtils.toInt, so "2" gives 2.
     */
    public int getPayType() {
        return NumberUtils.toInt(accountType);
    }
}
