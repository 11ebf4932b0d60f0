/*
 * Wraps the gift order detail request in an Observable, so a presenter can choose the threads and
 * lifecycle binding. Nothing is sent until the Observable is subscribed, and each subscription
 * sends its own request through EasySupportApi. A reply that reaches onDataReceived is parsed into
 * one GiftOrderDetailModel and emitted, followed by completion. A reply that reaches
 * onResponseReceived becomes an error carrying the server message.
 */
package app.zalletix.presenter.sendgift;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.sendgift.GiftOrderDetailModel;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 赠送详情
 */

public class SendGiftDetailModelImpl  implements SendGiftDeatilContract.Model {
    @Override
    public Observable<GiftOrderDetailModel> realReq(final BaseActivity context, final String id, final String customerId, final String storeId) {


        // 请求
        return Observable.create(new Observable.OnSubscribe<GiftOrderDetailModel>() {
            @Override
            public void call(final Subscriber<? super GiftOrderDetailModel> subscriber) {
                        // Appending "" keeps the argument a String even when id is null; in that
                        // case the text "null" is sent.
                        EasySupportApi.getInstance().getGiftOrderDetailInfo(id+"", customerId, storeId, new SafeApiRequest(context, true, true) {
                            @Override
                            public void onDataReceived(ApiResponse apiResponse) throws Exception {
                                JsonParser2 jsonParser = new JsonParser2();

                                GiftOrderDetailModel bean = (GiftOrderDetailModel) jsonParser.parseObject(apiResponse.getResult(),GiftOrderDetailModel.class);
                                subscriber.onNext(bean);
                                // Completing straight after the single item ends the sequence, so
                                // each request yields at most one value.
                                subscriber.onCompleted();

                            }

                            @Override
                            public void onFinish2(int i) {

                            }

                            @Override
                            public void onResponseReceived(ApiResponse apiResponse) {
                                subscriber.onError(new Exception(apiResponse.getMessage()));
                            }
                        });
            }
        });
    }
}
