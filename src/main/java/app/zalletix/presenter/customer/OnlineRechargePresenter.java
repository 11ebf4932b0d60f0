/*
 * Drives the online recharge view through its own OnlineRechargeModel: it loads recharge info,
 * submits a payment and fetches the recharge result. Each call binds to the activity lifecycle,
 * runs the request from the io scheduler and reports on the main thread. The error actions decode
 * the message formats chosen in the model to pick between a toast, a confirmation dialog and
 * payFailure.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnlineRechargePresenter implements OnlineRechargeContract.Presenter {

    private OnlineRechargeContract.View view;
    private OnlineRechargeContract.Model model;

    public OnlineRechargePresenter(OnlineRechargeContract.View view) {
        this.view = view;
        model = new OnlineRechargeModel();
    }

    @Override
    public void getOnlineRechargeInfo(String customerId, String storeId) {

        model.getOnlineRechargeInfo(view.getAppContext(), customerId, storeId)
                .compose(view.getAppContext().<OnlineRechargeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnlineRechargeBean>() {
                    @Override
                    public void call(OnlineRechargeBean onlineRechargeBean) {
                        view.setData(onlineRechargeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // toast receives false here and in submitPayOnlineRecharge, and true after
                        // a failed result query.
                        view.toast(throwable.getMessage(), false);
                    }
                });
    }

    @Override
    public void submitPayOnlineRecharge(String customerId, String amount, String cardId, String payType, String payCode, String payPassword, String orderSource) {

        model.submitPayOnlineRecharge(view.getAppContext(), customerId, amount, cardId, payType, payCode, payPassword, orderSource)
                .compose(view.getAppContext().<OnlineRechargeDataBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnlineRechargeDataBean>() {
                    @Override
                    public void call(OnlineRechargeDataBean onlineRechargeDataBean) {
                        // The bean carries show "real" for payType "0" and "no" otherwise, as set
                        // in the model.
                        view.startPay(onlineRechargeDataBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A message starting with 002 comes from the model's "002&" prefix.
                        // split("&")[1] takes the text after the first &, so 002&Please confirm
                        // shows "Please confirm" and 002&a&b shows only "a". A null message skips
                        // this check and goes to toast.
                        if (throwable.getMessage() != null && throwable.getMessage().startsWith("002")) {
                            view.showCheckRechargeDialog(throwable.getMessage().split("&")[1]);
                        } else {
                            view.toast(throwable.getMessage(), false);
                        }
                    }
                });
    }

    @Override
    public void getRechargeSuccessInfo(final String customerId, final String orderId) {
        model.getRechargeSuccessInfo(view.getAppContext(), customerId, orderId)
                .compose(view.getAppContext().<OnlineRechargeSuccessBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OnlineRechargeSuccessBean>() {
                    @Override
                    public void call(OnlineRechargeSuccessBean onlineRechargeSuccessBean) {
                        // orderId and customerId are captured from this method's arguments and
                        // copied onto the bean before it reaches the view.
                        onlineRechargeSuccessBean.setOrderId(orderId);
                        onlineRechargeSuccessBean.setCustomerId(customerId);
                        view.showRechargeResultSuccess(onlineRechargeSuccessBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The model's fixed network-error text leads to payFailure alone. Any
                        // other message, null included, is toasted first and then payFailure runs,
                        // so every failure ends in payFailure.
                        if (throwable.getMessage()!=null && throwable.getMessage().equals("网络异常!")) {
                            view.payFailure();
                        }else {
                            view.toast(throwable.getMessage(), true);
                            view.payFailure();
                        }
                    }
                });
    }

}
