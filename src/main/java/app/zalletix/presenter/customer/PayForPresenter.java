/*
 * Asks the model for a payment code and then for a code's status, and hands each result to the
 * view. Each request builds an observable from the model with the view's activity and binds it to
 * that activity's lifecycle with bindToLifecycle. Subscription work runs on the RxJava io
 * scheduler, and results are delivered on the Android main thread, so view methods are called on
 * the UI thread. The subscribers are raw Action1 instances, so each value arrives as Object and is
 * cast to the bean type the model is expected to emit.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.PayForCodeBean;
import app.zalletix.model.javabean.customer.PayForCodeStatusBean;

import rx.functions.Action1;

public class PayForPresenter implements PayForContract.Presenter {

    private PayForContract.View view;
    private PayForContract.Model model;

    /**
     * The presenter creates its own PayForModel, so the view only supplies the context and the
     * callbacks.
     */
    public PayForPresenter(PayForContract.View view){
        this.view = view;
        model = new PayForModel();
    }

    @Override
    public void getCodeReq() {
        model.toGetCodeReq(view.getAppContext())
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The cast assumes the model emits a PayForCodeBean; any other type throws
                        // ClassCastException inside the subscriber.
                        handleCode((PayForCodeBean)o);
                    }

                    public void handleCode(PayForCodeBean codeBean){
                        view.showCode(codeBean);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        // Passing an error action means RxJava routes the failure here instead of
                        // raising OnErrorNotImplementedException.
                        handleError((Throwable)o);
                    }

                    public void handleError(Throwable throwable){

                    }
                });
    }

    @Override
    public void getCodeStatusReq(String code) {
        // The code string goes to the model unchanged; the status bean comes back through
        // showCodeStatus on the main thread.
        model.toGetCodeStatusReq(view.getAppContext(),code)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleCodeStatus((PayForCodeStatusBean)o);
                    }
                    public void handleCodeStatus(PayForCodeStatusBean codeStatusBean){
                        view.showCodeStatus(codeStatusBean);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable)o);
                    }
                    public void handleError(Throwable throwable){

                    }
                });
    }
}
