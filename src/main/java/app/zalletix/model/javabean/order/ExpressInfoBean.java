/*
 * Holds one shipment tracking entry, a description and a time, both kept as strings with no
 * parsing or ordering applied here.
 */
package app.zalletix.model.javabean.order;

public class ExpressInfoBean {
    private String expressInfo;
    private String expressTime;

    public String getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }
}
