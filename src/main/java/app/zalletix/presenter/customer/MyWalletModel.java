/*
 * Fetches the customer's wallet from EasySupportApi when subscribed. It emits one parsed
 * MyWalletBean and completes, or ends with an error.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.customer.MyWalletBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

public class MyWalletModel implements MyWalletContract.Model {

    @Override
    public Observable<MyWalletBean> getCustomerWallet(final BaseActivity activity, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<MyWalletBean>() {
            @Override
            public void call(final Subscriber<? super MyWalletBean> subscriber) {
                // customerId is passed as the given String, without numeric conversion, and the
                // request callback is built with the view's activity.
                EasySupportApi.getInstance().getCustomerWallet(customerId,
                        new SafeApiRequest(activity, true, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                MyWalletBean result = new JsonParser2<MyWalletBean>()
                                        .parse(response.getResult(), MyWalletBean.class);
                                // A null parse result is reported as a Throwable with message
                                // "null". The early return keeps onNext and onCompleted from
                                // running after the error.
                                if (result == null) {
                                    subscriber.onError(new Throwable("null"));
                                    return;
                                }
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }

                            // Empty, so this callback emits nothing.
                            @Override
                            public void onFinish2(int i) {
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                // This override reports the response's message as an error without
                                // calling the base onResponseReceived first.
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        });
    }

}
