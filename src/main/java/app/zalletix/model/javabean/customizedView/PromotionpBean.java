/*
 * Describes one promotion module and its items: header values, display flags, counts, promotion id
 * and status, times, a store id, and a list of PromotionpItemBean entries. The nested item class
 * implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-type
 * adapters call getItemType to pick a layout for each item. Every value is stored and returned
 * unchanged, and no field is computed from another, so itemTotal does not follow the list size and
 * promotionStatusInfo does not follow promotionStatus.
 */
package app.zalletix.model.javabean.customizedView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PromotionpBean {
    private String anchorName;
    private String endTime;
    private String isOpenAnchor;
    /**
     * isShowCart, isShowMore and promotionStatus are ints that default to 0 until set, and the
     * code that reads them gives each value its meaning.
     */
    private int isShowCart;
    private int isShowMore;
    /**
     * itemTotal is set separately and may differ from the size of modularDataList.
     */
    private int itemTotal;
    /**
     * The element type is the nested PromotionpItemBean, and the list reference is kept as given
     * and may be null.
     */
    private List<PromotionpBean.PromotionpItemBean> modularDataList;
    private String modularHeight;
    private String modularIcon;
    private String modularId;
    private String modularStyle;
    private String modularTitle;
    private String modularType;
    private String modularWidth;
    private String promotionId;
    private int promotionStatus;
    private String promotionStatusInfo;
    /**
     * serverTime and endTime are both strings, so the reader must parse them before computing any
     * time difference.
     */
    private String serverTime;
    /**
     * The store id is a String here but an int in PromotionpItemBean, so matching a promotion to
     * its items' stores needs a conversion.
     */
    private String storeId;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public int getIsShowCart() {
        return isShowCart;
    }

    public void setIsShowCart(int isShowCart) {
        this.isShowCart = isShowCart;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public List<PromotionpBean.PromotionpItemBean> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<PromotionpBean.PromotionpItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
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

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Because the class is static nested, items exist without an outer PromotionpBean. As a
     * MultiItemEntity, it exposes itemType to multi-layout list adapters.
     */
    public static class PromotionpItemBean implements MultiItemEntity {
        private String bgaaDiscount;
        /**
         * bgaaMemberPrice is a boxed Double that may be null, while memberPrice and price are
         * strings. Unboxing a null from getBgaaMemberPrice into a double throws
         * NullPointerException.
         */
        private Double bgaaMemberPrice;
        /**
         * discount and bgaaDiscount are separate strings, each set on its own.
         */
        private String discount;
        private String isPreSale;
        private String itemStatus;
        private String itemTradeType;
        private String localItemId;
        private String memberPrice;
        private String picUrl;
        private String price;
        /**
         * This int storeId is 0 when it has never been set.
         */
        private int storeId;
        private String title;
        /**
         * itemType defaults to 0 until setItemType is called, so every item shares view type 0
         * unless a caller assigns another value.
         */
        private int itemType;

        public String getBgaaDiscount() {
            return bgaaDiscount;
        }

        public void setBgaaDiscount(String bgaaDiscount) {
            this.bgaaDiscount = bgaaDiscount;
        }

        public Double getBgaaMemberPrice() {
            return bgaaMemberPrice;
        }

        public void setBgaaMemberPrice(Double bgaaMemberPrice) {
            // Accepts null, which getBgaaMemberPrice then returns.
            this.bgaaMemberPrice = bgaaMemberPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(String isPreSale) {
            this.isPreSale = isPreSale;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(String itemStatus) {
            this.itemStatus = itemStatus;
        }

        public String getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(String itemTradeType) {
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

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    

        /**
         * Satisfies MultiItemEntity, whose only required method this is, by returning the stored
         * itemType unchanged.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
