/*
 * Holds one brand's id, name, logo and sortLetters strings with plain getters and setters; every
 * field is null until set.
 */
package app.zalletix.model.javabean.productList;

public class GoodsAllBrandBean {
    /**
     * Stored as given; nothing here derives it from brandName, so callers that sort or group by it
     * must fill it themselves.
     */
    private String sortLetters;
    private String brandId;
    private String brandName;
    private String brandLogo;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }
}
