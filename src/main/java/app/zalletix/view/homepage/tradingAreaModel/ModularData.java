/*
 * Plain holder for one product entry: the inner item type of HomeGoodsModulesModel and
 * PromotionpListProductModel, and the element of SalerModel's product list. Prices, discount, ids
 * and store id are Strings, so any arithmetic or comparison needs the caller to parse them. The
 * pre-sale flag, status and trade type are ints that read 0 when unset. No accessor validates or
 * converts its value.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class ModularData {
    private String discount;
    private int isPreSale;
    private int itemStatus;
    private int itemTradeType;
    private String localItemId;
    private String memberPrice;
    private String picUrl;
    private String price;
    /**
     * A String here, while BannerAdModel keeps storeId as an int, so values from the two types
     * must be converted before they are compared.
     */
    private String storeId;
    private String title;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getItemTradeType() {
        return itemTradeType;
    }

    public void setItemTradeType(int itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
