/*
 * Runs the discount-package requests and sends each reply to one of two views. Package titles and
 * the buy step go to the activity view, and a package's item list goes to the fragment view. On
 * data, each request parses the result into a bean. A reply without data hands the server code and
 * message to the view, and the error finish state shows a fixed network-busy message. Only one
 * view is set, chosen by the constructor, so an instance serves only the calls that use that view.
 */
package app.zalletix.presenter.discountpackage;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.model.javabean.discountpackage.DiscountPackageTitleBean;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 优惠套餐：标题（套餐列表）由页面取，套餐商品由每个分页取；失败时交给页面按返回码处理。
 */
public class DiscountPackagePresenter implements DiscountPackageContract.Presenter {

    /**
     * Sent when a request finishes in the error state, paired with an empty code so it differs
     * from any server-sent code.
     */
    private static final String NET_ERROR = "前方网路拥堵，稍后再试~";

    private DiscountPackageContract.ActivityView activityView;
    private DiscountPackageContract.FragmentView fragmentView;

    /**
     * Leaves fragmentView null, so only getItemPackageList and submitBuyPackageItem may be called
     * on this instance.
     */
    public DiscountPackagePresenter(DiscountPackageContract.ActivityView activityView) {
        this.activityView = activityView;
    }

    /**
     * Leaves activityView null, so only getPackageItemList may be called on this instance.
     */
    public DiscountPackagePresenter(DiscountPackageContract.FragmentView fragmentView) {
        this.fragmentView = fragmentView;
    }

    @Override
    public void getItemPackageList(String customerId, String storeId, String itemId) {
        EasySupportApi.getInstance().getItemPackageList(customerId, storeId, itemId,
                new SafeApiRequest(activityView.getAppContext(), false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        activityView.showTitleData(new JsonParser2<DiscountPackageTitleBean>()
                                .parse(response.getResult(), DiscountPackageTitleBean.class));
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        activityView.showEmptyView(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onFinish2(int state) {
                        if (state == STATE_ERROR) {
                            activityView.showEmptyView("", NET_ERROR);
                        }
                    }
                });
    }

    @Override
    public void getPackageItemList(String customerId, String storeId, String packageId, String packageNum, String skuJson) {
        EasySupportApi.getInstance().getPackageItemList(customerId, storeId, packageId, packageNum, skuJson,
                new SafeApiRequest(fragmentView.getAppContext(), false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        fragmentView.showListData(new JsonParser2<DiscountPackageBean>()
                                .parse(response.getResult(), DiscountPackageBean.class));
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        fragmentView.showEmptyView(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onFinish2(int state) {
                        if (state == STATE_ERROR) {
                            fragmentView.showEmptyView("", NET_ERROR);
                        }
                    }
                });
    }

    @Override
    public void submitBuyPackageItem(String packageId, String storeId, String packageNum, String skuJson) {
        EasySupportApi.getInstance().submitBuyPackageItem(packageId, storeId, packageNum, skuJson,
                new SafeApiRequest(activityView.getAppContext(), false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // The data callback and the no-data callback both hand over the whole
                        // response, so the activity decides from its contents whether to go on to
                        // the order check.
                        activityView.goOrderCheck(response);
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        activityView.goOrderCheck(response);
                    }

                    @Override
                    public void onFinish2(int state) {
                        if (state == STATE_ERROR) {
                            // Unlike the two list calls, a network error here ends in a toast
                            // instead of an empty view.
                            activityView.toast(NET_ERROR);
                        }
                    }
                });
    }
}
