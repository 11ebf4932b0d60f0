/*
 * MVP contract for redeeming a rechargeable card. The card is first looked up for a customer and
 * store and the result is shown in a confirmation dialog, then it is submitted to the account
 * balance and success is shown.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.RechargeBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface RechargeCardContract {

    interface View {

        BaseActivity getAppContext();

        void toast(String msg);

        void showCheckRechargeDialog(RechargeBean rechargeBean);

        void showRechargeResultSuccess(RechargeBean rechargeBean);
    }

    interface Presenter {

        void getRechargeableCardInfo(String customerId, String storeId, String cardCode);

        void submitRechargeableCardToAccountBalance(String customerId, String storeId, String cardCode);
    }

    interface Model {

        /**
         * Both model calls return the same RechargeBean type, which feeds both the check dialog
         * and the success view.
         */
        Observable<RechargeBean> getRechargeableCardInfo(BaseActivity activity, String customerId, String storeId, String cardCode);

        Observable<RechargeBean> submitRechargeableCardToAccountBalance(BaseActivity activity, String customerId, String storeId,
                                                                        String cardCode);
    }
}
