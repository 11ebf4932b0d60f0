/*
 * Links the circle screen's view to its model for three requests: circle info, a note list and an
 * attention (follow) call. Each method gets an observable from the model and binds it to the
 * view's lifecycle. The request runs on the Rx IO scheduler, and the result is delivered on the
 * Android main thread. On success the emitted object is cast to the expected type and passed to
 * the matching view callback. On failure the error message goes to view.showEroor. The presenter
 * builds its own model once, so every call goes through the same instance.
 */
package app.zalletix.sociality.presenter;

import app.zalletix.sociality.contract.circle.CircleContract;
import app.zalletix.sociality.javabean.circle.CircleDetailBean;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.circle.model.CircleModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class CirclePresenter implements CircleContract.Presenter {

    private CircleContract.View view;
    private CircleContract.Model model;

    public CirclePresenter(CircleContract.View view) {
        this.view = view;
        // The model is built here rather than passed in, so callers can't supply another one.
        this.model = new CircleModel();
    }

    @Override
    public void reqCircleInfo(String userId, String topicId) {
        // bindToLifecycle is applied first, so the subscription ends when the view's component
        // ends and no callback reaches a torn-down screen.
        model.reqCircleInfo(view.getAppContext(), userId, topicId)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // Action1 is used raw, so the emitted item is cast by hand; any other type
                        // from the model throws ClassCastException here.
                        handleResult((CircleDetailBean) o);
                    }

                    public void handleResult(CircleDetailBean o) {
                        view.showReqCircleInfo(o);
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Only the message is passed on, and it may be null for exceptions created
                        // without one.
                        view.showEroor(throwable.getMessage());
                    }
                });
    }

    @Override
    public void reqNoteList(String userId, String customerId, String sort, String cityId, String arealId, int limit, int start) {
        // All filter and paging arguments go to the model unchanged, in the order the model
        // expects.
        model.reqNoteList(view.getAppContext(), userId, customerId, sort, cityId, arealId, limit, start)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((CircleNoteListBean) o);
                    }

                    public void handleResult(CircleNoteListBean o) {
                        view.showReqNoteList(o);
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        view.showEroor(throwable.getMessage());
                    }
                });
    }

    @Override
    public void reqAttention(String userId, String topicId, String customerId) {
        model.reqAttention(view.getAppContext(), userId, topicId, customerId)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The attention result arrives as a plain String and goes to the view
                        // unparsed.
                        handleResult((String) o);
                    }

                    public void handleResult(String o) {
                        view.showReqAttention(o);
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Errors follow the same path as the other two requests and reach the view
                        // through showEroor.
                        view.showEroor(throwable.getMessage());
                    }
                });
    }
}
