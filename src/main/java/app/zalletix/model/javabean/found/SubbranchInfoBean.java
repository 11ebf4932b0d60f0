/*
 * Describes one store with address, coordinates, pictures, logos, contact and ids. Distance is
 * exposed as a double parsed from its stored String. transferToOldModel fills bannerUrl and
 * logoUrl from picUrl and storeLogo when they are empty.
 */
package app.zalletix.model.javabean.found;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

/**
 * Instances are Serializable. Several fields are public, so code may read and write them directly
 * without going through the setters.
 */
public class SubbranchInfoBean implements Serializable {
    public String address;
    /**
     * areaCode has no getter or setter and is reachable only through direct field access.
     */
    public String areaCode;
    private String bannerUrl;
    private String city;
    private String distance;
    private String logoUrl;
    public String[] picUrl;
    /**
     * Typed as Object, so any value can be stored. Callers must cast or inspect what
     * getSaleActivity returns.
     */
    private Object saleActivity;
    private String storeId;
    public String storeName;
    /**
     * lat and lng are Strings, not doubles. They are stored and returned without parsing.
     */
    public String lat;
    public String lng;
    private String mobilePhone;
    private String shopBack;
    private String storeLogo;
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

    public double getDistance() {
        return NumberUtils.toDouble(distance);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String[] getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String[] picUrl) {
        this.picUrl = picUrl;
    }

    public Object getSaleActivity() {
        return saleActivity;
    }

    public void setSaleActivity(Object saleActivity) {
        this.saleActivity = saleActivity;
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

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getShopBack() {
        return shopBack;
    }

    public void setShopBack(String shopBack) {
        this.shopBack = shopBack;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    /**
     * Fills the fields the store list shows (bannerUrl, logoUrl) from the store's own pictures when
     * the reply left them empty.
     */
    public void transferToOldModel() {
        // bannerUrl counts as missing when it is null or has length 0, and picUrl must hold at
        // least one element. Then the first picture is used. For example, bannerUrl "" with picUrl
        // {"a","b"} becomes "a". A non-empty bannerUrl is never overwritten.
        if ((bannerUrl == null || bannerUrl.length() == 0) && picUrl != null && picUrl.length > 0) {
            bannerUrl = picUrl[0];
        }
        // Only a non-null storeLogo is copied, but an empty storeLogo still passes this check. A
        // second call changes nothing once both fields are non-empty.
        if ((logoUrl == null || logoUrl.length() == 0) && storeLogo != null) {
            logoUrl = storeLogo;
        }
    }
}
