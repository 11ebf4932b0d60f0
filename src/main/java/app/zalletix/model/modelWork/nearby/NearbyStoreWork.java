/*
 * Forwards store searches to EasySupportApi, converting ids and coordinates to text by
 * concatenation while page numbers stay ints; results reach only the caller's SafeApiRequest.
 * getInstance creates one shared instance on first use without locking and keeps the Context from
 * that first call. Later calls return that same instance whatever context they pass. The public
 * constructor still allows separate instances.
 */
package app.zalletix.model.modelWork.nearby;

import android.content.Context;

import app.zalletix.api.EasySupportApi;

import com.sylarix.module.request.SafeApiRequest;

public class NearbyStoreWork {

    private static NearbyStoreWork instance = null;
    private Context context;

    public NearbyStoreWork(Context context) {
        this.context = context;
    }

    public static NearbyStoreWork getInstance(Context context) {
        if (instance == null)
            instance = new NearbyStoreWork(context);
        return instance;
    }

    public void searchStores(int customerId,
                             double longitude,
                             double latitude,
                             String search,
                             int pageIndex,
                             int pageSize,
                             SafeApiRequest callback)
    {
        // searchStoreList receives the customer id, longitude and latitude as text; for example,
        // latitude 31.2 becomes "31.2".
        EasySupportApi.getInstance().searchStoreList(
                customerId + "",
                longitude + "",
                latitude + "",
                search,
                pageIndex,
                pageSize,
                callback
        );
    }

    public void searchStoresByKeyword(String businessId,
                                      String keyword,
                                      double longitude,
                                      double latitude,
                                      String sortFlag,
                                      int pageIndex,
                                      int pageSize,
                                      SafeApiRequest callback)
    {

        // Unlike searchStores, this sends a caller-supplied businessId and a sortFlag in place of
        // the session's customer id.
        EasySupportApi.getInstance().getNewCustomerFound(businessId, keyword, longitude + "",
                latitude + "", sortFlag, pageIndex, pageSize, callback);
    }
}
