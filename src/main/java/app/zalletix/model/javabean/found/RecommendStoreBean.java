/*
 * A holder for one store entry with string ids, a distance, a city, shop name and logo strings,
 * and an array of local item URLs.
 */
package app.zalletix.model.javabean.found;

public class RecommendStoreBean {
    private String city;
    /**
     * Unlike SubbranchInfoBean.getDistance, this getter returns the raw String with no numeric
     * conversion.
     */
    private String distance;
    /**
     * The setter stores the caller's array reference and the getter hands that same array back.
     * Edits to its elements are shared between both sides.
     */
    private String[] localItemUrl;
    /**
     * storeId and tmallShopId are separate String fields. Nothing here ties their values together.
     */
    private String storeId;
    private String tmallShopId;
    private String tmallShopLogo;
    private String tmallShopName;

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

    public String[] getLocalItemUrl() {
        return localItemUrl;
    }

    public void setLocalItemUrl(String[] localItemUrl) {
        this.localItemUrl = localItemUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }
}
