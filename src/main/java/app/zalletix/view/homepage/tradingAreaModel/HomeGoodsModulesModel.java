/*
 * Trading-area model for a goods module. Its inner list items are ModularData, and it adds an icon
 * URL, an item total and an isShowMore flag kept as an int rather than a boolean.
 */
package app.zalletix.view.homepage.tradingAreaModel;

public class HomeGoodsModulesModel extends TradingAreaBaseModel<ModularData> {
    private String modularIcon;
    private int itemTotal;
    private int isShowMore;

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    @Override
    public Class<ModularData> getInnerListClass() {
        return ModularData.class;
    }
}
