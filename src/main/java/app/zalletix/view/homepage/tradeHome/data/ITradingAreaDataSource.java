/*
 * Contract for fetching trading-area HomeModel data with a Context and RequestParams. Results
 * return through the nested callback, whose failure method also carries a HomeModel.
 */
package app.zalletix.view.homepage.tradeHome.data;

import android.content.Context;

import com.remote.RequestParams;

import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

public interface ITradingAreaDataSource {
    void getTradingAreaDynamicViewData(Context context, RequestParams params, GetTradingAreaDataCallBack callBack);

    interface GetTradingAreaDataCallBack {
        void onLoadedSuccess(HomeModel data);

        void onLoadedFail(HomeModel data);
    }
}
