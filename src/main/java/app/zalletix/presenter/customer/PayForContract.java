/*
 * MVP contract for a payment code. The presenter requests a code and then its status, and the
 * model returns each as an Observable bean for the view to show.
 */
package app.zalletix.presenter.customer;

import app.zalletix.model.javabean.customer.PayForCodeBean;
import app.zalletix.model.javabean.customer.PayForCodeStatusBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface PayForContract {

    interface View {

        BaseActivity getAppContext();

        void showCode(PayForCodeBean data);

        void showCodeStatus(PayForCodeStatusBean data);
    }

    interface Presenter {

        void getCodeReq();

        /**
         * The presenter calls this value code, while the model's matching method calls it payId.
         */
        void getCodeStatusReq(String code);
    }

    interface Model {

        Observable<PayForCodeBean> toGetCodeReq(BaseActivity activity);

        Observable<PayForCodeStatusBean> toGetCodeStatusReq(BaseActivity activity, String payId);
    }
}
