/*
 * Carries a state code and a brand over EventBus. GoodsBrandView posts it with state 1 when a
 * brand is tapped. Both values are fixed at construction.
 */
package app.zalletix.view.productList;

import app.zalletix.model.javabean.productList.GoodsBrandBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;

public class BrandMessageEvent {
    private int state;
    private GoodsClassBrandBean.GoodsBrandBean.BrandList brandList;

    public BrandMessageEvent(int state, GoodsClassBrandBean.GoodsBrandBean.BrandList brandList) {
        this.state = state;
        this.brandList = brandList;
    }

    public int getState() {
        return state;
    }

    public GoodsClassBrandBean.GoodsBrandBean.BrandList getBrandList() {
        return brandList;
    }
}
