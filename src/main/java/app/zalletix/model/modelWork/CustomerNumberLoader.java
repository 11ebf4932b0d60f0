/*
 * Fetches the shopping cart item count for the session customer and shows it as a badge on the
 * given TextView. The callback-based API call is wrapped in an RxJava Observable, so the result is
 * bound to the activity lifecycle and delivered on the schedulers from RxSchedulers. The request
 * starts only when the chain subscribes at the end of loadCustomerNumber.
 */
package app.zalletix.model.modelWork;

import android.widget.TextView;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.utils.RxSchedulers;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class CustomerNumberLoader {
    public static void loadCustomerNumber(final BaseActivity activity, final TextView shoppingCartNumber) {
        Observable observable = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {

                // Customer id, business id and store id come from session state when the
                // subscription starts; a null guide bean throws here.
                EasySupportApi.getInstance().getShopCartCount("" + CustomerSession.customer.getCustomerId(), CustomerSession.customer.getGuideBean().getBusinessId(), CustomerSession.customer.getGuideBean().getStoreId(), new SafeApiRequest(activity, true, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // Emits the "num" field once and then completes the stream.
                        subscriber.onNext(response.getResultInt("num"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // After the base handling, every call of this hook passes the response
                        // message to the subscriber as an error.
                        super.onResponseReceived(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onFinish2(int statusCode) {

                    }
                });
            }
        });

        observable.compose(activity.<Integer>bindToLifecycle())
                .compose(RxSchedulers.<Integer>applySchedulers())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer num) {
                        // The count is passed as text, so 3 becomes "3".
                        PageNavigator.setBadgeCount(shoppingCartNumber, num + "");
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so a failed request leaves the badge as it was. Because
                    // an error handler is supplied, RxJava does not throw
                    // OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
