/*
 * Contract for the store picker: the presenter loads the switchable areas, the channels of an area
 * and a page of stores, and the view receives cities, channels, stores with a total, and two
 * separate empty flags, one for the page and one for the store list.
 */
package app.zalletix.view.productList.scanerbuy.contract;

import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.productList.scanerbuy.model.ChannelModel;
import app.zalletix.view.productList.scanerbuy.model.CityModel;

import java.util.List;

public interface StoreSelectContract {

    interface SelectStoreView {

        void showStoreList(int total, List<SubbranchInfoBean> list);

        void showEmptyView(boolean isEmpty);

        void showCityList(List<CityModel> cityModels);

        void showChannels(List<ChannelModel> channelModels);

        void showSroreListEmpty(boolean isEmpty);
    }

    interface SelectStorePresenter {

        void getEnableSwitchStoreAreaList();

        void getEnableSwitchChannelListByAreaCode(String provinceCode, String cityCode, String regionCode);

        /**
         * Location and filter values are all passed as strings; only the page index and page size
         * are numbers.
         */
        void getStoreListByLocation(String easyChannelId, String provinceCode, String cityCode, String regionCode,
                                    String longitude, String latitude, String currentCity, int pageIndex, int pageSize,
                                    String distance, String isScanStore);
    }
}
