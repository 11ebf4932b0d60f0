/*
 * MVP contract for the sent-gift list. The presenter takes ids and a type, the model turns them
 * into an rx Observable of SendGiftListBean, and the view shows the result.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.model.javabean.sendgift.SendGiftListBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface SendGiftContract {

    interface View {

        BaseActivity getAppContext();

        void show(SendGiftListBean bean);
    }

    interface Presenter {

        void reqListData(String id, String customerId, String storeId, String type);
    }

    interface Model {

        Observable<SendGiftListBean> realReq(BaseActivity context, String id, String customerId, String storeId, String type);
    }
}
