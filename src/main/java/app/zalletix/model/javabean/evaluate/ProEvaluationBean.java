/*
 * A plain holder for one evaluation entry, with string fields and one array of picture URLs.
 */
package app.zalletix.model.javabean.evaluate;

/**
 * Every field is private and reached only through its matching getter and setter pair. Unset
 * fields stay null.
 */
public class ProEvaluationBean {
    private String customerLogo;
    private String customerName;
    private String evaluationContent;
    private String evaluationTime;
    /**
     * The setter stores the array reference it is handed, and the getter returns that same array.
     * Writing to an element through either side changes what every holder of the reference sees.
     */
    private String[] picUrlList;
    /**
     * sku, svipLabel and vipLevel are plain Strings, and nothing in this class validates or
     * converts them.
     */
    private String sku;
    private String svipLabel;
    private String vipLevel;

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

}
