/*
 * Mosby presenter for a goods list screen that fetches category, brand and age-group lists through
 * GoodsClassModelWork and passes each parsed bean to GoodsView.setData with the caller's type.
 * Every request is scoped to the store id saved in AppPreferences for the bound view's activity.
 * The brand loader parses off the main thread through RxJava, and the other two loaders parse
 * inside onDataReceived. onFinish2 hides the progress indicator in every loader.
 */
package app.zalletix.presenter.productList;

import app.zalletix.model.javabean.productList.AgeGoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.utils.AppPreferences;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class GoodsPresenter<V extends GoodsView> implements MvpPresenter {

    private static final String TAG = "GoodsPresenter";
    private GoodsView view;
    private GoodsClassModelWork goodsModel;

    @Override
    public void attachView(MvpView view) {
        // This is an unchecked cast to the type parameter, and attachView and bindView both end up
        // here.
        bindView((V)view);
    }

    public void bindView(V view) {
        this.view = view;
        goodsModel = GoodsClassModelWork.getInstance(this.view.getActivity());
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The load methods dereference view at once, so they must not be called after detach.
        this.view = null;
    }

    /**
     * 获取商品列表
     */
    public void loadItemCategoryList(final int type, int id, boolean fromSaler) {
        Logger.log(TAG, "----------------getItemCategoryList------------->");
        view.showProgress(type);

        // The store id always comes from AppPreferences here, whatever fromSaler holds.
        goodsModel.queryStoreItems(id, AppPreferences.getCurrentStoreId(view.getActivity()), new SafeApiRequest(view.getActivity()) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                GoodsClassBean goodsBeans = new JsonParser2<GoodsClassBean>().parseObject(response.getResult(), GoodsClassBean.class);
                view.setData(goodsBeans, type);
            }

            @Override
            public void onFinish2(int errorCode) {
                view.hideProgress();
            }
        });
    }

    /**
     * 获取品牌下分类列表
     */
    public void loadBrandClassList(int classId, int pageIndex, int pageSize, final int type) {
        Logger.log(TAG, "----------------getBrandClassList------------->");
        view.showProgress(type);

        // The numeric class id is sent as a string, for example classId 12 becomes "12".
        goodsModel.queryStoreItemsByCode(classId + "", pageIndex, pageSize, new SafeApiRequest(view.getActivity()) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {

                // Parsing runs on the computation scheduler and setData runs on the Android main
                // thread. The view may have been detached by then, which is why the subscriber
                // checks for null.
                Observable.just(response).map(new Func1<ApiResponse, GoodsClassBrandBean>() {
                    @Override
                    public GoodsClassBrandBean call(ApiResponse apiResponse) {
                        return new JsonParser2<GoodsClassBrandBean>().parseObject(apiResponse.getResult(), GoodsClassBrandBean.class);
                    }
                }).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<GoodsClassBrandBean>() {
                    @Override
                    public void call(GoodsClassBrandBean brandBean) {
                        if (view != null) {
                            view.setData(brandBean, type);
                        }
                    }
                });

            }

            @Override
            public void onFinish2(int errorCode) {
                view.hideProgress();
                // The empty view is set from this callback in every case, independently of whether
                // setData ran. That brand data arrives asynchronously, possibly after this.
                view.setEmptyView();
            }
        });
    }

    /**
     * 获取年龄段下分类列表
     */
    public void loadAgeGoodsClassList(final int type, int categoryId, boolean fromSaler) {
        Logger.log(TAG, "----------------getAgeGoodsClassList------------->");

        // Unlike the other two loaders, this one does not call showProgress before the request,
        // though onFinish2 still hides progress.
        final int storeId = AppPreferences.getCurrentStoreId(view.getActivity());
        SafeApiRequest request = new SafeApiRequest(view.getActivity()) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // The raw JsonParser2 parses into AgeGoodsClassBean, and the result is cast to
                // GoodsClassBean for setData.
                GoodsClassBean goodsBeans = (GoodsClassBean) new JsonParser2().parseObject(response.getResult(), AgeGoodsClassBean.class);
                view.setData(goodsBeans, type);
            }

            @Override
            public void onFinish2(int errorCode) {
                view.hideProgress();
            }
        };
        goodsModel.queryItemsByIds(categoryId, storeId, request);
    }
}
