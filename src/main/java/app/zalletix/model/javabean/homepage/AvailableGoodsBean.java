/*
 * A holder for one goods entry with ids, title, picture, SKU data, two count strings and a tips
 * string.
 */
package app.zalletix.model.javabean.homepage;

public class AvailableGoodsBean {
    private String invalidCartTypeTips;
    /**
     * itemNum and num are two separate String counts. No code here relates them or parses either
     * one.
     */
    private String itemNum;
    /**
     * localItemId and skuId are stored independently. Changing one leaves the other unchanged.
     */
    private String localItemId;
    private String num;
    private String picUrl;
    private String skuId;
    /**
     * skuProperty is kept as one String with no structure imposed by this class.
     */
    private String skuProperty;
    private String title;

    public String getInvalidCartTypeTips() {
        return invalidCartTypeTips;
    }

    public void setInvalidCartTypeTips(String invalidCartTypeTips) {
        this.invalidCartTypeTips = invalidCartTypeTips;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public void setSkuProperty(String skuProperty) {
        this.skuProperty = skuProperty;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
