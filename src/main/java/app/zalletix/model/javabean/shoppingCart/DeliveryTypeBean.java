/*
 * Carries a store's delivery options: a list of delivery types, per-city delivery amounts with
 * their own point lists, customer and store coordinates, address flags and tip texts. Every value
 * is a String or a list, so no parsing, comparison or range check happens here, and callers
 * convert text such as coordinates and amounts themselves. The outer class and both nested classes
 * implement Serializable. The whole graph can therefore be written with Java serialization,
 * provided the runtime lists and their APointLatLng elements are serializable too.
 */
package app.zalletix.model.javabean.shoppingCart;

import app.zalletix.model.javabean.found.MapInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized earlier then fail to deserialize.
 */
public class DeliveryTypeBean implements Serializable {
    /**
     * Each entry has its own point list and amounts, kept separate from the top-level
     * aPointLatLngs and next-day amounts below.
     */
    private List<DeliveryTypeBean.CityDeliveryBean> cityDeliveryList;
    /**
     * Customer coordinates are text: Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on blank or non-numeric input.
     */
    private String customerLatitude;
    private String customerLocationAddress;
    private String customerLongitude;
    private String deliveryId;
    private String deliveryTips;
    private List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList;
    /**
     * Both isSet fields are Strings rather than booleans, so callers compare text, and a null
     * value is distinct from any value that was set.
     */
    private String isSetDefaultAddress;
    private String isSetLocationAddress;
    /**
     * lat, latitude, lng and longitude are four separate fields, and setting one never updates its
     * counterpart, so readers must use the same field the producer filled.
     */
    private String lat;
    private String latitude;
    private String lng;
    /**
     * The field and its accessors share the spelling locationAdress, so the accessors are
     * getLocationAdress and setLocationAdress.
     */
    private String locationAdress;
    private String longitude;
    /**
     * Amounts are text. Parsing them to double before adding gives 0.30000000000000004 for 0.1
     * plus 0.2, while BigDecimal keeps 0.3.
     */
    private String nextDayMaxFreeDeliveryAmount;
    private String nextDayMinDeliveryAmount;
    private String storeId;
    private String storeName;
    private String withoutDefaultAdressTips;
    /**
     * Each list getter in this class returns the stored list itself, so changes made through it
     * alter this bean's state.
     */
    private List<MapInfoBean.APointLatLng> aPointLatLngs;

    public List<DeliveryTypeBean.CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<DeliveryTypeBean.CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public String getCustomerLocationAddress() {
        return customerLocationAddress;
    }

    public void setCustomerLocationAddress(String customerLocationAddress) {
        this.customerLocationAddress = customerLocationAddress;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.customerLongitude = customerLongitude;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public void setDeliveryTips(String deliveryTips) {
        this.deliveryTips = deliveryTips;
    }

    public List<DeliveryTypeBean.DeliveryTypeItemBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeBean.DeliveryTypeItemBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public String getIsSetDefaultAddress() {
        return isSetDefaultAddress;
    }

    public void setIsSetDefaultAddress(String isSetDefaultAddress) {
        this.isSetDefaultAddress = isSetDefaultAddress;
    }

    public String getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public void setIsSetLocationAddress(String isSetLocationAddress) {
        this.isSetLocationAddress = isSetLocationAddress;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public void setNextDayMaxFreeDeliveryAmount(String nextDayMaxFreeDeliveryAmount) {
        this.nextDayMaxFreeDeliveryAmount = nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public void setNextDayMinDeliveryAmount(String nextDayMinDeliveryAmount) {
        this.nextDayMinDeliveryAmount = nextDayMinDeliveryAmount;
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

    public String getWithoutDefaultAdressTips() {
        return withoutDefaultAdressTips;
    }

    public void setWithoutDefaultAdressTips(String withoutDefaultAdressTips) {
        this.withoutDefaultAdressTips = withoutDefaultAdressTips;
    }

    public List<MapInfoBean.APointLatLng> getaPointLatLngs() {
        return aPointLatLngs;
    }

    public void setaPointLatLngs(List<MapInfoBean.APointLatLng> aPointLatLngs) {
        this.aPointLatLngs = aPointLatLngs;
    }

    /**
     * One per-city delivery entry: a max free-delivery amount, a min delivery amount and its own
     * list of points, each set independently of the outer bean.
     */
    public static class CityDeliveryBean implements Serializable {
        private String maxFreeDeliveryAmount;
        private String minDeliveryAmount;
        private List<MapInfoBean.APointLatLng> aPointLatLngs;

        public String getMaxFreeDeliveryAmount() {
            return maxFreeDeliveryAmount;
        }

        public void setMaxFreeDeliveryAmount(String maxFreeDeliveryAmount) {
            this.maxFreeDeliveryAmount = maxFreeDeliveryAmount;
        }

        public String getMinDeliveryAmount() {
            return minDeliveryAmount;
        }

        public void setMinDeliveryAmount(String minDeliveryAmount) {
            this.minDeliveryAmount = minDeliveryAmount;
        }

        public List<MapInfoBean.APointLatLng> getaPointLatLngs() {
            return aPointLatLngs;
        }

        public void setaPointLatLngs(List<MapInfoBean.APointLatLng> aPointLatLngs) {
            this.aPointLatLngs = aPointLatLngs;
        }
    }

    /**
     * Describes one delivery option by business type, id and name, all Strings; nothing here
     * checks that ids in deliveryTypeList are unique.
     */
    public static class DeliveryTypeItemBean implements Serializable {
        private String deliveryBusinessType;
        private String deliveryTypeId;
        private String deliveryTypeName;

        public String getDeliveryBusinessType() {
            return deliveryBusinessType;
        }

        public void setDeliveryBusinessType(String deliveryBusinessType) {
            this.deliveryBusinessType = deliveryBusinessType;
        }

        public String getDeliveryTypeId() {
            return deliveryTypeId;
        }

        public void setDeliveryTypeId(String deliveryTypeId) {
            this.deliveryTypeId = deliveryTypeId;
        }

        public String getDeliveryTypeName() {
            return deliveryTypeName;
        }

        public void setDeliveryTypeName(String deliveryTypeName) {
            this.deliveryTypeName = deliveryTypeName;
        }
    }
}
