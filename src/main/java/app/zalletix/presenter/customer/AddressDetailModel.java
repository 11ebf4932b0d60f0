/*
 * Supplies the address detail presenter with three Observables: the area list stored in
 * AppPreferences, the submission of a delivery address to EasySupportApi, and the upload of a
 * compressed bitmap. Each Observable does its work when subscribed. It ends with either one item
 * plus completion or an error whose message the presenter shows or ignores.
 */
package app.zalletix.presenter.customer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.utils.AppPreferences;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.image.bitmap.BitmapUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class AddressDetailModel implements AddressDetailContract.Model {

    @Override
    public Observable<String> getAreaList() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The area list is read from AppPreferences, not fetched. An empty or missing
                // value ends the stream with an error carrying a fixed message, and the presenter
                // then calls getAreaListError.
                String areaList = AppPreferences.getSpeedinessAddress();

                if (StringUtils2.isEmpty(areaList)) {
                    subscriber.onError(new Exception("地址库为空"));
                } else {
                    subscriber.onNext(areaList);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitDeliveryDetail(final Activity activity, View saveBtn, final String type, final String consignee, final String mobile, final String provinceId, final String cityId, final String areaId, final String street, final String address, final String sex, final String isDefault, final String idCardNumber, final String idCardPositivePhoto, final String idCardNegativePhoto, final String deliveryCode, final String remark, final String email, final String birthday, final double lat, final double lng, final String storeCode) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // sex, isDefault and deliveryCode must be integer strings. A null or non-numeric
                // value throws NumberFormatException here, which is printed and then ends the
                // stream with an error.
                try {
                    final int mSex = Integer.valueOf(sex);
                    final int isDefault2 = Integer.valueOf(isDefault);

                    // The request is built from the customer ID in CustomerSession, three empty
                    // strings, the parsed isDefault and deliveryCode, one more empty string after
                    // mobile, and lng before lat. Argument positions must follow
                    // EasySupportApi.submitDeliveryDetail, not this method's parameter order.
                    EasySupportApi.getInstance().submitDeliveryDetail(CustomerSession.getCurrentCustomerId(), "", "", "",
                            provinceId, cityId, areaId, address, isDefault2, Integer.valueOf(deliveryCode),
                            consignee, mobile, "", idCardNumber,
                            idCardPositivePhoto, idCardNegativePhoto, street, lng, lat,
                            type, new SafeApiRequest(activity) {
                                @Override
                                public void onDataReceived(ApiResponse response) throws Exception {
                                    // The whole ApiResponse is emitted, leaving the presenter to
                                    // read whatever it needs from it.
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onResponseReceived(ApiResponse response) {
                                    // The response's message becomes the error message shown by
                                    // submitDeliveryDetailError.
                                    subscriber.onError(new Exception(response.getMessage()));
                                }

                                @Override
                                public void onFinish2(int i) {
                                    // onFinish2 also ends the stream with an error, using a fixed
                                    // message whatever code i holds.
                                    subscriber.onError(new Exception("服务器开小差了"));
                                }
                            });
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Observable<JSONObject> postImage(final Activity activity, final Bitmap bitmap, final String fileName) {

        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(final Subscriber<? super JSONObject> subscriber) {
                // BitmapUtils.compress is called with 70 before upload; the file name comes from
                // the presenter.
                EasySupportApi.getInstance().postImage(BitmapUtils.compress(bitmap, 70), fileName, new BaseApiRequest(activity) {
                    @Override
                    public void onSuccess2(JSONObject response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The VolleyError is replaced by a fixed message, so its details do not
                        // reach the subscriber.
                        subscriber.onError(new Exception("上传失败，请重试"));
                    }
                });
            }
        });
    }
}
