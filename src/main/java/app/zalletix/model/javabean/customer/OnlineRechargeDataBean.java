/*
 * Flat bean of sixteen strings for one online recharge order: order ids and price text, currency,
 * app and merchant ids, a notify URL, partner and seller values, key strings and display texts.
 * Every field has a plain getter and setter, so nothing is parsed, checked or combined here.
 */
package app.zalletix.model.javabean.customer;

public class OnlineRechargeDataBean {
    private String accountType;
    private String apiKey;
    private String appid;
    private String currency;
    private String merchanId;
    private String notifyUrl;
    /**
     * Stored as text like the other fields; any numeric use needs parsing by the caller.
     */
    private String num;
    /**
     * orderId and orderNo are two separate fields, and no link between them is enforced.
     */
    private String orderId;
    private String orderNo;
    /**
     * The price stays text, so a value such as 19.90 keeps its exact digits with no floating-point
     * rounding.
     */
    private String orderPriceStr;
    private String parnter;
    /**
     * Key strings are stored and returned exactly as given; this class does not encode, clear or
     * restrict them.
     */
    private String privateKey;
    private String publickey;
    private String seller;
    private String show;
    private String title;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMerchanId() {
        return merchanId;
    }

    public void setMerchanId(String merchanId) {
        this.merchanId = merchanId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderPriceStr() {
        return orderPriceStr;
    }

    public void setOrderPriceStr(String orderPriceStr) {
        this.orderPriceStr = orderPriceStr;
    }

    public String getParnter() {
        return parnter;
    }

    public void setParnter(String parnter) {
        this.parnter = parnter;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
