/*
 * Holds location and region state for one selection: a current city, codes, a coordinate pair and
 * a separate editing pair. It also holds lists of coordinate points taken from a DeliveryTypeBean.
 * The outer class and both nested classes implement Serializable so an instance can be passed as a
 * whole.
 */
package app.zalletix.model.javabean.found;

import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

import java.io.Serializable;
import java.util.List;

public class MapInfoBean implements Serializable {
    private String cityCode;
    private String currentCity;
    /**
     * latitude and longitude are one pair, and editingLatitude and editingLongitude are another.
     * No setter copies values between the two pairs, so each keeps its own state and defaults to
     * 0.0.
     */
    private double latitude;
    private String locationAddress;
    private double longitude;
    private String province;
    private String provinceCode;
    private String regionCode;
    private String selectedRegionName;
    private double editingLatitude;
    private double editingLongitude;
    /**
     * Only setLatLngs(DeliveryTypeBean) assigns this field; there is no setter that takes the list
     * itself.
     */
    private List<APointLatLng> aPointLatLngs;
    /**
     * isCurrentCity and currentCity are distinct fields. They are written by two overloads that
     * share the name setCurrentCity.
     */
    private boolean isCurrentCity;
    private String selectedCity;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    /**
     * This String overload writes currentCity. The boolean overload further down writes
     * isCurrentCity, so the argument type alone picks which field changes.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    public double getEditingLatitude() {
        return editingLatitude;
    }

    public void setEditingLatitude(double editingLatitude) {
        this.editingLatitude = editingLatitude;
    }

    public double getEditingLongitude() {
        return editingLongitude;
    }

    public void setEditingLongitude(double editingLongitude) {
        this.editingLongitude = editingLongitude;
    }

    public List<APointLatLng> getaPointLatLngs() {
        return aPointLatLngs;
    }

    /**
     * Stores whatever list deliveryTypeBean.getaPointLatLngs() returns. Passing null clears the
     * field to null instead of throwing. For example, setLatLngs(null) leaves getaPointLatLngs()
     * returning null.
     */
    public void setLatLngs(DeliveryTypeBean deliveryTypeBean) {
        this.aPointLatLngs = deliveryTypeBean == null ? null : deliveryTypeBean.getaPointLatLngs();
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    /**
     * The boolean overload of setCurrentCity. It updates only isCurrentCity, which isCurrentCity()
     * reads back.
     */
    public void setCurrentCity(boolean isCurrentCity) {
        this.isCurrentCity = isCurrentCity;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    /**
     * Wraps one list of LatLng points. Its setLatLngs takes that list directly, unlike the outer
     * setLatLngs, which takes a DeliveryTypeBean.
     */
    public static class APointLatLng implements Serializable {
        private List<LatLng> latLngs;

        public List<LatLng> getLatLngs() {
            return latLngs;
        }

        public void setLatLngs(List<LatLng> latLngs) {
            this.latLngs = latLngs;
        }
    }

    /**
     * One point as two doubles, lat and lng, each defaulting to 0.0 and stored without range
     * checks.
     */
    public static class LatLng implements Serializable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
