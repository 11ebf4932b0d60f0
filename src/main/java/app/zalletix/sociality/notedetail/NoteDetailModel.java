/*
 * Wraps the note-detail operations of EasySupportApi (fetching a topic and one page of its
 * comments, saving, deleting and liking comments, and marking a topic read) as RxJava 1
 * Observables. Every method follows one pattern. Observable.create defers the request until
 * someone subscribes, and the request is issued with a SafeApiRequest bound to the given activity.
 * Both success callbacks emit the ApiResponse once and complete, while the error callback raises
 * onError only for STATE_ERROR. The class keeps no state between calls, so each subscription sends
 * a fresh request, and callers may subscribe to the methods in any order.
 */
package app.zalletix.sociality.notedetail;

import app.zalletix.api.EasySupportApi;
import app.zalletix.sociality.contract.notedetail.SocialityNoteDetailContract;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 帖子详情Model
 */

public class NoteDetailModel implements SocialityNoteDetailContract.Model {
    /**
     * Fetches the details of one topic for a customer. The parameters are final because the
     * anonymous OnSubscribe and SafeApiRequest classes capture them.
     */
    @Override
    public Observable<ApiResponse> getSocialityNoteDetail(final BaseActivity activity, final String customerId, final String topicId) {
        // Returning the Observable sends nothing yet; the request is made inside call, once per
        // subscriber, so subscribing twice sends the request twice.
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The SafeApiRequest is built with the activity and two fixed flags, and its
                // overridden callbacks are the only path by which a result or an error reaches the
                // subscriber.
                EasySupportApi.getInstance().getTopicDetail(customerId, topicId, new SafeApiRequest(activity, true, false) {
                    @Override
                    public void onResponseReceived(ApiResponse resultData) {
                        // The response is emitted and then completion is signalled, so downstream
                        // sees exactly one item followed by onCompleted.
                        subscriber.onNext(resultData);
                        subscriber.onCompleted();
                    }

                    // onDataReceived forwards exactly like onResponseReceived, so whichever of the
                    // two fires, the subscriber gets the same ApiResponse and completion; the code
                    // does not distinguish them.
                    @Override
                    public void onDataReceived(ApiResponse resultData) throws Exception {
                        subscriber.onNext(resultData);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Only STATE_ERROR becomes onError, with a message of "errorCode: "
                        // followed by that code. For any other code nothing is sent, and the
                        // subscriber receives no terminal event from this request.
                        if (errorCode == STATE_ERROR) {
                            subscriber.onError(new Exception("errorCode: " + errorCode));
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads one page of comments for a topic. pageIndex, pageSize and sortType are passed to
     * getTopicCommentList unchanged and unchecked, so pageIndex 2 with pageSize 20 is sent exactly
     * as 2 and 20.
     */
    @Override
    public Observable<ApiResponse> topicCommentList(final BaseActivity activity, final String customerId, final String topicId, final int pageIndex, final int pageSize, final String sortType) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getTopicCommentList(customerId,topicId,pageIndex,pageSize,sortType, new SafeApiRequest(activity, true, false) {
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
                        // This follows the same error rule as the other methods: only STATE_ERROR
                        // terminates the stream with an exception.
                        if (errorCode == STATE_ERROR) {
                            subscriber.onError(new Exception("errorCode: " + errorCode));
                        }
                    }
                });
            }
        });
    }


    /**
     * Posts a comment on a topic. content, commentId and imgUrls are forwarded as given, with no
     * validation or trimming in this class.
     */
    @Override
    public Observable<ApiResponse> saveTopicComment(final BaseActivity activity, final String customerId, final String topicId, final String content, final String commentId, final String imgUrls) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().saveTopicComment(customerId,topicId,content,commentId,imgUrls, new SafeApiRequest(activity, true, false) {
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

    /**
     * Deletes a comment or reply identified by commentId and replyId, which are forwarded
     * unchanged. The emitted ApiResponse is whatever the request callback delivered.
     */
    @Override
    public Observable<ApiResponse> deleteTopicComment(final BaseActivity activity, final String customerId, final String topicId, final String commentId, final String replyId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().deleteTopicComment(customerId,topicId,commentId,replyId, new SafeApiRequest(activity, true, false) {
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

    /**
     * Sends a like state for a comment or reply. The likeStutus string is forwarded as is, so the
     * caller chooses the exact value sent.
     */
    @Override
    public Observable<ApiResponse> saveCommentLikes(final BaseActivity activity, final String customerId, final String topicId, final String commentId, final String replyId, final String likeStutus) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().saveCommentLikes(customerId,topicId,commentId,replyId,likeStutus, new SafeApiRequest(activity, true, false) {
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


    /**
     * Marks a topic, with a replyId, as read for the customer. Because of the deferral in
     * Observable.create, a caller that never subscribes sends no request at all.
     */
    @Override
    public Observable<ApiResponse> signTopicAsRead(final BaseActivity activity, final String customerId, final String topicId, final String replyId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().signTopicAsRead(customerId,topicId,replyId, new SafeApiRequest(activity, true, false) {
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
