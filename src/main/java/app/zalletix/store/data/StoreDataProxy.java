/*
 * Passes every StoreData and StoreLocalData call straight through to the StoreData given at
 * construction, adding no caching or checks of its own. getApplyStoreData alone wraps the caller's
 * callback in a new LoadListCallback that forwards list and pageSize unchanged. The two cache
 * methods cast the wrapped object to StoreLocalData, so they work only when it also implements
 * that interface, as RemoteStoreData does. Any other StoreData would throw ClassCastException
 * there.
 */
package app.zalletix.store.data;

import android.content.Context;
import android.support.annotation.NonNull;

import app.zalletix.model.jsonanalyis.homepage.ArticleListAnalysis;

import com.base.mvp.BaseCallBack;
import com.remote.RequestParams;

import java.util.List;

public class StoreDataProxy implements StoreData,StoreData.StoreLocalData {
    private static StoreDataProxy instance;

    private StoreData storeData;

    public StoreDataProxy(@NonNull StoreData storeData) {
        this.storeData = storeData;
    }


    @Override
    public void getCategoryListData(RequestParams requestParams, BaseCallBack.LoadListCallback loadCallback) {
        storeData.getCategoryListData(requestParams, loadCallback);
    }

    @Override
    public void getStoreListData(RequestParams requestParams, LoadListCallback loadCallback) {
        storeData.getStoreListData(requestParams, loadCallback);
    }

    @Override
    public void getStorePreferentialListData(RequestParams requestParams, LoadListCallback loadCallback) {
        storeData.getStorePreferentialListData(requestParams, loadCallback);
    }

    @Override
    public void setIsAttentionStoreData(RequestParams requestParams, SubmitCallback submitCallback) {
        storeData.setIsAttentionStoreData(requestParams, submitCallback);
    }

    @Override
    public void getHomeStoreData(Context context,RequestParams requestParams, HomeStoreDataCallback homeStoreDataCallback) {
        storeData.getHomeStoreData(context,requestParams, homeStoreDataCallback);
    }

    @Override
    public void getApplyStoreData(RequestParams requestParams, LoadListCallback loadListCallback) {
        // The anonymous wrapper relays list and pageSize as received, so callers see the same
        // results they would get from a direct pass-through.
        storeData.getApplyStoreData(requestParams, new LoadListCallback() {
            @Override
            public void onLoadedList(List list, int pageSize) {
                loadListCallback.onLoadedList(list, pageSize);
            }
        });
    }

    @Override
    public void getActiveInfomationList(RequestParams params, BaseCallBack.LoadCallback<ArticleListAnalysis> callBack) {
        storeData.getActiveInfomationList(params,callBack);
    }

    @Override
    public void getHomeStoreCache(GetHomeStoreCacheCallBack callBack) {
        ((StoreLocalData) storeData).getHomeStoreCache(callBack);
    }

    @Override
    public void cacheHomeStoreData(String value) {
        ((StoreLocalData) storeData).cacheHomeStoreData(value);
    }
}
