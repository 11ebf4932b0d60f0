/*
 * Wraps three EasySupportApi calls used while publishing a topic, namely uploading an image,
 * saving the topic from JSON data and fetching topic info, as RxJava 1 Observables. Each method
 * uses Observable.create, so its request is sent only on subscription, and it hands EasySupportApi
 * a SafeApiRequest tied to the activity. Either success callback emits the ApiResponse and
 * completes, and onError is raised only for STATE_ERROR. The class holds no fields, so the methods
 * share nothing and can be subscribed independently.
 */
package app.zalletix.sociality.publishnote;

import app.zalletix.api.EasySupportApi;
import app.zalletix.sociality.contract.publishnote.PublishNoteContract;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 发布帖子
 */

public class PublishNoteModel implements PublishNoteContract.Model {

    /**
     * Uploads one topic image. localImageType and storeId are forwarded unchanged, and a second
     * subscription uploads again because nothing is cached.
     */
    @Override
    public Observable<ApiResponse> uploadTopicImage(final BaseActivity activity, final String localImageType, final String storeId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().uploadTopicImage(localImageType, storeId,new SafeApiRequest(activity, true, false) {
                    @Override
                    public void onResponseReceived(ApiResponse resultData) {
                        subscriber.onNext(resultData);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse resultData) throws Exception {
                        subscriber.onNext(resultData);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // A code other than STATE_ERROR produces neither onError nor completion,
                        // so a subscriber waiting on this upload does not terminate.
                        if (errorCode == STATE_ERROR) {
                            subscriber.onError(new Exception("errorCode: " + errorCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves a topic whose content is already serialized into topicJsonData. This method neither
     * builds nor checks the JSON, so the caller supplies the whole payload.
     */
    @Override
    public Observable<ApiResponse> saveCommunityTopic(final BaseActivity activity, final String customerId, final String topicJsonData) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().saveCommunityTopic(customerId, topicJsonData,new SafeApiRequest(activity, true, false) {
                    @Override
                    public void onResponseReceived(ApiResponse resultData) {
                        subscriber.onNext(resultData);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse resultData) throws Exception {
                        subscriber.onNext(resultData);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // This uses the same rule as the upload: only STATE_ERROR is turned into
                        // an exception.
                        if (errorCode == STATE_ERROR) {
                            subscriber.onError(new Exception("errorCode: " + errorCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches topic info from topicString alone, without the customerId that the other two
     * requests send.
     */
    @Override
    public Observable<ApiResponse> getCommunityTopicInfo(final BaseActivity activity, final String topicString) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getCommunityTopicInfo( topicString, new SafeApiRequest(activity, true, false) {
                    @Override
                    public void onResponseReceived(ApiResponse resultData) {
                        subscriber.onNext(resultData);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onDataReceived(ApiResponse resultData) throws Exception {
                        subscriber.onNext(resultData);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (errorCode == STATE_ERROR) {
                            subscriber.onError(new Exception("errorCode: " + errorCode));
                        }
                    }
                });
            }
        });
    }
}
