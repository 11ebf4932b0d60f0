/*
 * Defines the store data source: each method takes request parameters and answers through a
 * callback instead of a return value. List calls use LoadListCallback and single-object calls use
 * LoadCallback subtypes. StoreLocalData adds a home store cache that is written as a raw string
 * and read back as a model.
 */
package app.zalletix.store.data;

import android.content.Context;

import app.zalletix.model.jsonanalyis.homepage.ArticleListAnalysis;
import app.zalletix.store.model.HomeStoreModel;

import com.base.mvp.BaseCallBack;
import com.remote.RequestParams;

import java.util.List;

public interface StoreData extends BaseCallBack {

    void getCategoryListData(RequestParams requestParams, LoadListCallback loadCallback);

    void getStoreListData(RequestParams requestParams, LoadListCallback loadCallback);

    void getStorePreferentialListData(RequestParams requestParams, LoadListCallback loadCallback);

    void setIsAttentionStoreData(RequestParams requestParams, SubmitCallback submitCallback);

    /**
     * The only method that takes a Context; RemoteStoreData uses this argument instead of its own
     * field for the request.
     */
    void getHomeStoreData(Context context,RequestParams requestParams, HomeStoreDataCallback homeStoreDataCallback);

    void getApplyStoreData(RequestParams requestParams, LoadListCallback loadListCallback);

    void getActiveInfomationList(RequestParams params, BaseCallBack.LoadCallback<ArticleListAnalysis> callBack);

    /**
     * 首页本地数据
     */
    interface StoreLocalData {
        /**
         * The answer comes through the callback, so an empty cache is reported as a failure, not
         * as a null return.
         */
        void getHomeStoreCache(GetHomeStoreCacheCallBack callBack);

        void cacheHomeStoreData(String value);

    }

    /**
     * 获取首页缓存回调
     */
    interface GetHomeStoreCacheCallBack extends BaseCallBack.LoadCallback<HomeStoreModel> {

    }

    /**
     * 提交回调
     */
    interface SubmitCallBack {
        //成功
        void onSuccesss(String o);

        //失败
        void onFail(String hint);
    }

    /**
     * This nested LoadCallback hides the inherited BaseCallBack.LoadCallback inside StoreData,
     * which is why members that need the generic one, such as getActiveInfomationList and
     * HomeStoreDataCallback, name it in full.
     */
    interface LoadCallback {
        void onLoadedList(List<?> list, int pageSize);
    }

    /**
     * 首页数据
     */
    interface HomeStoreDataCallback extends BaseCallBack.LoadCallback<HomeStoreModel> {

    }
}
