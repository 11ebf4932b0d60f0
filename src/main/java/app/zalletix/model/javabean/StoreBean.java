/*
 * Mutable store entry for a selectable list: address, distance, coordinates, id, name, URL and a
 * checked flag. Every value except the flag is a string, stored as given without parsing.
 */
package app.zalletix.model.javabean;

public class StoreBean {
    private String address;
    private String distance;
    /**
     * Latitude and longitude stay strings; a caller that needs numbers must parse them itself and
     * handle null.
     */
    private String lat;
    private String lng;
    private String storeId;
    private String storeName;
    private String url;
    /**
     * Starts false and changes only through setChecked or toggle.
     */
    private boolean checked;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Flips the current value, so two calls restore the original state: false becomes true, then
     * false again.
     */
    public void toggle() {
        checked = !checked;
    }
}
