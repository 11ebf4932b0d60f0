/*
 * Lazily created singleton in front of both trading-area data sources: remote fetches go to
 * RemoteTradingAreaDataSource, and cache reads and writes go to LocalTradingAreaDataSource.
 * Callers such as the presenter share one instance and never touch the sources directly.
 */
package app.zalletix.view.homepage.tradeHome.data;

import android.content.Context;

import app.zalletix.view.homepage.tradeHome.data.local.LocalTradingAreaDataSource;
import app.zalletix.view.homepage.tradeHome.data.remote.RemoteTradingAreaDataSource;

import com.base.mvp.BaseCallBack;
import com.remote.RequestParams;

/**
 * @Description:  交易区数据仓库
 */
public class TradingAreaDataRepository implements ITradingAreaDataSource,ITradingAreaLocalDataSource{
    /**
     * volatile is what makes the double-checked locking in getInstance work, so no thread can see
     * a partly constructed instance.
     */
    private static volatile TradingAreaDataRepository instance;
    private ITradingAreaLocalDataSource localSource;
    private ITradingAreaDataSource remoteSource;

    private TradingAreaDataRepository() {
        localSource = new LocalTradingAreaDataSource();
        remoteSource = new RemoteTradingAreaDataSource();
    }

    public static TradingAreaDataRepository getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (TradingAreaDataRepository.class) {
                if (instance == null) {
                    instance = new TradingAreaDataRepository();
                }
            }
        }
        return instance;
    }

    //远程数据
    @Override
    public void getTradingAreaDynamicViewData(Context context,RequestParams params,GetTradingAreaDataCallBack calllBack) {
        remoteSource.getTradingAreaDynamicViewData(context,params,calllBack);
    }

    @Override
    public void cachHomeDataList(String data) {
        localSource.cachHomeDataList(data);
    }

    @Override
    public void getHomeDataListCache(BaseCallBack.LoadCallback callBack) {
        localSource.getHomeDataListCache(callBack);
    }
}
