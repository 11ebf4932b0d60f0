/*
 * Carries brand groups plus a separately set int total, and nothing here keeps that total equal to
 * the list's size.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

public class GoodsClassBrandBean {
    /**
     * Inside this class the simple name GoodsBrandBean resolves to the nested subclass, so this
     * list must hold that subclass and a list of top-level beans will not type-check.
     */
    private List<GoodsBrandBean> brandClassList;
    private int total;

    public List<GoodsBrandBean> getBrandClassList() {
        return brandClassList;
    }

    public void setBrandClassList(List<GoodsBrandBean> brandClassList) {
        this.brandClassList = brandClassList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Same shape as the top-level GoodsBrandBean (brand class with its BrandList items).
     */
    public static class GoodsBrandBean extends app.zalletix.model.javabean.productList.GoodsBrandBean {
    }
}
