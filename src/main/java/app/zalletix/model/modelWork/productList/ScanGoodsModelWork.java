/*
 * Dispatches text decoded by a scanner. Links carrying a type parameter open a store, product or
 * guider flow, other links open as web pages, and plain text is a barcode for payment or product
 * lookup. Each lookup uses EasySupportApi with a SafeApiRequest whose success handler navigates
 * with PageNavigator or shows a store dialog. Its end handlers call resumeScanView so a
 * ScannerCameraActivity or CaptureActivity host can scan again. The shared instance keeps its
 * first Context and any barcode-pay listener until reset clears them.
 */
package app.zalletix.model.modelWork.productList;

import android.app.Activity;
import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.presenter.H5.WebJsCaller;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.UrlParamsParser;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.model.ScanStoreModel;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.ArrayUtil;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码相关操作处理
 */
public class ScanGoodsModelWork {

    private static final String TAG = "ScanGoodsModelWork";

    /**
     * The static holder is set by the first getInstance and cleared only by reset.
     */
    private static ScanGoodsModelWork instance = null;
    private Context context;

    /**
     * 门店二维码
     */
    public static final int TYPE_STORE = 1;

    /**
     * 商品二维码
     */
    public static final int TYPE_ITEM = 2;

    /**
     * 导购二维码
     */
    public static final int TYPE_GUIDE = 3;

    private ScanGoodsModelWork(Context context) {
        this.context = context;
    }

    /**
     * The context argument is ignored once an instance exists, so callers keep getting the old
     * context until reset runs.
     */
    public static ScanGoodsModelWork getInstance(Context context) {
        if (instance == null) {
            instance = new ScanGoodsModelWork(context);
        }
        return instance;
    }

