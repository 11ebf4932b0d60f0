/*
 * Groups two presenter contracts for product lists. Each method takes request parameters and
 * reports asynchronously through a BaseCallBack instead of returning a value.
 */
package app.zalletix.presenter.productList;

import app.zalletix.product.model.ProModuleModels;
import app.zalletix.product.model.ProNationalModel;
import app.zalletix.product.model.ProPromotionListModel;
import app.zalletix.product.model.ProductListModel;

import com.base.mvp.BaseCallBack;
import com.remote.RequestParams;

import java.util.Map;

public interface ProductContract {

    /**
     * Generic list loading and toggling a product's like status, both driven by RequestParams.
     */
    interface ProBasePresenter {

        void getData(RequestParams requestParams, BaseCallBack.LoadListCallback loadListCallback);

        void setProductLikeStatus(RequestParams requestParams, BaseCallBack.SubmitCallback submitCallback);
    }

    /**
     * Search-side lists, each keyed by a string map and answered with its own typed model:
     * country, module, promotion, or products tied to a coupon record.
     */
    interface ProSearchPresenter {

        void getCountryItemList(Map<String, String> params, BaseCallBack.LoadCallback<ProNationalModel> loadCallback);

        void getModularItemList(Map<String, String> params, BaseCallBack.LoadCallback<ProModuleModels> loadCallback);

        void getPromotionItemList(Map<String, String> params, BaseCallBack.LoadCallback<ProPromotionListModel> loadCallback);

        void getProductListByCouponRecordId(Map<String, String> params, BaseCallBack.LoadCallback<ProductListModel> loadCallback);
    }
}
