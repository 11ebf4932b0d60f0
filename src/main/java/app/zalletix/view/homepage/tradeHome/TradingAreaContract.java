/*
 * Pairs a trading-area screen's view and presenter interfaces. The presenter loads HomeModel data
 * from RequestParams or from cache; the view receives it through excuteLoadComplete along with a
 * refresh flag.
 */
package app.zalletix.view.homepage.tradeHome;

import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import com.remote.RequestParams;

public interface TradingAreaContract {

    interface FragmentView {

        void excuteLoadComplete(HomeModel homeModel, boolean isRefresh);

        void showEmptyView();

        void hideEmptyView();

        void showHeadBar();

        void hideHeadBar();

        void hideShowLoading();

        void hideLoding();

        void loadFailed();

        void refreshFailed();
    }

    interface Presenter {

        void getDynamicViewData(RequestParams params, boolean mIsRefresh);

        void getDynamicViewCacheData();

        void onDestroy();
    }
}