    /**
     * 处理扫码结果：http链接按type参数分别处理门店、商品、导购二维码，否则作为网页打开；
     * 非链接内容按条形码处理
     */
    public void handleCapturedData(String data, ScanStoreModel bankInfo) {
        Logger.log("captureData:" + data);
        //获取扫一扫结果
        if (!StringUtils2.isEmpty(data)) {
            // Any text starting with http counts as a link, https included.
            if (data.startsWith("http") ) {
                Map<String, String> map = UrlParamsParser.parseUrlParams(data);
                // A link without a type parameter, or any scan while no customer is logged in,
                // falls to the web-page branch below.
                if (!StringUtils2.isEmpty(map.get("type")) && CustomerSession.hasCustomer()) {
                    // A type other than 1, 2 or 3 matches no case, and the method returns without
                    // a request.
                    int type = NumberUtils.parseInt(map.get("type"));
                    final String storeId = map.get("storeId");
                    String customerId;
                    switch (type) {
                        // 门店二维码
                        case TYPE_STORE:
                            String storeNo = map.get("storeNo");
                            // Either the link's storeId or its storeNo may identify the store;
                            // both are sent as found, possibly null.
                            EasySupportApi.getInstance().getStoreInfoByStoreIdOrStoreCode(storeId, storeNo, new SafeApiRequest((Activity) context) {
                                @Override
                                public void onDataReceived(ApiResponse response) throws Exception {
                                    final String storeid = response.getResultString("storeId");
                                    // Only a positive numeric storeId in the response opens the
                                    // store dialog; an empty or non-positive one resumes scanning
                                    // and shows a toast.
                                    if (!StringUtils2.isEmpty(storeid) && NumberUtils.parseInt(storeid) > 0) {
                                        BusinessCommon.showOpenStoreDialog(activity, NumberUtils.parseInt(storeid));
                                    } else {
                                        resumeScanView();
                                        ToastUtil.showToast(activity, "");
                                    }
                                }

                                @Override
                                public void onFinish2(int actionStatus) {
                                    resumeScanView();
                                    ToastUtil.showToast(activity, "");
                                }
                            });
                            break;
                        // 商品二维码
                        case TYPE_ITEM:
                            // Item links with neither businessItemId nor localItemId are opened by
                            // productCode; if that is also absent, the scan ends without a request
                            // or a resumed view.
                            if (StringUtils2.isEmpty(map.get("businessItemId")) && StringUtils2.isEmpty(map.get("localItemId"))) {
                                //通过商品编码productCode打开商品
                                if (!StringUtils2.isEmpty(map.get("productCode"))){
                                    openItemByProductCode(map.get("productCode"),map.get("storeNo"));
                                }
                            } else {
                                // businessItemId takes precedence over localItemId when both are
                                // present.
                                String localItemId = map.get("businessItemId");
                                if (StringUtils2.isEmpty(localItemId)) {
                                    localItemId = map.get("localItemId");
                                }

                                String storeCode = map.get("storeNo");
                                // Without a storeNo, the item detail is requested by item id,
                                // store id, customer id and item type; with a storeNo, the QR-code
                                // lookup is used instead.
                                if(StringUtils2.isEmpty(storeCode)){
                                    String customerIdNew = map.get("customerId");
                                    if (StringUtils2.isEmpty(customerIdNew)){
                                        // Example: a link with customerId=42 sends "42", while one
                                        // without it sends the logged-in customer's id.
                                        customerId = CustomerSession.getCurrentCustomerId() + "";
                                    }else {
                                        customerId = customerIdNew;
                                    }
                                    String type1;
                                    if (!StringUtils2.isEmpty(map.get("itemType"))){
                                        type1 = map.get("itemType");
                                    }else {
                                        type1 = "";
                                    }
                                    openItemDetailWithType( localItemId, storeId, customerId,type1);
                                    Logger.log(BaseActivity.TAG, "ProductInfoBean localItemId="+localItemId+";storeId="
                                            +storeId+";customerId="+customerId);
                                }else {
                                    openItemByQrCode(localItemId,storeCode);
                                }


                            }

                            break;
                        // 导购二维码
                        case TYPE_GUIDE:
                            String guideId = map.get("guideId");
                            String guideNo = map.get("guideNo");
                            // A guider link needs guideId or guideNo; with neither, a toast shows,
                            // scanning resumes and the method returns.
                            if (StringUtils2.isEmpty(guideId) && StringUtils2.isEmpty(guideNo)) {
                                resumeScanView();
                                ToastUtil.showToast(context, "");
                                return;
                            }
                            SafeApiRequest callBack = new SafeApiRequest((Activity) context) {

                                @Override
                                public void onDataReceived(ApiResponse response) throws Exception {
                                    // The first response is parsed into a GuideBean whose store id
                                    // and guider id drive a second request. The store dialog opens
                                    // only after that second request succeeds.
                                    GuideBean guideBean = new JsonParser2<GuideBean>().fromJson(response.getResult(), GuideBean.class);
                                    EasySupportApi.getInstance().getGiftOrderList(guideBean.getStoreId(), guideBean.getGuiderId() + "", "1", "1", new SafeApiRequest(activity) {
                                        @Override
                                        public void onDataReceived(ApiResponse response) throws Exception {
                                            BusinessCommon.showOpenStoreDialog(activity, NumberUtils.parseInt(guideBean.getStoreId()));
                                        }

                                        @Override
                                        public void onFinish2(int actionStatus) {
                                            resumeScanView();
                                            ToastUtil.showToast(activity, "");
                                        }
                                    });
                                }

                                @Override
                                public void onFinish2(int actionStatus) {
                                    resumeScanView();
                                    ToastUtil.showToast(activity, "");
                                }
                            };

                            // guideId is parsed to an int even when only guideNo was present, and
                            // guideNo is sent alongside it.
                            EasySupportApi.getInstance().getGuiderInfoByGuiderId(NumberUtils.parseInt(guideId), map.get("guideNo"), callBack);
                            break;
                    }
                } else if (data.startsWith("http")) {
                    // This branch handles links without a usable type or customer. The URL is
                    // rewritten only when it contains the session's H5 home URL; otherwise it
                    // opens as scanned.
                    WebJsCaller jsCaller = new WebJsCaller(context);
                    WebPageBean pageBean = new WebPageBean();
                    String url = data;
                    if(url.contains(CustomerSession.getH5HomeUrl())){
                        // Whether the link carried an agent id is recorded before the parameters
                        // are stripped, so it can be re-added afterwards as the current customer's
                        // id.
                        boolean isAgent = url.contains("easyAgentId") || url.contains("shareAgentId");
                        // Each parameter is removed in its &-prefixed form first and then bare, so
                        // one that directly follows ? is also cut.
                        url = removeQueryParam(url, "&shareAgentId");
                        url = removeQueryParam(url, "shareAgentId");
                        url = removeQueryParam(url, "&easyAgentId");
                        url = removeQueryParam(url, "easyAgentId");
                        url = removeQueryParam(url, "&guideId");
                        url = removeQueryParam(url, "guideId");
                        // Example: "x?a=1&shareAgentId=9" is cut to "x?a=1", becomes
                        // "x?a=1&app=1", then gets "&easyAgentId=" plus the current customer id.
                        if (!url.contains("?")) {
                            url += "?app=1";
                        } else {
                            url += "&app=1";
                        }
                        if (isAgent) {
                            url += "&easyAgentId=" + CustomerSession.getCurrentCustomerId();
                        }
                    }
                    pageBean.setWebPageUrl(url);
                    jsCaller.openWebPage(pageBean);
                }
            } else {
                // Plain text is a barcode. It goes to the payment listener only when
                // setBarCodePayListener was called and bankInfo is non-null; otherwise it is
                // looked up as a product in the stored current store.
                if (barCodePayEnabled && payListener != null && bankInfo != null) {
                    payListener.onGetBarCode(data);
                } else {
                    openItemByBarCode(data,AppPreferences.getCurrentStoreId(context)+"");
                }
            }
        } else {
            ToastUtil.showToast(context, "");
            resumeScanView();
        }
    }

