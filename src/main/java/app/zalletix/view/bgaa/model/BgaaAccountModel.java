/*
 * Wraps two callback-style EasySupportApi calls as RxJava Observables: one fetches a page of
 * recharge records, the other a page of consumption details filtered by type. Each Observable
 * starts its request only when subscribed, and it starts a fresh request on every subscription.
 * The data callback parses the result and emits one item followed by completion. The response
 * callback emits an error built from the response message.
 */
package app.zalletix.view.bgaa.model;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.customer.AccountDetailBean;
import app.zalletix.view.bgaa.bean.BgaaRechargeListBean;
import app.zalletix.view.bgaa.contract.BgaaAcountContract;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

public class BgaaAccountModel implements BgaaAcountContract.Model{
    @Override
    public Observable<BgaaRechargeListBean> reqRecharge(final BaseActivity activity, final String agentId, final int page, final int pageSize) {
        // Nothing runs until subscribe. The presenter subscribes on the io scheduler, so this
        // call, and the request it starts, begins on that thread.
        return Observable.create(new Observable.OnSubscribe<BgaaRechargeListBean>() {

            @Override
            public void call(final Subscriber<? super BgaaRechargeListBean> subscriber) {

                        // agentId is passed through as a String here, unlike reqConsume, which
                        // converts it to a number.
                        EasySupportApi.getInstance().getEasyAgentBgaaDetails(agentId,
                                page,
                                pageSize,
                                new SafeApiRequest(activity,false,false) {

                                    @Override
                                    public void onDataReceived(ApiResponse response) throws Exception {
                                        // A parse failure is thrown out of onDataReceived to the
                                        // SafeApiRequest base class rather than being passed to
                                        // subscriber.onError.
                                        BgaaRechargeListBean bgaaRechargeListBean = new JsonParser2<BgaaRechargeListBean>().parse(response.getResult(),BgaaRechargeListBean.class);
                                        // Exactly one value per request, then completion, which
                                        // ends the subscription.
                                        subscriber.onNext(bgaaRechargeListBean);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onResponseReceived(ApiResponse response) {
                                        // The base handling runs first. Then the subscriber
                                        // receives an error whose message is the response message,
                                        // and the presenter shows that message as a toast.
                                        super.onResponseReceived(response);
                                        subscriber.onError(new Exception(response.getMessage()));
                                    }

                                    // Left empty, so the end of the request sends no extra event
                                    // to the subscriber.
                                    @Override
                                    public void onFinish2(int statusCode) {

                                    }
                                });


            }
        });
    }

    @Override
    public Observable<AccountDetailBean> reqConsume(final BaseActivity activity, final String agentId, final String type, final int page, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<AccountDetailBean>() {

            @Override
            public void call(final Subscriber<? super AccountDetailBean> subscriber) {

                        // The consumption API takes the agent id as a number, so the String is
                        // converted with NumberUtils first.
                        EasySupportApi.getInstance().getAccountConsumptionList(NumberUtils.toNumber(agentId),
                                page,
                                pageSize,
                                "",
                                "",
                                type,
                                new SafeApiRequest(activity,false,false) {
                                    @Override
                                    public void onDataReceived(ApiResponse response) throws Exception {
                                        // Same single-value-then-complete path as the recharge
                                        // request, with the result parsed as AccountDetailBean.
                                        AccountDetailBean accountDetailBean = new JsonParser2<AccountDetailBean>().parse(response.getResult(),AccountDetailBean.class);
                                        subscriber.onNext(accountDetailBean);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onResponseReceived(ApiResponse response) {
                                        // Mirrors the recharge request: base handling first, then
                                        // an error carrying the response message.
                                        super.onResponseReceived(response);
                                        subscriber.onError(new Exception(response.getMessage()));
                                    }

                                    @Override
                                    public void onFinish2(int statusCode) {

                                    }
                                });



            }
        });
    }
}
