/*
 * Holds one product's item id, price text and picture URL plus an int storeId.
 */
package app.zalletix.model.javabean.store;

public class ProductBean {
    private String localItemId;
    private String memberPrice;
    private String picUrl;
    /**
     * The cart and delivery beans keep storeId as a String. Converting one with Integer.parseInt
     * throws NumberFormatException on null, blank or non-numeric text, and an unset value here
     * reads as 0.
     */
    private int storeId;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
