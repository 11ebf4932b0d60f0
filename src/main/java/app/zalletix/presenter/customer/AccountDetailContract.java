/*
 * Defines the three roles of the account detail screen as nested interfaces. The View shows one
 * AccountDetailBean or a message and supplies the BaseActivity. The Presenter starts a consumption
 * or recharge query. The Model returns each query as an Observable of AccountDetailBean.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.AccountDetailBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface AccountDetailContract {

    interface View {

        void showDataList(AccountDetailBean bean);

        BaseActivity getAppContext();

        void toast(String message);

    }

    interface Presenter {

        void getAccountConsumptionList(String customerId, int pageIndex, int sizePerPage, String startDate,
                                       String endDate, String walletType);

        void getRechargeAccountList(String customerId, int pageIndex, int sizePerPage, String startDate, String endDate);

    }

    /**
     * Model methods take the same arguments as the Presenter methods plus the activity, which the
     * request callbacks are built with.
     */
    interface Model {

        Observable<AccountDetailBean> getAccountConsumptionList(BaseActivity activity, String customerId, int pageIndex,
                                                                int sizePerPage, String startDate, String endDate, String walletType);

        Observable<AccountDetailBean> getRechargeAccountList(BaseActivity activity, String customerId, int pageIndex,
                                                             int sizePerPage, String startDate, String endDate);

    }

}
