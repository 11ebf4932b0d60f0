/*
 * Presenter for the store picker: each method sends one request and maps its result onto the view.
 * Cities are parsed from cityList, channels from channelList and stores from storeList, and an
 * empty result sets the matching empty flag instead of showing a list. Only the store request is
 * paged; its callbacks use the page index to decide whether an empty result means an empty list.
 */
package app.zalletix.view.productList.scanerbuy.contract;

import android.app.Activity;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.productList.scanerbuy.model.ChannelModel;
import app.zalletix.view.productList.scanerbuy.model.CityModel;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;

/**
 * 扫码购选门店：可切换的城市（含区县）→ 该区域的渠道 → 渠道下的门店。
 */
public class StoreSelectPresenterImpl implements StoreSelectContract.SelectStorePresenter {

    private StoreSelectContract.SelectStoreView view;
    private Activity activity;

    public StoreSelectPresenterImpl(StoreSelectContract.SelectStoreView view) {
        this.view = view;
        // The view must itself be an Activity; any other view fails this cast in the constructor.
        // The activity is what the requests are created with.
        this.activity = (Activity) view;
    }

    @Override
    public void getEnableSwitchStoreAreaList() {
        EasySupportApi.getInstance().getEnableSwitchStoreAreaList(new SafeApiRequest(activity, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<CityModel> cities = new JsonParser2<CityModel>().parseList(response.getResultString("cityList"), CityModel.class);
                // The empty flag is set from the parsed list first; cities are shown only when
                // there are some.
                view.showEmptyView(cities.isEmpty());
                if (!cities.isEmpty()) {
                    view.showCityList(cities);
                }
            }

            @Override
            public void onFinish2(int state) {
                view.showEmptyView(true);
            }
        });
    }

    @Override
    public void getEnableSwitchChannelListByAreaCode(String provinceCode, String cityCode, String regionCode) {
        EasySupportApi.getInstance().getEnableSwitchChannelListByAreaCode(provinceCode, cityCode, regionCode, new SafeApiRequest(activity, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                List<ChannelModel> channels = new JsonParser2<ChannelModel>().parseList(response.getResultString("channelList"), ChannelModel.class);
                // No channels means nothing to pick, so the store list is marked empty instead of
                // showing an empty channel list.
                if (channels.isEmpty()) {
                    view.showSroreListEmpty(true);
                } else {
                    view.showChannels(channels);
                }
            }

            @Override
            public void onFinish2(int state) {
                view.showSroreListEmpty(true);
            }
        });
    }

    @Override
    public void getStoreListByLocation(String easyChannelId, String provinceCode, String cityCode, String regionCode,
                                       String longitude, String latitude, String currentCity, final int pageIndex, int pageSize,
                                       String distance, String isScanStore) {
        EasySupportApi.getInstance().getStoreListByLocation(easyChannelId, provinceCode, cityCode, regionCode, longitude, latitude,
                currentCity, pageIndex, pageSize, distance, "", "", isScanStore, new SafeApiRequest(activity, true) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        List<SubbranchInfoBean> stores = new JsonParser2<SubbranchInfoBean>()
                                .parseList(response.getResultString("storeList"), SubbranchInfoBean.class);
                        // Only the first page can mark the list empty: page 1 with no stores gives
                        // true, page 2 with no stores gives false so rows already loaded stay; the
                        // list is still handed over either way, with the response total.
                        view.showSroreListEmpty(pageIndex == 1 && stores.isEmpty());
                        view.showStoreList(response.getTotal(), stores);
                    }

                    @Override
                    public void onFinish2(int state) {
                        // For the same reason, the finish callback touches the empty flag only on
                        // the first page.
                        if (pageIndex == 1) {
                            view.showSroreListEmpty(true);
                        }
                    }
                });
    }
}
