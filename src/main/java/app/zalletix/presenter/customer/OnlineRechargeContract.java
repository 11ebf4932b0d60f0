/*
 * MVP contract for online recharge in three steps. First fetch the recharge options for a customer
 * and store, then submit a payment and get the data the view needs to start paying, then fetch the
 * result for the order. Each presenter call has a model counterpart with the same arguments plus a
 * BaseActivity, and that counterpart returns an Observable of the matching bean.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface OnlineRechargeContract {

    interface View {

        BaseActivity getAppContext();

        void toast(String tips, boolean resetPay);

        void setData(OnlineRechargeBean bean);

        void startPay(OnlineRechargeDataBean bean);

        /**
         * Takes only a tip string, unlike the card-recharge contract, whose check dialog takes a
         * bean.
         */
        void showCheckRechargeDialog(String tips);

        void showRechargeResultSuccess(OnlineRechargeSuccessBean bean);

        void payFailure();
    }

    interface Presenter {

        void getOnlineRechargeInfo(String customerId, String storeId);

        void submitPayOnlineRecharge(String customerId, String amount, String cardId, String payType, String payCode,
                                     String payPassword, String orderSource);

        void getRechargeSuccessInfo(String customerId, String orderId);
    }

    interface Model {

        Observable<OnlineRechargeBean> getOnlineRechargeInfo(BaseActivity activity, String customerId, String storeId);

        Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(BaseActivity activity, String customerId, String amount,
                                                                   String cardId, String payType, String payCode,
                                                                   String payPassword, String orderSource);

        Observable<OnlineRechargeSuccessBean> getRechargeSuccessInfo(BaseActivity activity, String customerId, String orderId);
    }
}
