/*
 * Result of one location fix: coordinates plus city, city ID, district and address strings. The
 * strings start as "", so a fix without geocoding data reads as empty rather than null. The
 * setters, however, store whatever they are given, including null.
 */
package welrevio.amapcenter;

/**
 * 一次定位的结果
 */
public class LocationInfo {

    private double latitude;
    private double longitude;
    private String city = "";
    /**
     * AmapLocator.deliver never sets this field, so it stays "" unless a caller sets it.
     */
    private String cityId = "";
    private String district = "";
    private String address = "";

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** 城市编码 */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
