/*
 * Single callback that receives an item's SKU data as a ProSkuInfoBean.
 */
package app.zalletix.presenter.productDetail;

import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

public interface ProSkuContract {
    void itemSkuInfo(ProSkuInfoBean skuInfoBean);
}
