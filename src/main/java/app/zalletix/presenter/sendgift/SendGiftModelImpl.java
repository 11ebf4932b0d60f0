/*
 * Wraps the gift order list request in an Observable, sending the id, customer, store and type
 * values to EasySupportApi. The request is sent on subscription, once per subscriber. A data reply
 * is parsed into one SendGiftListBean, emitted, and followed by completion. A reply that reaches
 * onResponseReceived becomes an error that carries the server message.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.sendgift.SendGiftListBean;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 请求数据
 */

public class SendGiftModelImpl  implements SendGiftContract.Model {
    @Override
    public Observable<SendGiftListBean> realReq(final BaseActivity context, final String id, final String customerId, final String storeId, final String type) {

        // 请求
        return Observable.create(new Observable.OnSubscribe<SendGiftListBean>() {
            @Override
            public void call(final Subscriber<? super SendGiftListBean> subscriber) {
                // Appending "" turns a null id into the text "null" rather than passing null on.
                EasySupportApi.getInstance().getGiftOrderList(id + "", customerId, storeId, type, new SafeApiRequest(context, true, true) {
                    @Override
                    public void onDataReceived(ApiResponse apiResponse) throws Exception {
                        JsonParser2 jsonParser = new JsonParser2();

                        SendGiftListBean bean = (SendGiftListBean) jsonParser.parseObject(apiResponse.getResult(), SendGiftListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onFinish2(int i) {

                    }

                    @Override
                    public void onResponseReceived(ApiResponse apiResponse) {
                        // The server message becomes the error's message, so a subscriber can show
                        // it without reading the ApiResponse.
                        subscriber.onError(new Exception(apiResponse.getMessage()));
                    }
                });
            }
        });
    }
}
