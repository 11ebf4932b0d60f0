/*
 * Connects a note-detail screen to NoteDetailModel: each method asks the model for an observable
 * of ApiResponse, binds it to the lifecycle of the view's context, runs the request on the io
 * scheduler and handles the reply on the Android main thread. Which view gets the results depends
 * on the constructor used, because only one of activityView and fragmentView is ever assigned. The
 * comment-list, comment-save, comment-delete and like methods try the fragment view first and fall
 * back to the activity view; getSocialityNoteDetail and signTopicAsRead work only through the
 * activity view. Replies are split on isSuccess(): successes are parsed or forwarded to the view,
 * and failures are logged and sometimes also shown as an error or toast.
 */
package app.zalletix.sociality.notedetail.presenter;

import app.zalletix.sociality.contract.notedetail.SocialityNoteDetailContract;
import app.zalletix.sociality.javabean.notedetail.NoteDetailBean;
import app.zalletix.sociality.javabean.notedetail.NoteDetailCommentBean;
import app.zalletix.sociality.notedetail.NoteDetailModel;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;

import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * Presenter for the note detail contract; one instance serves either an activity or a fragment,
 * never both, and every request method picks its target view from whichever field is non-null.
 */
public class NoteDetailPresenter implements SocialityNoteDetailContract.Presenter {

    /**
     * Set only by the activity constructor; stays null when the presenter is built for a fragment,
     * which makes the activity branches below unreachable.
     */
    private SocialityNoteDetailContract.ActivityView activityView;

    /**
     * Created in both constructors and never reassigned, so each presenter owns its own
     * NoteDetailModel.
     */
    private SocialityNoteDetailContract.Model model;

    /**
     * Set only by the fragment constructor; when non-null it takes priority over activityView in
     * the methods that check both.
     */
    private SocialityNoteDetailContract.FragmentView fragmentView;


    /**
     * Use this constructor for screens that need getSocialityNoteDetail or signTopicAsRead, since
     * those two methods talk only to the activity view.
     */
    public NoteDetailPresenter(SocialityNoteDetailContract.ActivityView activityView) {
        this.activityView = activityView;
        model = new NoteDetailModel();
    }

    /**
     * With this constructor, the comment, delete and like methods report to the fragment, and
     * signTopicAsRead does nothing.
     */
    public NoteDetailPresenter(SocialityNoteDetailContract.FragmentView fragmentView) {
        this.fragmentView = fragmentView;
        model = new NoteDetailModel();
    }


