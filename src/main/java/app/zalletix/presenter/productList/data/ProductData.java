/*
 * Data-source contract for product requests. Implementers perform the calls and report through the
 * given BaseCallBack, so every method returns void. Two parameter styles are used: RequestParams
 * for category, list, like-status and detail calls, and a plain string map for buy-now and the
 * search lists.
 */
package app.zalletix.presenter.productList.data;

import com.base.mvp.BaseCallBack;
import com.remote.RequestParams;

import java.util.Map;

import app.zalletix.product.model.ProDetailModel;
import app.zalletix.product.model.ProModuleModels;
import app.zalletix.product.model.ProNationalModel;
import app.zalletix.product.model.ProPromotionListModel;
import app.zalletix.product.model.ProductListModel;

public interface ProductData {
    void getProListByCateData(RequestParams params, BaseCallBack.LoadListCallback callback);

    void getCategoryListData(RequestParams params, BaseCallBack.LoadListCallback callback);

    void getProductListData(RequestParams params, BaseCallBack.LoadListCallback callback);

    void setProductLikeStatus(RequestParams requestParams, BaseCallBack.SubmitCallback callback);

    /**
     * Detail loading uses the callback variant that carries an error code, so the caller can
     * branch on the kind of failure.
     */
    void getProDetailData(RequestParams requestParams, BaseCallBack.LoadCallbackByErrorCode<ProDetailModel> callback);

    /**
     * Buy-now submits rather than loads, and reports failure with a message through its callback.
     */
    void buyNow(Map<String, String> params, BaseCallBack.SubmitByErrorMessageCallback callback);

    void getCountryItemList(Map<String, String> param, BaseCallBack.LoadCallback<ProNationalModel> callback);

    void getModularItemList(Map<String, String> param, BaseCallBack.LoadCallback<ProModuleModels> callback);

    void getPromotionItemList(Map<String, String> param, BaseCallBack.LoadCallback<ProPromotionListModel> callback);

    void getProductListByCouponRecordId(Map<String, String> param, BaseCallBack.LoadCallback<ProductListModel> callback);
}
