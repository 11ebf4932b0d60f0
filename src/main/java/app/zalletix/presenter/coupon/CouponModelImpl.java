/*
 * Wraps the callback-style customer coupon request in an RxJava Observable. Each subscription
 * starts a new request for the current customer. A successful response is parsed into one
 * NewCouponBean, which is emitted before the stream completes. When onResponseReceived fires
 * instead, the stream ends in an error carrying the response message.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

public class CouponModelImpl implements CouponContract.Model {
    @Override
    public Observable<NewCouponBean> getCouponList(final BaseActivity activity, String couponId, final String userType, final String pageIndex, final String isUse, final String pageActionMode) {
        return Observable
                .create(new Observable.OnSubscribe<NewCouponBean>() {
                    @Override
                    public void call(final Subscriber<? super NewCouponBean> subscriber) {
                        // The customer id is sent as a string, and the API takes userType,
                        // pageActionMode, pageIndex, isUse in that order, which differs from this
                        // method's own parameter order.
                        EasySupportApi.getInstance().getCustomerCouponList(CustomerSession.getCurrentCustomerId() + "",
                                userType, pageActionMode, pageIndex, isUse,
                                new SafeApiRequest(activity, true, true) {

                                    @Override
                                    public void onDataReceived(ApiResponse response) throws Exception {
                                        // The result JSON is parsed as a whole into one
                                        // NewCouponBean, so each request yields at most one
                                        // emitted item.
                                        NewCouponBean newCouponBean = new JsonParser2<NewCouponBean>().fromJson(response.getResult(), NewCouponBean.class);
                                        subscriber.onNext(newCouponBean);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFinish2(int finishType) {

                                    }
                                    @Override
                                    public void onResponseReceived(ApiResponse response) {
                                        // The response message becomes the error text, which the
                                        // presenter shows to the user.
                                        subscriber.onError(new Exception(response.getMessage()));
                                    }
                                });
                    }
                });
    }
}
