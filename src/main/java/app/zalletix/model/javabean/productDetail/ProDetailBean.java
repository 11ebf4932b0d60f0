/*
 * Holds the full data of one product detail view: prices for several buyer levels and promotions,
 * group-buy and pre-sale state, brand, business, guide, store and supplier details, shipping and
 * tax tips, images, SKU data and coupons. Most getters return the stored value unchanged. Five
 * String fields, hasLike, isPromotion, proStatus, promotionLimitQuantity and storeCount, are
 * converted by NumberUtils.toInt on every read, so their setters take String while their getters
 * return int. Arrays and lists are stored and returned by reference. The class and its nested
 * ProDetailGroupBean implement Serializable, so an instance can be written with Java serialization
 * provided every referenced element type is serializable too.
 */
package app.zalletix.model.javabean.productDetail;

import com.sylarix.androidframe.common.number.NumberUtils;

import app.zalletix.model.javabean.StoreBean;

import java.io.Serializable;
import java.util.List;

public class ProDetailBean implements Serializable {
    /**
     * bgaaIsPromotion is returned as raw text, whereas isPromotion further down is a String read
     * as int through NumberUtils.toInt, so the two promotion flags are read in different ways and
     * nothing here relates one to the other.
     */
    private String bgaaIsPromotion;
    private String bgaaLevelName;
    private String bgaaMemberPrice;
    /**
     * This is the only boxed numeric field. It is null until set, and assigning getBgaaPrice() to
     * a primitive double while it is null throws NullPointerException on unboxing. Every other
     * price in this class is a String, so no arithmetic is done here and callers parse prices
     * before comparing them.
     */
    private Double bgaaPrice;
    private String bgaaPromotionEndTime;
    /**
     * bgaaPromotionId is an int, while promotionId below is a String returned raw, so comparing a
     * bgaa promotion with a plain one needs a conversion on one side.
     */
    private int bgaaPromotionId;
    /**
     * Four purchase limits live side by side: this int, groupLimitQuantity, limitQuantity, and
     * promotionLimitQuantity, which is text read as int. Each has its own setter and default, with
     * the ints reading 0 until set, and nothing in this class chooses which limit applies to a
     * purchase.
     */
    private int bgaaPromotionLimitQuantity;
    private String bgaaPromotionLimitQuantityTips;
    /**
     * Status codes here and in promotionStatus, preSaleStatus and groupStauts are ints that read 0
     * until set; no values are defined or checked in this class.
     */
    private int bgaaPromotionStatus;
    private int brandId;
    private String brandItemNum;
    private String brandLogo;
    private String brandName;
    /**
     * Kept as an int here, while GuideBean stores businessId as a String, so linking a product to
     * a guide's business needs a conversion.
     */
    private int businessId;
    private String businessLogo;
    private String businessName;
    private String businessShopNotice;
    private String country;
    /**
     * Like the other array fields, couponList is returned as the same array object that was set,
     * so writes into it by one caller are visible to every other reader; it is null until set.
     */
    private ProDetailCouponBean[] couponList;
    private String exchangePoint;
    private String expectDeliverGoodsTime;
    private String flagIconUrl;
    /**
     * Region names come as a String array while fullReduceTipsList is a List, so callers use
     * length for one and size() for the other.
     */
    private String[] freeShippingRegionList;
    private String freeShippingTips;
    private List<String> fullReduceTipsList;
    private String groupActivityId;
    private String groupDetailId;
    private String groupEndTime;
    private int groupLimitQuantity;
    /**
     * The elements are the nested ProDetailGroupBean, a static class, so each holds only a group
     * id and no reference to an enclosing ProDetailBean.
     */
    private List<ProDetailGroupBean> groupList;
    private String groupNum;
    private String groupPrice;
    /**
     * groupStauts is spelled this way in both accessors, getGroupStauts and setGroupStauts, and
     * calls must match that spelling.
     */
    private int groupStauts;
    private String groupTips;
    /**
     * guiderId is a String returned raw, whereas GuideBean.getGuiderId() converts its text to int,
     * so comparing a product's guide with the customer's guide means parsing this value first.
     */
    private String guiderId;
    private String guiderLogo;
    private String guiderMobile;
    private String guiderNick;
    /**
     * Stored as text but read through NumberUtils.toInt, so setHasLike("1") keeps "1" and every
     * getHasLike() call converts it again; likeNum below is also text but is returned without
     * conversion.
     */
    private String hasLike;
    /**
     * The is-prefixed int flags from isCrossBorderBusiness to isShowSupplierZone read 0 until set.
     * isPromotion, among them, is the exception: it is held as a String and converted on read.
     */
    private int isCrossBorderBusiness;
    private int isCrossBorderProduct;
    private int isFreeShipping;
    private int isFreeShippingByItem;
    private int isFullReduce;
    private int isGift;
    private int isPreSale;
    private String isPromotion;
    private int isPromotionPage;
    private int isShowSupplierZone;
    /**
     * Stored and returned as the same array object. It is null until set, and iterating it in that
     * state throws NullPointerException.
     */
    private ProSkuItemInfoBean[] itemInfoList;
    /**
     * itemLabelList and itemServiceTipsList hold ItemLabelBean and ItemServiceTipsBean elements;
     * both lists are returned by reference and are null until set.
     */
    private List<ItemLabelBean> itemLabelList;
    private List<ItemServiceTipsBean> itemServiceTipsList;
    /**
     * itemStatus is returned as raw text while proStatus below is converted to int, so the two
     * status values are read differently.
     */
    private String itemStatus;
    private String itemTaxTips;
    /**
     * Primitive int that reads 0 until set; no item types are defined or checked here.
     */
    private int itemType;
    private String levelName;
    private String likeNum;
    private int limitQuantity;
    private String localItemId;
    private String marketPrice;
    private String maxCrossBorderProductAmount;
    private String memberPrice;
    /**
     * An int, 0 until set, independent of the is-prefixed flags.
     */
    private int onDemandFlag;
    /**
     * A single object, not a list; null until set and returned by reference.
     */
    private ProDetailPackageInfoBean packagesItem;
    private String picUrl;
    /**
     * picUrl is one image link while picsPathList is an array of paths; each is set separately,
     * and nothing here keeps the first entry equal to picUrl.
     */
    private String[] picsPathList;
    /**
     * Stored and returned as the same array object; null until set.
     */
    private ProPpathIdMapBean[] ppathIdMap;
    /**
     * The pre-sale start and end times, promotionEndTime and serverTime are all Strings. No
     * parsing or comparison happens here, so any check of whether a sale is running is made by
     * callers from the text.
     */
    private String preSaleEndTime;
    private String preSaleStartTime;
    private int preSaleStatus;
    private String price;
    /**
     * Read through NumberUtils.toInt on every getProStatus() call; no accessor exposes the raw
     * text.
     */
    private String proStatus;
    private String promotionDiscountTips;
    private String promotionEndTime;
    private String promotionId;
    /**
     * Text read as int by getPromotionLimitQuantity(), while promotionLimitQuantityTips beside it
     * is returned as text. The two are set separately, so the tip can describe a different limit
     * than the number returned.
     */
    private String promotionLimitQuantity;
    private String promotionLimitQuantityTips;
    /**
     * promotionPrice, like price, marketPrice and memberPrice, is text, and no choice between
     * these prices is made in this class.
     */
    private String promotionPrice;
    private int promotionStatus;
    private String promotionTip;
    private String saleNum;
    private String sellPointTips;
    private String serverTime;
    /**
     * The commission value is text, returned unchanged.
     */
    private String shareCommission;
    /**
     * skuProps and itemInfoList are separate arrays with their own setters, and nothing here
     * checks that they describe the same SKUs.
     */
    private ProSkuPropsBean[] skuProps;
    private String stockTypeName;
    /**
     * storeCount is text read as int through NumberUtils.toInt, while totalStoreCount further down
     * is text returned unchanged, so the two counts come back in different types.
     */
    private String storeCount;
    /**
     * Primitive int, 0 until set; CustomerBean also keeps storeId as an int, while GuideBean keeps
     * it as a String.
     */
    private int storeId;
    /**
     * Returned as the same array object that was set; nothing here keeps its length equal to
     * storeCount or totalStoreCount.
     */
    private StoreBean[] storeList;
    private String storeLogo;
    private String storeName;
    private String storeNo;
    private String storeSignature;
    /**
     * supplierId is a String returned raw, unlike the int brandId and businessId.
     */
    private String supplierId;
    private String supplierName;
    /**
     * The remaining quantity is a primitive int, 0 until set; IntegralExchangeBean keeps its
     * surplusNum as a String, so the two are read differently.
     */
    private int surplusNum;
    /**
     * svipLabel, svipPrice and svipSummary are text returned as set, independent of sVIPMember.
     */
    private String svipLabel;
    private String svipPrice;
    private String svipSummary;
    /**
     * taxFee and itemTaxTips are text set separately, and no tax is computed here.
     */
    private String taxFee;
    private String title;
    private String totalStoreCount;
    /**
     * These booleans read false until set. The accessors are isSVIPMember/setSVIPMember and
     * isVIPProduct/setVIPProduct, with the capitals as written, so callers must use those exact
     * names.
     */
    private boolean sVIPMember;
    private boolean vIPProduct;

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

