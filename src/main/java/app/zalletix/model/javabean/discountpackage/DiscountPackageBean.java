/*
 * Describes one discount package: its id, name, business id, amounts, maximum count and the list
 * of PackageItem entries it bundles. DiscountBottomBean reads this list by position and uses
 * isHasSku, getStoreCount and getLocalItemId to check sku choice and stock against the chosen
 * quantity. Apart from isHasSku, every method only stores or returns a field.
 */
package app.zalletix.model.javabean.discountpackage;

import java.util.List;

public class DiscountPackageBean {
    /**
     * maxPackageNum is text, and turning it into a numeric limit is left to the caller.
     */
    private String maxPackageNum;
    private List<PackageItem> packageItemList;
    private String businessId;
    private String packageId;
    private String packageName;
    /**
     * saveAmount and totalAmount are strings and are not computed from the item prices here.
     */
    private String saveAmount;
    private String totalAmount;

    public String getMaxPackageNum() {
        return maxPackageNum;
    }

    public void setMaxPackageNum(String maxPackageNum) {
        this.maxPackageNum = maxPackageNum;
    }

    public List<PackageItem> getPackageItemList() {
        return packageItemList;
    }

    /**
     * The order of this list matters, because DiscountBottomBean pairs its sku list with these
     * items index by index.
     */
    public void setPackageItemList(List<PackageItem> packageItemList) {
        this.packageItemList = packageItemList;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(String saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Because the class is static nested, items are created without an outer package. Each one
     * holds an item's prices, stock and sku fields.
     */
    public static class PackageItem {
        private String discountPrice;
        /**
         * A raw int flag that isHasSku turns into a boolean, while getIsHasSku returns the number
         * itself.
         */
        private int isHasSku;
        private int itemNum;
        private String localItemId;
        private String picUrl;
        private String price;
        /**
         * DiscountBottomBean's checks read the sku id and count from its own sku list, not from
         * these fields.
         */
        private String skuId;
        private String skuInfo;
        /**
         * Stock is a string that DiscountBottomBean trims and parses. It treats unparsable text as
         * 0 and skips null or empty values.
         */
        private String storeCount;
        private String storeId;
        private String title;

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getIsHasSku() {
            return isHasSku;
        }

        public void setIsHasSku(int isHasSku) {
            this.isHasSku = isHasSku;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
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

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuInfo() {
            return skuInfo;
        }

        public void setSkuInfo(String skuInfo) {
            this.skuInfo = skuInfo;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public void setStoreCount(String storeCount) {
            this.storeCount = storeCount;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * True only for exactly 1, so 0, 2 or -1 all give false. DiscountBottomBean consults the
         * chosen sku only for items where this is true.
         */
        public boolean isHasSku() {
            return isHasSku == 1;
        }
    }
}