    /**
     * Both scanner screen types are checked independently; any other context is left untouched.
     */
    private void resumeScanView() {
        if (context instanceof ScannerCameraActivity) {
            ((ScannerCameraActivity) context).resumeBarCodeView();
        }
        if(context instanceof CaptureActivity){
            ((CaptureActivity) context).resumeBarCodeView();
        }
    }

    /**
     * Removes param and its value up to the next &, replacing that span with "&", or truncates
     * from param when no & follows. Example: "a=1&x=2&b=3" with "&x" removes "&x=2" and gives
     * "a=1&&b=3". Only the first occurrence is located, but replace changes every identical span.
     */
    private String removeQueryParam(String source, String param) {
        String newSource = source;
        if (newSource.contains(param)) {
            int index = newSource.indexOf("&", newSource.indexOf(param) + param.length());
            if (index != -1) {
                String removeParam = newSource.substring(newSource.indexOf(param), index);
                newSource = newSource.replace(removeParam, "&");
            } else {
                newSource = newSource.substring(0, newSource.indexOf(param));
            }
        }
        return newSource;
    }

    /**
     * 通过二维码打开商品
     *
     * @param itemId
     * @param storeNo
     */
    public void openItemByQrCode(final String itemId, final String storeNo) {
        // The QR lookup returns the local item id and store id used to open the product page.
        EasySupportApi.getInstance().getItemInfoByQrCode(CustomerSession.getCurrentCustomerId() + "", itemId, storeNo,
                new SafeApiRequest((BaseActivity) context, true) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        String localItemId = response.getResultString("localItemId");
                        String storeId = response.getResultString("storeId");
                        PageNavigator.openProductInStore(activity, localItemId, storeId);
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        // This handler resumes before calling the superclass handler, while the
                        // product-code and barcode lookups resume after it.
                        resumeScanView();
                        super.onResponseReceived(response);
                    }

                    @Override
                    public void onFinish2(int actionStatus) {
                        resumeScanView();
                    }


                });
    }

    /**
     * 通过商品编码打开商品
     * @param productCode
     * @param storeNo
     */
    private void openItemByProductCode(String productCode,String storeNo){
        EasySupportApi.getInstance().getItemInfoByProductCode(CustomerSession.getCurrentCustomerId() + "", productCode, storeNo,
                new SafeApiRequest((BaseActivity) context, true) {
                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        String localItemId = response.getResultString("localItemId");
                        String storeId = response.getResultString("storeId");
                        PageNavigator.openProductInStore(activity, localItemId, storeId);
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        super.onResponseReceived(response);
                        resumeScanView();
                    }

                    @Override
                    public void onFinish2(int actionStatus) {
                        resumeScanView();
                    }


                });
    }
    /**
     * Splits on & and returns the text after param in the first piece containing it, or null when
     * none does. Example: "a=1&id=7" with "id=" returns "7".
     */
    private String getQueryValue(String url, String param) {
        String[] params = url.split("&");
        if (!ArrayUtil.isEmpty(params)) {
            for (int i = 0; i < params.length; i++) {
                if (!StringUtils2.isEmpty(params[i]) && params[i].contains(param)) {
                    int index = params[i].indexOf(param);
                    String value = params[i].substring(index + param.length(), params[i].length());
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * 扫码打开商品详情
     */
    private void openItemDetailWithType(String localItemId, String storeId, String customerId,String itemType)
    {

        // The map is passed as built, with an empty-string item type when the link had none.
        Map<String, String> params = new HashMap<>();

        params.put("CustomerId",customerId);
        params.put("ItemId",localItemId);
        params.put("ItemType",itemType);
        params.put("StoreId",storeId);

        EasySupportApi.getInstance().getNewItemDetail(params, new SafeApiRequest((BaseActivity) context, true) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {

                // The parsed detail, not the scanned ids, supplies the item and store ids used for
                // navigation.
                ProDetailBean proDetailBean=new JsonParser2<ProDetailBean>().fromJson(response.getResult(),ProDetailBean.class);
                PageNavigator.openProductInStore(activity,proDetailBean.getLocalItemId(),""+proDetailBean.getStoreId());
            }
            @Override
            public void onFinish2(int actionStatus) {
                resumeScanView();
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                resumeScanView();
                super.onResponseReceived(response);
            }
        });


    }



    /**
     * 通过条形码打开商品
     * @param barCode
     * @param storeId
     */
    public void openItemByBarCode(final String barCode,final String storeId){

        // When storeId is blank after trimming, no lookup is made; a toast shows and scanning
        // resumes.
        if(StringUtils2.isEmpty(storeId.trim())){
            ToastUtil.showToast(context, "");
            resumeScanView();
        }else {
            EasySupportApi.getInstance().getItemInfoByBarCode(CustomerSession.getCurrentCustomerId() + "", barCode,
                    new SafeApiRequest((BaseActivity) context, true) {
                        @Override
                        public void onDataReceived(ApiResponse response) throws Exception {
                            Logger.log(TAG, "ProductInfoBean GetItemInfoByBarCode="+response.getResult().toString());
                            String localItemId = response.getResultString("localItemId");
                            // The product opens in the store id passed in, not one taken from the
                            // response.
                            PageNavigator.openProductInStore(activity, localItemId,storeId);
                        }

                        @Override
                        public void onResponseReceived(ApiResponse response) {
                            super.onResponseReceived(response);
                            resumeScanView();
                        }

                        @Override
                        public void onFinish2(int actionStatus) {
                            resumeScanView();
                        }
                    });
        }

    }


    //------------------------------------------------------------------
    // 条码支付
    //------------------------------------------------------------------
    private ScanBarCodePayListener payListener;
    /**
     * This flag is set only by setBarCodePayListener and cleared by reset. It decides whether
     * handleCapturedData hands barcodes to payListener.
     */
    private boolean barCodePayEnabled;

    public interface ScanBarCodePayListener {
        void onGetBarCode(String barCode);
    }

    /**
     * Enables payment mode on the shared instance, and it stays enabled for every later scan until
     * reset.
     */
    public void setBarCodePayListener(ScanBarCodePayListener payListener) {
        barCodePayEnabled = true;
        this.payListener = payListener;
    }

    /**
     * Clears the static instance as well, so the next getInstance builds a new object with the
     * context it is given.
     */
    public void reset() {
        barCodePayEnabled = false;
        payListener = null;
        context = null;
        instance = null;
    }
}
