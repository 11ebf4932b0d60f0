/*
 * Holds one new-arrival entry that carries goods fields and banner ad fields side by side. price,
 * promotionPrice and memberPrice are stored as strings and returned as doubles from
 * NumberUtils.parseDouble. itemType, likeNum, isPreSale and advertisementType are parsed to int on
 * each get, while storeId and hasLike are plain ints.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class NewArrivalBean implements Serializable {
    private String itemType;
    private String price;
    private String promotionPrice;
    private String memberPrice;
    private int storeId;
    private String picUrl;
    private String localItemId;//商品Id
    private String title;
    private String likeNum;
    private int hasLike;
    private String isPreSale;//是否预售
    private String bannerUrl;
    private String content;
    private String advertisementType;//广告跳转类型
    private String linkId;//跳转的广告banner的value

    public int getItemType() {
        return NumberUtils.parseInt(itemType);
    }

    /**
     * Returns a binary double, so a price such as 0.1 is not held exactly; format it before
     * display or comparison.
     */
    public double getMemberPrice() {
        return NumberUtils.parseDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Parsed afresh on every call, with no empty-text shortcut; the result for empty or odd text
     * rests on NumberUtils.parseDouble.
     */
    public double getPromotionPrice() {
        return NumberUtils.parseDouble(promotionPrice);
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Kept and returned as text, unlike the int localItemId of ModularData.
     */
    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * likeNum is stored as text but read as an int, so callers always get a parsed count.
     */
    public int getLikeNum() {
        return NumberUtils.parseInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public int getIsPreSale() {
        return NumberUtils.parseInt(isPreSale);
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The ad jump type is parsed to int, while its target linkId stays a string.
     */
    public int getAdvertisementType() {
        return NumberUtils.parseInt(advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    /**
     * Parsed on each call like the other prices here.
     */
    public double getPrice() {
        return NumberUtils.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
