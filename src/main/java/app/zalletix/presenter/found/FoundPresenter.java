/*
 * Loads the found page in two variants and forwards the results to a FoundDataContract view.
 * requestNewFoundData parses the result into a FoundNewBean, keeps it for getFoundNewBean and
 * getStoreCount, and passes it on. requestCustomerFoundData passes the raw response on and keeps
 * nothing. Both send every finish state to view.error, so the view must pick out the states it
 * treats as errors.
 */
package app.zalletix.presenter.found;

import android.app.Activity;
import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.found.FoundNewBean;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

/**
 * 发现页数据：顾客相关门店（页头）与全部门店列表。
 */
public class FoundPresenter {

    private Activity activity;
    private FoundDataContract view;
    private FoundNewBean foundNewBean;

    public FoundPresenter(Context context, FoundDataContract view) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.view = view;
    }

    public void requestNewFoundData(int customerId, double longitude, double latitude, String currentCity, int pageIndex, int pageSize) {
        // Numbers become strings by concatenation, so a longitude of 120.5 goes out as "120.5".
        EasySupportApi.getInstance().getUpdateCustomerFound(customerId + "", longitude + "", latitude + "", currentCity,
                pageIndex, pageSize, new SafeApiRequest(activity, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        foundNewBean = new JsonParser2<FoundNewBean>().parse(response.getResult(), FoundNewBean.class);
                        if (foundNewBean == null) {
                            // A null parse becomes an empty bean, so after a reply with data
                            // neither the view nor getFoundNewBean sees null.
                            foundNewBean = new FoundNewBean();
                        }
                        view.getBean(foundNewBean);
                    }

                    @Override
                    public void onFinish2(int state) {
                        view.error(state);
                    }
                });
    }

    public void requestCustomerFoundData(String customerId, String businessId, double longitude, double latitude,
                                         String currentCity, int pageIndex, int pageSize) {
        EasySupportApi.getInstance().getNewCustomerFound(customerId, businessId, longitude + "", latitude + "", currentCity,
                pageIndex, pageSize, new SafeApiRequest(activity, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        view.getNewCustomerFoundData(response);
                    }

                    @Override
                    public void onFinish2(int state) {
                        view.error(state);
                    }
                });
    }

    public FoundNewBean getFoundNewBean() {
        return foundNewBean;
    }

    /** 页头门店数 */
    public int getStoreCount() {
        // Returns 0 before any data arrives or when the store list is null; a bean with three
        // stores gives 3.
        if (foundNewBean == null || foundNewBean.getStoreList() == null) {
            return 0;
        }
        return foundNewBean.getStoreList().size();
    }
}
