/*
 * Contract for an item view that returns its View and binds a TradingAreaBaseModel at a position.
 */
package app.zalletix.view.homepage.base;

import android.view.View;

import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

public interface IDynamicRecyleItemView {
    View getItemView();

    void setModel(TradingAreaBaseModel model, int position, boolean forceUpdate);
}
