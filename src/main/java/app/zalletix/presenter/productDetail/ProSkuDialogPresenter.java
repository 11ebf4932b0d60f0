/*
 * Backs the SKU selection dialog by turning the user's choice into takeaway-cart, add-to-cart,
 * buy-now and SKU lookup requests through a CartRequester. Results go to the injected
 * ProSkuDialogContract and ProSkuContract views. For buy-now it also builds the query string
 * passed on to the view: a short SKU form, or a full cart form whose layout depends on the
 * ProDetailBean given through setDetailBean. The live id and type are kept as fields; addSkuToCart
 * and buyNow overwrite them before sending, and the buy-now success callback reads them back when
 * the response arrives. The detail bean and views must be set before their callbacks fire, since
 * they are used without null checks.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 属性选择
 */
public class ProSkuDialogPresenter {
    /**
     * These default to empty strings until a setter, addSkuToCart or buyNow replaces them.
     */
    private String liveId = "";
    private String liveType = "";

    private Activity activity;
    private ProDetailBean detailBean;
    private CartRequester cartRequester;

    private ProSkuContract skuView;
    private ProSkuDialogContract skuDialogView;

    public ProSkuDialogPresenter(Activity activity) {
        this.activity = activity;
        cartRequester = new CartRequester(activity);
    }

    /**
     * 依赖注入
     */
    public void setSkuDialogView(ProSkuDialogContract skuDialogView) {
        this.skuDialogView = skuDialogView;
    }


    public void setDetailBean(ProDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public void setSkuView(ProSkuContract skuView) {
        this.skuView = skuView;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    /**
     * 加入外卖购物车
     */
    public void addItemToCart(String customerId, String itemId, String businessId,
                              String storeId, int actType, String groupId, int tmallActiveId,
                              View view) {
        // Success reads localItemId and itemNum from the result, and itemNum is passed in the view
        // parameter named orderId. onFinish2 does nothing here, and onResponseReceived calls
        // contractError with code 0 and no cart params.
        cartRequester.addItemToCart(
                customerId, itemId, businessId, storeId, actType, groupId, tmallActiveId,
                new SafeApiRequest(activity, true, true) {

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        String localItemId = response.getResultString("localItemId");
                        int orderId = response.getResultInt("itemNum");
                        int totalCount = response.getResultInt("");
                        skuDialogView.takeAwayCartResult(localItemId, orderId, totalCount);
                    }

                    @Override
                    public void onFinish2(int tag) {
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        super.onResponseReceived(response);
                        skuDialogView.contractError(0, response, null);
                    }
                }.withView(view));

    }

    /**
     * 加入购物车
     */
    public void addToCart(final View view, String aCustomerId, String aItemId, String aItemType, String quntity, String aSkuId, String aStoreId, int aDeliveryTypeId, String aPackageId, String aGuideId, String liveId, String liveType) {
        // Wraps the quantity and SKU id in the PRONNUM and SELECTSKUID map that CartRequester
        // reads. It then delegates with an empty promotion and an empty stock type.
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("PRONNUM", quntity);
        infoMap.put("SELECTSKUID", aSkuId);
        addSkuToCart(view, aCustomerId, aItemId, aItemType, infoMap, aStoreId, aDeliveryTypeId, aPackageId, aGuideId, "", liveId, liveType, "");
    }

    public void addSkuToCart(final View view, final String aCustomerId, String aItemId, String aItemType, final Map<String, String> infoMap, String aStoreId, final int aDeliveryTypeId, String aPackageId, String aGuideId, String aGrisPromotion, String liveId, String liveType, String aStockType) {

        // Storing the arguments in the fields first means the request, which sends the fields,
        // carries these values, and later buy-now callbacks see them too.
        this.liveId = liveId;
        this.liveType = liveType;
        cartRequester.checkCartItem(aCustomerId, aItemId, aItemType, infoMap, aStoreId, aDeliveryTypeId, aPackageId, aGuideId, this.liveId, this.liveType, aStockType,
                new SafeApiRequest(activity, true, true) {

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        // NumberUtils.toInt parses the quantity the caller put under PRONNUM, e.g.
                        // "2" reports 2.
                        skuDialogView.addCartSuccess(NumberUtils.toInt(infoMap.get("PRONNUM")));
                    }

                    @Override
                    public void onFinish2(int tag) {
                        // The onFinish2 tag is forwarded to the view's onErroe unchanged.
                        skuDialogView.onErroe(tag);
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        super.onResponseReceived(response);
                        // Code 0 lets contractError tell this path from buyNow, which passes 1
                        // together with fallback cart params.
                        skuDialogView.contractError(0, response, null);
                    }
                });
    }

