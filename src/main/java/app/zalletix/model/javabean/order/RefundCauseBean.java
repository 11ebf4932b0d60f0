/*
 * Holds one refund reason choice: an int id, which is 0 until set, and its remark text, both
 * returned exactly as set.
 */
package app.zalletix.model.javabean.order;

public class RefundCauseBean {
    private int reasonId;
    private String reasonRemark;

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public void setReasonRemark(String reasonRemark) {
        this.reasonRemark = reasonRemark;
    }

}
