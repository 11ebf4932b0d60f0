/*
 * Declares the contracts between store screens and their data layer. Two list presenters and a
 * news presenter take RequestParams plus a callback and report results through BaseCallBack types.
 * HomeStoreFragmentView lists what a home store screen can be told to show, hide or complete.
 */
package app.zalletix.store;

import android.view.View;

import app.zalletix.model.jsonanalyis.homepage.ArticleListAnalysis;
import app.zalletix.store.model.HomeStoreModel;

import com.base.mvp.BaseCallBack;
import com.base.mvp.BasePresenter;
import com.base.mvp.PresenterForList;
import com.remote.RequestParams;

public interface StoreContract {
    /**
     * 店铺列表Presenter
     */
    interface StoreListPresenter extends PresenterForList {

        /**
         * Results come back through loadCallback, not as a return value, in the same style as the
         * inherited list loading that StoreListPresenterImpl overrides as getData.
         */
        void getPreferentialData(RequestParams requestParams, BaseCallBack.LoadListCallback loadCallback);

        /**
         * Submits through a SubmitCallback rather than a list callback, so callers get only
         * success or failure, not data.
         */
        void setIsAttentionStoreAction(RequestParams requestParams, BaseCallBack.SubmitCallback submitCallback);

        void getApplyStoreData(RequestParams requestParams, BaseCallBack.LoadListCallback loadCallback);
    }

    /**
     * 分类列表presetner
     */
    interface StoreCategoryPresenter extends PresenterForList {

        void getCategoryData(RequestParams requestParams, BaseCallBack.LoadListCallback loadCallback);
    }

    interface HomeStoreFragmentView {
        void refreshComplete();

        void showHeadBar();

        void hideHeadBar();

        void showEmptyView();

        void hideEmptyView();

        void showDynamicView(View view);

        void hideShowLoding();

        void loadFailed();

        void excuteLoadComplete(HomeStoreModel storeModel, boolean isRefresh);
    }

    interface NewsPresenter extends BasePresenter {

        /**
         * 获取活动信息列表
         */
        void getActiveInfomationList(RequestParams params, BaseCallBack.LoadCallback<ArticleListAnalysis> callBack);
    }
}
