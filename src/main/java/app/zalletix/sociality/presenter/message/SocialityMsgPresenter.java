package app.zalletix.sociality.presenter.message;

import app.zalletix.sociality.contract.message.SocialityMsgContract;
import app.zalletix.sociality.javabean.message.SocialityComment;
import app.zalletix.sociality.javabean.message.SocialityLike;
import app.zalletix.sociality.javabean.message.SocialityMsg;
import app.zalletix.sociality.message.MessageModel;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * Presenter for the message screens. Every request below reports through activityView, so only an
 * instance built with the ActivityView constructor can run them.
 */
public class SocialityMsgPresenter implements SocialityMsgContract.Presenter {

    private SocialityMsgContract.ActivityView activityView;
    private SocialityMsgContract.Model model;
    private SocialityMsgContract.FragmentView fragmentView;

    public SocialityMsgPresenter(SocialityMsgContract.ActivityView activityView) {
        this.activityView = activityView;
        this.model = new MessageModel();
    }

    /**
     * activityView stays null here; see the class note.
     */
    public SocialityMsgPresenter(SocialityMsgContract.FragmentView fragmentView) {
        this.fragmentView = fragmentView;
        this.model = new MessageModel();
    }

    @Override
    public void unreadMessageNum(BaseActivity activity, String customerId) {
        // Unlike the other requests, this one gives the model activityView's context, not the
        // activity argument.
        model.unreadMessageNum(activityView.getAppContext(), customerId)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((ApiResponse) o);
                    }

                    public void handleResult(ApiResponse response) {
                        // Exceptions thrown while parsing or by the view are only printed, and the
                        // view gets no callback. A null response also ends with no callback.
                        try {
                            if (response != null) {
                                // A success flag alone is not enough here; a negative total is
                                // also treated as failure.
                                if (response.isSuccess() && response.getTotal() >= 0) {
                                    JsonParser2<SocialityMsg> jsonParsert = new JsonParser2<>();
                                    String result = response.getResult();
                                    // The raw result string is passed on unparsed.
                                    activityView.showUnreadMessageNum(result);
                                } else {
                                    Logger.warn("errorMsg:" + response.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        Logger.error("errorMsg:" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void getCommentList(BaseActivity activity, String customerId, int limit, int start) {
        // The activity argument goes to the model, while the subscription is bound to
        // activityView's lifecycle.
        model.getCommentList(activity, customerId, limit, start)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((ApiResponse) o);
                    }

                    public void handleResult(ApiResponse response) {
                        try {
                            if (response != null) {
                                // A failed response and the error action both end in
                                // showErrorComplete. The view therefore hears of every failure
                                // except a null response or a thrown exception.
                                if (response.isSuccess() && response.getTotal() >= 0) {
                                    JsonParser2<SocialityComment> jsonParsert = new JsonParser2<>();
                                    // Only the "rows" field is parsed. The total comes from the
                                    // response itself and is passed along with the parsed page.
                                    List<SocialityComment> data = jsonParsert.parseList(response.getResultString("rows"), SocialityComment.class);
                                    activityView.showCommentList(response.getTotal(), data);
                                } else {
                                    Logger.warn("errorMsg:" + response.getMessage());
                                    activityView.showErrorComplete();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        Logger.error("errorMsg:" + throwable.getMessage());
                        activityView.showErrorComplete();
                    }
                });
    }

    @Override
    public void getTopicLikeList(BaseActivity activity, String customerId, int limit, int start) {
        model.getTopicLikeList(activity, customerId, limit, start)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((ApiResponse) o);
                    }

                    public void handleResult(ApiResponse response) {
                        try {
                            if (response != null) {
                                // Same checks and callbacks as getCommentList, but rows are parsed
                                // as SocialityLike.
                                if (response.isSuccess() && response.getTotal() >= 0) {
                                    JsonParser2<SocialityLike> jsonParsert = new JsonParser2<>();
                                    List<SocialityLike> data = jsonParsert.parseList(response.getResultString("rows"), SocialityLike.class);
                                    activityView.showTopicLikeList(response.getTotal(), data);
                                } else {
                                    Logger.warn("errorMsg:" + response.getMessage());
                                    activityView.showErrorComplete();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        Logger.error("errorMsg:" + throwable.getMessage());
                        activityView.showErrorComplete();
                    }
                });
    }

    @Override
    public void getSystemTipList(BaseActivity activity, String customerId, int limit, int start) {
        model.getSystemTipList(activity, customerId, limit, start)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((ApiResponse) o);
                    }

                    public void handleResult(ApiResponse response) {
                        try {
                            if (response != null) {
                                // Same checks and callbacks as getCommentList, but rows are parsed
                                // as SocialityMsg.
                                if (response.isSuccess() && response.getTotal() >= 0) {
                                    JsonParser2<SocialityMsg> jsonParsert = new JsonParser2<>();
                                    List<SocialityMsg> data = jsonParsert.parseList(response.getResultString("rows"), SocialityMsg.class);
                                    activityView.showSystemTipList(response.getTotal(), data);
                                } else {
                                    Logger.warn("errorMsg:" + response.getMessage());
                                    activityView.showErrorComplete();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        onSystemTipListError((Throwable) throwable);
                    }

                    // Named differently from the other error actions, but it does the same thing:
                    // logs, then calls showErrorComplete.
                    public void onSystemTipListError(Throwable throwable) {
                        Logger.error("errorMsg:" + throwable.getMessage());
                        activityView.showErrorComplete();
                    }
                });
    }

    @Override
    public void batchViewCommentLikes(BaseActivity activity, String customerId, String params) {
        model.batchViewCommentLikes(activity, customerId, params)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((ApiResponse) o);
                    }

                    public void handleResult(ApiResponse response) {
                        if (response != null) {
                            // Only isSuccess is checked here; the total is ignored.
                            if (response.isSuccess()) {
                                // The server's message is shown as a toast before the view
                                // refreshes.
                                activityView.toast(response.getMessage());
                                activityView.showBatchViewCommentLikes();
                            } else {
                                // A failed response is only logged. Unlike the list requests, the
                                // view gets no callback.
                                Logger.warn("errorMsg:" + response.getMessage());
                            }
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Stream errors are only logged, so the view is never told of them.
                        Logger.error("errorMsg:" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void batchViewCommentInfoList(BaseActivity activity, String customerId, String params) {
        model.batchViewCommentInfoList(activity, customerId, params)
                .compose(activityView.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((ApiResponse) o);
                    }

                    public void handleResult(ApiResponse response) {
                        if (response != null) {
                            // Same handling as batchViewCommentLikes: on success, toast the
                            // message and then refresh; on failure, only log.
                            if (response.isSuccess()) {
                                activityView.toast(response.getMessage());
                                activityView.showBatchViewCommentInfoList();
                            } else {
                                Logger.warn("errorMsg:" + response.getMessage());
                            }
                        }
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        Logger.error("errorMsg:" + throwable.getMessage());
                    }
                });
    }
}
