/*
 * Holds one store offered for self pickup: its id and name, both strings that are null until set
 * and returned as set.
 */
package app.zalletix.model.javabean.logstics;

public class StoreSelfPickUpBean {
    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