    public Double getBgaaPrice() {
        return bgaaPrice;
    }

    public void setBgaaPrice(Double bgaaPrice) {
        this.bgaaPrice = bgaaPrice;
    }

    public String getBgaaPromotionEndTime() {
        return bgaaPromotionEndTime;
    }

    public void setBgaaPromotionEndTime(String bgaaPromotionEndTime) {
        this.bgaaPromotionEndTime = bgaaPromotionEndTime;
    }

    public int getBgaaPromotionId() {
        return bgaaPromotionId;
    }

    public void setBgaaPromotionId(int bgaaPromotionId) {
        this.bgaaPromotionId = bgaaPromotionId;
    }

    public int getBgaaPromotionLimitQuantity() {
        return bgaaPromotionLimitQuantity;
    }

    public void setBgaaPromotionLimitQuantity(int bgaaPromotionLimitQuantity) {
        this.bgaaPromotionLimitQuantity = bgaaPromotionLimitQuantity;
    }

    public String getBgaaPromotionLimitQuantityTips() {
        return bgaaPromotionLimitQuantityTips;
    }

    public void setBgaaPromotionLimitQuantityTips(String bgaaPromotionLimitQuantityTips) {
        this.bgaaPromotionLimitQuantityTips = bgaaPromotionLimitQuantityTips;
    }

