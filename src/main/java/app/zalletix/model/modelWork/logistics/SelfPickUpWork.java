/*
 * Contract for loading one page of self-pickup stores near a location, filtered by keyword. The
 * nested callback reports either the list with its total or a failure.
 */
package app.zalletix.model.modelWork.logistics;

import android.app.Activity;

import java.util.List;

import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;

public interface SelfPickUpWork {
    void getStorePickList(Activity activity, int customerId, String keyword, double longitude, double latitude, int pageIndex, int pageSize, OnStorePickListCallBack callBack);

    interface OnStorePickListCallBack {
        void getStorePickListDataSuccess(List<StoreSelfPickUpBean> list, int totalCount);

        void getnStorePickListDataFail(String message, int pageIndex);
    }
}
