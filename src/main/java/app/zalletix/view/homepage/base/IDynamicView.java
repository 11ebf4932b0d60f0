/*
 * Contract for a view that gives its layout id and takes a TradingAreaBaseModel, returning an
 * IDynamicView.
 */
package app.zalletix.view.homepage.base;

import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

public interface IDynamicView {
    int getLayoutId();

    IDynamicView setData(TradingAreaBaseModel model);
}
