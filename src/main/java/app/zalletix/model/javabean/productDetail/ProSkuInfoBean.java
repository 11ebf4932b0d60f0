/*
 * Holds the SKU and pricing details of one product: the variant arrays, prices, stock, limits,
 * points, delivery options and a parallel set of bgaa-prefixed fields. Most counts are plain ints,
 * while some numeric values stay strings and are parsed in their getters, two of them with an
 * explicit fallback of 0. The class extends LitePal's DataSupport, so instances are LitePal models
 * that can be stored in the local database as well as passed around as Serializable. toString
 * lists most, but not all, fields.
 */
package app.zalletix.model.javabean.productDetail;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

/**
 * As a DataSupport subclass, its fields are what LitePal maps to table columns when an instance is
 * stored, so adding, renaming or retyping a field alters that mapping.
 */
public class ProSkuInfoBean extends DataSupport implements Serializable{

    //sku
    private ProSkuPropsBean[] skuProps;//属性名 key: n/v  value: [lebal,id]
    private ProPpathIdMapBean[] ppathIdMap;
    private ProSkuItemInfoBean[] itemInfoList;

    //商品信息
    private String stockTypeName;	//是否下期上市, 是：[下期上市],  否:[]
    private String localItemId;	//商品id
    private String title;	//商品名称
    private String picUrl;	//商品图片
    private String memberPrice;	//会员价
    private String groupPrice;	//旧参数,用于分享详情拼团页面,价格
    private String price;	//会员价
    /**
     * int fields such as this one hold 0 until set, so a missing value and a real zero look the
     * same.
     */
    private int storeCount;	//库存
    private int isPreSale;	//	是否是预售商品 1-是 0-否
    private String groupActivityId;	//该商品所参加的活动ID
    private String maxCrossBorderProductAmount; //跨境订单OR单品额度
    /**
     * Being an int, an absent value reads as 0 and cannot be told apart from an explicit "not
     * cross-border".
     */
    private int isCrossBorderProduct;//是否是跨境商品  0：否，1：是，若没有参数，此不是商品用于判断是否时跨境商品
    private String stockName;//	物流配送类型如,	快速配送

    //是否是促销活动商品  1是 0否
    private int isPromotion;

    //会员等级
    private String levelName;
    /**
     * Because 0 already carries a meaning for this field, an unset field, which is also 0, is read
     * the same way.
     */
    private int limitQuantity;//商品的限购数量：如果0,可以设置无上限
    private String regionCode;
    /**
     * Kept as a string; getMinItemBuyNum parses it with an explicit 0 fallback, while toString
     * prints the raw string.
     */
    private String minItemBuyNum;// 商品最小购买数量
    /**
     * Plain int; the ">0" display rule in the field note is not applied here, and getPoint returns
     * the value as stored.
     */
    private int point;//	积分。当积分>0时显示积分标签
    private int shoppingCartNum;// 购物车数量
    /**
     * This int has a string counterpart, bgaaBuyItemNum, declared later and returned unparsed.
     */
    private int buyItemNum;// 记忆购买商品数量
    private int itemStatus;//商品状态  -2下架 1上架
    private int groupLimitQuantity;//团购限购数

    //兑换商品所属门店今日配送地址
    private String nextDayAddress;//给这个商品的nextDayAddress //  wms仓配模式商品供应商信息

    /**
     * Distinct from the int point field: this one is a string converted on read by
     * getExchangePoint.
     */
    private String exchangePoint;

    /**
     * Returned as the raw string; no getter here parses it.
     */
    private String otherStockCount;//	其它门店库存信息 int	N	库存>0（可购买）且仓库类型:1（线上可用）

    /**
     * getIsSVIP returns this raw string rather than converting it to a flag.
     */
    private String isSVIP;//是否是svip会员  0：否 1：是
    private String svipLabel;
    private String svipPrice;
    private String svipSummary;

    /**
     * The three variant arrays are handed out and taken in as the same references, so a change to
     * an element made through a getter shows in this bean.
     */
    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public String getOtherStockCount() {
        return otherStockCount;
    }

    public void setOtherStockCount(String otherStockCount) {
        this.otherStockCount = otherStockCount;
    }

