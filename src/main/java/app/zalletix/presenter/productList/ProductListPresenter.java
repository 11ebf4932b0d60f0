/*
 * Presenter that covers both the base and search presenter contracts by passing every call
 * straight to a RemoteProductData built from the given context. No method transforms parameters or
 * results. Each callback is handed through unchanged, so what arrives and on which thread depends
 * on RemoteProductData. Changing the data source means replacing the one object created in the
 * constructor.
 */
package app.zalletix.presenter.productList;

import android.content.Context;

import app.zalletix.presenter.productList.data.ProductData;
import app.zalletix.presenter.productList.data.remote.RemoteProductData;
import app.zalletix.product.model.ProModuleModels;
import app.zalletix.product.model.ProNationalModel;
import app.zalletix.product.model.ProPromotionListModel;
import app.zalletix.product.model.ProductListModel;

import com.base.mvp.BaseCallBack;
import com.remote.RequestParams;

import java.util.Map;

public class ProductListPresenter implements ProductContract.ProBasePresenter,ProductContract.ProSearchPresenter {

    /**
     * This is the only collaborator, and every interface method delegates to it.
     */
    private ProductData productData;
    private Context context;
    public ProductListPresenter(Context context){
        this.context = context;
        // A new remote data source is created for each presenter, so separate presenters share no
        // state here.
        productData = new RemoteProductData(context);
    }

    @Override
    public void setProductLikeStatus(RequestParams requestParams, BaseCallBack.SubmitCallback submitCallback) {
        productData.setProductLikeStatus(requestParams,submitCallback);
    }

    @Override
    public void getData(RequestParams requestParams, BaseCallBack.LoadListCallback loadListCallback) {
        // The base contract's getData maps to getProductListData on the data source.
        productData.getProductListData(requestParams, loadListCallback);
    }


    @Override
    public void getCountryItemList(Map<String, String> params, BaseCallBack.LoadCallback<ProNationalModel> iLoadCallback) {
        productData.getCountryItemList(params,iLoadCallback);
    }

    @Override
    public void getModularItemList(Map<String, String> params, BaseCallBack.LoadCallback<ProModuleModels> iLoadCallback) {
        productData.getModularItemList(params,iLoadCallback);
    }

    @Override
    public void getPromotionItemList(Map<String, String> params, BaseCallBack.LoadCallback<ProPromotionListModel> iLoadCallback) {
        productData.getPromotionItemList(params,iLoadCallback);
    }

    @Override
    public void getProductListByCouponRecordId(Map<String, String> params,BaseCallBack.LoadCallback<ProductListModel> iLoadCallback) {
        productData.getProductListByCouponRecordId(params,iLoadCallback);
    }

}
