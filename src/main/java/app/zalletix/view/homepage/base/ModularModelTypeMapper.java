/*
 * Picks the model class for one home module from its modularType, and for type 1 also from
 * modularStyle, which parseModel sets just before it calls this method. Types without a case here,
 * such as 3, leave modelClass as it already was, so modelClass is null only until a handled type
 * has been parsed.
 */
package app.zalletix.view.homepage.base;

import app.zalletix.view.homepage.tradingAreaModel.AdervertisementModel;
import app.zalletix.view.homepage.tradingAreaModel.HomeGoodsModulesModel;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendModel;
import app.zalletix.view.homepage.tradingAreaModel.PromotionpListProductModel;
import app.zalletix.view.homepage.tradingAreaModel.QuickEntryModel;
import app.zalletix.view.homepage.tradingAreaModel.SpacingModel;
import app.zalletix.view.homepage.tradingAreaModel.StoreHotNewsModel;

public class ModularModelTypeMapper extends TradingAreaModelParser {
    @Override
    public void selectModelClass(int modularType) {
        switch (modularType) {
            case 0:
                modelClass = AdervertisementModel.class;
                break;
            case 1:
                // Style 0, which is also what a missing modularStyle key reads as, or style 3
                // selects the promotion list. For example, type 1 with style 2 selects
                // HomeGoodsModulesModel.
                if (modularStyle == 0 || modularStyle == 3) {
                    modelClass = PromotionpListProductModel.class;
                } else {
                    modelClass = HomeGoodsModulesModel.class;
                }
                break;
            case 2:
                modelClass = QuickEntryModel.class;
                break;
            case 4:
                modelClass = StoreHotNewsModel.class;
                break;
            case 5:
                modelClass = SpacingModel.class;
                break;
            case 6:
                modelClass = MonthlyRecommendModel.class;
                break;
            default:
                break;
        }

    }
}
