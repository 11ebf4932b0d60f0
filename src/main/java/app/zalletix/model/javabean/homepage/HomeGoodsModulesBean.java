/*
 * Holds one home-page goods module: its layout fields, an ad picture with its link, and a list of
 * ModularData goods items. modularId, modularType, modularStyle, itemTotal, isShowMore,
 * advertisementHeight and storeId are stored as strings and parsed to int by NumberUtils.parseInt
 * on every get. The module's height, scale, icon, title and ad link are returned as stored. The
 * module and its items share the first list entry as a store-id default: the module's getStoreId
 * may copy that item's id, and each item's getStoreId may borrow it when its own id is 0.
 */
package app.zalletix.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Uses Java serialization, so everything held here, including the ModularData elements of the
 * list, must be serializable for writing the object to succeed.
 */
public class HomeGoodsModulesBean implements Serializable{

    /**
     * Kept as text; getModularId parses it again on each call, so a new value set here shows up on
     * the next get.
     */
    private String modularId;
    private String modularType;           // 模块类型
    private String modularStyle;            // 模块样式
    private String modularHeight;          // 模块高度
    private String modularScale;             // 模块占比
    private String modularIcon;            // 模块图标
    private String modularTitle;            // 模块标题
    private String advertisementPicUrl;     // 广告图片地址
    private String adLinkType;             // 轮播广告的跳转类型
    private String adLinkValue;            // 轮播广告的跳转类型的具体对象
    private String itemTotal;               // 商品总数
    private String isShowMore;
    private String advertisementHeight;
    private List<ModularData> modularDataList;// 对应模块的商品列表
    /**
     * getStoreId may fill this field from the first list item, so reading the id can change it.
     */
    private String storeId;
    /**
     * Starts at 1 until setIsShowCart changes it; unlike the string flags it is stored and
     * returned as an int with no parsing.
     */
    private int isShowCart = 1;
    private String isOpenAnchor;//是否开启主播功能
    private String anchorName;//主播名称

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public int getIsShowCart() {
        return isShowCart;
    }

    public void setIsShowCart(int isShowCart) {
        this.isShowCart = isShowCart;
    }

