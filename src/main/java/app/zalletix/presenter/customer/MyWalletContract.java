/*
 * MVP contract for the wallet screen. The presenter asks for a customer's wallet by id, the model
 * returns it as an Observable, and the view shows it or a toast.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.MyWalletBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface MyWalletContract {

    interface View {

        BaseActivity getAppContext();

        void toast(String msg);

        void showMyWalletData(MyWalletBean myWalletBean);
    }

    interface Presenter {

        void getCustomerWallet(String customerId);
    }

    interface Model {

        Observable<MyWalletBean> getCustomerWallet(BaseActivity activity, String customerId);
    }
}
