/*
 * Trading-area model for a promotion product list, whose inner list items are ModularData. It adds
 * an ad picture URL with an int height, an item total and an isShowMore int flag. Its fields match
 * HomeGoodsModulesModel, except that the ad picture and height take the place of the module icon.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class PromotionpListProductModel extends TradingAreaBaseModel<ModularData> {
    private int advertisementHeight;
    private String advertisementPicUrl;
    private int itemTotal;
    private int isShowMore;

    public int getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(int advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    @Override
    public Class<ModularData> getInnerListClass() {
        return ModularData.class;
    }
}
