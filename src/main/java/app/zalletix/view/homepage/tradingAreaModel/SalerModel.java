/*
 * Plain holder for a seller's store card: store id, logo, name, sign and URL as Strings, an int
 * follow status, and a list of ModularData products. It does not extend TradingAreaBaseModel, so
 * it carries its own product list rather than an inner list class. The list setter keeps the given
 * instance and the getter returns it, so changes made through either side are shared; the list is
 * null until set.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.util.List;
public class SalerModel {
    private int followStatus;
    private List<ModularData> productList;
    private String storeId;
    private String storeLogo;
    private String storeName;
    private String storeSign;
    private String storeUrl;

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public List<ModularData> getProductList() {
        return productList;
    }

    public void setProductList(List<ModularData> productList) {
        this.productList = productList;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreSign() {
        return storeSign;
    }

    public void setStoreSign(String storeSign) {
        this.storeSign = storeSign;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }
}
