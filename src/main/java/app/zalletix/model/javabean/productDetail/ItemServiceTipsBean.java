/*
 * Holds one product service tip, a title and a subtitle, used as elements of ProDetailBean's
 * itemServiceTipsList.
 */
package app.zalletix.model.javabean.productDetail;

public class ItemServiceTipsBean {
    private String itemServiceSubTtile;
    private String itemServiceTtile;

    /**
     * Leaves both fields null; the setters fill them afterwards.
     */
    public ItemServiceTipsBean() {
    }

    /**
     * Takes the title first and the subtitle second, the reverse of the field order above, so
     * swapping the arguments swaps the two values.
     */
    public ItemServiceTipsBean(String itemServiceTtile, String itemServiceSubTtile) {
        this.itemServiceTtile = itemServiceTtile;
        this.itemServiceSubTtile = itemServiceSubTtile;
    }

    public String getItemServiceSubTtile() {
        return itemServiceSubTtile;
    }

    public void setItemServiceSubTtile(String itemServiceSubTtile) {
        this.itemServiceSubTtile = itemServiceSubTtile;
    }

    public String getItemServiceTtile() {
        return itemServiceTtile;
    }

    public void setItemServiceTtile(String itemServiceTtile) {
        this.itemServiceTtile = itemServiceTtile;
    }
}
