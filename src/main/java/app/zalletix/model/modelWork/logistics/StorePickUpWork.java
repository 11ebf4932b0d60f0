/*
 * Fetches one page of self-pickup stores near a position and reports the parsed list to an
 * OnStorePickListCallBack. The process-wide instance is created lazily with double-checked locking
 * on a volatile field. Each successful response overwrites totalCount with the server's total.
 * getTotalCount therefore reflects whichever request answered last.
 */
package app.zalletix.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;

import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.androidframe.framework.model.request.RequestError;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

public class StorePickUpWork implements SelfPickUpWork {

    private static volatile StorePickUpWork instance = null;

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public static StorePickUpWork getInstance() {

        if (instance == null) {
            synchronized (StorePickUpWork.class) {
                if (instance == null)
                    instance = new StorePickUpWork();
            }
        }
        return instance;
    }

    @Override
    public void getStorePickList(final Activity activity, int customerId, String keyword, double longitude, double latitude, final int pageIndex, int pageSize, final OnStorePickListCallBack callBack) {

        // Every numeric argument, coordinates included, is sent as its String.valueOf text; for
        // example, a longitude of 121.5 becomes "121.5".
        EasySupportApi.getInstance().getStorePickList(
                String.valueOf(customerId),
                keyword,
                String.valueOf(longitude),
                String.valueOf(latitude),
                String.valueOf(pageIndex),
                String.valueOf(pageSize),
                new SafeApiRequest(activity) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // The total is stored on the shared instance before the list is parsed, so
                        // a parse failure still leaves the new total in place.
                        totalCount = response.getResultInt("total");
                        JsonHelper<StoreSelfPickUpBean> jsonParser = new JsonHelper<StoreSelfPickUpBean>();
                        List<StoreSelfPickUpBean> list = jsonParser.fromJsonArray(response.getResultString("storeList"), StoreSelfPickUpBean.class);
                        callBack.getStorePickListDataSuccess(list, totalCount);
                    }

                    @Override
                    public void onFinish2(int actionStatus) {
                    }

                    // Reports failure through the callback with the response message and the
                    // pageIndex that was requested; the superclass handler is not called.
                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        RequestError errorBase = new RequestError();
                        errorBase.setType(1);
                        errorBase.setMessage(response.getMessage());
                        callBack.getnStorePickListDataFail(response.getMessage(),pageIndex);
                    }
                }
        );

    }

}
