/*
 * Sends a help-like request for a note in a circle and reports the outcome to a TipView. The model
 * call runs on the io scheduler, results arrive on the Android main thread, and the subscription
 * is bound to the activity lifecycle. The view must return a live activity from getAppContext,
 * which is called twice per request.
 */
package app.zalletix.sociality.presenter.circle;

import app.zalletix.sociality.contract.circle.CircleContract;
import app.zalletix.sociality.circle.model.CircleModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * 圈子列表中提到的帮忙点赞等操作
 * Presenter曾
 */
public class CircleTipPresenter implements CircleContract.TipPresenter {

	private CircleContract.TipView tipView;
	private CircleContract.Model model;

	public CircleTipPresenter(CircleContract.TipView view) {
		model = new CircleModel();
		this.tipView = view;
	}

	/**
	 * 帮忙点赞
	 */
	@Override
	public void SaveTopicLoves(final String memberId, final String topicId, final String noteId) {
		model.saveTopicLoves(tipView.getAppContext(), memberId, topicId, noteId)
				.compose(tipView.getAppContext().bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String str) {
						handleResponse(str);
					}

					public void handleResponse(String str) {
						tipView.toastMeassage(str);
						// On success the returned string is toasted first, then the view is
						// notified with noteId and memberId.
						tipView.saveLoveSuccess(noteId, memberId);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						handleError(throwable);
					}

					public void handleError(Throwable throwable) {
						// On failure the throwable's message is only toasted, and saveLoveSuccess
						// is not called.
						tipView.toastMeassage(throwable.getMessage());
					}
				});
	}
}
