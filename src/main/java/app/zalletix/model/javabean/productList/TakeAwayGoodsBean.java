/*
 * Holds one take-away goods entry whose fields arrive as strings and are turned into numbers only
 * when read. Numeric getters parse through NumberUtils. The bgaa price getters return BigDecimal,
 * or null for empty text. Flag getters test the parsed value against 1. The two text getters
 * format prices to two decimals with a shared DecimalFormat, which is transient in this
 * Serializable bean and rebuilt on demand.
 */
package app.zalletix.model.javabean.productList;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TakeAwayGoodsBean implements Serializable {
    /**
     * Status codes to compare with the int from getItemStatus: 0 on sale, 1 delisted, 2 sold out.
     */
    public static final int GOODS_STATUS_SALE = 0;//在售
    public static final int GOODS_STATUS_UNSALE = 1;//下架
    public static final int GOODS_STATUS_SALE_OUT = 2;//售罄

    private String discount;//会员折扣
    private String memberPrice;//会员价
    private String price;
    private String title;
    private String svipLabel;
    private String bgaaDiscount;//会员所能优惠的百分比
    private String bgaaMemberPrice;//会员拍下价
    private String bgaaPrice;//普通会员拍下价
    private String picUrl;
    private String itemStatus;// 判断是否在架

    private String itemNum; // 购买数量
    private String isPreSale; // 是否为预售商品
    private String isHasSku; // 是否有sku属性

    private String storeCount; // 库存量
    private String localItemId;
    /**
     * Unlike the other fields, the store id is stored as an int and returned without parsing.
     */
    private int storeId; // 商品所属的门店id

    /**
     * The pattern "0.00" always prints two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    public String getBgaaDiscount() {
        return bgaaDiscount;
    }

    public void setBgaaDiscount(String bgaaDiscount) {
        this.bgaaDiscount = bgaaDiscount;
    }
    public BigDecimal getBgaaPrice(){
        // Returns null rather than zero when the text is empty, so callers can tell a missing
        // price from a zero one. Otherwise the double goes through BigDecimal.valueOf, which uses
        // its shortest decimal form, so "9.9" stays 9.9 instead of a long binary expansion.
        return StringUtils2.isEmpty(bgaaPrice)?null:BigDecimal.valueOf(NumberUtils.toDouble(bgaaPrice));
    }
    public void setBgaaPrice(String bgaaPrice) {
        this.bgaaPrice = bgaaPrice;
    }
    public BigDecimal getBgaaMemberPrice(){
        // Same null-on-empty rule and conversion as getBgaaPrice.
        return StringUtils2.isEmpty(bgaaMemberPrice)?null:BigDecimal.valueOf(NumberUtils.toDouble(bgaaMemberPrice));
    }
    public void setBgaaMemberPrice(String bgaaMemberPrice) {
        this.bgaaMemberPrice = bgaaMemberPrice;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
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

    public String getPriceText() {
        // transient field is not restored after deserialization
        if (df == null) {
            df = new DecimalFormat("0.00");
        }
        // Formats the parsed price, so a price string "8" gives "8.00".
        return df.format(getPrice());
    }

    public double getPrice() {
        return NumberUtils.toDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPriceText() {
        // Same lazy rebuild as getPriceText, since either text getter may be the first call after
        // deserialization.
        if (df == null) {
            df = new DecimalFormat("0.00");
        }
        return df.format(getMemberPrice());
    }

    public double getMemberPrice() {
        return NumberUtils.toDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getItemStatus() {
        // Parsed on every call; the result is meant to match one of the GOODS_STATUS constants.
        return NumberUtils.toInt(itemStatus);
    }

    public void setItemStatus(String status) {
        this.itemStatus = status;
    }

    public int getItemNum() {
        return NumberUtils.toInt(itemNum);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public boolean isPreSale() {
        // Only a value parsing to 1 counts as pre-sale; "0", "2" or any other number gives false.
        return NumberUtils.toInt(isPreSale) == 1;
    }

    public void setIsPreSale(String isPreSale) {
        this.isPreSale = isPreSale;
    }

    public boolean isHasSku() {
        // Same rule as isPreSale: true only when the text parses to 1.
        return NumberUtils.toInt(isHasSku) == 1;
    }

    public void setIsHasSku(String isHasSku) {
        this.isHasSku = isHasSku;
    }

    public int getStoreCount() {
        return NumberUtils.toInt(storeCount);
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }
    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
