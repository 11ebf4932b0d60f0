/*
 * Mutable holder for one store as the scan-to-buy feature lists it: id, name, address, area and
 * city, coordinates, distance and pictures. It implements Serializable, so a whole store can be
 * written into an Intent extra or Bundle and read back on another screen. Every field is a
 * primitive, a String or a String array, and all of these serialize without extra work.
 */
package app.zalletix.view.productList.scanerbuy.model;

import java.io.Serializable;

public class ScanStoreModel implements Serializable {
    private String address;
    /**
     * Unlike the string codes beside it, the id is an int, so an unset store reads as 0 rather
     * than null.
     */
    private int storeId;
    private String storeName;
    private String areaCode;
    private String city;
    private double distance;
    /**
     * Coordinates are kept as text, so callers must parse them before any arithmetic. Both are
     * null until set.
     */
    private String lat;
    private String lng;
    /**
     * The getter returns the same array it was given, not a copy, so a caller's changes to it show
     * up here.
     */
    private String[] picUrl;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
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

    public String[] getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String[] picUrl) {
        this.picUrl = picUrl;
    }

}
