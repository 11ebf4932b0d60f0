/*
 * Trading-area model whose inner list items are ArticleInfoModel.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class StoreHotNewsModel extends TradingAreaBaseModel<ArticleInfoModel> {
    @Override
    public Class<ArticleInfoModel> getInnerListClass() {
        return ArticleInfoModel.class;
    }
}
