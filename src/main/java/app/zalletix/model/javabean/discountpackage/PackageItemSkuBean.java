/*
 * A data holder for one SKU entry, pairing skuId and itemId with optional count and text.
 */
package app.zalletix.model.javabean.discountpackage;

/**
 * There is no no-argument constructor, so every instance starts from a skuId and an itemId.
 * skuCount and skuText stay null until their setters run.
 */
public class PackageItemSkuBean {
    private String skuCount;
    private String skuText;
    private String itemId;
    private String skuId;

    /**
     * The argument order is skuId first, then itemId. Two String arguments passed in the wrong
     * order compile without error and silently swap the ids.
     */
    public PackageItemSkuBean(String skuId, String itemId) {
        this.skuId = skuId;
        this.itemId = itemId;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(String skuCount) {
        this.skuCount = skuCount;
    }

    public String getSkuText() {
        return skuText;
    }

    public void setSkuText(String skuText) {
        this.skuText = skuText;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
