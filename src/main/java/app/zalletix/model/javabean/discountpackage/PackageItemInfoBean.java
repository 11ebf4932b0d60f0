/*
 * Holds one list of PackageItemSkuBean entries, stored and returned as the same list reference.
 */
package app.zalletix.model.javabean.discountpackage;

import java.util.List;

public class PackageItemInfoBean {
    private List<PackageItemSkuBean> itemInfo;

    public List<PackageItemSkuBean> getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(List<PackageItemSkuBean> itemInfo) {
        this.itemInfo = itemInfo;
    }
}
