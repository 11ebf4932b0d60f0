/*
 * MVP contract for the coupon list. The presenter takes filter and paging values as strings, the
 * model returns them as an Observable of NewCouponBean, and the view shows that bean or a toast.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.model.javabean.coupon.NewCouponBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface CouponContract {

    interface View {

        void showCouponList(NewCouponBean bean);

        BaseActivity getAppContext();

        void toast(String message);
    }

    interface Presenter {

        void getCouponList(String couponId, String status, String page, String isSolveCode, String pageActionMod);
    }

    interface Model {

        Observable<NewCouponBean> getCouponList(BaseActivity activity, String couponId, String userType, String pageIndex,
                                                String isUse, String pageActionMode);
    }
}
