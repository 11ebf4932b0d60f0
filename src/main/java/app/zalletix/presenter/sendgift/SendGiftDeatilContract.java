/*
 * MVP contract for a gift order's detail. The presenter takes three ids, the model returns an rx
 * Observable of GiftOrderDetailModel, and the view shows it.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.model.javabean.sendgift.GiftOrderDetailModel;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

public interface SendGiftDeatilContract {

    interface View {

        BaseActivity getAppContext();

        void show(GiftOrderDetailModel detail);
    }

    interface Presenter {

        void reqDeatilListData(String id, String customerId, String storeId);
    }

    interface Model {

        Observable<GiftOrderDetailModel> realReq(BaseActivity context, String id, String customerId, String storeId);
    }
}
