/*
 * One entry of a money record: amount, order id, time, title, trade number and type. All are plain
 * strings, stored as given with no parsing or checks.
 */
package app.zalletix.model.javabean.customer;

public class CapitalSubsidiaryBean {
    /**
     * The amount is kept as text, so any sum, comparison or sort must parse it first.
     */
    private String money;
    private String orderId;
    private String time;
    private String title;
    private String tradeNo;
    private String type;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
