/*
 * Keeps the trading-area home data as one JSON string in AppPreferences and reads it back as a
 * HomeModel. A read reports failure with null both when nothing is stored and when the stored text
 * fails to parse, so callers cannot tell the two apart.
 */
package app.zalletix.view.homepage.tradeHome.data.local;

import android.text.TextUtils;

import app.zalletix.utils.AppPreferences;
import app.zalletix.view.homepage.tradeHome.data.ITradingAreaLocalDataSource;
import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import com.base.mvp.BaseCallBack;
import com.sylarix.module.request.JsonParser2;

/**
 * @Description:  交易区本地缓存数据
 */

public class LocalTradingAreaDataSource implements ITradingAreaLocalDataSource {
    @Override
    public void getHomeDataListCache(BaseCallBack.LoadCallback callBack) {
        String data = AppPreferences.getTradingAreaHome();
        if (TextUtils.isEmpty(data)) {
            callBack.onLoadedFail(null);
        } else {
            JsonParser2<HomeModel> listParser = new JsonParser2<>();
            HomeModel cacheData = listParser.parse(data, HomeModel.class);
            if (cacheData != null) {
                callBack.onLoadedSuccess(cacheData);
            } else {
                callBack.onLoadedFail(null);
            }
        }
    }


    @Override
    public void cachHomeDataList(String data) {
        // The string is saved as given and replaces any earlier cache; the presenter passes the
        // JSON of a refreshed HomeModel.
        AppPreferences.setTradingAreaHome(data);
    }

}
