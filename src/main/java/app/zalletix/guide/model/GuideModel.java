/*
 * Mutable holder for a single store id string, null until setStoreId is called.
 */
package app.zalletix.guide.model;

public class GuideModel {
    private String storeId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
