/*
 * Implements the store data source against the remote API and the home cache against
 * AppPreferences. Each remote method builds a RemoteRequestCallback, hands it with an action name
 * to the shared RemoteManager, and maps success, failure and Volley error onto the caller's
 * callback. List methods parse an array with JsonParser2 and report null with 0 on any failure.
 * Object methods parse into a model and report onLoadedFail(null).
 */
package app.zalletix.store.data.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.api.RemoteManager;
import app.zalletix.model.jsonanalyis.homepage.ArticleListAnalysis;
import app.zalletix.store.data.StoreData;
import app.zalletix.store.model.HomeStoreModel;
import app.zalletix.store.model.StoreCategoryModel;
import app.zalletix.store.model.StoreListModel;
import app.zalletix.utils.AppPreferences;

import com.android.volley.VolleyError;
import com.base.mvp.BaseCallBack;
import com.sylarix.module.request.JsonParser2;
import com.remote.RemoteRequestCallback;
import com.remote.RemoteResponse;
import com.remote.RequestParams;

import java.util.List;

import org.json.JSONException;

public class RemoteStoreData implements StoreData, StoreData.StoreLocalData {
    private static RemoteStoreData instance;
    /**
     * Given to every RemoteRequestCallback except the one in getHomeStoreData, whose own context
     * parameter shadows this field.
     */
    private Context context;

    public RemoteStoreData(Context context) {

        this.context = context;
    }

    @Override
    public void getCategoryListData(RequestParams requestParams, final BaseCallBack.LoadListCallback loadCallback) {
        RemoteRequestCallback remoteRequestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onSuccess(RemoteResponse response) {
                JsonParser2 mJsonListParser = new JsonParser2();
                try {
                    // Reads the storeCategoryList array into StoreCategoryModel objects. The count
                    // passed on is response.getTotal(), not models.size().
                    List models = mJsonListParser.parseList(response.getArray("storeCategoryList"), StoreCategoryModel.class);
                    loadCallback.onLoadedList(models, response.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error is reported exactly like a network failure, as a null list and
                    // 0, so the caller cannot tell the two apart.
                    loadCallback.onLoadedList(null, 0);
                }
            }

            @Override
            public void onFailure(RemoteResponse response) {
                // Only this method logs its failure cases; the other list methods report them
                // without logging.
                Log.i("jdoe", "baseAnalysis:" + response.toString());
                loadCallback.onLoadedList(null, 0);
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                Log.i("jdoe", "volleyError:" + volleyError.toString());
                loadCallback.onLoadedList(null, 0);
            }
        };
        // Results arrive later through remoteRequestCallback, not from this call.
        RemoteManager.getInstance().get("EasySupport.GetStoreCategory", requestParams, remoteRequestCallback);
    }

