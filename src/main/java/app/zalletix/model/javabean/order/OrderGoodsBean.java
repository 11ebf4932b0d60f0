/*
 * Holds one order line item as received, keeping every value as a String and converting only on
 * read: numeric getters parse through NumberUtils into int or double, while ids, text, a few
 * prices and two of the commissions come back exactly as stored. Setters always take Strings, so
 * each getter alone decides the type a caller sees. The class is Serializable and
 * RefundAccountBean keeps a list of these, so every field, the isChecked flag included, is kept
 * when an item is serialized.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class OrderGoodsBean implements Serializable{
    private String picPath;
    private String title;
    private String localItemId;
    private String itemOrderId;
    private String productSKU;
    private String productPrice;
    private String originalPrice;
    private String itemType;
    private String num;
    private String seletedNum;
    private String returnNum;
    //优惠信息
    private String couponDiscountFee = "0.00";
    /**
     * Like couponDiscountFee, this starts as "0.00" rather than null, so its getter reads 0.0 even
     * if the setter is never called; every other String field here starts null.
     */
    private String avgCouponDiscountFee = "0.00";
    private String refundMoney;
    private String promotionId;
    private String storeId;
    private String isFreeShipping; //是否包邮: 1=是；0=否
    private String discountTag; //商品标签
    private String fullReduceAccout;//满减优惠金额
    private String avgFullReduceAccout;//满减优惠平均金额

    /**
     * A plain boolean rather than parsed text, and not transient, so a selection made on this item
     * is kept in serialized copies; it starts false.
     */
    private boolean isChecked = false; //添加选中的标志

    //佣金相关
    private String commission; //分享佣金
    private String serverCommission; //服务佣金
    private String spreadCommission; //推广佣金

    //优品相关
    private String bgaaMemberPrice; // 会员到手价
    private String bgaaPrice; // 到手价格
    private String bgaaRefundMoney;// 优品退款金额
    private String bgaaDiscount; // 优品折扣

    //任意组合
    private String packagePrice;// 任意组合打包价格

	private String svipLabel; //svip标签

    /**
     * Parses the stored text on every call and caches nothing, so "15.50" reads back as 15.5 and a
     * later setRefundMoney is seen at once.
     */
    public double getRefundMoney() {
        return NumberUtils.parseDouble(refundMoney);
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    /**
     * Read apart from refundMoney; the two amounts are never combined in this class.
     */
    public double getBgaaRefundMoney() {
        return NumberUtils.parseDouble(bgaaRefundMoney);
    }

    public void setBgaaRefundMoney(String bgaaRefundMoney) {
        this.bgaaRefundMoney = bgaaRefundMoney;
    }

    /**
     * Returned as raw text, unlike the parsed bgaa prices, so callers format or parse it
     * themselves.
     */
    public String getPackagePrice() {
        return packagePrice;
    }
    /** 任意组合打包价格*/
    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public boolean getIsChecked() {
        return isChecked;
    }
    /** 添加选中的标志 */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    /** 是否包邮: 1=是；0=否 */
    public int getIsFreeShipping() {
        // Parses the stored flag, so "1" gives 1 and "0" gives 0; callers compare against these
        // ints, not the original text.
        return NumberUtils.parseInt(isFreeShipping);
    }

	/** 是否包邮: 1=是；0=否 */
	public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    /**
     * Exposes the store id only as an int, while OrderOffLineGoodsBean offers it both as text and
     * as an int.
     */
    public int getStoreId() {
        return NumberUtils.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getPromotionId() {
        return NumberUtils.parseInt(promotionId);
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getItemType() {
        return NumberUtils.parseInt(itemType);
    }

    /**
     * Kept in its own field, so setting it leaves num and returnNum untouched; returnNum, num and
     * seletedNum are three separate Strings and nothing here keeps one within another.
     */
    public int getSeletedNum() {
        return NumberUtils.parseInt(seletedNum);
    }

    public void setSeletedNum(String seletedNum) {
        this.seletedNum = seletedNum;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }


    public double getOriginalPrice() {
        return NumberUtils.parseDouble(originalPrice);
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    public int getReturnNum() {
        return NumberUtils.parseInt(returnNum);
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public double getProductPrice() {
        return NumberUtils.parseDouble(productPrice);
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * The total full-reduction amount; getAvgFullReduceAccout reads a separately stored figure
     * rather than dividing this by num, so the two can disagree if only one setter is called.
     */
    public double getFullReduceAccout() {
        return NumberUtils.parseDouble(fullReduceAccout);
    }

    public void setFullReduceAccout(String fullReduceAccout) {
        this.fullReduceAccout = fullReduceAccout;
    }

    public double getAvgFullReduceAccout() {
        return NumberUtils.parseDouble(avgFullReduceAccout);
    }

    public void setAvgFullReduceAccout(String avgFullReduceAccout) {
        this.avgFullReduceAccout = avgFullReduceAccout;
    }

    /**
     * Ordered quantity parsed from text on each call, so "3" reads back as 3.
     */
    public int getNum() {
        return NumberUtils.parseInt(num);
    }

    public void setNum(String num) {
        this.num = num;
    }

    public double getCouponDiscountFee() {
        return NumberUtils.parseDouble(couponDiscountFee);
    }

    public void setCouponDiscountFee(String couponDiscountFee) {
        this.couponDiscountFee = couponDiscountFee;
    }

    /**
     * Returns the stored average as given; it is not derived from couponDiscountFee and num.
     */
    public double getAvgCouponDiscountFee() {
        return NumberUtils.parseDouble(avgCouponDiscountFee);
    }

    public void setAvgCouponDiscountFee(String avgCouponDiscountFee) {
        this.avgCouponDiscountFee = avgCouponDiscountFee;
    }

    /**
     * Only the share commission is parsed to double; the server and spread commissions below are
     * returned as raw Strings.
     */
    public double getCommission() {
        return NumberUtils.parseDouble(commission);
    }
    /** 分享佣金*/
    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getServerCommission() {
        return serverCommission;
    }
    /** 服务佣金*/
    public void setServerCommission(String serverCommission) {
        this.serverCommission = serverCommission;
    }

    public String getSpreadCommission() {
        return spreadCommission;
    }
    /** 推广佣金*/
    public void setSpreadCommission(String spreadCommission) {
        this.spreadCommission = spreadCommission;
    }

    /**
     * The member price and bgaaPrice are parsed on read, while bgaaDiscount is handed back as
     * text.
     */
    public double getBgaaMemberPrice() {
        return NumberUtils.parseDouble(bgaaMemberPrice);
    }
    /** 优品会员价*/
    public void setBgaaMemberPrice(String bgaaMemberPrice) {
        this.bgaaMemberPrice = bgaaMemberPrice;
    }

    public double getBgaaPrice() {
        return NumberUtils.parseDouble(bgaaPrice);
    }
    /** 优品到手价*/
    public void setBgaaPrice(String bgaaPrice) {
        this.bgaaPrice = bgaaPrice;
    }

    public String getBgaaDiscount() {
        return bgaaDiscount;
    }
    /** 优品折扣*/
    public void setBgaaDiscount(String bgaaDiscount) {
        this.bgaaDiscount = bgaaDiscount;
    }

    @Override
    public String toString() {
        // Prints the raw stored Strings, not the parsed getter values, so an unset price shows as
        // null rather than 0.0 and couponDiscountFee shows its "0.00" default.
        return "OrderGoodsBean{" +
                "picPath='" + picPath + '\'' +
                ", title='" + title + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", itemOrderId='" + itemOrderId + '\'' +
                ", productSKU='" + productSKU + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", itemType='" + itemType + '\'' +
                ", num='" + num + '\'' +
                ", seletedNum='" + seletedNum + '\'' +
                ", returnNum='" + returnNum + '\'' +
                ", couponDiscountFee='" + couponDiscountFee + '\'' +
                ", avgCouponDiscountFee='" + avgCouponDiscountFee + '\'' +
                ", refundMoney='" + refundMoney + '\'' +
                ", promotionId='" + promotionId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", isFreeShipping='" + isFreeShipping + '\'' +
                ", discountTag='" + discountTag + '\'' +
                ", fullReduceAccout='" + fullReduceAccout + '\'' +
                ", avgFullReduceAccout='" + avgFullReduceAccout + '\'' +
                ", isChecked=" + isChecked +
                ", commission='" + commission + '\'' +
                ", serverCommission='" + serverCommission + '\'' +
                ", spreadCommission='" + spreadCommission + '\'' +
                '}';
    }
}
