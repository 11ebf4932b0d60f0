/*
 * Drives the recharge card flow. It looks up a card and asks the view to show a confirmation
 * dialog, and it separately submits the card to the account balance and asks the view to show
 * success. Both calls take a single-bean observable from RechargeCardModel, bind it to the view's
 * activity lifecycle, subscribe on the io scheduler and deliver on the main thread. Every error,
 * including a server message that the model wrapped in an Exception, ends up in view.toast.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.RechargeBean;

import rx.functions.Action1;

public class RechargeCardPresenter implements RechargeCardContract.Presenter {

    private RechargeCardContract.View view;
    private RechargeCardContract.Model model;

    public RechargeCardPresenter(RechargeCardContract.View view) {
        this.view = view;
        // Each presenter owns its own model instance, and the model keeps no state between calls.
        this.model = new RechargeCardModel();
    }

    @Override
    public void getRechargeableCardInfo(String customerId, String storeId, String cardCode) {
        model.getRechargeableCardInfo(view.getAppContext(),customerId, storeId, cardCode)
                .compose(view.getAppContext().<RechargeBean>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<RechargeBean>() {
                    @Override
                    public void call(RechargeBean rechargeBean) {
                        handleBean(rechargeBean);
                    }

                    public void handleBean(RechargeBean rechargeBean){
                        view.showCheckRechargeDialog(rechargeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable error){
                        // For failure responses this is the server message the model put into the
                        // Exception; it is null if the throwable carries no message.
                        view.toast(error.getMessage());
                    }

                });
    }


    @Override
    public void submitRechargeableCardToAccountBalance(String customerId, String storeId, String cardCode) {
        // Nothing here requires the info lookup to run first; the view decides when to submit, and
        // success goes to showRechargeResultSuccess.
        model.submitRechargeableCardToAccountBalance(view.getAppContext(),customerId, storeId, cardCode)
                .compose(view.getAppContext().<RechargeBean>bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<RechargeBean>() {
                    @Override
                    public void call(RechargeBean rechargeBean) {
                        handleBean(rechargeBean);
                    }

                    public void handleBean(RechargeBean rechargeBean){
                        view.showRechargeResultSuccess(rechargeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    public void handleError(Throwable error){
                        view.toast(error.getMessage());
                    }

                });

    }
}
