/*
 * Trading-area model whose inner list items are BannerAdModel.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class AdervertisementModel extends TradingAreaBaseModel<BannerAdModel> {
    @Override
    public Class<BannerAdModel> getInnerListClass() {
        return BannerAdModel.class;
    }
}
