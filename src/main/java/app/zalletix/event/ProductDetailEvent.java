/*
 * Event carrying one ProDetailBean reference, stored as given and null until setProduct runs.
 */
package app.zalletix.event;

import app.zalletix.model.javabean.productDetail.ProDetailBean;

public class ProductDetailEvent {
    ProDetailBean product;

    public ProDetailBean getProduct() {
        return product;
    }

    public void setProduct(ProDetailBean product) {
        this.product = product;
    }
}
