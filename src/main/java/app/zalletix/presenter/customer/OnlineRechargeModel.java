/*
 * Wraps three online-recharge calls to EasySupportApi as Observables: fetching recharge info for a
 * customer and store, submitting a recharge payment, and reading the result of a recharge order.
 * Each sends its request on subscription, then emits one parsed bean and completes, or ends with
 * an error. OnlineRechargePresenter inspects the error text, so the message formats built here and
 * the checks there must change together.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

public class OnlineRechargeModel implements OnlineRechargeContract.Model {

    @Override
    public Observable<OnlineRechargeBean> getOnlineRechargeInfo(final BaseActivity activity,
                                                                final String customerId, final String storeId) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeBean> subscriber) {
                // customerId and storeId are passed as Strings exactly as given.
                EasySupportApi.getInstance().getOnlineRechargeInfo(customerId, storeId,
                        new SafeApiRequest(activity, true, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                // The parsed bean is emitted without a null check, so a null parse
                                // result reaches the presenter's setData as null.
                                OnlineRechargeBean result = new JsonParser2<OnlineRechargeBean>()
                                        .parse(response.getResult(), OnlineRechargeBean.class);

                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish2(int i) {
                                // onFinish2 ends the stream with an error naming the code it
                                // received; for i of 3 the message is error:3.
                                subscriber.onError(new Exception("error:" + i));
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(final BaseActivity activity, final String customerId, final String amount, final String cardId, final String payType, final String payCode, final String payPassword, final String orderSource) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeDataBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeDataBean> subscriber) {
                // Payment fields, including payPassword, are forwarded to the API without change.
                EasySupportApi.getInstance().submitOnlineRecharge(customerId, amount, cardId, payType, payCode,
                        payPassword, orderSource, new SafeApiRequest(activity, true, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                OnlineRechargeDataBean result = new JsonParser2<OnlineRechargeDataBean>()
                                        .parse(response.getResult(), OnlineRechargeDataBean.class);
                                // The parsed result must not be null, since setShow is called on
                                // it, and payType must be non-null for equals to run. payType "0"
                                // marks the bean with show "real"; every other value marks it
                                // "no".
                                if (payType.equals("0")) {
                                    result.setShow("real");
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                } else {
                                    result.setShow("no");
                                    subscriber.onNext(result);
                                    subscriber.onCompleted();
                                }
                            }

                            // Empty here, unlike the info query, so this callback adds no event.
                            @Override
                            public void onFinish2(int i) {
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                // Code "002" gets its message prefixed with "002&": a server
                                // message "Please confirm" becomes "002&Please confirm". The
                                // presenter detects the prefix and splits it off for
                                // showCheckRechargeDialog. Any other code passes the message
                                // through unchanged.
                                if (response.getCode().equals("002")) {
                                    subscriber.onError(new Exception("002" + "&" + response.getMessage()));
                                } else {
                                    subscriber.onError(new Exception(response.getMessage()));
                                }
                            }
                        });
            }
        });
    }

    @Override
    public Observable<OnlineRechargeSuccessBean> getRechargeSuccessInfo(final BaseActivity activity, final String customerId, final String orderId) {
        return Observable.create(new Observable.OnSubscribe<OnlineRechargeSuccessBean>() {
            @Override
            public void call(final Subscriber<? super OnlineRechargeSuccessBean> subscriber) {
                EasySupportApi.getInstance().getRechargeSuccessInfo(customerId, orderId,
                        new SafeApiRequest(activity, true, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                // The order result is parsed as is; orderId and customerId are
                                // filled in later by the presenter from its own arguments.
                                OnlineRechargeSuccessBean result = new JsonParser2<OnlineRechargeSuccessBean>()
                                        .parse(response.getResult(), OnlineRechargeSuccessBean.class);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish2(int i) {
                                // The presenter matches this fixed text exactly and then calls
                                // payFailure without a toast, so changing it alters that branch.
                                subscriber.onError(new Exception("网络异常!"));
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                // Other failures carry the server's message, which the presenter
                                // toasts.
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        });
    }
}
