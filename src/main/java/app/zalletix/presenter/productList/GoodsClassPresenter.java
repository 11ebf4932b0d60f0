/*
 * Mosby presenter for a category screen that takes an IGoodsView but casts it to
 * GoodsClassFragment. It uses the fragment's activity both to get the GoodsClassModelWork instance
 * and to build its requests. Both load methods show progress, send a request, parse the JSON
 * result into a bean and hand it to the fragment along with the caller's type value. The view must
 * be bound through attachView or bindView before any load runs.
 */
package app.zalletix.presenter.productList;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.productList.GoodsClassFragment;
import app.zalletix.view.productList.IGoodsView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

public class GoodsClassPresenter<V extends IGoodsView> implements MvpPresenter {

    private static final String TAG = "GoodsPresenter";
    private GoodsClassFragment view;
    private GoodsClassModelWork goodsModel;

    @Override
    public void attachView(MvpView view) {
        // This is an unchecked cast to the type parameter. A view that is not a GoodsClassFragment
        // fails with ClassCastException in bindView.
        bindView((V)view);
    }

    public void bindView(V view) {
        this.view = (GoodsClassFragment) view;
        // The model is fetched again on each bind, using the activity of the fragment just bound.
        goodsModel = GoodsClassModelWork.getInstance(this.view.getActivity());
    }

    @Override
    public void detachView(boolean retainInstance) {
        // After this, calling a load method throws, because each one dereferences view straight
        // away.
        this.view = null;
    }

    /**
     * 获取商品列表
     */
    public void loadItemCategoryList(final int type, int id, boolean fromSaler) {
        Logger.log(TAG, "----------------getItemCategoryList------------->");
        view.showProgress(type);

        // The stored store id is used only when fromSaler is true. Otherwise 0 is sent, for
        // example fromSaler=false and id=5 queries category 5 with store 0.
        int storeId = fromSaler?AppPreferences.getCurrentStoreId(view.getActivity()):0;
        goodsModel.queryStoreItems(id, storeId, new SafeApiRequest(view.getActivity()) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                GoodsClassBean goodsBeans = new JsonParser2<GoodsClassBean>().parseObject(response.getResult(), GoodsClassBean.class);
                // The same type value given to showProgress is passed back with the data.
                view.loadCategoryData(goodsBeans, type);
            }

            @Override
            public void onFinish2(int errorCode) {
            }
        });
    }

    /**
     * 获取品牌下分类列表
     */
    public void loadBrandClassList(String code, int pageIndex, int pageSize, final int type) {
        Logger.log(TAG, "----------------getBrandClassList------------->");
        view.showProgress(type);

        // The brand code string is sent as is with the paging values.
        goodsModel.queryStoreItemsByCode(code, pageIndex, pageSize, new SafeApiRequest(view.getActivity()) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<GoodsClassBrandBean> parser = new JsonParser2<>();
                GoodsClassBrandBean brandBean = parser.parseObject(response.getResult(), GoodsClassBrandBean.class);
                view.loadBrandData(brandBean, type);
            }

            @Override
            public void onFinish2(int errorCode) {
            }
        });

    }

}
