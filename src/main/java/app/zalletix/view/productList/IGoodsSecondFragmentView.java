/*
 * Callbacks through which a second-level goods screen receives its brand list and its goods list.
 */
package app.zalletix.view.productList;

import java.util.List;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

public interface IGoodsSecondFragmentView {
    void loadItemBrandList(List<GoodsAllBrandBean> brandList);

    void loadThreeGoodsData(List<GoodsBean> goodsList);
}
