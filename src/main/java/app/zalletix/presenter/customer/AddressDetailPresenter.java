/*
 * Drives the address detail view through an injected AddressDetailContract.Model: it loads the
 * area list, submits the delivery form and uploads ID-card photos. Work is subscribed on the io
 * scheduler and reported back on the main thread. Submission shows a loading state and clears it
 * on both outcomes. Image upload builds a file name from the customer's mobile and the current
 * time before calling the model.
 */
package app.zalletix.presenter.customer;

import android.graphics.Bitmap;

import app.zalletix.core.CustomerSession;

import com.sylarix.module.request.ApiResponse;

import java.util.Date;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddressDetailPresenter implements AddressDetailContract.Presenter {

    /**
     * Photo type codes passed to postImage; any other value selects a generic file-name suffix.
     */
    private static final int ID_CARD_POSITIVE = 1;
    private static final int ID_CARD_NEGATIVE = 0;

    AddressDetailContract.View view;
    AddressDetailContract.Model model;

    /**
     * Unlike the other presenters in this package, the model is passed in rather than created
     * here.
     */
    public AddressDetailPresenter(AddressDetailContract.View view, AddressDetailContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void start() {

    }

    @Override
    public void getAreaList() {
        // No lifecycle binding is applied here. The error action ignores the throwable and only
        // calls getAreaListError.
        model.getAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                view.getAreaListSuccess(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.getAreaListError();
            }
        });
    }

    @Override
    public void submitDeliveryDetail(String type, String consignee, String mobile,
                                     String provinceId, String cityId, String areaId, String street,
                                     String address, String sex, String isDefault, String idCardNumber,
                                     String idCardPositivePhoto, String idCardNegativePhoto, String deliveryCode, String remark,
                                     String email, String birthday, double lat, double lng, String storeCode) {

        // startLoading runs before the request. Both callbacks call stopLoading before reporting,
        // so the loading state ends on success and on error.
        view.startLoading();
        model.submitDeliveryDetail(view.getActivity(), view.getSaveBtn(), type,
                consignee, mobile, provinceId,
                cityId, areaId, street,
                address, sex, isDefault,
                idCardNumber, idCardPositivePhoto, idCardNegativePhoto,
                deliveryCode, remark, email,
                birthday, lat, lng, storeCode
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse response) {
                        view.stopLoading();
                        view.submitDeliveryDetailSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.stopLoading();
                        view.submitDeliveryDetailError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void postImage(final Bitmap bitmap, int type) {
        String fileName;
        if (type == ID_CARD_POSITIVE) {
            // CustomerSession.customer must be set, since getMobile is called on it. The name is
            // mobile, underscore, epoch milliseconds, then a suffix: type 1 with mobile 555 at
            // time 1000 gives 555_1000_idCard_positivephoto.jpg.
            fileName = CustomerSession.customer.getMobile() + "_" + new Date().getTime() + "_idCard_positivephoto.jpg";
        } else if (type == ID_CARD_NEGATIVE) {
            fileName = CustomerSession.customer.getMobile() + "_" + new Date().getTime() + "_idCard_negativephoto.jpg";
        } else {
            fileName = CustomerSession.customer.getMobile() + "_" + new Date().getTime() + "_idCard_photo.jpg";
        }

        view.startLoading();
        // The original bitmap is kept in the closure and handed back to the view together with the
        // server's JSON response.
        model.postImage(view.getActivity(), bitmap, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject response) {
                        view.postImageSuccess(response, bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable is dropped; the view only learns that the upload failed.
                        view.postImageError();
                    }
                });
    }
}
