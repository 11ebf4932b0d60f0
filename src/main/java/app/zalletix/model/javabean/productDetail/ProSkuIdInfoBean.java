/*
 * Bundles a skuId with a ProPpathIdMapBean and a ProSkuItemInfoBean, whose classes each carry
 * their own skuId field.
 */
package app.zalletix.model.javabean.productDetail;

public class ProSkuIdInfoBean {
    private ProPpathIdMapBean proPpathIdMap;
    private ProSkuItemInfoBean proSkuItemInfo;
    /**
     * Nothing here keeps this skuId equal to the ones inside proPpathIdMap or proSkuItemInfo;
     * setting one leaves the others unchanged.
     */
    private String skuId;

    public ProPpathIdMapBean getProPpathIdMap() {
        return proPpathIdMap;
    }

    public void setProPpathIdMap(ProPpathIdMapBean proPpathIdMap) {
        this.proPpathIdMap = proPpathIdMap;
    }

    public ProSkuItemInfoBean getProSkuItemInfo() {
        return proSkuItemInfo;
    }

    public void setProSkuItemInfo(ProSkuItemInfoBean proSkuItemInfo) {
        this.proSkuItemInfo = proSkuItemInfo;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

}
