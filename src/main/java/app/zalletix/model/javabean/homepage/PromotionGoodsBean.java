/*
 * Holds one promotion goods item whose price variants are kept as the received strings. The price
 * getters return text formatted to two decimals by the shared DecimalFormat df. The bgaa prices
 * also have double forms that default to 0 for empty text. df is transient and rebuilt in
 * readObject, so formatting keeps working after Java deserialization.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * itemStatus, itemTradeType and storeCount are parsed to int on get, while ids, likeNum, hasLike
 * and itemType are returned as raw text.
 */
public class PromotionGoodsBean implements Serializable {

    private String picUrl;// 商品图片url
    private String localItemId;// 商品id
    private String title;
    private String price;// 商品原价
    private String promotionPrice;// 商品活动价
    private String memberPrice;// 商品会员价
    private String bgaaPrice;//商品周期购价
    private String bgaaMemberPrice;//商品周期购会员价
    private String bgaaDiscount;//商品周期购折扣
    private String discount;// 折扣
    private String updateTime;// 更新时间
    private String itemStatus;
    private String priceType;
    private String businessItemId;
    private int isGift;
    private String storeId;//店铺编码
    private String likeNum;
    private String itemType;//商品类型
    private String hasLike;
    /**
     * Defaults to "0", so getIsPreSale returns "0" rather than null when the value was never set.
     */
    private String isPreSale = "0";//是否预售
    private String country;//国家编码
    private String flagIconUrl;//旗帜Url
    private String itemTradeType;
    private String storeCount;
    /**
     * The "0.00" pattern gives two decimals: 12.5 becomes "12.50" and 3 becomes "3.00". It uses
     * the default locale's symbols, so the separator may be a comma. DecimalFormat is not
     * synchronized, so sharing this instance across threads needs outside locking.
     */
    transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Java deserialization does not run this class's field initializers, so df would stay null and
     * every formatting getter would throw NullPointerException. defaultReadObject must run first
     * to restore the serialized fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }

    /**
     * Empty text yields the literal "0.00" without going through df, so locale has no effect in
     * that case. Otherwise, for example, "8.5" becomes "8.50".
     */
    public String getBgaaPrice() {
        return StringUtils2.isEmpty(bgaaPrice) ? "0.00" : df.format(NumberUtils.parseDouble(bgaaPrice));
    }

    /**
     * Gives the numeric form for arithmetic, with 0 for empty text, matching the "0.00" that the
     * string getter shows.
     */
    public double getBgaaPriceDouble() {
        return StringUtils2.isEmpty(bgaaPrice) ? 0D : NumberUtils.parseDouble(bgaaPrice);
    }

    public void setBgaaPrice(String bgaaPrice) {
        this.bgaaPrice = bgaaPrice;
    }

    public String getBgaaMemberPrice() {
        return StringUtils2.isEmpty(bgaaMemberPrice) ? "0.00" : df.format(NumberUtils.parseDouble(bgaaMemberPrice));
    }

    public double getBgaaMemberPriceDouble() {
        return StringUtils2.isEmpty(bgaaMemberPrice) ? 0D : NumberUtils.parseDouble(bgaaMemberPrice);
    }

    public void setBgaaMemberPrice(String bgaaMemberPrice) {
        this.bgaaMemberPrice = bgaaMemberPrice;
    }

    /**
     * Returned as the raw text, with no formatting.
     */
    public String getBgaaDiscount() {
        return bgaaDiscount;
    }

    public void setBgaaDiscount(String bgaaDiscount) {
        this.bgaaDiscount = bgaaDiscount;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getBusinessItemId() {
        return businessItemId;
    }

    public void setBusinessItemId(String businessItemId) {
        this.businessItemId = businessItemId;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    /**
     * Returned as raw text here, while the other home-page beans return store ids as int.
     */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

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
     * Has no empty-text shortcut, unlike the bgaa getters. It formats whatever
     * NumberUtils.parseDouble yields, to two decimals.
     */
    public String getPromotionPrice() {
        return df.format(NumberUtils.parseDouble(promotionPrice));
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Formats the original price the same way as getPromotionPrice, with no empty-text shortcut.
     */
    public String getPrice() {
        return df.format(NumberUtils.parseDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Formats the member price to two decimals like the other price getters.
     */
    public String getMemberPrice() {
        return df.format(NumberUtils.parseDouble(memberPrice));
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getHasLike() {
        return hasLike;
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public String getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    /**
     * Stored as text but returned as a parsed int.
     */
    public int getItemTradeType() {
        return NumberUtils.parseInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public int getStoreCount() {
        return NumberUtils.parseInt(storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    /**
     * Parsed to int on each call; setItemStatus takes the raw text.
     */
    public int getItemStatus() {
        return NumberUtils.parseInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }
}
