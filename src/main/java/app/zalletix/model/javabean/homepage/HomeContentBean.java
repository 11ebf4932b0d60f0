/*
 * Holds two lists of NewArrivalBean entries and an int, isNewProduct.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

public class HomeContentBean {
    /**
     * bannerUrlList and newLocalItems share an element type but are separate fields. Setting one
     * leaves the other as it was.
     */
    private List<NewArrivalBean> bannerUrlList;
    /**
     * An int that defaults to 0 and is stored without range checks. Nothing here links it to the
     * lists.
     */
    private int isNewProduct;
    private List<NewArrivalBean> newLocalItems;

    public List<NewArrivalBean> getBannerUrlList() {
        return bannerUrlList;
    }

    public void setBannerUrlList(List<NewArrivalBean> bannerUrlList) {
        this.bannerUrlList = bannerUrlList;
    }

    public int getIsNewProduct() {
        return isNewProduct;
    }

    public void setIsNewProduct(int isNewProduct) {
        this.isNewProduct = isNewProduct;
    }

    public List<NewArrivalBean> getNewLocalItems() {
        return newLocalItems;
    }

    public void setNewLocalItems(List<NewArrivalBean> newLocalItems) {
        this.newLocalItems = newLocalItems;
    }
}
