/*
 * Carries a list of strings, a list of SubbranchInfoBean stores and a store count held as a
 * String.
 */
package app.zalletix.model.javabean.found;

import java.util.List;

public class FoundNewBean {
    private List<String> itemWikipediaList;
    private List<SubbranchInfoBean> storeList;
    /**
     * This is a String, not a number, and it is not derived from storeList.size(). Callers must
     * parse it themselves if they need a number.
     */
    private String totalStoreCount;

    public List<String> getItemWikipediaList() {
        return itemWikipediaList;
    }

    public void setItemWikipediaList(List<String> itemWikipediaList) {
        this.itemWikipediaList = itemWikipediaList;
    }

    public List<SubbranchInfoBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SubbranchInfoBean> storeList) {
        this.storeList = storeList;
    }

    public String getTotalStoreCount() {
        return totalStoreCount;
    }

    public void setTotalStoreCount(String totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
    }
}