    /**
     * Loads the note itself; activityView is dereferenced without a null check, so the presenter
     * must have been built with the activity constructor before this is called.
     */
    @Override
    public void getSocialityNoteDetail(String publicTopicCode, String customerId) {
        // The compose step binds the subscription to the lifecycle of the object returned by
        // getAppContext, and the scheduler calls keep the network work off the main thread while
        // view updates land back on it.
        model.getSocialityNoteDetail(activityView.getAppContext(), publicTopicCode, customerId)
                .compose(activityView.getAppContext().<ApiResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse apiResponse) {
                        handleResponse(apiResponse);
                    }

                    // A null response is dropped without any view call. A parse exception is
                    // printed and then shows the error state.
                    private void handleResponse(ApiResponse apiResponse) {
                        if (apiResponse != null) {
                            try {
                                if (apiResponse.isSuccess()) {
                                    // Parsing happens inside the try, so malformed JSON in the
                                    // result falls through to the catch below instead of reaching
                                    // showNoteDetail.
                                    NoteDetailBean noteDetailBean = new JsonParser2<NoteDetailBean>().fromJson(apiResponse.getResult(), NoteDetailBean.class);
                                    activityView.showNoteDetail(noteDetailBean);
                                } else {
                                    Logger.d("errorMsg:" + apiResponse.getMessage());
                                    // A server-side failure shows the empty state with the
                                    // server's own code and message, rather than the generic
                                    // error(1) used for exceptions.
                                    activityView.showEmptyView(apiResponse.getCode(), apiResponse.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The parse failure path and the stream error handler both report
                                // error(1), so the view cannot tell them apart by code.
                                activityView.error(1);
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Stream errors, such as a failed request, are logged with the throwable's
                    // message and then shown as the same error(1) state used for parse failures.
                    private void handleError(Throwable throwable) {
                        Logger.e("errorMsg:" + throwable.getMessage());
                        activityView.error(1);
                    }
                });
    }

    /**
     * Loads one page of comments for a topic; pageNumber and pageSize go to the model unchanged,
     * and topicId is final so the anonymous handler in the activity branch can use it as a cache
     * key.
     */
    @Override
    public void topicCommentList(String publicTopicCode, final String topicId, int pageNumber, int pageSize, String customerId) {
        // Fragment first: when both branches are possible, only the fragment view receives the
        // comment list.
        if (fragmentView != null) {
            model.topicCommentList(fragmentView.getAppContext(), publicTopicCode, topicId, pageNumber, pageSize, customerId)
                    .compose(fragmentView.getAppContext().<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse>() {
                        @Override
                        public void call(ApiResponse apiResponse) {
                            handleResponse(apiResponse);
                        }

                        private void handleResponse(ApiResponse apiResponse) {
                            if (apiResponse != null) {
                                try {
                                    if (apiResponse.isSuccess()) {
                                        // The parsed bean goes straight to the fragment; unlike
                                        // the activity branch, this path writes nothing to
                                        // AppPreferences.
                                        NoteDetailCommentBean noteDetailCommentBean = new JsonParser2<NoteDetailCommentBean>().fromJson(apiResponse.getResult(), NoteDetailCommentBean.class);
                                        fragmentView.showTopicCommentList(noteDetailCommentBean);
                                    } else {
                                        // In the fragment branch a non-success reply is only
                                        // logged, so the fragment receives no call and keeps
                                        // whatever it was showing.
                                        Logger.d("errorMsg:" + apiResponse.getMessage());
                                    }
                                } catch (Exception e) {
                                    // A parse failure is printed and otherwise swallowed; the
                                    // fragment is not told that the page failed.
                                    e.printStackTrace();
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        // Request errors in the fragment branch are logged only, with no toast and
                        // no error state.
                        private void handleError(Throwable throwable) {
                            Logger.e("errorMsg:" + throwable.getMessage());
                        }
                    });
        } else if (activityView != null) {
            // Activity fallback, reached only when no fragment view is set; it adds caching and
            // error reporting that the fragment branch lacks.
            model.topicCommentList(activityView.getAppContext(), publicTopicCode, topicId, pageNumber, pageSize, customerId)
                    .compose(activityView.getAppContext().<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse>() {
                        @Override
                        public void call(ApiResponse apiResponse) {
                            handleResponse(apiResponse);
                        }

                        private void handleResponse(ApiResponse apiResponse) {
                            if (apiResponse != null) {
                                try {
                                    if (apiResponse.isSuccess()) {
                                        // Parsing comes before the cache write, so a reply that
                                        // fails to parse throws first and is never stored.
                                        NoteDetailCommentBean noteDetailCommentBean = new JsonParser2<NoteDetailCommentBean>().fromJson(apiResponse.getResult(), NoteDetailCommentBean.class);
                                        // The raw result string, not the parsed bean, is stored
                                        // under topicId, and only when it is non-empty; an empty
                                        // result still reaches showTopicCommentList but leaves any
                                        // earlier cached value unchanged.
                                        if (!StringUtils2.isEmpty(apiResponse.getResult())) {
                                            AppPreferences.setTopicCommentId(topicId, apiResponse.getResult());
                                        }
                                        activityView.showTopicCommentList(noteDetailCommentBean);
                                    } else {
                                        Logger.d("errorMsg:" + apiResponse.getMessage());
                                        // Unlike the fragment branch, a non-success reply here
                                        // puts the activity into the error(1) state.
                                        activityView.error(1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                    // A parse failure also ends in error(1), matching the
                                    // non-success case.
                                    activityView.error(1);
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            // Stream errors in this branch are only logged, so a request failure
                            // leaves the activity's state unchanged, whereas a server failure
                            // calls error(1).
                            Logger.e("errorMsg:" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Posts a comment or a reply; accusativeCommentId is final because the success handler reads
     * it to tell the view which kind of post succeeded.
     */
    @Override
    public void saveTopicComment(String topicId, String customerId, String commentContent, final String accusativeCommentId, String commentId) {
        if (fragmentView != null) {
            // The model call, lifecycle binding and schedulers match topicCommentList; only the
            // arguments and reply handling differ.
            model.saveTopicComment(fragmentView.getAppContext(), topicId, customerId, commentContent, accusativeCommentId, commentId).compose(fragmentView.getAppContext().<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse>() {
                        @Override
                        public void call(ApiResponse apiResponse) {
                            handleResponse(apiResponse);
                        }

                        private void handleResponse(ApiResponse apiResponse) {
                            if (apiResponse != null) {
                                try {
                                    // The server message is toasted before the success check, so
                                    // the user sees it on both success and failure replies.
                                    fragmentView.toast(apiResponse.getMessage());
                                    if (apiResponse.isSuccess()) {
                                        // The flag is true for any accusativeCommentId other than
                                        // "0": "0" gives false, "57" gives true, and null also
                                        // gives true because "0".equals(null) is false.
                                        fragmentView.showReplySuccess(!"0".equals(accusativeCommentId));
                                    } else {
                                        Logger.d("errorMsg:" + apiResponse.getMessage());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            // On a request error the throwable's message is toasted as well as
                            // logged, so the user gets feedback even without a server reply.
                            fragmentView.toast(throwable.getMessage());
                            Logger.e("errorMsg:" + throwable.getMessage());

                        }
                    });
        } else if (activityView != null) {
            // Activity fallback with the same toast-then-check order and the same "0" rule for the
            // reply flag as the fragment branch.
            model.saveTopicComment(activityView.getAppContext(), topicId, customerId, commentContent, accusativeCommentId, commentId).compose(activityView.getAppContext().<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse>() {
                        @Override
                        public void call(ApiResponse apiResponse) {
                            handleResponse(apiResponse);
                        }

                        private void handleResponse(ApiResponse apiResponse) {
                            if (apiResponse != null) {
                                try {
                                    activityView.toast(apiResponse.getMessage());
                                    if (apiResponse.isSuccess()) {
                                        // Same rule as the fragment branch: only the exact string
                                        // "0" yields false.
                                        activityView.showReplySuccess(!"0".equals(accusativeCommentId));
                                    } else {
                                        Logger.d("errorMsg:" + apiResponse.getMessage());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            activityView.toast(throwable.getMessage());
                            Logger.e("errorMsg:" + throwable.getMessage());

                        }
                    });
        }
    }

    /**
     * Deletes a comment; fatherTopicCommentId is final because the success handler derives the
     * view's flag from it.
     */
    @Override
    public void deleteTopicComment(String topicId, String customerId, String topicCommentId, final String fatherTopicCommentId) {
        if (fragmentView != null) {
            model.deleteTopicComment(fragmentView.getAppContext(), topicId, customerId, topicCommentId, fatherTopicCommentId).compose(fragmentView.getAppContext().<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse>() {
                        @Override
                        public void call(ApiResponse apiResponse) {
                            handleResponse(apiResponse);
                        }

                        private void handleResponse(ApiResponse apiResponse) {
                            if (apiResponse != null) {
                                try {
                                    // The toast comes first here as well, so failure replies
                                    // surface their message even though they are only logged
                                    // afterwards.
                                    fragmentView.toast(apiResponse.getMessage());
                                    if (apiResponse.isSuccess()) {
                                        // showDeleteSuccess receives true unless
                                        // fatherTopicCommentId is exactly "0"; for example "0"
                                        // gives false and "12" gives true.
                                        fragmentView.showDeleteSuccess(!"0".equals(fatherTopicCommentId));
                                    } else {
                                        Logger.d("errorMsg:" + apiResponse.getMessage());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            // A failed delete request is shown to the user through a toast of the
                            // throwable's message and is also logged.
                            fragmentView.toast(throwable.getMessage());
                            Logger.e("errorMsg:" + throwable.getMessage());

                        }
                    });
        } else if (activityView != null) {
            // Activity fallback with the same toast, "0" check and error handling as the fragment
            // branch above.
            model.deleteTopicComment(activityView.getAppContext(), topicId, customerId, topicCommentId, fatherTopicCommentId).compose(activityView.getAppContext().<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse>() {
                        @Override
                        public void call(ApiResponse apiResponse) {
                            handleResponse(apiResponse);
                        }

                        private void handleResponse(ApiResponse apiResponse) {
                            if (apiResponse != null) {
                                try {
                                    activityView.toast(apiResponse.getMessage());
                                    if (apiResponse.isSuccess()) {
                                        // Same derivation as the fragment branch: the flag is
                                        // false only for "0".
                                        activityView.showDeleteSuccess(!"0".equals(fatherTopicCommentId));
                                    } else {
                                        Logger.d("errorMsg:" + apiResponse.getMessage());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            activityView.toast(throwable.getMessage());
                            Logger.e("errorMsg:" + throwable.getMessage());

                        }
                    });
        }
    }

    /**
     * Records a like on a comment; every argument, including focusId, goes to the model unchanged,
     * and the success callback takes no arguments.
     */
    @Override
    public void saveCommentLikes(String publicTopicCode, String topicId, String commentId, String customerId, String focusId) {
        if (fragmentView != null) {
            model.saveCommentLikes(fragmentView.getAppContext(), publicTopicCode, topicId, commentId, customerId, focusId).compose(fragmentView.getAppContext().<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse>() {
                        @Override
                        public void call(ApiResponse apiResponse) {
                            handleResponse(apiResponse);
                        }

                        private void handleResponse(ApiResponse apiResponse) {
                            if (apiResponse != null) {
                                try {
                                    // The server message is toasted on every non-null reply,
                                    // before the success check decides whether showPraiseSuccess
                                    // runs.
                                    fragmentView.toast(apiResponse.getMessage());
                                    if (apiResponse.isSuccess()) {
                                        fragmentView.showPraiseSuccess();
                                    } else {
                                        Logger.d("errorMsg:" + apiResponse.getMessage());

                                    }
                                } catch (Exception e) {
                                    // Exceptions thrown by the view calls inside the try are
                                    // printed and otherwise ignored.
                                    e.printStackTrace();
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            // Request errors are toasted and logged; no other view state changes.
                            fragmentView.toast(throwable.getMessage());
                            Logger.e("errorMsg:" + throwable.getMessage());

                        }
                    });
        } else if (activityView != null) {
            // Activity fallback, used only when the presenter has no fragment view.
            model.saveCommentLikes(activityView.getAppContext(), publicTopicCode, topicId, commentId, customerId, focusId).compose(activityView.getAppContext().<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse>() {
                        @Override
                        public void call(ApiResponse apiResponse) {
                            handleResponse(apiResponse);
                        }

                        private void handleResponse(ApiResponse apiResponse) {
                            if (apiResponse != null) {
                                try {
                                    activityView.toast(apiResponse.getMessage());
                                    if (apiResponse.isSuccess()) {
                                        // Called only on success; a failed reply gets just the
                                        // earlier toast and a log line.
                                        activityView.showPraiseSuccess();
                                    } else {
                                        Logger.d("errorMsg:" + apiResponse.getMessage());

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            activityView.toast(throwable.getMessage());
                            Logger.e("errorMsg:" + throwable.getMessage());

                        }
                    });
        }
    }

    /**
     * Marks the topic as read; only the activity view is checked, so a presenter built for a
     * fragment skips the request entirely.
     */
    @Override
    public void signTopicAsRead(String publicTopicCode, String topicId, String customerId) {
        if (activityView != null) {
            // Nothing is parsed or shown on a reply; both outcomes only reach the log.
            model.signTopicAsRead(activityView.getAppContext(), publicTopicCode, topicId, customerId)
                    .compose(activityView.getAppContext().<ApiResponse>bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ApiResponse>() {
                        @Override
                        public void call(ApiResponse apiResponse) {
                            handleResponse(apiResponse);
                        }

                        private void handleResponse(ApiResponse apiResponse) {
                            if (apiResponse != null) {
                                try {
                                    if (apiResponse.isSuccess()) {
                                        // Success is logged at the same debug level as failure,
                                        // only with a different prefix.
                                        Logger.d("successMsg:" + apiResponse.getMessage());
                                    } else {
                                        Logger.d("errorMsg:" + apiResponse.getMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            // The only visible effect of this method is here: a request error
                            // toasts the throwable's message on the activity.
                            activityView.toast(throwable.getMessage());
                            Logger.e("errorMsg:" + throwable.getMessage());
                        }
                    });

        }
    }
}
