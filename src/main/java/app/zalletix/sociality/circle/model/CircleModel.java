/*
 * Turns four circle-related server calls into RxJava Observables: circle details, a paged topic
 * list, follow state changes and topic likes. Each method uses Observable.create, so the request
 * is sent only when subscribed and again for every new subscription. The SafeApiRequest callbacks
 * drive the stream: onDataReceived emits the parsed bean or server message and completes, while
 * onResponseReceived emits an error carrying the response message. No scheduler is applied here,
 * so subscribers receive events on whatever thread the callbacks run.
 */
package app.zalletix.sociality.circle.model;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.sociality.contract.circle.CircleContract;
import app.zalletix.sociality.javabean.circle.CircleDetailBean;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;

import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

public class CircleModel implements CircleContract.Model {
    /**
     * Requests the details of circleId as seen by customerId and emits them as one
     * CircleDetailBean.
     */
    @Override
    public Observable<CircleDetailBean> reqCircleInfo(final BaseActivity activity, final String customerId, final String circleId) {
        return Observable.create(new Observable.OnSubscribe<CircleDetailBean>() {
            @Override
            public void call(final Subscriber<? super CircleDetailBean> subscriber) {
                EasySupportApi.getInstance().getCircleDetail(customerId, circleId, new SafeApiRequest(activity, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // The result JSON is parsed with JsonHelper; if parsing throws, the
                        // exception leaves this callback before onNext, so no value or completion
                        // is sent from here.
                        CircleDetailBean temp = new JsonHelper<CircleDetailBean>()
                                .fromJson(response.getResult(), CircleDetailBean.class);
                        subscriber.onNext(temp);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // The base handling runs first, then the response message becomes the
                        // error text for the subscriber.
                        super.onResponseReceived(response);
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    // Left empty, so this stream ends only through onCompleted or onError above.
                    @Override
                    public void onFinish2(int statusCode) {

                    }
                });
            }
        });
    }

    /**
     * Requests one page of a circle's topics filtered by keyword, sortType and tag; pageIndex and
     * pageSize go to the server unchecked.
     */
    @Override
    public Observable<CircleNoteListBean> reqNoteList(final BaseActivity activity,
                                                      final String customerId, final String circleId, final String keyword,
                                                      final String sortType, final String tag, final int pageIndex, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<CircleNoteListBean>() {
            @Override
            public void call(final Subscriber<? super CircleNoteListBean> subscriber) {
                EasySupportApi.getInstance().getTopicList(customerId,
                        circleId, keyword, sortType, tag, pageIndex,
                        pageSize, new SafeApiRequest(activity, false, false) {
                            @Override
                            public void onDataReceived(ApiResponse response) throws Exception {
                                // Parsed the same way as the circle details, into a
                                // CircleNoteListBean.
                                CircleNoteListBean temp = new JsonHelper<CircleNoteListBean>()
                                        .fromJson(response.getResult(), CircleNoteListBean.class);
                                subscriber.onNext(temp);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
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

    /**
     * Sets whether customerId follows circleId according to attentionFlag, and emits the server's
     * message text instead of a parsed body.
     */
    @Override
    public Observable<String> reqAttention(final BaseActivity activity,
                                           final String customerId, final String circleId, final String attentionFlag) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().saveCircleAttention(customerId, circleId, attentionFlag,
                        new SafeApiRequest(activity, false, false) {
                            @Override
                            public void onDataReceived(ApiResponse arg0) throws Exception {
                                subscriber.onNext(arg0.getMessage());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResponseReceived(ApiResponse response) {
                                super.onResponseReceived(response);
                                subscriber.onError(new Exception(response.getMessage()));
                            }

                            // This stream also turns onFinish2 into an error with a fixed failure
                            // message, whatever statusCode is.
                            @Override
                            public void onFinish2(int statusCode) {
                                subscriber.onError(new Exception("操作失败！"));
                            }
                        });
            }
        });
    }

    /**
     * Records a like of loveType on a topic for the signed-in customer taken from CustomerSession;
     * concatenating with an empty string turns that id into text.
     */
    @Override
    public Observable<String> saveTopicLoves(final BaseActivity activity, final String topicId,
                                             final String sourceId, final String loveType) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // sourceId is passed before topicId, the reverse of this method's parameter order.
                EasySupportApi.getInstance().saveTopicLoves(CustomerSession.getCurrentCustomerId() + "", sourceId, topicId, loveType, new SafeApiRequest(activity, false, false) {
                    @Override
                    public void onDataReceived(ApiResponse apiResponse) throws Exception {
                        subscriber.onNext(apiResponse.getMessage());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish2(int i) {
                    }

                    // Unlike the other three methods, this override skips super.onResponseReceived
                    // and only emits the error.
                    @Override
                    public void onResponseReceived(ApiResponse apiResponse) {
                        subscriber.onError(new Exception(apiResponse.getMessage()));
                    }
                });
            }
        });
    }
}
