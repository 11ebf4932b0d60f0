package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.system.DeviceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.RequestClient;
import com.sylarix.module.request.ApiRequest;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds a JSON body and posts it through the shared requester. A failure while
 * filling the body is only printed, and the request is still sent with whatever fields were added
 * before it.
 */
public class EasySupportApi {

    private static EasySupportApi instance = null;
    /**
     * Built once per instance from the application context and the device id, so every request
     * from this instance goes through the same client.
     */
    private RequestClient requester = new RequestClient(App.getContext(), new DeviceUtils().getDeviceId(App.getContext()));


    /**
     * 获取直播预告信息列表
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getLiveAdvanceNoticeList(int customerId, int pageIndex, SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("PageIndex", pageIndex);
            // The page size is fixed at 10 here, so callers can only choose the page index.
            object.put("PageSize", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetLiveAdvanceNoticeList", object, callback);
    }

    /**
     * 根据商品编码获取商品信息
     * @param customerId
     * @param code
     * @param storeNo
     * @param callback
     */
    public void getItemInfoByProductCode(String customerId, String code, String storeNo, SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("ProductCode", code);
            object.put("StoreNo", storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemInfoByProductCode", object, callback);
    }

    /**
     * 根据二维码获取商品信息
     * @param customerId
     * @param itemId
     * @param storeNo
     * @param callback
     */
    public void getItemInfoByQrCode(String customerId, String itemId, String storeNo, SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("ItemId", itemId);
            object.put("StoreNo", storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemInfoByQrCode", object, callback);
    }

    /**
     * 根据liveId获取直播播放信息
     * @param liveId
     * @param callback
     */
    public void getRtmpPlayUrl(String customerId, String tmallShopId, String liveId, SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", customerId);
            object.put("tmallShopId", tmallShopId);
            object.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Live-show calls go through postUrl to liveShowUrl plus a path. Unlike the EasySupport
        // calls, they are not sent to serverUrl with a method name, and their keys begin with a
        // lowercase letter.
        requester.postUrl(CustomerSession.liveShowUrl+ "getRTMPPlayURL", object, callback);
    }

    /**
     * 根据liveId获取点播视频播放路径
     * @param liveId
     * @param callback
     */
    public void getMp4VodPlayUrl(String customerId, String tmallShopId, String liveId, SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", customerId);
            object.put("tmallShopId", tmallShopId);
            object.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postUrl(CustomerSession.liveShowUrl+ "getMP4VODPlayURL", object, callback);
    }

    /**
     * 根据liveId获取直播对应的商品列表
     * @param liveId
     * @param callback
     */
    public void getLiveItemList(String customerId, String liveId, BaseApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback here is a BaseApiRequest, while most methods in this class take a
        // SafeApiRequest.
        requester.post(CustomerSession.serverUrl, "EasySupport.GetLiveItemList", object, callback);
    }

    /**
     * 直播预告推送
     * @param liveId
     * @param type
     * @param callback
     */
    public void submitLiveAdvanceNoticePush(String liveId, int type, BaseApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            // The customer id comes from the session, not from an argument, so the push is always
            // recorded for the current customer.
            object.put("CustomerId", CustomerSession.getCurrentCustomerId());
            object.put("LiveId", liveId);
            object.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitLiveAdvanceNoticePush", object, callback);
    }

    /**
     * 离开直播频道
     * @param customerId
     * @param liveId
     * @param callback
     */
    public void submitLeaveLiveChannel(String customerId, String liveId, SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", customerId);
            object.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent to the live-show server with lowercase keys, like the other play-URL calls.
        requester.postUrl(CustomerSession.liveShowUrl+ "submitCustomerLeaveLiveChannel", object, callback);
    }

    /**
     * 获取自提点服务列表api
     * @param customerId
     * @param storeId
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getStorePickList(String customerId, String storeId, String longitude,String latitude, String pageIndex, String pageSize,SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            // Only the pair (0, 0) is treated as "no location" and sent as empty strings. A pair
            // where just one coordinate is zero is sent unchanged.
            if (NumberUtils.toDouble(longitude) == 0 && NumberUtils.toDouble(latitude) == 0) {
                object.put("Longitude", "");
                object.put("Latitude", "");
            } else {
                // The coordinates go out as the caller's original strings, not as the parsed
                // numbers.
                object.put("Longitude", longitude);
                object.put("Latitude", latitude);
            }
            object.put("StoreId", storeId);
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetStorePickList", object, callback);
    }

    /**
     * 获取客户访问登记信息api
     * @param version
     * @param businessId
     * @param moreStoreId
     * @param callback
     */
    public void getVisitorInfoByVersion(String version, String businessId, String moreStoreId, BaseApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("Version", version);
            object.put("BusinessId", businessId);
            object.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetVisitorInfoByVersion", object, callback);
    }

    /**
     * 筛选获取品牌列表
     * @param categoryType
     * @param categoryLevelId
     * @param callback
     */
    public void getItemBrandFilterList(String storeId, int customerId, String categoryType, String categoryLevelId, BaseApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("CategoryType", categoryType);
            object.put("CategoryLevelId", categoryLevelId);
            object.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemBrandFilterList", object, callback);
    }

    /**
     * 商品分类筛选列表
     * @param customerId
     * @param categoryType
     * @param categoryLevelId
     * @param callback
     */
    public void getItemCategoryFilterList(int customerId, String categoryType,String categoryLevelId, String storeId, BaseApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("CategoryType", categoryType);
            // An empty categoryLevelId is sent as "0", so the server always gets a level value.
            // getItemBrandFilterList sends the value without this default.
            object.put("CategoryLevelId", StringUtils2.isEmpty(categoryLevelId) ? "0" : categoryLevelId);
            object.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemCategoryFilterList", object, callback);
    }

    /**
     * 获取用户未读消息数
     * @param customerId
     * @param callback
     */
    public void getUnreadMessageNum(int customerId, BaseApiRequest callback) {
        JSONObject object = new JSONObject();
        // The loading state is shown before the body is built. A null callback fails here, before
        // any request is sent.
        callback.showLoading();
        try {
            object.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetUnReadMessageNum", object, callback);
    }


    /**
     * 获取店铺列表
     * @param map
     *       查询条件
     *        CustomerId 客户id
     *        StoreName 店铺名称
     *        IsAttention 是否关注
     *        PageIndex 页号
     *        PageSize 页面记录数
     * @param callback
     */
    public void getStoreListByMap(Map<String, String> map, SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        // Paging values are read from the map as strings and converted with NumberUtils.toInt. The
        // other entries are passed on unchanged.
        getStoreList(map.get("CustomerId"),map.get("StoreName"),map.get("IsAttention"), NumberUtils.toInt(map.get("PageIndex")), NumberUtils.toInt(map.get("PageSize")), callback);
    }

    /**
     * 搜索处理店铺列表
     * @param customerId
     * @param storeName
     * @param isAttention
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getStoreList(String customerId, String storeName,String isAttention,int pageIndex,int pageSize,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);//客户id
            object.put("StoreName", storeName);//店铺名称/店员名称
            // IsAttention is sent as given. A null value leaves it out of the body.
            object.put("IsAttention", isAttention);
            object.put("PageIndex", pageIndex);//页数
            object.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreList", object, callback);
    }

    /**
     * 关注/取消关注
     *
     * @param customerId
     * @param storeId
     * @param attentionStatus
     * @param callback
     */

    public void submitStoreAttentionStatus(String customerId, int storeId, String attentionStatus, String guiderId, SafeApiRequest callback) {

        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);//客户id
            object.put("StoreId", storeId);//店铺id
            object.put("GuiderId", guiderId);//导购id
            // AttentionStatus is passed through unchanged as a string.
            object.put("AttentionStatus", attentionStatus);//关注状态
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitStoreAttentionStatus", object, callback);
    }

    /**
     * 获取店铺列表--分类搜索
     * @param customerId
     * @param isAttention
     * @param categoryId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getStoreListByCategory(String customerId,String isAttention,String categoryId,int pageIndex,int pageSize,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);//客户id
            object.put("CategoryId", categoryId);//分类id
            object.put("IsAttention", isAttention);
            object.put("PageIndex", pageIndex);//页数
            object.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This uses the same server method as getStoreList, but sends CategoryId where
        // getStoreList sends StoreName.
        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreList", object, callback);
    }

    /**
     * 获取店铺分类
     * @param callback
     */
    public void getStoreCategory(SafeApiRequest callback){
        JSONObject object = new JSONObject();
        // Store categories need no parameters, so the body is an empty object.
        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreCategory", object, callback);
    }


    /**
     * 提交收藏
     * @param customerId
     * @param favorId
     * @param favorType
     * @param storeId
     * @param type
     * @param callback
     */
    public void submitFavor(int customerId,String favorId,String favorType,int storeId,String type,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);//客户id
            object.put("StoreId", storeId);//店铺id
            object.put("FavorId", favorId);
            // The key starts with a lowercase letter, unlike the other keys in this body. Changing
            // its case changes the request.
            object.put("favorType", favorType);
            object.put("Type", type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitFavor", object, callback);
    }

    /**
     * Looks a guider up by id only. It passes an empty guider number to getGuiderInfoByGuiderId.
     */
    public void getGuiderInfo(int guiderId, SafeApiRequest callback) {
        getGuiderInfoByGuiderId(guiderId, "", callback);
    }

    /**
     * 获取店员详情
     *
     * @param guiderId
     */
    public void getGuiderInfoByGuiderId(int guiderId, String guiderNo, SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            // The id is sent as a string, for example 12 becomes "12".
            object.put("GuiderId", guiderId + "");
            // The customer id is taken from the session, so this lookup always runs for the
            // current customer.
            object.put("CustomerId", CustomerSession.getCurrentCustomerId());
            object.put("GuiderNo", guiderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetGuiderInfoByGuiderId", object, callback);
    }

    /**
     * 新增/修改 baby信息
     * @param EasyAgentBabyId
     * @param customerId
     * @param babyName
     * @param babySex
     * @param birthday
     * @param callback
     */
    public void submitCustomerBabyInfo(int EasyAgentBabyId, int customerId, String babyName,
                                       int babySex, String birthday, String preBorn, int bornStatus, SafeApiRequest callback){

        JSONObject object = new JSONObject();
        try {
            object.put("EasyAgentBabyId", EasyAgentBabyId);//库id
            // CustomerId and BabySex are sent as strings, while EasyAgentBabyId and BornStatus
            // stay numeric.
            object.put("CustomerId", customerId + "");//客户id
            object.put("BabyName", babyName);//宝宝姓名
            object.put("BabySex", babySex + "");//宝宝性别
            object.put("Birthday", birthday);//出生日期
            object.put("PreBorn", preBorn);//预产期
            object.put("BornStatus", bornStatus);//出生状态
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitCustomerBabyInfo", object, callback);

    }

    /**
     * 删除 baby信息
     * @param EasyAgentBabyId 宝宝id
     */
    public void deleteCustomerBaby(int EasyAgentBabyId, SafeApiRequest callback){

        JSONObject object = new JSONObject();
        try {
            // Only the baby id is sent. No customer id goes with the delete.
            object.put("EasyAgentBabyId", EasyAgentBabyId);//库id
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.DeleteCustomerBaby", object, callback);

    }

    /**
     * 获取宝宝信息列表
     * @param customerId 客户id
     */
    public void getCustomerBabyList(int customerId, SafeApiRequest callback){

        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);//客户id
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerBabyList", object, callback);

    }

    /**
     * 获取店员模板及楼层信息
     * @param customerId
     * @param storeId
     * @param callback
     */
    public void getHomeTemplateTitleList(int customerId, int storeId, String templateType, SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("StoreId", storeId + "");
            // StoreId is sent as a string, while CustomerId stays numeric.
            object.put("TemplateType", templateType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetHomeTemplateTitleList", object, callback);
    }

    /**
     * 获取麻包社区内容
     * @param storeId
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param type 文章类型
     * @param callback
     */
    public void getMaBaoCommunityHome(int storeId,int customerId,int pageIndex,int pageSize,int type,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            object.put("StoreId", storeId);
            object.put("CustomerId", customerId);
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            object.put("Type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetMaBaoCommunityHome", object, callback);
    }

    /**
     * 获取店铺年龄列表
     * @param customerId
     * @param storeId
     * @param callback
     */
    public void getItemAgeTypeList(int customerId, int storeId, SafeApiRequest callback){
        JSONObject object = new JSONObject();

        try {
            object.put("CustomerId",customerId);
            object.put("StoreId",storeId);
        } catch (JSONException e) {
            // Only JSONException is caught here, so any other exception from building the body
            // reaches the caller and no request is sent.
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl,"EasySupport.GetItemAgeTypeList",object,callback);
    }

    /**
     * 注册/登录
     * @param openId
     * @param nickName
     * @param avatarUrl
     * @param mobile
     * @param type 登录类型
     * @param password
     * @param businessId
     * @param moreStoreId
     * @param deviceCode
     * @param callback
     */
    public void register(String openId, String nickName, String avatarUrl, String mobile, int type, String password,
                         String businessId, String moreStoreId, String deviceCode,SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            // GuiderCode is always sent as an empty string, whatever the login type.
            object.put("GuiderCode", "");
            object.put("Type", type);
            object.put("Mobile", mobile);
            object.put("Password", password);

            object.put("BusinessId", businessId);
            object.put("MoreStoreId", moreStoreId);
            object.put("OpenId", openId);
            object.put("NickName", nickName);
            object.put("AvatarUrl", avatarUrl);
            object.put("DeviceCode", deviceCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.Register", object, callback);
    }

    /**
     * 根据分类id获取店铺首页数据
     *
     * @param appHomeTemplateId
     * @param customerId
     * @param storeId
     * @param pageIndex
     * @param pageSize
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void getStoreHome(long appHomeTemplateId, int customerId, int storeId, String version, int pageIndex, int pageSize,
                             double longitude, double latitude, int templateType, ApiRequest callback) {

        JSONObject object = new JSONObject();
        // JSONObject.put(String, double) throws JSONException for NaN or infinite values. A bad
        // longitude or latitude therefore leaves out that key and every key put after it,
        // including TemplateType, but the request is still posted.
        try {
            object.put("AppHomeTemplateId", appHomeTemplateId);
            object.put("CustomerId", customerId);
            object.put("StoreId", storeId);
            object.put("Version", version);
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            // Both coordinates equal to zero are sent as empty strings. Any other pair is sent as
            // numbers.
            if (longitude == 0 && latitude == 0) {
                object.put("Longitude", "");
                object.put("Latitude", "");
            } else {
                object.put("Longitude", longitude);
                object.put("Latitude", latitude);
            }
            // TemplateType is put last, so any earlier failure drops it from the body.
            object.put("TemplateType",templateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreHome", object, callback);
    }

    /**
     * 根据customerId获取会员卡首页信息
     *
     * @param customerId
     * @param callback
     */
    public void getCustomerCardHomeInfo(int customerId, SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerCardHomeInfo", object, callback);
    }

    /**
     * 根据分类id获取店铺首页数据(分类数据)
     *
     * @param appHomeTemplateId
     * @param customerId
     * @param storeId
     * @param pageIndex
     * @param pageSize
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void getStoreSecondHome(long appHomeTemplateId, int customerId, int storeId, String version, int pageIndex, int pageSize,
                                   double longitude, double latitude, int templateType, SafeApiRequest callback) {

        JSONObject object = new JSONObject();
        try {
            object.put("AppHomeTemplateId", appHomeTemplateId);
            object.put("CustomerId", customerId);
            // The version argument is not used. This request always carries "1.0.6".
            object.put("Version", "1.0.6");
            object.put("StoreId", storeId);
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            // Same location rule as getStoreHome: (0, 0) becomes empty strings. A NaN or infinite
            // coordinate stops the remaining puts, and the exception is printed.
            if (longitude == 0 && latitude == 0) {
                object.put("Longitude", "");
                object.put("Latitude", "");
            } else {
                object.put("Longitude", longitude);
                object.put("Latitude", latitude);
            }
            // TemplateType is put last, so a failure on a coordinate drops it from the body.
            object.put("TemplateType",templateType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreSecondHome", object, callback);
    }

    /**
     * 根据店铺id或者门店编号获取店铺信息
     */
    public void getStoreInfoByStoreIdOrStoreCode(String storeId,String storeNo,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            // The current customer id is converted to a string before it is sent.
            object.put("CustomerId",""+CustomerSession.getCurrentCustomerId());
            object.put("StoreId",storeId);
            object.put("StoreNo",storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl,"EasySupport.GetStoreInfoByStoreIdOrStoreCode", object, callback);
    }

    /**
     * 导购关注状态设置（关注，取消关注）
     */
    public void submitGuiderAttentionStatus(String storeId,int guiderId,String attentionStatus,String fromType,SafeApiRequest callback){
        JSONObject object = new JSONObject();

        try {
            // Every id is sent as a string. A storeId of null becomes the text "null", because
            // String.valueOf is used.
            object.put("CustomerId",String.valueOf(CustomerSession.getCurrentCustomerId()));
            object.put("StoreId",String.valueOf(storeId));
            object.put("GuiderId",String.valueOf(guiderId));
            object.put("AttentionStatus",attentionStatus);
            object.put("FromType",fromType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This shares the server method with submitStoreAttentionStatus. This variant adds
        // FromType and takes the customer id from the session.
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitStoreAttentionStatus", object, callback);
    }

    /**
     * 获取付款码信息
     * @param callback
     */
    public void getPayCodeInfo(SafeApiRequest callback){
        JSONObject object = new JSONObject();

        try {
            object.put("CustomerId",String.valueOf(CustomerSession.getCurrentCustomerId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetPayCodeInfo", object, callback);
    }

    /**
     * 查询支付状态
     * @param payCode
     * @param callback
     */
    public void queryPayStatus(String payCode, SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            // A null payCode leaves PayCode out of the body, but the query is still posted.
            object.put("PayCode",payCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.QueryPayStatus", object, callback);
    }

    /**
     * 获取有促销信息的商品列表
     * @param pageIndex 页码
     * @param storeId 店铺id
     * @param callback
     */
    public void getGiftPromotionItemList(int pageIndex,int pageSize,String storeId,SafeApiRequest callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",""+CustomerSession.getCurrentCustomerId());
            // The paging values are sent as strings here, for example page 2 becomes "2".
            object.put("PageIndex",""+pageIndex);
            object.put("PageSize",""+pageSize);
            object.put("StoreId",storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl,"EasySupport.GetGiftPromotionItemList",object,callback);

    }

    /**
     * 验证第三方是否存在
     * @param openId
     * @param checkType
     * @param callback
     */
    public void checkThreeLoginIsBind(String openId,String checkType,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            object.put("OpenId", openId);
            // CheckType is passed through as a string, unchanged.
            object.put("CheckType", checkType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.CheckThreeLoginIsBind",object , callback);
    }

    /**
     * 根据商品id获取该商品的所有满赠关联(套餐)
     * @param customerId
     * @param storeId
     * @param itemId
     * @param callback
     */
    public void getItemPackageList(String customerId,String storeId,String itemId,SafeApiRequest callback){
        // Null string arguments leave their keys out of the body, because JSONObject.put with a
        // null value removes that name.
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",customerId);
            object.put("StoreId",storeId);
            object.put("ItemId",itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemPackageList", object, callback);
    }

    /**
     * 根据套餐id获取套餐包含的商品列表
     * @param customerId
     * @param storeId
     * @param packageId
     * @param packageNum
     * @param callback
     */
    public void getPackageItemList(String customerId,String storeId,String packageId,String packageNum,String jsonPackageItemInfo,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",customerId);
            object.put("StoreId",storeId);
            object.put("PackageId",packageId);
            // PackageNum and JsonPackageItemInfo are sent as the strings the caller supplies.
            // JsonPackageItemInfo is sent as a string and is not parsed into nested JSON.
            object.put("PackageNum",packageNum);
            object.put("JsonPackageItemInfo",jsonPackageItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetPackageItemList", object, callback);
    }

    /**
     * 提交创建待支付套餐订单
     * @param packageId
     * @param storeId
     * @param packageNum
     * @param jsonPackageItemInfo
     * @param callback
     */
    public void submitBuyPackageItem(String packageId,String storeId,String packageNum,String jsonPackageItemInfo,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            // The customer is read from the session. If it is null, the exception is caught before
            // any field is added, and an empty body is posted.
            object.put("CustomerId",CustomerSession.customer.getCustomerId());
            object.put("StoreId",storeId);
            object.put("PackageId",packageId);
            object.put("PackageNum",packageNum);
            // JsonPackageItemInfo is sent as a plain string value, not as nested JSON.
            object.put("JsonPackageItemInfo",jsonPackageItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitBuyPackageItem", object, callback);
    }

    /**
     * 根据商品id查询商品套餐可选的子商品(按店铺)
     * @param itemId
     * @param callback
     */
    public void getItemPackageInfoByStore(String customerId,String storeId,String itemId,SafeApiRequest callback){
        // Uses the same server method as getItemPackageInfo, but adds StoreId to scope the result
        // to one store.
        JSONObject object = new JSONObject();
        try {
            object.put("StoreId",storeId);
            object.put("CustomerId",customerId);
            object.put("ItemId",itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemPackageInfo", object, callback);
    }

    /**
     * 根据商品id查询商品套餐可选的子商品
     * @param itemId
     * @param callback
     */
    public void getItemPackageInfo(String customerId,String itemId,SafeApiRequest callback){
        // No StoreId is sent, unlike getItemPackageInfoByStore, which calls the same server
        // method.
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",customerId);
            object.put("ItemId",itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemPackageInfo", object, callback);
    }

    /**
     * 根据搜索关键字获取店铺与商品列表
     * @param map
     *   CustomerId
     *   KeyWord
     *   PageIndex
     *   PageSize
     * @param callback
     */
    public void getStoreAndGoodsListByKey(Map<String ,String> map,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            // Values are taken from the map as they are. A missing key gives null, which leaves
            // that field out of the body.
            object.put("CustomerId",map.get("CustomerId"));
            object.put("KeyWord",map.get("KeyWord"));
            object.put("PageIndex",map.get("PageIndex"));
            object.put("PageSize",map.get("PageSize"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreAndGoodsListByKey", object, callback);
    }

    /**
     * 获取历史浏览过的店铺列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void getRecentlyBrowseStoreList(String customerId,int pageIndex,int pageSize,double longitude,double latitude,SafeApiRequest callback){
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",customerId);
            object.put("PageIndex",pageIndex);
            object.put("PageSize",pageSize);
            // Only the pair (0, 0) counts as no location.
            if (longitude == 0 && latitude == 0) {
                object.put("Longitude", "");
                object.put("Latitude", "");
            } else {
                // Coordinates are sent as decimal strings here, for example 120.5 becomes "120.5".
                // getStoreHome sends them as numbers instead.
                object.put("Longitude", "" + longitude);
                object.put("Latitude", "" + latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetRecentlyBrowseStoreList", object, callback);
    }
}
