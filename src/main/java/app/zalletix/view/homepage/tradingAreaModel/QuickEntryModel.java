/*
 * Trading-area model whose inner list items are QuickEntryItemModel.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class QuickEntryModel extends TradingAreaBaseModel<QuickEntryItemModel> {
    @Override
    public Class<QuickEntryItemModel> getInnerListClass() {
        return QuickEntryItemModel.class;
    }
}
