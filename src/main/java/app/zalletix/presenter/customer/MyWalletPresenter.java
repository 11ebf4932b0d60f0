/*
 * Loads the wallet for the wallet view. The request runs from the io scheduler, the result is
 * delivered on the main thread to showMyWalletData, and failures are only logged.
 */
package app.zalletix.presenter.customer;

import android.util.Log;

import app.zalletix.model.javabean.customer.MyWalletBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyWalletPresenter implements MyWalletContract.Presenter{

    private MyWalletContract.View view;
    private MyWalletContract.Model model;

    /**
     * Creates its own MyWalletModel rather than receiving one.
     */
    public MyWalletPresenter(MyWalletContract.View view) {
        this.view =view;
        model = new MyWalletModel();
    }

    @Override
    public void getCustomerWallet(String customerId) {

        model.getCustomerWallet(view.getAppContext(), customerId)
                .compose(view.getAppContext().<MyWalletBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyWalletBean>() {
                    @Override
                    public void call(MyWalletBean walletBean) {
                        view.showMyWalletData(walletBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No view method is called on failure. String.valueOf turns a null message
                        // into the text "null", so Log.e always gets a string.
                        Log.e("getCustomerWallet", String.valueOf(throwable.getMessage()), throwable);
                    }
                });
    }

}
