/*
 * Describes one page module of stores through header values such as title, icon, style, type and
 * anchor settings, plus a list of BrandStoreModular entries, one per store. The outer bean and the
 * nested class only store and return values. No field is parsed, sorted or filtered, so
 * coordinates, distance and flags stay as the strings they were set to.
 */
package app.zalletix.model.javabean.customizedView;

import java.util.List;

public class BrandStoreBean {
    private String anchorName;
    /**
     * isOpenAnchor is a string, not a boolean, and the code that reads this bean interprets its
     * text.
     */
    private String isOpenAnchor;
    /**
     * The header field names match InfoBean's, but the list element type here is
     * BrandStoreModular.
     */
    private List<BrandStoreModular> modularDataList;
    private String modularIcon;
    private String modularStyle;
    private String modularTitle;
    private String modularType;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public List<BrandStoreModular> getModularDataList() {
        return modularDataList;
    }

    /**
     * Stores the list reference as given, so later changes to that list are seen through
     * getModularDataList.
     */
    public void setModularDataList(List<BrandStoreModular> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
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

    /**
     * Because the class is static nested, instances are created without an outer BrandStoreBean.
     * Each one carries the address, contact and location strings of a single store.
     */
    public static class BrandStoreModular {
        private String address;
        private String bannerUrl;
        private String city;
        /**
         * distance is stored as text and is never computed from lat and lng in this class.
         */
        private String distance;
        /**
         * lat and lng are strings, so any numeric use must parse them and handle null or malformed
         * text.
         */
        private String lat;
        private String lng;
        private String storeId;
        private String storeName;
        private String telephone;
        /**
         * tmallShopId is a separate identifier from storeId, and the two are set independently.
         */
        private String tmallShopId;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getTmallShopId() {
            return tmallShopId;
        }

        public void setTmallShopId(String tmallShopId) {
            this.tmallShopId = tmallShopId;
        }

    }
}
