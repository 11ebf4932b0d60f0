/*
 * Asks the coupon model for a page of coupons and hands the result or error to the view. The
 * request is bound to the view's activity lifecycle, runs on the IO scheduler and delivers results
 * on the Android main thread.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.model.javabean.coupon.NewCouponBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponPresenterImpl implements CouponContract.Presenter {
    private CouponContract.View view;
    private CouponContract.Model model;

    public CouponPresenterImpl(CouponContract.View view) {
        this.view = view;
        model = new CouponModelImpl();
    }
    @Override
    public void getCouponList(String couponId, String status,
                              String page, String isSolveCode, String pageActionMod) {
        // status feeds the model's userType, page its pageIndex, and isSolveCode its isUse. The
        // view's activity serves as both the request owner and the lifecycle binding.
        model.getCouponList(view.getAppContext(), couponId, status, page, isSolveCode, pageActionMod)
                .compose(view.getAppContext().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewCouponBean>() {
                    @Override
                    public void call(NewCouponBean newCouponBean) {
                        handleCoupons(newCouponBean);
                    }
                    void handleCoupons(NewCouponBean newCouponBean) {
                        view.showCouponList(newCouponBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    void handleError(Throwable ex) {
                        // The toast shows the message of the error raised by the model.
                        view.toast(ex.getMessage());
                    }
                });
    }
}
