/*
 * Plain bean holding one water-order id, read and written through its getter and setter.
 */
package app.zalletix.view.order.bean;

public class WaterOrderBean {
    private String waterOrderId;

    public String getWaterOrderId() {
        return waterOrderId;
    }

    public void setWaterOrderId(String waterOrderId) {
        this.waterOrderId = waterOrderId;
    }
}
