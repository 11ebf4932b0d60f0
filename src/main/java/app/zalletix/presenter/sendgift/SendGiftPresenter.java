/*
 * Connects the gift list view to its model. The request starts from the view's activity and runs
 * on an IO thread. The resulting SendGiftListBean reaches view.show on the Android main thread,
 * and bindToLifecycle drops the subscription when the activity's lifecycle ends.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.model.javabean.sendgift.SendGiftListBean;

import rx.functions.Action1;

public class SendGiftPresenter implements SendGiftContract.Presenter{


    private SendGiftContract.Model model;
    private SendGiftContract.View view;


    public SendGiftPresenter(SendGiftContract.View view) {
        this.view = view;
        this.model = new SendGiftModelImpl();
    }

    @Override
    public void reqListData(String id, String customerId, String storeId, String type) {
        model.realReq(view.getAppContext(),id,customerId,storeId,type)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    // Action1 is raw, so the emitted item arrives as Object and is cast back to
                    // SendGiftListBean.
                    @Override
                    public void call(Object o) {
                        showList((SendGiftListBean) o);
                    }

                    public void showList(SendGiftListBean o) {
                        view.show(o);
                    }
                }, new Action1() {
                    // Supplying an error action routes a failed request here, instead of letting
                    // RxJava report it as an unhandled error.
                    @Override
                    public void call(Object o) {
                        showError((Throwable) o);
                    }

                    public void showError(Throwable o) {
                    }
                });

    }

}
