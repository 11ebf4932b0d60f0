/*
 * Wraps two paged account queries to EasySupportApi as Observables: consumption, filtered by
 * walletType, and recharge. Each emits one parsed AccountDetailBean and completes, or ends with an
 * error carrying the server's message. Both methods send the request inside the OnSubscribe, so
 * nothing is sent until AccountDetailPresenter subscribes. The SafeApiRequest callbacks push
 * results into the captured subscriber.
 */
package app.zalletix.presenter.customer;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.customer.AccountDetailBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

public class AccountDetailModel implements AccountDetailContract.Model {

    @Override
    public Observable<AccountDetailBean> getAccountConsumptionList(final BaseActivity activity, final String customerId,
                                                                   final int pageIndex, final int sizePerPage, final String startDate, final String endDate, final String walletType) {
        // Observable.create defers the call: each subscription sends its own request, so
        // subscribing twice sends two.
        return Observable.create(new Observable.OnSubscribe<AccountDetailBean>() {
            @Override
            public void call(final Subscriber<? super AccountDetailBean> subscriber) {

                // customerId arrives as a String and is converted with NumberUtils.parseNumber
                // before it is sent; pageIndex, sizePerPage and the date strings pass through
                // unchanged.
                EasySupportApi.getInstance().getAccountConsumptionList(NumberUtils.parseNumber(customerId), pageIndex, sizePerPage,
                        startDate, endDate, walletType, new SafeApiRequest(activity, true, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                // The response's result is parsed into AccountDetailBean. The
                                // onNext and onCompleted that follow make the stream emit exactly
                                // this one item.
                                AccountDetailBean accountDetailBean = new JsonParser2<AccountDetailBean>()
                                        .parse(response.getResult(), AccountDetailBean.class);
                                subscriber.onNext(accountDetailBean);
                                subscriber.onCompleted();
                            }

                            // Left empty, so this callback adds no event to the stream.
                            @Override
                            public void onFinish2(int i) {
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                // The base handling runs first. Then the response's message is
                                // wrapped in an Exception, so the presenter's error action
                                // receives it as getMessage().
                                super.onResponseReceived(response);
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<AccountDetailBean> getRechargeAccountList(final BaseActivity activity, final String customerId, final int pageIndex, final int sizePerPage, final String startDate, final String endDate) {
        return Observable.create(new Observable.OnSubscribe<AccountDetailBean>() {
            @Override
            public void call(final Subscriber<? super AccountDetailBean> subscriber) {

                // Same flow as the consumption query, minus the walletType filter.
                EasySupportApi.getInstance().getRechargeAccountList(NumberUtils.parseNumber(customerId), pageIndex, sizePerPage,
                        startDate, endDate, new SafeApiRequest(activity, true, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                AccountDetailBean accountDetailBean = new JsonParser2<AccountDetailBean>()
                                        .parse(response.getResult(), AccountDetailBean.class);
                                subscriber.onNext(accountDetailBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish2(int i) {
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                super.onResponseReceived(response);
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        });
    }

}
