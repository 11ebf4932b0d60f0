/*
 * Wraps two payment-code requests to EasySupportApi as Observables. One fetches pay code info with
 * no argument beyond the activity; the other queries the status of a given payId. Each sends its
 * request on subscription, then emits one parsed bean and completes, or errors with the server's
 * message. Re-subscribing to the status Observable sends a fresh query.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.customer.PayForCodeBean;
import app.zalletix.model.javabean.customer.PayForCodeStatusBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

public class PayForModel implements PayForContract.Model {

    @Override
    public Observable<PayForCodeBean> toGetCodeReq(final BaseActivity activity) {
        return Observable.create(new Observable.OnSubscribe<PayForCodeBean>() {

            @Override
            public void call(final Subscriber<? super PayForCodeBean> subscriber) {
                // This request uses the single-argument SafeApiRequest constructor, unlike the
                // status query, which passes false, false.
                EasySupportApi.getInstance().getPayCodeInfo( new SafeApiRequest(activity) {

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // The result is parsed into PayForCodeBean and emitted without a null
                        // check.
                        PayForCodeBean result= new JsonParser2<PayForCodeBean>().parse(response.getResult(),PayForCodeBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    // Empty, so no event is emitted from this callback.
                    @Override
                    public void onFinish2(int i) {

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
    public Observable<PayForCodeStatusBean> toGetCodeStatusReq(final BaseActivity activity, final String payId) {
        return Observable.create(new Observable.OnSubscribe<PayForCodeStatusBean>() {

            @Override
            public void call(final Subscriber<? super PayForCodeStatusBean> subscriber) {
                // payId is sent as given; the request is built with the activity and two false
                // flags.
                EasySupportApi.getInstance().queryPayStatus(payId, new SafeApiRequest(activity,false,false){

                    @Override
                    public void onFinish2(int i) {
                    }

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        PayForCodeStatusBean result= new JsonParser2<PayForCodeStatusBean>().parse(response.getResult(),PayForCodeStatusBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // The server's message becomes the error message; no response code is
                        // inspected here.
                        subscriber.onError(new Exception(response.getMessage()));
                    }
                });


            }
        });
    }


}
