package app.zalletix.sociality.message;

import app.zalletix.api.EasySupportApi;
import app.zalletix.sociality.contract.message.SocialityMsgContract;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 消息
 */

public class MessageModel implements SocialityMsgContract.Model {

    /**
     * Each method in this model wraps one EasySupportApi call in a cold Observable. Nothing is
     * sent until someone subscribes, and every new subscription sends the request again, so a
     * retry or a second subscribe costs another network call.
     */
    @Override
    public Observable<ApiResponse> unreadMessageNum(final BaseActivity activity, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                 // customerId is passed through as given. No null or empty check happens here, so
                 // the caller owns that rule.
                 EasySupportApi.getInstance().getUnreadMessageNum(customerId, new SafeApiRequest(activity, true, false) {
                     @Override
                     public void onResponseReceived(ApiResponse resultData) {
                         // Both response callbacks forward the whole ApiResponse unchanged and
                         // then complete. Subscribers must read success or failure from the
                         // response itself, and the stream ends after the first forwarded
                         // response.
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
                     }
                 });
            }
        });
    }

    /**
     * pageIndex and pageSize go straight to the server with no range check or paging arithmetic.
     * The caller keeps the paging state and decides where pages start.
     */
    @Override
    public Observable<ApiResponse> getCommentList(final BaseActivity activity, final String customerId, final int pageIndex,final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getCommentList(customerId,pageIndex,pageSize, new SafeApiRequest(activity, true, false) {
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
                    }
                });
            }
        });
    }

    /**
     * This has the same shape as getCommentList: raw paging values in, one raw ApiResponse out.
     */
    @Override
    public Observable<ApiResponse> getSystemTipList(final BaseActivity activity, final String customerId, final int pageIndex,final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getSystemTipList(customerId,pageIndex,pageSize, new SafeApiRequest(activity, true, false) {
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
                    }
                });
            }
        });
    }

    /**
     * This has the same shape as getCommentList. The caller owns paging and parsing of the
     * liked-topic entries.
     */
    @Override
    public Observable<ApiResponse> getTopicLikeList(final BaseActivity activity, final String customerId, final int pageIndex,final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getTopicLikeList(customerId,pageIndex,pageSize, new SafeApiRequest(activity, true, false) {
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
                    }
                });
            }
        });
    }


    /**
     * commentIds is one String forwarded as is. Combining several ids into it is the caller's job,
     * in whatever format the server expects.
     */
    @Override
    public Observable<ApiResponse> batchViewCommentLikes(final BaseActivity activity, final String commentIds, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().batchViewCommentLikes(commentIds,customerId, new SafeApiRequest(activity, true, false) {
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
                    }
                });
            }
        });
    }


    /**
     * This uses the same commentIds string as batchViewCommentLikes. Pass the identical value when
     * both results must line up.
     */
    @Override
    public Observable<ApiResponse> batchViewCommentInfoList(final BaseActivity activity, final String commentIds, final String customerId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().batchViewCommentInfoList(commentIds,customerId, new SafeApiRequest(activity, true, false) {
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
                    }
                });
            }
        });
    }

}
