/*
 * Loads main-page data for a fragment and forwards it to an attached MainDataContract view.
 * loadMainData fetches the template page from one of two endpoints and tags replies with
 * FROM_MODULAR. loadRecommend fetches the recommended list and tags replies with FROM_RECOMMEND.
 * Every reply goes through deliver or fail, which drop it while no view is attached, so calls that
 * finish before attachView or after detachView reach no view.
 */
package app.zalletix.presenter.homepage;

import android.support.v4.app.Fragment;

import app.zalletix.api.EasySupportApi;

import com.sylarix.module.request.ApiRequest;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 首页数据：模板页（homeDataList，from=1）与店铺推荐列表（from=0）。
 */
public class MainDataPresenter {

    /** 模块化数据 */
    private static final int FROM_MODULAR = 1;
    /** 推荐商品 */
    private static final int FROM_RECOMMEND = 0;

    /**
     * Handed to each request object as its owner.
     */
    private Fragment fragment;
    private MainDataContract view;

    public MainDataPresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void attachView(MainDataContract view) {
        this.view = view;
    }

    public void detachView() {
        // After this, late replies are dropped instead of reaching the old view.
        this.view = null;
    }

    /**
     * pageId and templateType pass unchanged to whichever endpoint is chosen.
     */
    public void loadMainData(boolean isFromCustomerPage, long pageId, int customerId, int storeId, double longitude,
                             double latitude, String appVersion, int pageIndex, int pageSize, int templateType) {
        // The customer-page path uses getStoreSecondHome with SafeApiRequest and its onFinish2,
        // and the other path uses getStoreHome with ApiRequest and onFinish; both route results
        // the same way.
        if (isFromCustomerPage) {
            EasySupportApi.getInstance().getStoreSecondHome(pageId, customerId, storeId, appVersion, pageIndex, pageSize,
                    longitude, latitude, templateType, new SafeApiRequest(fragment, false, false) {
                        @Override
                        public void onDataReceived(ApiResponse response) throws Exception {
                            deliver(response, FROM_MODULAR);
                        }

                        @Override
                        public void onResponseReceived(ApiResponse response) {
                            fail(response);
                        }

                        @Override
                        public void onFinish2(int state) {
                            if (state == STATE_ERROR) {
                                // A network error has no response, so the view gets null and must
                                // handle it.
                                fail(null);
                            }
                        }
                    });
        } else {
            EasySupportApi.getInstance().getStoreHome(pageId, customerId, storeId, appVersion, pageIndex, pageSize,
                    longitude, latitude, templateType, new ApiRequest(fragment, false, false) {
                        @Override
                        public void onDataReceived(ApiResponse response) {
                            deliver(response, FROM_MODULAR);
                        }

                        @Override
                        public void onResponseReceived(ApiResponse response) {
                            fail(response);
                        }

                        @Override
                        public void onFinish(int state) {
                            if (state == STATE_ERROR) {
                                fail(null);
                            }
                        }
                    });
        }
    }

    /**
     * Unlike loadMainData, this takes businessId and guiderId and no location.
     */
    public void loadRecommend(int customerId, String businessId, int guiderId, int pageIndex, int pageSize) {
        EasySupportApi.getInstance().getUpdateCustomerInfoHome(customerId, businessId, guiderId, pageIndex, pageSize,
                new SafeApiRequest(fragment, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        deliver(response, FROM_RECOMMEND);
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        fail(response);
                    }

                    @Override
                    public void onFinish2(int state) {
                        if (state == STATE_ERROR) {
                            fail(null);
                        }
                    }
                });
    }

    /**
     * A template reply arrives as requestCallback(response, 1), and a recommend reply arrives as
     * requestCallback(response, 0).
     */
    private void deliver(ApiResponse response, int from) {
        if (view != null) {
            view.requestCallback(response, from);
        }
    }

    /**
     * Receives either a server response without data or null for a network error.
     */
    private void fail(ApiResponse response) {
        if (view != null) {
            view.requestError(response);
        }
    }
}
