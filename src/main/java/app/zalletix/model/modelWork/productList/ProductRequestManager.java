/*
 * Thin request layer for quick-order product lists and product details. Each method forwards its
 * arguments to EasySupportApi and leaves all result handling to the SafeApiRequest callback passed
 * in. The lazily created instance holds no state of its own.
 */
package app.zalletix.model.modelWork.productList;

import app.zalletix.api.EasySupportApi;

import com.sylarix.module.request.SafeApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ProductRequestManager {
    private static ProductRequestManager instance;

    private ProductRequestManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ProductRequestManager getInstance() {
        if (instance == null) {
            instance = new ProductRequestManager();
        }
        return instance;
    }


    /**
     * 请求快速下单商品列表
     */
    public void requestGoodsList(String categoryId, String storeId, String isPromotion, String cIds, String sortValue,
                                        String pageSizeStr, String currentPageStr, String displayStockSet, SafeApiRequest callBack) {
        EasySupportApi.getInstance().getQuickDeliveryItemList(categoryId, storeId, isPromotion, cIds, sortValue, pageSizeStr, currentPageStr, displayStockSet, callBack);
    }

    /**
     * 请求商品详情
     */
    public void requestGoodsByStore(String customerId, String itemId, String itemType, String storeId, String longitude, String latitude, SafeApiRequest callBack) {
        // Values go into the map as given, under capitalized keys, so a null argument is stored as
        // a null value rather than left out.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", customerId);
        params.put("ItemId", itemId);
        params.put("ItemType", itemType);
        params.put("StoreId", storeId);
        params.put("Longitude", longitude);
        params.put("Latitude", latitude);
        EasySupportApi.getInstance().getNewItemDetail(params, callBack);
    }
}
