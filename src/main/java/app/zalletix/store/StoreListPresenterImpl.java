/*
 * Serves store list screens by forwarding each call to a StoreDataProxy wrapped around
 * RemoteStoreData, so every result reaches the caller's callback from the remote layer. Only the
 * attention-status submit adds logic of its own: it checks login first and sends nothing when that
 * check fails.
 */
package app.zalletix.store;

import android.content.Context;

import app.zalletix.store.data.StoreData;
import app.zalletix.store.data.StoreDataProxy;
import app.zalletix.store.data.remote.RemoteStoreData;
import app.zalletix.utils.LoginUtils;

import com.base.mvp.BaseCallBack;
import com.remote.RequestParams;
import com.sylarix.module.base.BaseActivity;

public class StoreListPresenterImpl implements StoreContract.StoreListPresenter {
    private Context context;
    private StoreData storeData;

    public StoreListPresenterImpl(Context context) {
        this.context = context;
        // The data layer is built here for each presenter, not shared; context also goes to
        // RemoteStoreData for its request callbacks.
        storeData = new StoreDataProxy(new RemoteStoreData(context));
    }

    @Override
    public void getData(RequestParams requestParams, BaseCallBack.LoadListCallback loadCallback) {
        storeData.getStoreListData(requestParams, loadCallback);
    }


    @Override
    public void getPreferentialData(RequestParams requestParams, BaseCallBack.LoadListCallback loadCallback) {
        storeData.getStorePreferentialListData(requestParams, loadCallback);
    }

    @Override
    public void setIsAttentionStoreAction(RequestParams requestParams, BaseCallBack.SubmitCallback submitCallback) {
        // The cast requires context to be a BaseActivity, otherwise a ClassCastException is
        // thrown. When checkLogin returns false no request is sent and submitCallback is never
        // called.
        if (LoginUtils.checkLogin((BaseActivity) context)) {
            storeData.setIsAttentionStoreData(requestParams, submitCallback);
        }
    }

    @Override
    public void getApplyStoreData(RequestParams requestParams, BaseCallBack.LoadListCallback loadCallback) {
        storeData.getApplyStoreData(requestParams, loadCallback);
    }
}
