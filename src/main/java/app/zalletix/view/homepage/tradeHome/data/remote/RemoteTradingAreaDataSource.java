/*
 * Fetches the trading-area home page by sending a GET for CUSTOMER_HOME_API through RemoteManager
 * and turns the response into the repository callback. Every failure, whether an empty body, an
 * unusable payload, a server fail or a network error, is reported as onLoadedFail(null). Only a
 * parsed model with a non-empty module list reaches onLoadedSuccess.
 */
package app.zalletix.view.homepage.tradeHome.data.remote;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.api.RemoteManager;
import app.zalletix.view.homepage.tradeHome.data.ITradingAreaDataSource;
import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.sylarix.module.request.JsonParser2;
import com.remote.RemoteRequestCallback;
import com.remote.RemoteResponse;
import com.remote.RequestParams;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * @Description:  交易区远程数据API
 */

public class RemoteTradingAreaDataSource implements ITradingAreaDataSource {

    public static final String CUSTOMER_HOME_API = "EasySupport.GetCustomerHome";//获取交易页数据

    @Override
    public void getTradingAreaDynamicViewData(Context context,RequestParams params, final GetTradingAreaDataCallBack callback) {
        RemoteRequestCallback requestCallback = new RemoteRequestCallback(context) {
            @Override
            public void onSuccess(RemoteResponse response) {
                String data = response.getBody();
                if (!TextUtils.isEmpty(data)) {
                    JsonParser2<HomeModel> parser = new JsonParser2<>();
                    parser.setMode(1);
                    final HomeModel data2 = parser.parse(data, HomeModel.class);
                    // The checks run in order: the parse result exists, its homeDataList string is
                    // non-empty, and that string parses as a JSON array with at least one entry;
                    // checking for null first keeps getHomeDataList from being called on null.
                    if (data2 == null || StringUtils2.isEmpty(data2.getHomeDataList()) || JSONArray.parseArray(data2.getHomeDataList()).size() == 0) {
                        callback.onLoadedFail(null);
                    } else {
                        callback.onLoadedSuccess(data2);
                    }
                } else {
                    callback.onLoadedFail(null);
                }
            }

            @Override
            public void onFail(RemoteResponse response) {
                // onFail and onError collapse into the same null failure, so the caller can only
                // tell success from failure and never learns the cause.
                callback.onLoadedFail(null);
            }

            @Override
            public void onError(VolleyError error) {
                callback.onLoadedFail(null);
            }
        };
        RemoteManager.getInstance().get(CUSTOMER_HOME_API, params, requestCallback);
    }
}
