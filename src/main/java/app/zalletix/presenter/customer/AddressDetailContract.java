/*
 * MVP contract for editing a delivery address. The view supplies its activity and save button and
 * shows loading and results, the presenter takes the form fields, and the model turns each request
 * into an Observable. The area list arrives as a raw string, a submission as an ApiResponse, and
 * an image upload as a JSONObject handed back together with the uploaded Bitmap.
 */
package app.zalletix.presenter.customer;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sylarix.module.request.ApiResponse;

import org.json.JSONObject;

import rx.Observable;

public interface AddressDetailContract {

    interface View {

        Activity getActivity();

        /**
         * The presenter passes this button on to the model's submitDeliveryDetail together with
         * the activity.
         */
        android.view.View getSaveBtn();

        void startLoading();

        void stopLoading();

        void getAreaListSuccess(String areaList);

        void getAreaListError();

        void submitDeliveryDetailSuccess(ApiResponse response);

        void submitDeliveryDetailError(String message);

        void postImageSuccess(JSONObject response, Bitmap bitmap);

        void postImageError();
    }

    interface Presenter {

        void start();

        void getAreaList();

        /**
         * Every field except the coordinates is a String, so lat and lng are the only values
         * passed as numbers.
         */
        void submitDeliveryDetail(String type, String consignee, String mobile, String provinceId, String cityId,
                                  String areaId, String street, String address, String sex, String isDefault,
                                  String idCardNumber, String idCardPositivePhoto, String idCardNegativePhoto,
                                  String deliveryCode, String remark, String email, String birthday, double lat,
                                  double lng, String storeCode);

        /**
         * Takes an int type, while the model's postImage takes a String file name, so the two
         * signatures name the image differently.
         */
        void postImage(Bitmap bitmap, int type);
    }

    interface Model {

        Observable<String> getAreaList();

        Observable<ApiResponse> submitDeliveryDetail(Activity activity, android.view.View saveBtn, String type,
                                                     String consignee, String mobile, String provinceId, String cityId,
                                                     String areaId, String street, String address, String sex,
                                                     String isDefault, String idCardNumber, String idCardPositivePhoto,
                                                     String idCardNegativePhoto, String deliveryCode, String remark,
                                                     String email, String birthday, double lat, double lng,
                                                     String storeCode);

        Observable<JSONObject> postImage(Activity activity, Bitmap bitmap, String fileName);
    }
}
