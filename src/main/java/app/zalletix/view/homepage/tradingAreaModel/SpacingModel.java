/*
 * Trading-area model whose inner list items are SpaceItemBean entries from the customized view
 * beans.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import app.zalletix.model.javabean.customizedView.SpaceItemBean;

public class SpacingModel extends TradingAreaBaseModel<SpaceItemBean> {
    @Override
    public Class<SpaceItemBean> getInnerListClass() {
        return SpaceItemBean.class;
    }
}
