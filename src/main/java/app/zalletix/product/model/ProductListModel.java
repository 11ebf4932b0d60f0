/*
 * Holds only a total count for a product list result.
 */
package app.zalletix.product.model;

public class ProductListModel {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
