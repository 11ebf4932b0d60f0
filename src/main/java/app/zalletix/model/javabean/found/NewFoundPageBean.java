/*
 * Pairs a list of SubbranchInfoBean stores with a total kept as a String.
 */
package app.zalletix.model.javabean.found;

import java.util.List;
public class NewFoundPageBean {
    private List<SubbranchInfoBean> storeList;
    /**
     * It is independent of storeList; nothing here keeps it equal to the list size.
     */
    private String total;

    public List<SubbranchInfoBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SubbranchInfoBean> storeList) {
        this.storeList = storeList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
