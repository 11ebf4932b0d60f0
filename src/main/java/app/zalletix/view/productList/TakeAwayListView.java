/*
 * Callbacks of a take-away goods screen: one receives a page of goods with its page number, the
 * other the category data.
 */
package app.zalletix.view.productList;

import java.util.List;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;

public interface TakeAwayListView {
    void onTakeAwayListLoad(List<TakeAwayGoodsBean> list, int page);

    void onClassLoad(GoodsClassBean goodsClassBean);
}
