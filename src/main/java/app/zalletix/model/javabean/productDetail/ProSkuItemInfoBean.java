/*
 * Holds the price, stock, promotion and limit values for one skuId as plain fields with getters
 * and setters. Every setter stores its argument as given, with no range checks and no link between
 * fields, so callers must keep related values such as price and memberPrice consistent themselves.
 */
package app.zalletix.model.javabean.productDetail;

public class ProSkuItemInfoBean {
    /**
     * A String flag, while isPromotion below is an int, so the two promotion flags are read and
     * compared in different ways.
     */
    private String bgaaIsPromotion;
    private String bgaaLevelName;
    /**
     * The int limits and quantities default to 0 when never set, which reads the same as an
     * explicit zero.
     */
    private int bgaaPromotionLimitQuantity;
    /**
     * Tips strings are kept apart from their numeric limits; nothing here builds or updates them
     * when the limit changes.
     */
    private String bgaaPromotionLimitQuantityTips;
    /**
     * Separate from bgaaPromotionLimitQuantity; each pair of limit and tips is set on its own.
     */
    private int promotionLimitQuantity;
    private String promotionLimitQuantityTips;
    private String skuId;
    private String svipLabel;
    /**
     * All prices are Strings, so any sum or comparison needs the caller to parse them; this bean
     * neither parses nor formats.
     */
    private String bgaaMemberPrice;
    private String bgaaPrice;
    private String groupPrice;
    /**
     * An int here, unlike bgaaIsPromotion; getIsPromotion returns it unchanged, with no mapping to
     * a boolean.
     */
    private int isPromotion;
    private String levelName;
    private int limitQuantity;
    private String memberPrice;
    /**
     * Kept as a plain string; the bean does not check that it is a well-formed address.
     */
    private String picUrl;
    private String price;
    /**
     * Plain count with no lower bound; a negative value passed to setQuantity is kept as is.
     */
    private int quantity;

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

    public int getPromotionLimitQuantity() {
        return promotionLimitQuantity;
    }

    public void setPromotionLimitQuantity(int promotionLimitQuantity) {
        this.promotionLimitQuantity = promotionLimitQuantity;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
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

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