    /**
     * Borrows the first item's id only when this field is empty and the list has entries. The int
     * is turned into text with + "" and stored, so later calls skip the lookup. Example: an empty
     * field and a first item with storeId 12 leave the field as "12" before it is parsed. If that
     * item's own id is 0, its getStoreId reads the first list entry, which is itself, so the field
     * becomes "0". A later setModularDataList does not refresh an id that is already filled.
     */
    public int getStoreId() {
        if(StringUtils2.isEmpty(storeId) && modularDataList != null && modularDataList.size()>0){
            storeId = modularDataList.get(0).getStoreId()+"";
        }
        return NumberUtils.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Parsed to int on every call, while getModularHeight below returns its text unparsed.
     */
    public int getAdvertisementHeight() {
        return NumberUtils.parseInt(advertisementHeight);
    }

    public void setAdvertisementHeight(String advertisementHeight) {
        this.advertisementHeight = advertisementHeight;
    }

    public int getModularId() {
        return NumberUtils.parseInt(modularId);
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    /**
     * Callers get whatever NumberUtils.parseInt yields for the raw type text. No range check or
     * mapping to known types happens here.
     */
    public int getModularType() {
        return NumberUtils.parseInt(modularType);
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public int getModularStyle() {
        return NumberUtils.parseInt(modularStyle);
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    /**
     * Returned as the raw string, unlike advertisementHeight, which is parsed to int.
     */
    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    /**
     * Parsed from the stored text rather than counted from modularDataList, so it can differ from
     * that list's size.
     */
    public int getItemTotal() {
        return NumberUtils.parseInt(itemTotal);
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    public int getIsShowMore() {
        return NumberUtils.parseInt(isShowMore);
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Returns the held list reference, so changes made through it are seen by getStoreId here and
     * by each item's store-id fallback.
     */
    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    /**
     * Items read this module's list when they resolve a store id of 0, so replacing the list
     * changes the fallback for items that have not yet stored a non-zero id.
     */
    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getAdLinkType() {
        return adLinkType;
    }

    public void setAdLinkType(String adLinkType) {
        this.adLinkType = adLinkType;
    }

    public String getAdLinkValue() {
        return adLinkValue;
    }

    public void setAdLinkValue(String adLinkValue) {
        this.adLinkValue = adLinkValue;
    }

    @Override
    public String toString() {
        // Prints the raw stored strings rather than the ints the getters return. The item list is
        // appended through its own toString.
        return "HomeGoodsModulesBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", advertisementPicUrl='" + advertisementPicUrl + '\'' +
                ", adLinkType='" + adLinkType + '\'' +
                ", adLinkValue='" + adLinkValue + '\'' +
                ", itemTotal='" + itemTotal + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", advertisementHeight='" + advertisementHeight + '\'' +
                ", modularDataList=" + modularDataList +
                ", storeId='" + storeId + '\'' +
                ", isShowCart=" + isShowCart +
                ", isOpenAnchor='" + isOpenAnchor + '\'' +
                ", anchorName='" + anchorName + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each item is created with an enclosing HomeGoodsModulesBean and
     * keeps a reference to it; serializing an item also writes that module. Prices are held in
     * mixed forms: price is a BigDecimal, while memberPrice and the bgaa prices are strings
     * converted on get.
     */
    public class ModularData implements Serializable{
        private String picUrl;
        private int localItemId;
        private String title;
        private BigDecimal price;
        private String likeNum;
        private String memberPrice;
        private int itemType;
        /**
         * A value of 0 counts as unset for getStoreId, which then borrows the id of the first item
         * in the module's list.
         */
        private int storeId;

        private int hasLike;
        private int isPreSale;//是否预售
        private String country;//国家编码
        private String flagIconUrl;//旗帜Url
        private int itemTradeType;
        private String discount;//折扣
        private String bgaaPrice;//周期购价格
        private String bgaaMemberPrice;//周期购会员价
        private String bgaaDiscount;//周期购折扣
        private String sviplabel;//店铺vip标签名称
        private int itemStatus;


        public String getBgaaDiscount() {
            return bgaaDiscount;
        }

        public void setBgaaDiscount(String bgaaDiscount) {
            this.bgaaDiscount = bgaaDiscount;
        }

        /**
         * Returns null when StringUtils2.isEmpty reports the text empty, so callers must check for
         * null. Otherwise the value passes through a double, and BigDecimal.valueOf keeps the
         * double's Double.toString form. For example, if parseDouble yields 19.9 for "19.90", the
         * result is 19.9 with scale 1.
         */
        public BigDecimal getBgaaPrice() {
            return StringUtils2.isEmpty(bgaaPrice) ? null : BigDecimal.valueOf(NumberUtils.parseDouble(bgaaPrice));
        }

        public void setBgaaPrice(String bgaaPrice) {
            this.bgaaPrice = bgaaPrice;
        }

        /**
         * Same null-or-BigDecimal conversion as getBgaaPrice, applied to the member price.
         */
        public BigDecimal getBgaaMemberPrice() {
            return StringUtils2.isEmpty(bgaaMemberPrice) ? null : BigDecimal.valueOf(NumberUtils.parseDouble(bgaaMemberPrice));
        }

        public void setBgaaMemberPrice(String bgaaMemberPrice) {
            this.bgaaMemberPrice = bgaaMemberPrice;
        }

        public String getSviplabel() {
            return sviplabel;
        }

        public void setSviplabel(String sviplabel) {
            this.sviplabel = sviplabel;
        }

        /**
         * Expects the enclosing module's modularDataList to be non-null. A borrowed non-zero id is
         * written back, so the lookup runs only until it succeeds. If the first item is also 0,
         * the result stays 0 and the check repeats on each call.
         */
        public int getStoreId() {
            // falls back to the first item's store id; read the field to avoid endless recursion
            if(storeId == 0 && modularDataList.size()>0){
                storeId = modularDataList.get(0).storeId;
            }
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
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

        public int getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(int localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored BigDecimal as is, with no empty check; it may be null if never set.
         */
        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        /**
         * Converts from the stored text on each call. Returns null for empty text, unlike
         * getPrice, which hands back its stored BigDecimal.
         */
        public BigDecimal getMemberPrice() {
            return StringUtils2.isEmpty(memberPrice) ? null : BigDecimal.valueOf(NumberUtils.parseDouble(memberPrice));
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getHasLike() {
            return hasLike;
        }

        public void setHasLike(int hasLike) {
            this.hasLike = hasLike;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(int isPreSale) {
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

        public int getItemTradeType() {
            return itemTradeType;
        }

        public void setItemTradeType(int itemTradeType) {
            this.itemTradeType = itemTradeType;
        }

        @Override
        public String toString() {
            // memberPrice is printed as the stored text, and price through BigDecimal's own
            // toString.
            return "ModularData{" +
                    "picUrl='" + picUrl + '\'' +
                    ", localItemId=" + localItemId +
                    ", title='" + title + '\'' +
                    ", price='" + price + '\'' +
                    ", likeNum='" + likeNum + '\'' +
                    ", memberPrice='" + memberPrice + '\'' +
                    ", itemType='" + itemType + '\'' +
                    ", hasLike='" + hasLike + '\'' +
                    ", isPreSale='" + isPreSale + '\'' +
                    ", country='" + country + '\'' +
                    ", flagIconUrl='" + flagIconUrl + '\'' +
                    ", itemTradeType='" + itemTradeType + '\'' +
                    ", discount='" + discount + '\'' +
                    '}';
        }
    }
}
