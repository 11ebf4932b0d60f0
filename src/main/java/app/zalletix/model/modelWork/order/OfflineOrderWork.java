/*
 * Sends an offline order's record id, with the current customer id, to
 * getCustomerStoreOrderDetail, reporting through the callback fixed at construction.
 */
package app.zalletix.model.modelWork.order;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderOffLineBean;

import com.sylarix.module.request.SafeApiRequest;

public class OfflineOrderWork {
    public SafeApiRequest callback;

    public OfflineOrderWork(SafeApiRequest callback) {
        this.callback = callback;
    }

    public void uploadOfflineOrder(OrderOffLineBean offLineBean) {
        // Without a logged-in customer, no request is made and the callback is never invoked.
        if (CustomerSession.hasCustomer()) {
            String customerId = CustomerSession.getCurrentCustomerId() + "";
            EasySupportApi.getInstance().getCustomerStoreOrderDetail(customerId, offLineBean.getRecordId(), callback);
        }
    }
}
