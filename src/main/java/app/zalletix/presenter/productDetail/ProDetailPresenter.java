/*
 * Drives the product detail screen. Each load method sends one request, through ProDetailRequester
 * or directly through EasySupportApi, parses the JSON result with JsonParser2 into a bean and
 * pushes it to the ProductDetailContract view. addToCart reports to the ProSkuDialogContract view
 * instead. Both views are injected by setters after construction and must be set before any
 * callback fires, because the callbacks use them without checks. Several loaders also call the
 * view with null from onResponseReceived or onFinish2, so those view methods must accept null.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.List;
import java.util.Map;

public class ProDetailPresenter {

    private Activity activity;

    private ProductDetailContract productDetailView;
    private ProSkuDialogContract skuDialogView;
    /**
     * Created in the constructor, so it is never null, while the two view fields stay null until
     * their setters run.
     */
    private ProDetailRequester detailRequester;

    public ProDetailPresenter(Activity activity) {
        this.activity = activity;
        detailRequester = new ProDetailRequester();
    }

    /**
     * 依赖注入
     */
    public void setProductDetailView(ProductDetailContract productDetailView) {
        this.productDetailView = productDetailView;
    }

    /**
     * 依赖注入
     */
    public void setSkuDialogView(ProSkuDialogContract skuDialogView) {
        this.skuDialogView = skuDialogView;
    }

    /**
     * 商品详情
     */
    public void loadProductDetail(final String customerId, final String itemId, final String itemType, final String storeId, final String longitude,
                                  final String latitude, String stockType, View view) {
        // The result is parsed into a ProDetailBean and handed to the view. The view's error
        // method is reached both from onFinish2 with null and from onResponseReceived with the
        // response, so it must cope with a null argument.
        detailRequester.getProductDetail(customerId, itemId, itemType, storeId, longitude, latitude, stockType,
                new SafeApiRequest(activity, true) {

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        JsonParser2<ProDetailBean> parser = new JsonParser2<ProDetailBean>();
                        ProDetailBean detailBean = parser.fromJson(response.getResult(), ProDetailBean.class);
                        productDetailView.getProductDetailBean(detailBean);
                    }

                    @Override
                    public void onFinish2(int tag) {
                        productDetailView.error(null);
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // The superclass handling runs first, and only then does the view get the
                        // response.
                        super.onResponseReceived(response);
                        productDetailView.error(response);
                    }
                }.withView(view));
    }

    /**
     * 获取优惠券列表
     */
    public void loadCoupons(String aCustomerId, String aItemId, String aStoreId) {
        // Both coupon lists are parsed from named result fields. On the onResponseReceived and
        // onFinish2 paths the view receives two nulls instead, so itemCouponList must accept
        // nulls.
        detailRequester.getCouponList(aCustomerId, aItemId, aStoreId, new SafeApiRequest(activity, true) {

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<CashCouponBean> parser = new JsonParser2<CashCouponBean>();
                List<CashCouponBean> availableCouponList = parser.fromJsonList(
                        response.getResultString("availableCouponList"), CashCouponBean.class);
                List<CashCouponBean> inAvailablecouponList = parser.fromJsonList(
                        response.getResultString("inAvailableCouponList"), CashCouponBean.class);
                productDetailView.itemCouponList(availableCouponList, inAvailablecouponList);
            }

            // Unlike loadProductDetail, this override replaces the superclass handling rather than
            // calling super.onResponseReceived.
            @Override
            public void onResponseReceived(ApiResponse response) {
                productDetailView.itemCouponList(null, null);
            }

            @Override
            public void onFinish2(int tag) {
                productDetailView.itemCouponList(null, null);
            }

        });
    }

    /**
     * 商品详情
     */
    public void loadProductDetailByLocation(String customerId, String itemId, double longitude, double latitude, String storeId, String stockType) {
        // Coordinates arrive as doubles and go unchanged through the requester to
        // getUpdateItemDetail. onFinish2 is empty here, so the view's error method is reached only
        // from onResponseReceived.
        detailRequester.getProductDetailByLocation(customerId, itemId, longitude, latitude, storeId, stockType, new SafeApiRequest(activity, false, false) {

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<ProDetailBean> parser = new JsonParser2<ProDetailBean>();
                ProDetailBean detailBean = parser.fromJson(response.getResult(), ProDetailBean.class);
                productDetailView.getProductDetailBean(detailBean);
            }

            @Override
            public void onFinish2(int tag) {
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                super.onResponseReceived(response);
                productDetailView.error(response);
            }
        });
    }

    /**
     * The liveList result field is parsed as a list of LiveInfoBean. Both the onFinish2 and
     * onResponseReceived paths report null, so itemLiveInfo must accept null.
     */
    public void loadLiveInfo(int aItemType, String aItemId) {
        detailRequester.getLiveInfo(aItemType, aItemId, new SafeApiRequest(activity, false, false) {


            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<LiveInfoBean> parser = new JsonParser2<LiveInfoBean>();
                List<LiveInfoBean> liveList = parser.fromJsonList(response.getResultString("liveList"), LiveInfoBean.class);
                productDetailView.itemLiveInfo(liveList);
            }

            @Override
            public void onFinish2(int tag) {
                productDetailView.itemLiveInfo(null);
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                super.onResponseReceived(response);
                productDetailView.itemLiveInfo(null);
            }
        });
    }

    /**
     * item评价信息
     */
    public void loadEvaluationInfo(int aItemType, String aItemId, String aStoreId) {
        // The whole result is parsed as one ProEvaluationInfoBean. As in loadCoupons,
        // onResponseReceived replaces the superclass handling and reports null to the view.
        detailRequester.getEvaluationInfo(aItemType, aItemId, aStoreId, new SafeApiRequest(activity, false, false) {

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<ProEvaluationInfoBean> parser = new JsonParser2<ProEvaluationInfoBean>();
                ProEvaluationInfoBean evaluationInfoBean = parser.fromJson(response.getResult(), ProEvaluationInfoBean.class);
                productDetailView.itemEvaluationInfo(evaluationInfoBean);
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                productDetailView.itemEvaluationInfo(null);
            }

            @Override
            public void onFinish2(int tag) {
                productDetailView.itemEvaluationInfo(null);
            }

        });
    }

    /**
     * 获取组合商品的信息
     */
    public void loadPackageItemInfo(final String aStoreId, String aItemId) {
        // Bypasses ProDetailRequester and reads the customer id from the static
        // CustomerSession.customer, which must be non-null when this runs. The id is turned into
        // text by concatenation.
        EasySupportApi.getInstance().getItemPackageInfoByStore(CustomerSession.customer.getCustomerId()+"", aStoreId, aItemId,
                new SafeApiRequest(activity, false, false) {

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        JsonParser2<ProDetailPackageInfoBean> parser = new JsonParser2<ProDetailPackageInfoBean>();
                        ProDetailPackageInfoBean packageInfoBean = parser.fromJson(response.getResult(), ProDetailPackageInfoBean.class);
                        productDetailView.packageItemInfoCallback(packageInfoBean);
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        productDetailView.packageItemInfoCallback(null);
                    }

                    @Override
                    public void onFinish2(int tag) {
                        productDetailView.packageItemInfoCallback(null);
                    }
                });
    }

    /**
     * 加入购物车
     */
    public void addToCart(View view, final Map<String, String> params) {
        // The params map is sent as-is, so the caller must already use server key names. The same
        // map is read again on success for ItemCount.
        EasySupportApi.getInstance().addShoppingCart(params, new SafeApiRequest(activity, true, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                // ItemCount is parsed with NumberUtils.toIntOrDefault, with 0 as the default, e.g.
                // "3" reports 3 to the dialog view.
                skuDialogView.addCartSuccess(NumberUtils.toIntOrDefault(0, params.get("ItemCount")));
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                // The two scanner activity types are checked separately, and any other host
                // activity is left untouched.
                super.onResponseReceived(response);
                // 恢复扫码界面
                if (activity instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) activity).resumeBarCodeView();
                }
                if (activity instanceof CaptureActivity) {
                    ((CaptureActivity) activity).resumeBarCodeView();
                }
            }

            @Override
            public void onFinish2(int tag) {
                // On this path only a ScannerCameraActivity host has its barcode view resumed.
                if (activity instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) activity).resumeBarCodeView();
                }
            }
        }.withView(view));
    }
}
