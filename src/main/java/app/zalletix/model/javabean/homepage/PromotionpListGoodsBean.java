/*
 * Describes one promotion listing with a name, status, tips, timing strings, a picture, display
 * values, a svip summary and a list of PromotionGoodsBean items. It mirrors
 * FullReduceListGoodsBean but has its own field set, including isShowShoppingCart and startTime.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

public class PromotionpListGoodsBean {
    /**
     * advertisementHeight is a String, and nothing in this class parses or checks it.
     */
    private String advertisementHeight;
    private String businessName;
    /**
     * endTime, serverTime and startTime are unparsed Strings. No ordering between start and end is
     * enforced here.
     */
    private String endTime;
    /**
     * An int that defaults to 0 until set. This class gives no meaning to specific values.
     */
    private int isShowShoppingCart;
    /**
     * The list reference is stored and returned as given and may be null.
     */
    private List<PromotionGoodsBean> itemList;
    private String picUrl;
    /**
     * priceType is a String, and its values are not restricted in this class.
     */
    private String priceType;
    private String promotionName;
    /**
     * An int status that is 0 by default and accepts any value. promotionStatusInfo is set
     * separately and is never derived from it.
     */
    private int promotionStatus;
    private String promotionStatusInfo;
    /**
     * promotionTips is a single String, unlike fullReduceTipsList in FullReduceListGoodsBean,
     * which is an array.
     */
    private String promotionTips;
    private String serverTime;
    private String startTime;
    /**
     * svipSummary is a plain String stored as given.
     */
    private String svipSummary;

    public String getAdvertisementHeight() {
        return advertisementHeight;
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public void setIsShowShoppingCart(int isShowShoppingCart) {
        this.isShowShoppingCart = isShowShoppingCart;
    }

    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public void setPromotionStatusInfo(String promotionStatusInfo) {
        this.promotionStatusInfo = promotionStatusInfo;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }
}
