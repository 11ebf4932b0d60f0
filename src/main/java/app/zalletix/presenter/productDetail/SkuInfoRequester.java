/*
 * Loads SKU information for an item from a loosely typed parameter map and delivers the parsed
 * ProSkuInfoBean to an injected ProSkuContract view. The public constants name the map keys.
 * loadSkuInfo uses them to read the store, item and package ids, then calls
 * EasySupportApi.getItemSkuInfo with a fixed stock type of "0" and parses the result in the
 * success callback. setSkuView must run before a response arrives.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;
import android.content.Context;

import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.Map;

public class SkuInfoRequester {
    /**
     * Key names for the params map passed to loadSkuInfo, which reads the store, item and package
     * entries with them.
     */
    public static final String CUSTOMER_ID_KEY = "CustomerId";
    public static final String ITEM_ID_KEY = "ItemId";
    public static final String ITEM_TYPE_KEY = "ItemType";
    public static final String ITEM_COUNT_KEY = "ItemCount";
    public static final String EMPTY_VALUE = "";
    public static final String STORE_ID_KEY = "StoreId";
    public static final String LIVE_ID_KEY = "LiveId";
    public static final String LIVE_TYPE_KEY = "LiveType";
    public static final String STOCK_TYPE_KEY = "StockType";
    public static final String IS_VERIFY_EXIST_GROUP_ORDER_KEY = "IsVerifyExistGroupOrder";
    public static final String GROUP_ACTIVITY_ID_KEY = "GroupActivityId";
    public static final String REGION_CODE_KEY = "RegionCode";
    public static final String EMPTY_VALUE_ALT = "";
    public static final String PACKAGE_ID_KEY = "PackageId";
    public static final String DELIVERY_TYPE_ID_KEY = "DeliveryTypeId";

    /**
     * Must be an Activity, because loadSkuInfo casts it to one for SafeApiRequest. Any other
     * Context throws ClassCastException when a load starts.
     */
    private Context context;
    private ProSkuContract skuView;

    public SkuInfoRequester(Context context) {
        this.context = context;
    }

    /**
     * 依赖注入
     */
    public void setSkuView(ProSkuContract skuView) {
        this.skuView = skuView;
    }

    public void loadSkuInfo(Map<String, Object> params) {
        // Each value is cast to String, so callers must store these entries as strings. A value of
        // another type throws ClassCastException, while a missing key yields null.
        String aStoreId = (String) params.get(STORE_ID_KEY);
        String aItemId = (String) params.get(ITEM_ID_KEY);
        String aPackageId = (String) params.get(PACKAGE_ID_KEY);
        // Unlike the presenters' SKU loads, the package id is forwarded and the stock type is
        // fixed at "0".
        EasySupportApi.getInstance().getItemSkuInfo(aStoreId, aItemId, aPackageId, "0", new SafeApiRequest((Activity) context, true) {

            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                JsonParser2<ProSkuInfoBean> parser = new JsonParser2<ProSkuInfoBean>();
                ProSkuInfoBean skuBean = parser.fromJson(response.getResult(), ProSkuInfoBean.class);
                skuView.itemSkuInfo(skuBean);
            }

            @Override
            public void onFinish2(int tag) {

            }
        });
    }

}
