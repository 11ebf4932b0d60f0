/*
 * Pairs a skuId with a skuPropsGroup string; both are stored and returned unchanged, with no
 * parsing or checks, and are null until set.
 */
package app.zalletix.model.javabean.productDetail;

public class ProPpathIdMapBean {
    private String skuId;
    private String skuPropsGroup;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuPropsGroup() {
        return skuPropsGroup;
    }

    public void setSkuPropsGroup(String skuPropsGroup) {
        this.skuPropsGroup = skuPropsGroup;
    }
}
