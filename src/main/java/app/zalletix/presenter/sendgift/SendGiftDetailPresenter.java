/*
 * Connects the gift detail view to its model. The request starts from the view's activity, runs on
 * an IO thread, and its result reaches view.show on the Android main thread. The subscription is
 * bound to the activity lifecycle through bindToLifecycle, so it is dropped when that lifecycle
 * ends.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.model.javabean.sendgift.GiftOrderDetailModel;

import rx.functions.Action1;

public class SendGiftDetailPresenter implements SendGiftDeatilContract.Presenter{


    private SendGiftDeatilContract.Model model;
    private SendGiftDeatilContract.View view;


    public SendGiftDetailPresenter(SendGiftDeatilContract.View view) {
        this.view = view;
        this.model = new SendGiftDetailModelImpl();
    }

    @Override
    public void reqDeatilListData(String id, String customerId, String storeId) {
        model.realReq(view.getAppContext(),id,customerId,storeId)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    // Action1 is raw here, so the item arrives as Object and is cast back to the
                    // GiftOrderDetailModel that the Observable emits.
                    @Override
                    public void call(Object o) {
                        showModel((GiftOrderDetailModel) o);
                    }

                    public void showModel(GiftOrderDetailModel o) {
                        view.show(o);
                    }
                }, new Action1() {
                    // Passing an error action means a failed request is handed here, and RxJava
                    // does not treat it as an unhandled error.
                    @Override
                    public void call(Object o) {
                        showError((Throwable) o);
                    }

                    public void showError(Throwable o) {
                    }
                });

    }

}
