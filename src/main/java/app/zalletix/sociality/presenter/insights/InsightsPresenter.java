/*
 * Links the insights screen's view to its model for two requests: publishing an insight and
 * fetching info by customer id and phone. Both follow the same Rx chain. The call is bound to the
 * view's lifecycle, run on the IO scheduler, and the result is delivered on the main thread.
 * Success goes to a view callback and failure goes to showEroor with the throwable's message. The
 * model is created once in the constructor.
 */
package app.zalletix.sociality.presenter.insights;

import app.zalletix.sociality.contract.insights.InsightsContract;
import app.zalletix.sociality.javabean.circle.CircleNoteListBean;
import app.zalletix.sociality.javabean.insights.PublishInsightsSetBean;
import app.zalletix.sociality.insights.model.InsightsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class InsightsPresenter implements InsightsContract.Presenter {
    private InsightsContract.View view;
    private InsightsContract.Model model;

    public InsightsPresenter(InsightsContract.View view) {
        this.view = view;
        this.model = new InsightsModel();
    }

    @Override
    public void reqPublishInsights(String customerId, String content, String imageUrls,String videoUrls, String mkTagId,int visibility,int shopId) {
        // Content, media URLs, tag, visibility and shop id go to the model unchanged.
        model.reqPublishInsights(view.getAppContext(), customerId, content, imageUrls,videoUrls,mkTagId,visibility,shopId)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The publish result is cast to CircleNoteListBean, so the model must emit
                        // that type.
                        handleResult((CircleNoteListBean) o);
                    }

                    public void handleResult(CircleNoteListBean o) {
                        view.showPublishInsights(o);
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
    public void reqUpInfo(String customerId, String phone) {
        // Lifecycle binding comes before the scheduler switches, as in the publish request.
        model.reqUpInfo(view.getAppContext(), customerId, phone)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // This request's result is cast to PublishInsightsSetBean before it
                        // reaches showUpInfo.
                        handleResult((PublishInsightsSetBean) o);
                    }

                    public void handleResult(PublishInsightsSetBean o) {
                        view.showUpInfo(o);
                    }
                }, new Action1() {

                    @Override
                    public void call(Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Only the message is passed on, and it may be null.
                        view.showEroor(throwable.getMessage());
                    }
                });
    }
}
