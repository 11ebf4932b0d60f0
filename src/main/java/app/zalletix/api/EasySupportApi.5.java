package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.module.base.ApiRequester;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求封装
 */
public class EasySupportApi {

    private static EasySupportApi instance = null;
    /**
     * The requester is built when an instance is created and reads App.getContext() twice. The
     * application context must already exist at that point.
     */
    private ApiRequester requester = new ApiRequester(App.getContext(), new SystemInfo().getInfo(App.getContext()));

    /**
     * 获取供应商列表
     * */
    public void getSupplierList(String customerId, String supplierType, SafeApiRequest apiRequest) {
        // Every request method follows this pattern: a JSONException is only logged and the call
        // below still runs, so a failed put sends the map without that field and those after it.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("SupplierType", supplierType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All calls go to CustomerSession.serverUrl as read at call time, with the server method
        // name as the second argument.
        requester.request(CustomerSession.serverUrl, "EasySupport.GetSupplierList", params, apiRequest);
    }
    /**
     * 获取客户拼团分享页面详情
     */
    public void getCustomerGroupDetail(String customerId, String groupDetailId, boolean self, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        // One id is sent under one of two server methods. With self it goes to
        // GetCustomerGroupDetail as GroupDetailId, otherwise to GetCustomerAttendGroupDetail as
        // GroupId.
        String method = self ? "EasySupport.GetCustomerGroupDetail" : "EasySupport.GetCustomerAttendGroupDetail";
        try {
            params.put("CustomerId", customerId);
            if (self) {
                params.put("GroupDetailId", groupDetailId);
            } else {
                params.put("GroupId", groupDetailId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, method, params, apiRequest);
    }


    /**
     * 客户参团列表
     */
    public void getGroupCustomerList(String customerId, String groupDetailId, String pageIndex, String pageSize, boolean self, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            // Both keys are always present. The id in use goes as the given string, and the other
            // key is sent as the number 0. With self, GroupDetailId carries the id and GroupId is
            // 0, and the other way round without self.
            if (self) {
                params.put("GroupDetailId", groupDetailId);
                // The unused key is sent as the number 0, not as an empty string.
                params.put("GroupId", 0);
            } else {
                params.put("GroupId", groupDetailId);
                params.put("GroupDetailId", 0);
            }
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetGroupCustomerList", params, apiRequest);
    }

    /**
     * 修改客户登陆时间
     */
    public void updateCustomerLoginTime(String mCustomerId, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", mCustomerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.UpdateCustomerLoginTime", params, apiRequest);
    }

    /**
     * 获取店铺订单详情
     */
    public void getCustomerStoreOrderDetail(String mCustomerId, String mRecordId, SafeApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", mCustomerId);
            params.put("RecordId", mRecordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetCustomerStoreOrderDetail", params, apiRequest);
    }

    /**
     * 获取APP热修复信息
     */
    public void getAppHotFix(String mCustomerId, String mVersion, SafeApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        // The loading state is shown here, before the params are built, so callers of this method
        // don't show it themselves.
        apiRequest.showLoading();
        try {
            params.put("CustomerId", mCustomerId);
            params.put("Version", mVersion);
            params.put("AppType", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetAppHotFix", params, apiRequest);
    }


    /**
     * 获取app的广告信息
     */
    public void getAppAdvertisementInfo(String mCustomerId, SafeApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", mCustomerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetAppAdvertisementInfo", params, apiRequest);
    }


    /**
     * 修改手机号
     */
    public void submitModifyMobile(String mCustomerId, String mobile, SafeApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", mCustomerId);
            params.put("Mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.SubmitModifyMobile", params, apiRequest);
    }

    /**
     * 获取修改手机号验证码
     */
    public void getModifyMobileVerifyCode(int CustomerId, int Type, String Mobile, BaseApiRequest apiRequest) {
        JSONObject map = new JSONObject();
        // As in getAppHotFix, showLoading is called by this method itself, ahead of the request.
        apiRequest.showLoading();
        try {
            // CustomerId and Type are put as ints, unlike most calls in this class, which send
            // CustomerId as a string.
            map.put("CustomerId", CustomerId);
            map.put("Type", Type);
            map.put("Mobile", Mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetModifyMobileVerifyCode", map, apiRequest);
    }


    /**
     * 获取商品百科相关商品列表
     */
    public void getItemListByWikipediaId(String customerId, String itemWikipediaId, int pageIndex, int pageSize, SafeApiRequest apiRequest) {

        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ItemWikipediaId", itemWikipediaId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetItemListByItemWikipediaId", params, apiRequest);
    }


    /**
     * 获取示例商品列表
     */
    public List<GoodsBean> createSampleGoodsList(){
        // The list always holds ten separate GoodsBean objects with identical id, picture and
        // title. Changing one entry does not affect the others.
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setLocalItemId("86");
            goodsBean.setPicUrl("https://img.alicdn.com/imgextra/i4/627032304/TB2RFW7epXXXXXsXpXXXXXXXXXX_!!627032304-0-sitemanager.jpg");
            goodsBean.setTitle("韩国纯棉格子衬衫女装2015夏秋韩版潮装宽松七分中袖长袖学生衬衣");
            goodsBeanList.add(goodsBean);
        }
        return goodsBeanList;
    }

    /**
     * 获取修改账户余额密码-短信验证码
     */
    public void getModifyBalancePwdVerifyCode(int customerId, String mobile, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("Mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetModifyAccountBalancePwdVerifyCode", params, apiRequest);
    }

    /**
     * 提交修改账户余额密码
     */
    public void submitModifyBalancePwd(int customerId, String pwd, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("AccountBalancePwd", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.SubmitModifyAccountBalancePwd", params, apiRequest);
    }

    /**
     * 获取满减活动商品列表
     */
    public void getFullReduceItemList(String customerId, int pageIndex, int pageSize, String id, String store, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("FullReduceId", id);
            params.put("StoreId", store);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetFullReduceItemList", params, apiRequest);
    }


    /**
     * 获取商品优惠券列表
     */
    public void getItemCouponList(String CustomerId, String LocalItemId, String StoreId, SafeApiRequest
            apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("LocalItemId", LocalItemId);
            params.put("StoreId", StoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetItemCouponList", params, apiRequest);
    }

    /**
     * 批量加入购物车
     * */
    public void batchAddShoppingCart(int customerId, String itemIds, String storeId, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("JsonItemIds", itemIds);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call is addressed to OldFarmerOrderApi rather than EasySupport, on the same server
        // URL.
        requester.request(CustomerSession.serverUrl, "OldFarmerOrderApi.BatchAddShoppingCart", params, apiRequest);
    }

    /**
     * 获取可退货/退款的所有商品列表(根据订单id)
     */
    public void getReturnGoodsListByOrderId(int CustomerId, String OrderId, BaseApiRequest
            apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("OrderId", OrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetReturnGoodsListByOrderId", params, apiRequest);
    }


    /**
     * 获取可退货/退款的所有商品列表(根据订单id、类型)
     */
    public void getReturnGoodsListByOrderIdAndType(String customerId, String orderId, String returnType, BaseApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("Type", returnType);
        }catch (Exception e){
            e.printStackTrace();
        }
        // This uses the same server method as getReturnGoodsListByOrderId and differs only by the
        // extra Type field. It also takes CustomerId as a string rather than an int.
        requester.request(CustomerSession.serverUrl, "EasySupport.GetReturnGoodsListByOrderId", params, apiRequest);
    }

    /**
     * @param CustomerId      顾客id
     * @param OrderId         订单id
     * @param ReasonId        理由类型id
     * @param ReasonRemark    申请退款原因说明
     * @param JsonItemInfo    退货商品信息(JSON)
     * @param PicInfo         图片信息
     * @param ReturnType      退货类型
     * @param ReturnGoodsId      明细id
     * @param BusinessId      业务id
     * @param refundAccountBean  退款账户信息
     */
    public void submitReturnGoodsApply(int CustomerId, String OrderId, String ReasonId, String ReasonRemark, String
            JsonItemInfo, String PicInfo, String ReturnType, String ReturnGoodsId, String BusinessId, RefundAccountBean
            refundAccountBean, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            params.put("OrderId", OrderId);
            params.put("ReasonId", ReasonId);
            params.put("PicInfo", PicInfo);
            params.put("ReturnType", ReturnType);
            params.put("ReturnGoodsId", ReturnGoodsId);
            params.put("BusinessId", BusinessId);

            // 退货/退款 转账信息
            params.put("RefundAccountType", refundAccountBean.getAccountType());
            // All refund account fields are always sent, whatever the account type, each with the
            // bean's value as is.
            params.put("AlipayAccount",refundAccountBean.getAlipayAccount());
            params.put("AlipayRealName",refundAccountBean.getAlipayRealName());
            params.put("BankRealName",refundAccountBean.getBankRealName());
            params.put("BankName",refundAccountBean.getBankName());
            params.put("BankCardNo",refundAccountBean.getBankCardNo());

            // prepareParams runs on the map before JsonItemInfo and ReasonRemark are added, so
            // whatever that step does to the map covers only the fields put above. Moving either
            // of the two later puts above this line changes what it sees. The method name passed
            // here must match the one passed to requestPrepared.
            requester.prepareParams(params, "OldFarmerAfterSaleApi.SubmitNewApplyReturnGoods");

            // 商品信息和原因说明在预处理之后再加入
            params.put("JsonItemInfo",JsonItemInfo);
            params.put("ReasonRemark",ReasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // requestPrepared is used instead of request because the map has already been through
        // prepareParams. It still runs when the try failed, and then sends whatever was put before
        // the exception.
        requester.requestPrepared(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.SubmitNewApplyReturnGoods", params, apiRequest);
    }


    /**
     * 更新客户发现
     */
    public void getUpdateCustomerFound(String CustomerId, String Longitude, String Latitude, String
            CurrentCity, int PageIndex, int PageSize, SafeApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", CustomerId);
            // Only when both coordinates read as 0 are they replaced by empty strings. A single
            // zero, such as "0" with "30.5", is still sent as given.
            if (NumberUtils.toDouble(Longitude) == 0 && NumberUtils.toDouble(Latitude) == 0) {
                params.put("Longitude", "");
                params.put("Latitude", "");
            } else {
                params.put("Longitude", Longitude);
                params.put("Latitude", Latitude);
            }

            params.put("CurrentCity", CurrentCity);
            params.put("PageIndex", PageIndex);
            params.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetUpdateCustomerFound", params, apiRequest);
    }

    /**
     * 分享成功提交积分
     */
    public void submitSendPointByShare(String customerId, int platformId, String shareTypeId, int shareType, SafeApiRequest
            apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("PlatformId", platformId);
            params.put("ShareTypeId", shareTypeId);
            params.put("ShareType", shareType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.SubmitSendPointByShare", params, apiRequest);
    }

    /**
     * 获取外卖商品列表(分类)
     */
    public void getTakeAwayFormItemList(TakeAwayConfigBean bean, SafeApiRequest
            apiRequest) {
        JSONObject params = new JSONObject();
        try {
            // CustomerId comes from CustomerSession.customer, not from the bean, so a customer
            // must be set in the session. A null customer throws here, before any put, and the
            // request then goes out with an empty map.
            params.put("CustomerId", "" + CustomerSession.customer.getCustomerId());
            params.put("StoreId", bean.getStoreId());
            params.put("OrderType",bean.getOrderType());
            params.put("OrderTypeIndex",bean.getOrderTypeIndex());
            params.put("JsonItemCategoryId", bean.getJsonItemCategoryId());
            params.put("PageIndex", bean.getPageIndex());
            params.put("PageSize", bean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetTakeAwayFormItemList", params, apiRequest);
    }

    /**
     * 搜索外卖商品列表
     */
    public void getTakeAwayFormItemListByKeyWord(TakeAwaySearchConfigBean bean, SafeApiRequest
            apiRequest) {
        JSONObject params = new JSONObject();
        try {
            // Unlike getTakeAwayFormItemList, CustomerId here comes from the bean, so the caller
            // decides whose search it is.
            params.put("CustomerId", bean.getCustomerId());
            params.put("StoreId", bean.getStoreId());
            params.put("KeyWord", bean.getKeyword());
            params.put("PageIndex", bean.getPageIndex());
            params.put("PageSize", bean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetTakeAwayFormItemListByKeyWord", params, apiRequest);
    }

    /**
     * 充值卡查询
     * */
    public void getRechargeableCardInfo(String customerId, String cardNo, String verifyCode, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CardNo", cardNo);
            params.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.request(CustomerSession.serverUrl, "EasySupport.GetRechargeableCardInfo", params, apiRequest);
    }

    /**
     * 充值卡转余额
     * */
    public void submitRechargeableCardToBalance(String customerId, String cardNo, String verifyCode, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CardNo", cardNo);
            params.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The server method name, SubmitRechargeableCardToAccountBalance, differs from this Java
        // method's name, so search by the server name when tracing this call.
        requester.request(CustomerSession.serverUrl, "EasySupport.SubmitRechargeableCardToAccountBalance", params, apiRequest);
    }

    /**
     * 获取在线充值信息
     * */
    public void getOnlineRechargeInfo(String customerId, String rechangeAmount, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("RechargeAmount", rechangeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.request(CustomerSession.serverUrl, "EasySupport.GetOnlineRechargeInfo", params, apiRequest);
    }

    /**
     * 提交申请在线充值
     * */
    public void submitOnlineRecharge(String customerId, String rechargeAmount, String payMethod,String isSecondConfirm,
                                                 String isFromRechargeGuide, String guideLevelRuleId, String guideApplicationInfoId, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("RechargeAmount", rechargeAmount);
            params.put("PayMethod", payMethod);
            // The confirmation and guide fields are passed through as strings exactly as given,
            // with no conversion or default.
            params.put("IsSecondConfirm", isSecondConfirm);
            params.put("IsFromRechargeGuide", isFromRechargeGuide);
            params.put("GuideLevelRuleId", guideLevelRuleId);
            params.put("GuideApplicationInfoId", guideApplicationInfoId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The server method is SubmitPayOnlineRecharge, not the name of this Java method.
        requester.request(CustomerSession.serverUrl, "EasySupport.SubmitPayOnlineRecharge", params, apiRequest);
    }

    /**
     * 获取在线充值成功信息
     * */
    public void getRechargeSuccessInfo(String customerId, String rechangeOrderId, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("RechargeOrderId", rechangeOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.request(CustomerSession.serverUrl, "EasySupport.GetRechargeSuccessInfo", params, apiRequest);
    }

    /**
     * 获取供应商商品列表
     */
    public void getSupplierItemList(String customerId, String localStoreId, String supplierId, int PageIndex, int PageSize, int orderType, int orderTypeIndex, String categoryId, SafeApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("SupplierId", supplierId);
            params.put("StoreId", localStoreId);
            params.put("CustomerId", customerId);
            params.put("PageIndex", PageIndex);
            params.put("PageSize", PageSize);
            params.put("OrderType", orderType);
            params.put("OrderTypeIndex",orderTypeIndex);
            params.put("JsonItemCategoryId", categoryId);
            // sendMessage gets the finished params before the request is sent. Because it runs
            // inside the try, anything it throws is logged and the request still goes out.
            sendMessage(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetSupplierItemList", params, apiRequest);
    }

    /**
     *  获取配送类型列表
     * */
    public void getDeliveryTypeList(String customerId, String storeId, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetDeliveryTypeList", params, apiRequest);
    }

    /**
     *  获取运送商户列表
     * */
    public void getDeliveryBusinessList(String customerId, String longitude, String latitude, String cityName, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            // The same rule applies: both coordinates at 0 are sent as empty strings, otherwise
            // both strings are sent unchanged. No city, page or other field is sent by this call,
            // and cityName is not put into params.
            if(NumberUtils.toDouble(longitude) == 0 && NumberUtils.toDouble(latitude) == 0){
                params.put("Longitude", "");
                params.put("Latitude", "");
            }else{
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetDeliveryBusinessList", params, apiRequest);
    }

    /**
     * 获取外卖购物车商品数量
     * */
    public void getTakeAwayCartItemCountInfo(String customerId, String itemId, String skuId, String itemNum, int countType, String storeId, int reserved,SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("StoreId",storeId);
            params.put("ItemId",itemId);
            params.put("SkuId",skuId);
            params.put("ItemNum",itemNum);

            params.put("CountType", countType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cart count goes to OldFarmerOrderApi. CountType is sent as an int, while ItemNum is
        // passed on as the caller's string.
        requester.request(CustomerSession.serverUrl, "OldFarmerOrderApi.GetTakeAwayFormCartItemCountInfo", params, apiRequest);
    }
    /**
     *  获取自定义发现列表
     * */
    public void getCustomFoundList(String customerId, String longitude, String latitude, int pageIndex, int pageSize, String version, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            // Both coordinates at 0 are sent as empty strings. Otherwise they go unchanged,
            // together with the paging and version fields below.
            if(NumberUtils.toDouble(longitude) == 0 && NumberUtils.toDouble(latitude) == 0){
                params.put("Longitude", "");
                params.put("Latitude", "");
            }else{
                params.put("Longitude", longitude);
                params.put("Latitude", latitude);
            }
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
            params.put("Version", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetCustomFoundList", params, apiRequest);
    }
    /**
     *  获取直播详情
     *
     * */
    public void getLiveInfo(String customerId, String liveInfoId, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("LiveId", liveInfoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetLiveInfo", params, apiRequest);
    }
    /**
     *  获取更新商品详情
     * */
    public void getUpdateItemDetail(String customerId, String itemId,
                                    double longitude, double latitude,
                                    String storeId, String stockType, SafeApiRequest apiRequest){

        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            // These are double values compared with 0 directly. Any other pair is sent as text, so
            // 120.5 and 30.25 go out as "120.5" and "30.25".
            if(longitude == 0 && latitude == 0){
                params.put("Longitude", "");
                params.put("Latitude", "");
            }else{
                params.put("Longitude", longitude + "");
                params.put("Latitude", latitude + "");
            }

            params.put("ItemId", itemId);
            params.put("StoreId", storeId);
            // StockType goes out as text here, built from the int NumberUtils.toInt returns, while
            // getItemSkuInfo sends the same key as an int.
            params.put("StockType",NumberUtils.toInt(0, stockType) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetUpdateItemDetail", params, apiRequest);
    }


    /**
     * 获取商品直播信息
     */
    public void getItemLiveInfo(int customerId, String itemId, SafeApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.request(CustomerSession.serverUrl, "EasySupport.GetItemLiveInfo", params, apiRequest);
    }


    /**
     * 获取商品详情Sku信息
     */
    public void getItemSkuInfo(String StoreId, String mLocalItemId,String packageId,String mCurrentStockType, SafeApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        try {
            params.put("StoreId", StoreId);
            // CustomerId is read from the session customer, not from a parameter. If that customer
            // is null the exception stops the remaining puts, and the request is sent with StoreId
            // only.
            params.put("CustomerId", "" + CustomerSession.customer.getCustomerId());
            params.put("ItemId", mLocalItemId);
            params.put("StockType", NumberUtils.toInt(0, mCurrentStockType));
            // PackageId is put only when packageId is not empty, so the key is absent rather than
            // blank.
            if(!StringUtils2.isEmpty(packageId)){
                params.put("PackageId",packageId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server method depends on the stored preference. GetItemPackageSkuInfo is called when
        // it is set, otherwise GetItemSkuInfo, with the same params either way.
        if(AppPreferences.isShowPageActivity()) {
            requester.request(CustomerSession.serverUrl, "EasySupport.GetItemPackageSkuInfo", params, apiRequest);
        } else {
            requester.request(CustomerSession.serverUrl, "EasySupport.GetItemSkuInfo", params, apiRequest);
        }
    }

    /**
     * 获取商品评价信息*/
    public void getItemEvaluationInfo(int customerId, String mLocalItemId, String StoreId, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("ItemId", mLocalItemId);
            params.put("StoreId",StoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetItemEvaluationInfo", params, apiRequest);
    }
    public void getLiveChannelList(int customerId, int pageIndex, SafeApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            // The page size is fixed at 20, so callers choose only the page index.
            jsonObject.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetLiveChannelList", jsonObject, apiRequest);
    }


}
