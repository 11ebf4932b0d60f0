/*
 * Serves store lists and category lists by forwarding each call and its callback to a StoreData
 * backed by the remote source. The presenter holds no state of its own beyond that data object.
 */
package app.zalletix.presenter.store;

import android.content.Context;
import android.support.annotation.NonNull;

import app.zalletix.store.StoreContract;
import app.zalletix.store.data.StoreData;
import app.zalletix.store.data.StoreDataProxy;
import app.zalletix.store.data.remote.RemoteStoreData;

import com.base.mvp.BaseCallBack;
import com.remote.RequestParams;

public class StoreCategoryPresenterImpl implements StoreContract.StoreCategoryPresenter {
    private StoreData storeData;

    public StoreCategoryPresenterImpl(@NonNull Context context) {
        // Each presenter builds its own StoreDataProxy around a RemoteStoreData created from the
        // given context.
        this.storeData = new StoreDataProxy(new RemoteStoreData(context));
    }

    @Override
    public void getData(RequestParams requestParams, BaseCallBack.LoadListCallback callback) {
        storeData.getStoreListData(requestParams, callback);
    }

    @Override
    public void getCategoryData(RequestParams requestParams, BaseCallBack.LoadListCallback callback) {
        storeData.getCategoryListData(requestParams,callback);
    }
}