    public int getExchangePoint() {
        // Calls parseIntOrDefault with 0 as its fallback argument, whereas
        // getPromotionLimitQuantity below uses plain parseInt without one.
        return NumberUtils.parseIntOrDefault( 0,exchangePoint);
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getNextDayAddress() {
        return nextDayAddress;
    }

    public void setNextDayAddress(String nextDayAddress) {
        this.nextDayAddress = nextDayAddress;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * These fields are declared mid-class but are ordinary instance fields. The bgaa ones are
     * returned as raw strings, while promotionLimitQuantity is parsed to int.
     */
    private String promotionLimitQuantityTips;
    private String promotionLimitQuantity;
    private String bgaaIsPromotion;
    private String bgaaLevelName;
    private String bgaaMemberPrice;
    private String bgaaPrice;
    private String bgaaBuyItemNum;

    public int getPromotionLimitQuantity() {
        // Plain parseInt with no explicit fallback, unlike getExchangePoint and getMinItemBuyNum;
        // a string like "5" gives 5.
        return NumberUtils.parseInt( promotionLimitQuantity);
    }

    public void setPromotionLimitQuantity(String promotionLimitQuantity) {
        this.promotionLimitQuantity = promotionLimitQuantity;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getMaxCrossBorderProductAmount() {
        return maxCrossBorderProductAmount;
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public int getMinItemBuyNum() {
        // Uses the same explicit 0 fallback as getExchangePoint; for example, "2" gives 2.
        return NumberUtils.parseIntOrDefault( 0,minItemBuyNum);
    }

    public void setMinItemBuyNum(String minItemBuyNum) {
        this.minItemBuyNum = minItemBuyNum;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public void setBuyItemNum(int buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    /**
     * Stores any int without a check; nothing here restricts it to the statuses in the field note.
     */
    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getGroupLimitQuantity() {
        return groupLimitQuantity;
    }

    public void setGroupLimitQuantity(int groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }

    /**
     * 门店自提，同城配送,其他模式兑换。。
     */
    public List<DeliveryTypeBean> deliveryTypeList;

    /**
     * The field is also public, so code can read or replace the list without these accessors; the
     * getter returns that same list object.
     */
    public List<DeliveryTypeBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public String getSvipPrice() {
        return svipPrice;
    }

    public void setSvipPrice(String svipPrice) {
        this.svipPrice = svipPrice;
    }

    public String getIsSVIP() {
        return isSVIP;
    }

    public void setIsSVIP(String isSVIP) {
        this.isSVIP = isSVIP;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }

    @Override
    public String toString() {
        // Builds a one-line dump in which arrays go through Arrays.toString, so their elements
        // print instead of the array identity, and strings are quoted. regionCode, exchangePoint,
        // otherStockCount, the four svip fields and the five bgaa fields are left out, so check
        // those fields directly when debugging.
        return "ProSkuInfoBean{" +
                "skuProps=" + Arrays.toString(skuProps) +
                ", ppathIdMap=" + Arrays.toString(ppathIdMap) +
                ", itemInfoList=" + Arrays.toString(itemInfoList) +
                ", stockTypeName='" + stockTypeName + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", title='" + title + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", memberPrice='" + memberPrice + '\'' +
                ", groupPrice='" + groupPrice + '\'' +
                ", price='" + price + '\'' +
                ", storeCount=" + storeCount +
                ", isPreSale=" + isPreSale +
                ", groupActivityId='" + groupActivityId + '\'' +
                ", maxCrossBorderProductAmount='" + maxCrossBorderProductAmount + '\'' +
                ", isCrossBorderProduct=" + isCrossBorderProduct +
                ", stockName='" + stockName + '\'' +
                ", isPromotion=" + isPromotion +
                ", levelName='" + levelName + '\'' +
                ", limitQuantity=" + limitQuantity +
                ", minItemBuyNum='" + minItemBuyNum + '\'' +
                ", point=" + point +
                ", shoppingCartNum=" + shoppingCartNum +
                ", buyItemNum=" + buyItemNum +
                ", itemStatus=" + itemStatus +
                ", groupLimitQuantity=" + groupLimitQuantity +
                ", promotionLimitQuantityTips='" + promotionLimitQuantityTips + '\'' +
                ", promotionLimitQuantity='" + promotionLimitQuantity + '\'' +
                ", nextDayAddress='" + nextDayAddress + '\'' +
                ", deliveryTypeList=" + deliveryTypeList +
                '}';
    }

    /**
     * None of the bgaa getters parses its value, so bgaaIsPromotion is a string, unlike the int
     * that getIsPromotion returns.
     */
    public String getBgaaIsPromotion() {
        return bgaaIsPromotion;
    }

    public void setBgaaIsPromotion(String bgaaIsPromotion) {
        this.bgaaIsPromotion = bgaaIsPromotion;
    }

    public String getBgaaLevelName() {
        return bgaaLevelName;
    }

    public void setBgaaLevelName(String bgaaLevelName) {
        this.bgaaLevelName = bgaaLevelName;
    }

    public String getBgaaMemberPrice() {
        return bgaaMemberPrice;
    }

    public void setBgaaMemberPrice(String bgaaMemberPrice) {
        this.bgaaMemberPrice = bgaaMemberPrice;
    }

    public String getBgaaPrice() {
        return bgaaPrice;
    }

    public void setBgaaPrice(String bgaaPrice) {
        this.bgaaPrice = bgaaPrice;
    }

    public String getBgaaBuyItemNum() {
        return bgaaBuyItemNum;
    }

    public void setBgaaBuyItemNum(String bgaaBuyItemNum) {
        this.bgaaBuyItemNum = bgaaBuyItemNum;
    }
}
