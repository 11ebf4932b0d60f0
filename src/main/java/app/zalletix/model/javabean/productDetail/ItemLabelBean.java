/*
 * Holds one product label, an icon URL and a name, both strings that are null until set;
 * ProDetailBean's itemLabelList holds these as elements.
 */
package app.zalletix.model.javabean.productDetail;

public class ItemLabelBean {
    private String itemLabelIconUrl;
    private String itemLabelName;

    public String getItemLabelIconUrl() {
        return itemLabelIconUrl;
    }

    public void setItemLabelIconUrl(String itemLabelIconUrl) {
        this.itemLabelIconUrl = itemLabelIconUrl;
    }

    public String getItemLabelName() {
        return itemLabelName;
    }

    public void setItemLabelName(String itemLabelName) {
        this.itemLabelName = itemLabelName;
    }
}
