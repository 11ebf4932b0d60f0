/*
 * Plain data holder for one store entry: store identity and branding, the guider's id, logo and
 * nick, the follow date and status, and the store's products. Each field is set and read through a
 * matching getter and setter with no checks. Object fields stay null and int fields stay 0 until
 * they are set.
 */
package app.zalletix.model.javabean.store;

import java.util.List;
public class StoreListBean {
    private String followDate;
    private int followStatus;
    private int guiderId;
    private String guiderLogo;
    private String guiderNick;
    /**
     * Holds the list reference passed to setProductList as given, so later changes to that list
     * show through getProductList; it is null until set.
     */
    private List<ProductBean> productList;
    /**
     * Stays 0 until set, so a zero id can't be told apart from an unset one.
     */
    private int storeId;
    private String storeLogo;
    private String storeName;
    private String storeSign;

    public String getFollowDate() {
        return followDate;
    }

    public void setFollowDate(String followDate) {
        this.followDate = followDate;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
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

}