    /**
     * 立即购买
     */
    public void buyNow(final View view, String aCustomerId, final String aItemId, final String aItemType, final Map<String, String> infoMap, final String aStoreId, final int aDeliveryTypeId, String aPackageId, final String aGuideId, String liveId, String liveType, final int quickBuy, final int isCrossBorderProduct, final String stockType, final String aPromotion) {

        // The fields are set before the request because the success callback reads them through
        // ProSkuDialogPresenter.this. If another call changes them before the response, that newer
        // value is used.
        setLiveType(liveType);
        setLiveId(liveId);
        cartRequester.addCartItem(aCustomerId, aItemId, aItemType, infoMap, aStoreId, aDeliveryTypeId, aPackageId, aGuideId, liveId, liveType, stockType, aPromotion,
                new SafeApiRequest(activity, true, true) {

                    @Override
                    public void onDataReceived(ApiResponse response) throws Exception {
                        String skuParams;
                        // Quick buy 1 on a non-cross-border item (0) gets the short SKU string.
                        // Every other combination, e.g. quickBuy 1 with isCrossBorderProduct 1,
                        // gets the full cart string, with quickBuy passed in as the tmallActiveId
                        // argument.
                        if (quickBuy == 1 && isCrossBorderProduct == 0) {
                            skuParams = buildSkuParams(infoMap, aStoreId, aItemId);
                        } else {
                            skuParams = buildCartParams(infoMap, aStoreId, aDeliveryTypeId, ProSkuDialogPresenter.this.liveId, ProSkuDialogPresenter.this.liveType, aGuideId, quickBuy);
                        }
                        skuDialogView.buyResult(skuParams);

                        // The over-limit tip is optional. Any exception while reading it is caught
                        // and printed, so the buy result already sent to the view stands.
                        try {
                            String overLimitTips = response.getResultString("overLimitTips");
                            if (!StringUtils2.isEmpty(overLimitTips)) {
                                ToastUtil.show(App.getContext(), overLimitTips);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish2(int tag) {
                    }

                    @Override
                    public void onResponseReceived(ApiResponse response) {
                        super.onResponseReceived(response);
                        // On this path the cart params are rebuilt with an empty live id and type,
                        // and the error code is 1.
                        skuDialogView.contractError(1, response, buildCartParamsDefault(infoMap, aStoreId, aDeliveryTypeId, aGuideId, quickBuy));
                    }

                }.withView(view));
    }

    /**
     * Appends the store and item ids as query pairs, e.g. store 12 and item 34 add
     * "&storeId=12&itemId=34".
     */
    private String buildSkuParams(Map<String, String> infoMap, String aStoreId, String aItemId) {
        StringBuffer sb = new StringBuffer();
        String skuParams = String.format("", infoMap.get("SELECTSKUID"));
        sb.append(skuParams);
        sb.append(String.format("&storeId=%s", aStoreId));
        sb.append(String.format("&itemId=%s", aItemId));
        String param = sb.toString();
        return param;
    }

    /**
     * 请求sku详细信息
     */
    public void loadSkuInfo(int aStoreId, int typeId, String itemId, String aStockType) {
        // The parsed ProSkuInfoBean goes to skuView, which must be set by then. onFinish2 is
        // empty, so the SKU view gets no notice on that path.
        cartRequester.loadSkuInfo(aStoreId, typeId, itemId, aStockType, new SafeApiRequest(activity, true) {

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

    /**
     * Returns a query string shaped by the detail bean's on-demand flag. Flag 0 gives indexed
     * storeCartItems[0] fields plus store, guide and live values, flag 1 gives a short
     * business-item form, and any other value gives an empty string. For flag 0 with quantity 2
     * and SKU 9, the string starts
     * "storeCartItems[0].checked=true&storeCartItems[0].addQuantity=2&storeCartItems[0].skuId=9".
     * tmallActiveId fills isPromotionGift, and buyNow passes quickBuy there.
     */
    private String buildCartParams(Map<String, String> infoMap, String aStoreId, int aDeliveryTypeId, String aLiveId, String aLiveType, String aGuideId, int tmallActiveId) {
        StringBuffer sb = new StringBuffer();
        if (detailBean.getOnDemandFlag() == 0) {
            sb.append(String.format("storeCartItems[0].checked=%s", "true"));
            sb.append(String.format("&storeCartItems[0].addQuantity=%s", infoMap.get("PRONNUM")));
            sb.append(String.format("&storeCartItems[0].skuId=%s", infoMap.get("SELECTSKUID")));
            sb.append(String.format("&storeCartItems[0].tmallShopId=%s", CustomerSession.getBusinessId()));
            sb.append(String.format("&storeCartItems[0].localItemId=%s", detailBean.getLocalItemId()));
            sb.append(String.format("&storeId=%s", aStoreId));
            sb.append(String.format("&guideId=%s", aGuideId));
            sb.append(String.format("&isPromotionGift=%s", tmallActiveId + ""));
            // Only item type 1 adds the cross-border flag and an isPromotion value. With no group
            // activity it uses SELECTSKUIDGRISPROMOTION, or "1" when that key is absent. With one,
            // delivery type 3 adds groupActivityId and forces "1", while other types copy the map
            // value, which String.format prints as "null" if missing.
            if (detailBean.getItemType() == 1) {
                sb.append(String.format("&storeCartItems[0].isCrossBorder=%s", detailBean.getIsCrossBorderProduct()));
                if (StringUtils2.isEmpty(detailBean.getGroupActivityId())) {
                    sb.append(String.format("&isPromotion=%s", infoMap.get("SELECTSKUIDGRISPROMOTION") != null ? infoMap.get("SELECTSKUIDGRISPROMOTION") : "1"));
                } else {
                    if (aDeliveryTypeId == 3) {
                        // 团购
                        sb.append(String.format("&groupActivityId=%s", detailBean.getGroupActivityId()));
                        sb.append(String.format("&isPromotion=%s", "1"));
                    } else {
                        // 非团购
                        sb.append(String.format("&isPromotion=%s", infoMap.get("SELECTSKUIDGRISPROMOTION")));
                    }
                }
            }
            // Null or empty live values become empty text rather than the word "null".
            sb.append(String.format("&liveId=%s", StringUtils2.isEmpty(aLiveId) ? "" : aLiveId));
            sb.append(String.format("&liveWatchType=%s", StringUtils2.isEmpty(aLiveType) ? "" : aLiveType));
        } else if (detailBean.getOnDemandFlag() == 1) {
            sb.append(String.format("storeId=%s", aStoreId));
            sb.append(String.format("&businessItemId=%s", detailBean.getLocalItemId()));
            sb.append(String.format("", infoMap.get("SELECTSKUID")));
            // Reads the customer id from the static session, so CustomerSession.customer must be
            // non-null whenever flag 1 is taken.
            sb.append(String.format("&easyAgentId=%s", CustomerSession.customer.getCustomerId() + ""));
            // appFlag is a fixed "4", and the quantity is appended last.
            sb.append(String.format("&appFlag=%s&addQuantity=%s", "4", infoMap.get("PRONNUM")));
        }

        return sb.toString();
    }

    /**
     * Same as buildCartParams with an empty live id and type. buyNow uses it on its
     * onResponseReceived path.
     */
    private String buildCartParamsDefault(Map<String, String> infoMap, String aStoreId, int aDeliveryTypeId, String aGuideId, int tmallActiveId) {
        return buildCartParams(infoMap, aStoreId, aDeliveryTypeId, "", "", aGuideId, tmallActiveId);
    }
}
