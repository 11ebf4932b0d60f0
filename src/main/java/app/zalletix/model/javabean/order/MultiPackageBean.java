/*
 * Holds one package of a split order: its id, its name and the goods list inside it.
 */
package app.zalletix.model.javabean.order;

import java.util.List;

public class MultiPackageBean {
    /**
     * The list is returned by reference, not copied, so changes a caller makes appear in this
     * bean; null until set.
     */
    private List<OrderGoodsBean> itemList;
    private String packageId;
    private String packageName;

    public List<OrderGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<OrderGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
