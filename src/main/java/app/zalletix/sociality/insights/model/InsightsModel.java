/*
 * Wraps two server calls for the insights screens in RxJava Observables: a blogger's published
 * topics and the blogger's profile. Each follows the same pattern as the circle model, sending the
 * request on subscription and then either emitting one parsed bean and completing, or emitting an
 * error with the response message. Results are parsed with JsonParser2.
 */
package app.zalletix.sociality.insights.model;

import app.zalletix.api.EasySupportApi;
import app.zalletix.sociality.contract.insights.InsightsContract;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.javabean.insights.PublishInsightsSetBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

public class InsightsModel implements InsightsContract.Model {
    /**
     * Fetches one page of topics through the same getTopicList call as the circle list, with every
     * filter and paging value passed through unchanged.
     */
    @Override
    public Observable<CircleNoteListBean> reqPublishInsights(final BaseActivity activity, final String customerId,
                                                             final String circleId, final String keyword, final String sortType,
                                                             final String tag, final int pageIndex, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<CircleNoteListBean>() {
            @Override
            public void call(final Subscriber<? super CircleNoteListBean> subscriber) {
                EasySupportApi.getInstance().getTopicList(customerId, circleId, keyword, sortType, tag, pageIndex,
                        pageSize,
                        new SafeApiRequest(activity, false, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                // A parse failure throws out of this callback before onNext, so
                                // nothing is emitted from here.
                                CircleNoteListBean temp = new JsonParser2<CircleNoteListBean>()
                                        .fromJson(response.getResult(), CircleNoteListBean.class);
                                subscriber.onNext(temp);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                // After the base handling, the response message is forwarded as
                                // the error text.
                                super.onResponseReceived(response);
                                subscriber.onError(new Exception(response.getMessage()));
                            }

                            // Empty, so the stream ends only via onCompleted or onError.
                            @Override
                            public void onFinish2(int statusCode) {

                            }
                        });
            }
        });
    }

    /**
     * Requests the profile of bloggerId as seen by customerId and emits it as a
     * PublishInsightsSetBean.
     */
    @Override
    public Observable<PublishInsightsSetBean> reqUpInfo(final BaseActivity activity, final String customerId, final String bloggerId) {
        return Observable.create(new Observable.OnSubscribe<PublishInsightsSetBean>() {
            @Override
            public void call(final Subscriber<? super PublishInsightsSetBean> subscriber) {
                EasySupportApi.getInstance().getBloggerInfo(customerId, bloggerId, new SafeApiRequest(activity, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // Parsed from the result JSON; a throw here skips onNext and onCompleted.
                        PublishInsightsSetBean temp = new JsonParser2<PublishInsightsSetBean>()
                                .fromJson(response.getResult(), PublishInsightsSetBean.class);
                        subscriber.onNext(temp);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // Same error mapping as the topic request: any response routed here
                        // becomes an onError.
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
