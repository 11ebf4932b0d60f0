/*
 * Wraps two callback-style API calls, a card lookup and a card-to-balance submission, as RxJava
 * observables that emit one RechargeBean. Each subscription sends one request through the
 * EasySupportApi singleton with a SafeApiRequest built on the given activity. onDataReceived
 * parses the result with JsonParser2, emits the bean and then completes. onResponseReceived
 * instead turns the response message into an error. Observable.create runs its call body on every
 * subscription, so each subscriber triggers a fresh request. Threading and lifecycle binding are
 * left to the presenter.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.customer.RechargeBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

public class RechargeCardModel implements RechargeCardContract.Model {

    @Override
    public Observable<RechargeBean> getRechargeableCardInfo(final BaseActivity activity, final String customerId, final String storeId, final String cardCode) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(final Subscriber<? super RechargeBean> subscriber) {
                // The request is only sent once something subscribes; the activity and both flags
                // are handed to SafeApiRequest as given.
                EasySupportApi.getInstance().getRechargeableCardInfo(customerId, storeId, cardCode, new SafeApiRequest(activity, true, false) {
                    @Override
                    public void onDataReceived(ApiResponse apiResponse) throws Exception {
                        JsonParser2 jsonParser2 = new JsonParser2();
                        // The result part of the response is parsed into a RechargeBean; fromJson
                        // returns Object here, so the cast is needed.
                        RechargeBean rechargeBean = (RechargeBean) jsonParser2.fromJson(apiResponse.getResult(), RechargeBean.class);
                        subscriber.onNext(rechargeBean);
                        // Completing right after the single value makes this a one-shot
                        // observable, so the subscriber finishes after one bean.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish2(int i) {

                    }

                    @Override
                    public void onResponseReceived(ApiResponse apiResponse) {
                        // The base handling runs before the error is emitted. The response message
                        // becomes the exception message, which the presenter shows as a toast.
                        super.onResponseReceived(apiResponse);
                        subscriber.onError(new Exception(apiResponse.getMessage()));
                    }
                });
            }
        });
    }


    @Override
    public Observable<RechargeBean> submitRechargeableCardToAccountBalance(final BaseActivity activity, final String customerId, final String storeId, final String cardCode) {
        return Observable.create(new Observable.OnSubscribe<RechargeBean>() {
            @Override
            public void call(final Subscriber<? super RechargeBean> subscriber) {
                // Same pattern as the lookup: customerId, storeId and cardCode are forwarded in
                // the same order, and success and failure are signalled in the same way.
                EasySupportApi.getInstance().submitRechargeableCardToBalance(customerId, storeId, cardCode, new SafeApiRequest(activity,
                        true,
                        false) {
                    @Override
                    public void onDataReceived(ApiResponse apiResponse) throws Exception {
                        JsonParser2 jsonParser2 = new JsonParser2();
                        RechargeBean rechargeBean = (RechargeBean) jsonParser2.fromJson(apiResponse.getResult(), RechargeBean.class);
                        subscriber.onNext(rechargeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish2(int i) {

                    }

                    @Override
                    public void onResponseReceived(ApiResponse apiResponse) {
                        super.onResponseReceived(apiResponse);
                        subscriber.onError(new Exception(apiResponse.getMessage()));
                    }
                });
            }
        });
    }
}