    @Override
    public void getStoreListData(RequestParams requestParams, final LoadListCallback loadCallback) {
        //网络请求
        RemoteRequestCallback remoteRequestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onSuccess(RemoteResponse response) {
                JsonParser2 mJsonListParser = new JsonParser2();
                try {
                    // Same parsing as the category list, but with the storeList array and
                    // StoreListModel.
                    List<StoreListModel> models = mJsonListParser.parseList(response.getArray("storeList"), StoreListModel.class);
                    loadCallback.onLoadedList(models, response.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadCallback.onLoadedList(null, 0);
                }

            }

            @Override
            public void onFailure(RemoteResponse response) {
                loadCallback.onLoadedList(null, 0);
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                loadCallback.onLoadedList(null, 0);
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetStoreList", requestParams, remoteRequestCallback);
    }

    @Override
    public void getStorePreferentialListData(RequestParams requestParams, LoadListCallback loadCallback) {
        //网络请求
        RemoteRequestCallback remoteRequestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onSuccess(RemoteResponse response) {
                JsonParser2 mJsonListParser = new JsonParser2();

                try {
                    // Reads the same storeList key as getStoreListData; only the action name sent
                    // at the end differs.
                    List<StoreListModel> models = mJsonListParser.parseList(response.getArray("storeList"), StoreListModel.class);
                    loadCallback.onLoadedList(models, response.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadCallback.onLoadedList(null, 0);
                }
            }

            @Override
            public void onFailure(RemoteResponse response) {
                loadCallback.onLoadedList(null, 0);
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                loadCallback.onLoadedList(null, 0);
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetPreferentialStoreList", requestParams, remoteRequestCallback);
    }

    @Override
    public void setIsAttentionStoreData(RequestParams requestParams, SubmitCallback submitCallback) {
        //网络请求
        RemoteRequestCallback remoteRequestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onSuccess(RemoteResponse response) {
                // The response body is ignored, so any success response counts as a completed
                // submit.
                submitCallback.onSuccess();
            }

            @Override
            public void onFailure(RemoteResponse response) {
                submitCallback.onFail();
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                submitCallback.onFail();
            }
        }.setShowLoading(true, true);
        RemoteManager.getInstance().get("EasySupport.SubmitStoreAttentionStatus", requestParams, remoteRequestCallback);
    }

    @Override
    public void getHomeStoreData(Context context, RequestParams requestParams, final HomeStoreDataCallback homeStoreDataCallback) {
        //网络请求
        RemoteRequestCallback remoteRequestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onSuccess(RemoteResponse response) {
                String result = response.getResult();
                // When the result text is empty, neither onLoadedSuccess nor onLoadedFail is
                // called, so the caller gets no answer in that case.
                if (!TextUtils.isEmpty(result)) {
                    JsonParser2 mJsonListParser = new JsonParser2();
                    // Uses the same parse mode as getHomeStoreCache, so fresh and cached home data
                    // are parsed alike.
                    mJsonListParser.setParseMode(1);
                    HomeStoreModel homeStoreModel = (HomeStoreModel) mJsonListParser.parseObject(result, HomeStoreModel.class);
                    homeStoreDataCallback.onLoadedSuccess(homeStoreModel);
                }
            }

            @Override
            public void onFailure(RemoteResponse response) {
                homeStoreDataCallback.onLoadedFail(null);
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                homeStoreDataCallback.onLoadedFail(null);
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetStoreHome", requestParams, remoteRequestCallback);
    }

    @Override
    public void getApplyStoreData(RequestParams requestParams, LoadListCallback loadCallback) {
        //网络请求
        RemoteRequestCallback remoteRequestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onSuccess(RemoteResponse response) {
                JsonParser2 mJsonListParser = new JsonParser2();
                try {
                    // The coupon-based list also reads the storeList array; only the action name
                    // differs from getStoreListData.
                    List<StoreListModel> models = mJsonListParser.parseList(response.getArray("storeList"), StoreListModel.class);
                    loadCallback.onLoadedList(models, response.getTotal());
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadCallback.onLoadedList(null, 0);
                }
            }

            @Override
            public void onFailure(RemoteResponse response) {
                loadCallback.onLoadedList(null, 0);
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                loadCallback.onLoadedList(null, 0);
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetStoreListByCoupon", requestParams, remoteRequestCallback);
    }

    @Override
    public void getActiveInfomationList(RequestParams params, final BaseCallBack.LoadCallback<ArticleListAnalysis> callBack) {
        RemoteRequestCallback remoteRequestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onSuccess(RemoteResponse response) {
                // Built from the whole JSON with the total and itemWikipediaModel keys. Success is
                // reported for every success response, with no check of what was parsed.
                ArticleListAnalysis result = new ArticleListAnalysis(response.getJson(), "total", "itemWikipediaModel");
                callBack.onLoadedSuccess(result);
            }

            @Override
            public void onFailure(RemoteResponse response) {
                callBack.onLoadedFail(null);
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                callBack.onLoadedFail(null);
            }
        };
        RemoteManager.getInstance().get("EasySupport.GetActiveInfomationList", params, remoteRequestCallback);
    }

    @Override
    public void getHomeStoreCache(GetHomeStoreCacheCallBack callBack) {
        // Runs synchronously, so the callback fires before this method returns. TextUtils.isEmpty
        // treats both null and empty text as no cache, which gives onLoadedFail(null).
        String data = AppPreferences.getNewHomeCacheValue();
        if (TextUtils.isEmpty(data)) {
            callBack.onLoadedFail(null);
        } else {
            JsonParser2 mJsonListParser = new JsonParser2();
            mJsonListParser.setParseMode(1);
            HomeStoreModel homeStore = (HomeStoreModel) mJsonListParser.parseObject(data, HomeStoreModel.class);
            callBack.onLoadedSuccess(homeStore);
        }
    }

    @Override
    public void cacheHomeStoreData(String value) {
        // Stores the text as given; nothing here checks that it will parse as a HomeStoreModel.
        AppPreferences.setNewHomeCache(value);
    }

}
