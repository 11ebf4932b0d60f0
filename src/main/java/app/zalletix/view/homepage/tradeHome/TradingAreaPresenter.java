/*
 * Drives the trading-area screen between its fragment view and the shared
 * TradingAreaDataRepository. A network load goes through loadDynamicViewData, which reports
 * failures to the view as either a refresh failure or a load-more failure. On a successful refresh
 * it also turns the HomeModel into JSON and stores it locally. getDynamicViewCacheData reads that
 * stored copy back and hands it to the view as refresh data, so a cached screen can be shown
 * before the network answers.
 */
package app.zalletix.view.homepage.tradeHome;

import android.content.Context;

import app.zalletix.view.homepage.tradeHome.data.ITradingAreaDataSource;
import app.zalletix.view.homepage.tradeHome.data.TradingAreaDataRepository;
import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import app.zalletix.api.RemoteManager;

import com.base.mvp.BaseCallBack;
import com.sylarix.module.request.JsonParser2;
import com.remote.RequestParams;
import com.sylarix.androidframe.common.FastClickAvoider;

public class TradingAreaPresenter implements TradingAreaContract.Presenter{

    public FastClickAvoider helper = new FastClickAvoider();
    protected Context context;
    protected TradingAreaContract.FragmentView view;
    private TradingAreaDataRepository dataRepository;
    protected double latitude;
    protected double longitude;


    public TradingAreaPresenter(Context context, TradingAreaContract.FragmentView view) {
        this.context = context;
        this.view = view;
        dataRepository = TradingAreaDataRepository.getInstance();
    }

    /**
     * mIsRefresh decides which failure callback the view gets and whether a successful result
     * overwrites the local cache; only refresh results are cached, so a load-more page never
     * replaces the stored first page.
     */
    public void loadDynamicViewData(RequestParams params, final boolean mIsRefresh){
        dataRepository.getTradingAreaDynamicViewData(context, params, new ITradingAreaDataSource.GetTradingAreaDataCallBack() {
            @Override
            public void onLoadedFail(HomeModel data) {
                if (mIsRefresh) {
                    view.refreshFailed();
                }else{
                    view.loadFailed();
                }
                view.hideLoding();
            }

            @Override
            public void onLoadedSuccess(HomeModel data) {
                // The remote source checks for null before reporting success, but a null here
                // still shows the empty view instead of reaching excuteLoadComplete.
                if (data == null) {
                    view.showEmptyView();
                } else {
                    // 如果是刷新，写入本地缓存
                    if (mIsRefresh) {
                        //转为Json后写入
                        JsonParser2<HomeModel> listParser = new JsonParser2<>();
                        String jsonString = listParser.toJson(data);
                        dataRepository.cachHomeDataList(jsonString);
                    }

                    view.excuteLoadComplete(data, mIsRefresh);
                }
            }
        });
    }

    @Override
    public void getDynamicViewData(RequestParams params, boolean mIsRefresh) {
        loadDynamicViewData(params, mIsRefresh);
    }

    @Override
    public void getDynamicViewCacheData() {
        // A missing or unparsable cache ends in onCacheFailed, which does nothing, so the view
        // keeps what it already shows; a cached model is passed on with refresh set to true, so
        // the view treats it as a full replacement.
        dataRepository.getHomeDataListCache(new BaseCallBack.LoadCallback<HomeModel>() {
            @Override
            public void onLoadedFail(HomeModel model) {
                onCacheFailed(model);
            }

            @Override
            public void onLoadedSuccess(HomeModel model) {
                onCacheLoaded(model);
            }

            public void onCacheFailed(HomeModel model) {

            }

            public void onCacheLoaded(HomeModel model) {
                view.excuteLoadComplete(model, true);
            }
        });
    }

    @Override
    public void onDestroy(){
        // The view reference is cleared after the screen tag is sent to RemoteManager, so the
        // presenter no longer holds the fragment.
        RemoteManager.getInstance().send("TRADING_AREA");
        view = null;
    }
}
