/*
 * Connects the view to the model. Each request method asks the model for an Observable, ties it to
 * the view's activity lifecycle, and runs the request on the io scheduler. The result or error
 * then reaches the view on the Android main thread. The presenter keeps no request state, and
 * every call starts a new subscription.
 */
package app.zalletix.view.bgaa.presenter;

import app.zalletix.model.javabean.customer.AccountDetailBean;
import app.zalletix.view.bgaa.model.BgaaAccountModel;
import app.zalletix.view.bgaa.bean.BgaaRechargeListBean;
import app.zalletix.view.bgaa.contract.BgaaAcountContract;

import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class BgaaAccountPresenter implements BgaaAcountContract.Presenter{

    private BgaaAcountContract.View view;
    private BgaaAcountContract.Model model;

    /**
     * The model is always a BgaaAccountModel created here, so the constructor offers no way to
     * supply another.
     */
    public BgaaAccountPresenter(BgaaAcountContract.View view){
        this.view = view;
        model = new BgaaAccountModel();
    }

    @Override
    public void reqRecharge(String agentId, int page, int pageSize) {
        // The activity supplies context to the request and, through bindToLifecycle, ties the
        // subscription to its lifecycle. observeOn moves delivery to the main thread, where the
        // view's UI methods must run.
        model.reqRecharge(view.getAppContext(),agentId,page,pageSize)
                .compose(view.getAppContext().<BgaaRechargeListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<BgaaRechargeListBean>() {
                    @Override
                    public void call(BgaaRechargeListBean bgaaRechargeListBean) {
                        showRechargeResult(bgaaRechargeListBean);
                    }

                    // Passes the bean on unchanged, so the view does any null or empty-list
                    // handling.
                    private void showRechargeResult(BgaaRechargeListBean bgaaRechargeListBean) {
                        view.showRecharge(bgaaRechargeListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showRechargeError(throwable);
                    }

                    private void showRechargeError(Throwable throwable) {
                        // The message comes from the Exception the model built from the response
                        // message, or from whatever else was thrown, and it can be null.
                        view.toast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void reqConsume(String agentId, String type, int page, int pageSize) {
        // Same pipeline as reqRecharge, with the consumption type passed through to the model.
        model.reqConsume(view.getAppContext(),agentId,type,page,pageSize)
                .compose(view.getAppContext().<AccountDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<AccountDetailBean>() {
                    @Override
                    public void call(AccountDetailBean accountDetailBean) {
                        showConsumeResult(accountDetailBean);
                    }

                    private void showConsumeResult(AccountDetailBean accountDetailBean) {
                        view.showCosume(accountDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showConsumeError(throwable);
                    }

                    private void showConsumeError(Throwable throwable) {
                        view.toast(throwable.getMessage());
                    }
                });

    }
}
