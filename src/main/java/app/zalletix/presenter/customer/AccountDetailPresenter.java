/*
 * Connects the account detail view to AccountDetailModel. Each method builds a request from the
 * view's activity and the given filters, subscribes on the io scheduler and delivers on the
 * Android main thread. The bean goes to showDataList and the error message to toast.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.AccountDetailBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountDetailPresenter implements AccountDetailContract.Presenter {
    private AccountDetailContract.View view;
    private AccountDetailContract.Model model;

    /**
     * The model is created here, not injected, so every presenter owns its own AccountDetailModel.
     */
    public AccountDetailPresenter(AccountDetailContract.View view) {
        this.view = view;
        model = new AccountDetailModel();
    }

    @Override
    public void getAccountConsumptionList(String customerId, int pageIndex, int sizePerPage, String startDate, String endDate, String walletType) {
        // The activity's bindToLifecycle transformer is applied first. subscribeOn(io) starts the
        // request from an io thread, and observeOn(mainThread) moves both callbacks onto the main
        // thread so they can touch the view.
        model.getAccountConsumptionList(view.getAppContext(), customerId, pageIndex, sizePerPage, startDate, endDate, walletType)
                .compose(view.getAppContext().<AccountDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountDetailBean>() {
                    @Override
                    public void call(AccountDetailBean accountDetailBeanSingleEvent) {
                        view.showDataList(accountDetailBeanSingleEvent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is passed as is; it may be null if the throwable carried
                        // none.
                        view.toast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getRechargeAccountList(String customerId, int pageIndex, int sizePerPage, String startDate, String endDate) {
        // Identical chain to the consumption query, for recharge records.
        model.getRechargeAccountList(view.getAppContext(), customerId, pageIndex, sizePerPage, startDate, endDate)
                .compose(view.getAppContext().<AccountDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountDetailBean>() {
                    @Override
                    public void call(AccountDetailBean accountDetailBean) {
                        view.showDataList(accountDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });
    }


}
