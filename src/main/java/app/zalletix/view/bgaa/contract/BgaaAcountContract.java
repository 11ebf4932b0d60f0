/*
 * Splits the agent account screen into model, view and presenter. The presenter takes only an
 * agent id and paging values and pulls the BaseActivity from the view for the model. The model's
 * Observables deliver a recharge page or a consumption detail to the view's show methods, and
 * failures go to toast.
 */
package app.zalletix.view.bgaa.contract;

import app.zalletix.model.javabean.customer.AccountDetailBean;
import app.zalletix.view.bgaa.bean.BgaaRechargeListBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface BgaaAcountContract {

    interface Model{

        Observable<BgaaRechargeListBean> reqRecharge(final BaseActivity activity, final String agentId, final int page, final int pageSize);

        Observable<AccountDetailBean> reqConsume(final BaseActivity activity, final String agentId, final String type,final int page,final int pageSize);

    }

    interface View {
        BaseActivity getAppContext();

        void showRecharge(BgaaRechargeListBean rechargeListBean);

        void showCosume(AccountDetailBean accountDetailBean);

        void toast(String message);
    }

    interface Presenter {
        void reqRecharge(String agentId, int page, int pageSize);

        void reqConsume(String agentId, String type,int page, int pageSize);

    }

}