    public int getBgaaPromotionStatus() {
        return bgaaPromotionStatus;
    }

    public void setBgaaPromotionStatus(int bgaaPromotionStatus) {
        this.bgaaPromotionStatus = bgaaPromotionStatus;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandItemNum() {
        return brandItemNum;
    }

    public void setBrandItemNum(String brandItemNum) {
        this.brandItemNum = brandItemNum;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessShopNotice() {
        return businessShopNotice;
    }

    public void setBusinessShopNotice(String businessShopNotice) {
        this.businessShopNotice = businessShopNotice;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ProDetailCouponBean[] getCouponList() {
        return couponList;
    }

    public void setCouponList(ProDetailCouponBean[] couponList) {
        this.couponList = couponList;
    }

    public String getExchangePoint() {
        return exchangePoint;
    }

    public void setExchangePoint(String exchangePoint) {
        this.exchangePoint = exchangePoint;
    }

    public String getExpectDeliverGoodsTime() {
        return expectDeliverGoodsTime;
    }

    public void setExpectDeliverGoodsTime(String expectDeliverGoodsTime) {
        this.expectDeliverGoodsTime = expectDeliverGoodsTime;
    }

    public String getFlagIconUrl() {
        return flagIconUrl;
    }

    public void setFlagIconUrl(String flagIconUrl) {
        this.flagIconUrl = flagIconUrl;
    }

    public String[] getFreeShippingRegionList() {
        return freeShippingRegionList;
    }

    public void setFreeShippingRegionList(String[] freeShippingRegionList) {
        this.freeShippingRegionList = freeShippingRegionList;
    }

    public String getFreeShippingTips() {
        return freeShippingTips;
    }

    public void setFreeShippingTips(String freeShippingTips) {
        this.freeShippingTips = freeShippingTips;
    }

    public List<String> getFullReduceTipsList() {
        return fullReduceTipsList;
    }

    public void setFullReduceTipsList(List<String> fullReduceTipsList) {
        this.fullReduceTipsList = fullReduceTipsList;
    }

    public String getGroupActivityId() {
        return groupActivityId;
    }

    public void setGroupActivityId(String groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public String getGroupDetailId() {
        return groupDetailId;
    }

    public void setGroupDetailId(String groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(String groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public int getGroupLimitQuantity() {
        return groupLimitQuantity;
    }

    public void setGroupLimitQuantity(int groupLimitQuantity) {
        this.groupLimitQuantity = groupLimitQuantity;
    }

    public List<ProDetailGroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ProDetailGroupBean> groupList) {
        this.groupList = groupList;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public int getGroupStauts() {
        return groupStauts;
    }

    public void setGroupStauts(int groupStauts) {
        this.groupStauts = groupStauts;
    }

    public String getGroupTips() {
        return groupTips;
    }

    public void setGroupTips(String groupTips) {
        this.groupTips = groupTips;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderMobile() {
        return guiderMobile;
    }

    public void setGuiderMobile(String guiderMobile) {
        this.guiderMobile = guiderMobile;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public int getHasLike() {
        return NumberUtils.toInt(hasLike);
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public int getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public void setIsCrossBorderBusiness(int isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    public int getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(int isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public int getIsFreeShippingByItem() {
        return isFreeShippingByItem;
    }

    public void setIsFreeShippingByItem(int isFreeShippingByItem) {
        this.isFreeShippingByItem = isFreeShippingByItem;
    }

    public int getIsFullReduce() {
        return isFullReduce;
    }

    public void setIsFullReduce(int isFullReduce) {
        this.isFullReduce = isFullReduce;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public int getIsPromotion() {
        return NumberUtils.toInt(isPromotion);
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getIsPromotionPage() {
        return isPromotionPage;
    }

    public void setIsPromotionPage(int isPromotionPage) {
        this.isPromotionPage = isPromotionPage;
    }

    public int getIsShowSupplierZone() {
        return isShowSupplierZone;
    }

    public void setIsShowSupplierZone(int isShowSupplierZone) {
        this.isShowSupplierZone = isShowSupplierZone;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }

    public List<ItemLabelBean> getItemLabelList() {
        return itemLabelList;
    }

    public void setItemLabelList(List<ItemLabelBean> itemLabelList) {
        this.itemLabelList = itemLabelList;
    }

    public List<ItemServiceTipsBean> getItemServiceTipsList() {
        return itemServiceTipsList;
    }

    public void setItemServiceTipsList(List<ItemServiceTipsBean> itemServiceTipsList) {
        this.itemServiceTipsList = itemServiceTipsList;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemTaxTips() {
        return itemTaxTips;
    }

    public void setItemTaxTips(String itemTaxTips) {
        this.itemTaxTips = itemTaxTips;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMaxCrossBorderProductAmount() {
        return maxCrossBorderProductAmount;
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getOnDemandFlag() {
        return onDemandFlag;
    }

    public void setOnDemandFlag(int onDemandFlag) {
        this.onDemandFlag = onDemandFlag;
    }

    public ProDetailPackageInfoBean getPackagesItem() {
        return packagesItem;
    }

    public void setPackagesItem(ProDetailPackageInfoBean packagesItem) {
        this.packagesItem = packagesItem;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String[] getPicsPathList() {
        return picsPathList;
    }

    public void setPicsPathList(String[] picsPathList) {
        this.picsPathList = picsPathList;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public String getPreSaleEndTime() {
        return preSaleEndTime;
    }

    public void setPreSaleEndTime(String preSaleEndTime) {
        this.preSaleEndTime = preSaleEndTime;
    }

    public String getPreSaleStartTime() {
        return preSaleStartTime;
    }

    public void setPreSaleStartTime(String preSaleStartTime) {
        this.preSaleStartTime = preSaleStartTime;
    }

    public int getPreSaleStatus() {
        return preSaleStatus;
    }

    public void setPreSaleStatus(int preSaleStatus) {
        this.preSaleStatus = preSaleStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getProStatus() {
        return NumberUtils.toInt(proStatus);
    }

    public void setProStatus(String proStatus) {
        this.proStatus = proStatus;
    }

    public String getPromotionDiscountTips() {
        return promotionDiscountTips;
    }

    public void setPromotionDiscountTips(String promotionDiscountTips) {
        this.promotionDiscountTips = promotionDiscountTips;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getPromotionLimitQuantity() {
        return NumberUtils.toInt(promotionLimitQuantity);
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

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getPromotionTip() {
        return promotionTip;
    }

    public void setPromotionTip(String promotionTip) {
        this.promotionTip = promotionTip;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getSellPointTips() {
        return sellPointTips;
    }

    public void setSellPointTips(String sellPointTips) {
        this.sellPointTips = sellPointTips;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getShareCommission() {
        return shareCommission;
    }

    public void setShareCommission(String shareCommission) {
        this.shareCommission = shareCommission;
    }

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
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

    public StoreBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreBean[] storeList) {
        this.storeList = storeList;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreSignature() {
        return storeSignature;
    }

    public void setStoreSignature(String storeSignature) {
        this.storeSignature = storeSignature;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getSvipPrice() {
        return svipPrice;
    }

    public void setSvipPrice(String svipPrice) {
        this.svipPrice = svipPrice;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalStoreCount() {
        return totalStoreCount;
    }

    public void setTotalStoreCount(String totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
    }

    public boolean isSVIPMember() {
        return sVIPMember;
    }

    public void setSVIPMember(boolean sVIPMember) {
        this.sVIPMember = sVIPMember;
    }

    public boolean isVIPProduct() {
        return vIPProduct;
    }

    public void setVIPProduct(boolean vIPProduct) {
        this.vIPProduct = vIPProduct;
    }


    /**
     * Static nested and Serializable, so it is serialized on its own with only groupId and holds
     * no hidden reference to an outer ProDetailBean; the groupList field is what ties these
     * entries to a product.
     */
    public static class ProDetailGroupBean implements Serializable {
        /**
         * Text that is null until set and returned unchanged.
         */
        private String groupId;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
