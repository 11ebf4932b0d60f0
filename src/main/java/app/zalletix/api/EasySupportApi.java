package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;

import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

// Builds the JSON request bodies for customer, guider, store and item calls
// and hands each one to the shared requester together with its callback.
public class EasySupportApi {
    private static EasySupportApi ourInstance = null;
    /**
     * One ApiClient, built from the application context and device info, serves every call of this
     * class.
     */
    private ApiClient requester = new ApiClient(App.getContext(), new SystemInfo().get(App.getContext()));
    public static EasySupportApi getInstance() {
        // The instance is created on first use. The second null check inside the lock keeps a
        // thread that waited on the lock from building another instance.
        if (ourInstance == null) {
            synchronized (EasySupportApi.class) {
                if (ourInstance == null) {
                    ourInstance = new EasySupportApi();
                }
            }
        }

        return ourInstance;
    }
    /**
     * 直播 发送在线心跳
     * @param customerId
     */
    public void sendHeartBeat(String customerId,String liveId,SafeApiRequest request) {
        JSONObject body = new JSONObject();
        try {
            body.put("customerId", customerId);
            body.put("liveId", liveId);
        } catch (Exception e) {
            // Failures while building the body are only printed, and the request below is still
            // sent with the fields put so far. Every method in this class follows that rule.
            e.printStackTrace();
        }
        // The heartbeat goes through requestUrl to the live-show base URL with the method name
        // appended, not to serverUrl like the other calls.
        requester.requestUrl(CustomerSession.liveShowUrl + "sendHeartBeatMessage", body, request);
    }

    /**
     * 直播发送消息
     * @param msg
     */
    public void sendMessage(Object msg) {
        // A null message is dropped. Anything else is sent as its toString() through the shared
        // client.
        if(msg!=null){
            requester.send(msg.toString());
        }
    }



    /**
     * 更新版获取店员首页数据接口
     * @param customerId 顾客Id
     * @param businessId 商家Id
     * @param guiderId 店员Id
     * @param requester 返回
     */
    public void getUpdateCustomerHome(int customerId, String businessId, int guiderId, double userX, double userY, BaseApiRequest requester)
    {
        JSONObject body = new JSONObject();

        try
        {
            body.put("BusinessId", businessId);
            body.put("CustomerId", customerId);
            body.put("GuiderId", guiderId);

            // Coordinates of exactly 0 and 0 mean no known location, and the server then gets
            // empty strings instead of numbers. One zero alone still counts as a position: (0,
            // 31.2) sends both numbers.
            if (userX == 0 && userY == 0) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else
            {
                body.put("Longitude", userX);
                body.put("Latitude", userY);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Inside these methods the parameter named requester is the callback for the reply, while
        // this.requester is the shared ApiClient. Mixing up the two changes which object gets
        // called.
        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetUpdateCustomerHome", body, requester);
    }
    /*---------------------------------店铺主页接口------------------------------*/
    /**
     * 获取店铺首页
     * @param customerId
     * @param storeId
     * @param longitude
     * @param latitude
     * @param version
     */
    public void getStoreHome(String customerId, int storeId, String longitude, String latitude, String version, int pageIndex, int pageSize, SafeApiRequest requester){
        JSONObject body = new JSONObject();
        try
        {
            body.put("CustomerId", customerId);
            body.put("StoreId", storeId);
            // Here the coordinates are strings compared to "0" exactly, so "0.0" counts as a real
            // position. A null longitude throws NullPointerException, which the JSONException
            // catch does not take, so it leaves this method and no request is sent.
            if (longitude.equals("0") && latitude.equals("0")) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else
            {
                body.put("Longitude", longitude);
                body.put("Latitude", latitude);
            }
            body.put("Version", version);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetStoreHome", body, requester);
    }

    /**
     * 是否展示新版本首页
     * @param customerId
     * @param requester
     */
    public void getIsNewHome(int customerId, SafeApiRequest requester) {
        JSONObject body = new JSONObject();

        try
        {
            body.put("CustomerId", customerId);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetIsNewHome", body, requester);
    }
    /**
     * 获得新版店员个人页信息
     * @param customerId
     * @param viewCustomerId
     * @param pageIndex
     */
    public void getNewGuiderInfo(int customerId, int viewCustomerId,int pageIndex,BaseApiRequest requester){
        JSONObject body = new JSONObject();

        try
        {
            // The viewed person's id is sent as GuiderId and the caller's own id as CustomerId.
            body.put("GuiderId", viewCustomerId);
            body.put("CustomerId", customerId);
            // Location comes from the coordinates held on App.context, not from parameters. Both
            // being 0 sends empty strings, as in getUpdateCustomerHome.
            if (App.context.customerLng == 0 && App.context.customerLat == 0) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else
            {
                body.put("Longitude", App.context.customerLng);
                body.put("Latitude", App.context.customerLat);
            }
            body.put("PageIndex", pageIndex);
            // Page size is fixed at 20 here and in the album, exchange, product and activity
            // lists. Only the page index comes from the caller.
            body.put("PageSize", 20);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetNewGuiderInfo", body, requester);
    }

    /**
     * 获得新版店员专辑列表
     * @param customerId
     * @param viewCustomerId
     * @param pageIndex
     */
    public void getGuiderAlbumList(int customerId, int viewCustomerId,int pageIndex,BaseApiRequest requester) {
        JSONObject body = new JSONObject();

        try
        {
            body.put("GuiderId", viewCustomerId);
            body.put("CustomerId", customerId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", 20);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetGuiderAlbumList", body, requester);
    }

    /**
     * 获得客户兑换记录历史数据
     * @param customerId
     * @param pageIndex
     * @param requester
     */
    public void getPointExchangeList(int customerId, int pageIndex,BaseApiRequest requester) {
        JSONObject body = new JSONObject();

        try
        {
            body.put("CustomerId", customerId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", 20);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetPointExchangeList", body, requester);
    }

    /**
     * 通过商家邀请码得到商家信息
     * @param businessCode
     * @param customerId
     * @param requester
     */
    public void getBusinessInfoByCode(String businessCode, int customerId, BaseApiRequest requester) {
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("BusinessCode",businessCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetBusinessInfoByCode", body, requester);
    }

    /**
     * 获得分享有佣收益数据
     * @param customerId
     * @param requester
     */
    public void getCustomerIncome(int customerId,BaseApiRequest requester){
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId",customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerIncome",body,requester);
    }

    /**
     * 分享有佣订单收益列表
     * @param customerId
     * @param pageIndex
     * @param requester
     */
    public void getCustomerOrderIncomeList(int customerId,int pageIndex,BaseApiRequest requester){
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("PageSize",20);  //每页显示数量
            body.put("PageIndex",pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerOrderIncomeList",body,requester);

    }

    /**
     * 判断是否存在顾客
     * @param nickName
     * @param requester
     */
    public void isExistCustomer(String nickName,BaseApiRequest requester) {
        JSONObject body=new JSONObject();

        try {
            // This follows the same order as getCustomerLogin. prepareParams runs on the still
            // empty body, UserNick is added afterwards, and requestPrepared sends it under the
            // same method name.
            this.requester.prepareParams(body,"EasySupport.IsExistCustomer");
            body.put("UserNick",nickName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.requester.requestPrepared(CustomerSession.serverUrl,"EasySupport.IsExistCustomer",body,requester);

    }

    /**
     * 顾客登录
     * @param guiderCode
     * @param UserNick
     * @param requester
     */
    public void getCustomerLogin(String guiderCode,String UserNick,String authStatus,String avatar,String businessId,BaseApiRequest requester) {
        JSONObject object=new JSONObject();
        try {
            object.put("GuiderCode",guiderCode);
            object.put("AuthStatus", authStatus);
            object.put("Avatar", avatar);
            object.put("BusinessId",businessId);
            // prepareParams runs after the first four fields and before UserNick. It sees
            // GuiderCode, AuthStatus, Avatar and BusinessId but not UserNick, so moving a put
            // across this call changes what it works on.
            this.requester.prepareParams(object,"EasySupport.GetCustomerLogin");
            object.put("UserNick",UserNick);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body has been through prepareParams, so it is sent with requestPrepared instead of
        // request. The method name here matches the one given to prepareParams.
        this.requester.requestPrepared(CustomerSession.serverUrl, "EasySupport.GetCustomerLogin", object, requester);

    }

    public void getCustomerVersionInfo(String businessId, String version, String moreStoreId, BaseApiRequest requester) {
        JSONObject object=new JSONObject();

        try {
            object.put("BusinessId", businessId);
            object.put("Version", version);
            // AppType is always "android" for this client.
            object.put("AppType", "android");
            object.put("MoreStoreId", moreStoreId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetCustomerVersionInfo", object, requester);
    }

    /**
     * 获取版本信息
     * @param requester
     */
    public void getCustomerVersionInfoTest(String businessId, String version, String moreStoreId, BaseApiRequest requester)
    {
        JSONObject body = new JSONObject();

        try
        {
            body.put("BusinessId", businessId);
            body.put("Version", version);
            body.put("AppType", "android");
            body.put("MoreStoreId", moreStoreId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetCustomerVersionInfoTest", body, requester);
    }

    /**
     * 领取淘金币
     * @param userId
     * @param goodsId
     * @param platformId
     */
    public void getTaoCoin(int userId, int goodsId, int platformId, int shareId, int shareType, BaseApiRequest requester) {

        JSONObject body = new JSONObject();
        // showLoading is called on the callback before the body is built, so the loading state
        // starts even if a put fails. The request is sent either way.
        requester.showLoading();
        try
        {
            body.put("UserId", userId);
            // goodsId goes out under the key CodeId. The key, not the parameter name, is what the
            // server receives.
            body.put("CodeId", goodsId);
            body.put("PlatformId", platformId);
            body.put("ShareId", shareId);
            body.put("ShareType", shareType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "IMiniApp.GetTaoCoin", body, requester);
    }
    
    /**
     * Reads the stored city, with "000000" as the default when none is saved. A blank value or the
     * default itself is sent as an empty CurrentCity, and any other stored value is sent
     * unchanged. JSONException goes to the caller, whose catch lets the request go out with the
     * body built so far.
     */
    private void putCurrentCity(JSONObject body) throws JSONException {
        String currentCity= ConfigPrefs.getString2(App.getContext(), "currentCity", "000000");
        if(StringUtils2.isBlank(currentCity) || currentCity.equalsIgnoreCase("000000"))
            body.put("CurrentCity","");
        else
            body.put("CurrentCity",currentCity);
    }

    /**
     * This is the shorter overload. It calls the same server method as the one below, without
     * brand, category, platform type or store filters.
     */
    public void getNewSearchProductListByKeyword(String customerId, int guiderId, String keyWord, int pageIndex, int pageSize, int orderType, int orderTypeIndex, BaseApiRequest requester) {
        JSONObject body=new JSONObject();

        try {
            body.put("CustomerId",customerId);
            body.put("GuiderId",guiderId);
            body.put("KeyWord",keyWord);
            body.put("PageIndex",pageIndex);
            body.put("PageSize",pageSize);
            body.put("OrderType",orderType);
            body.put("OrderTypeIndex",orderTypeIndex);
            putCurrentCity(body);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetNewSearchProductListByKeyword",body,requester);

    }

    /**
     * 按关键字获取商品列表
     * @param customerId
     * @param guiderId
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @param orderType  排序方式
     * @param orderTypeIndex   区间内排序
     * @param jsonBrandId           品牌标签Id  string
     * @param jsonItemCategoryId    商品类目Id  string
     * @param categoryPlatformType  类目平台类型
     * @param storeId  门店Id
     * @param requester
     */
    public void getNewSearchProductListByKeyword(String customerId, int guiderId, String keyWord, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String jsonBrandId, String jsonItemCategoryId, int categoryPlatformType, int storeId, BaseApiRequest requester) {
        JSONObject body=new JSONObject();

        try {
            body.put("CustomerId",customerId);
            body.put("GuiderId",guiderId);
            body.put("KeyWord",keyWord);
            body.put("PageIndex",pageIndex);
            body.put("PageSize",pageSize);
            body.put("OrderType",orderType);
            body.put("OrderTypeIndex",orderTypeIndex);
            body.put("JsonBrandId",jsonBrandId);
            body.put("JsonItemCategoryId",jsonItemCategoryId);
            body.put("CategoryPlatformType",categoryPlatformType);
            body.put("StoreId",storeId);
            // CurrentCity is added last, from stored preferences rather than from a parameter.
            putCurrentCity(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetNewSearchProductListByKeyword",body,requester);

    }

    /**
     * 优惠券商品列表
     * @param customerId    登陆人
     * @param couponReceivedId     优惠券id
     * @param pageIndex   第几页
     * @param pageSize    每页显示数量
     * @param orderType   排序类型
     * @param orderTypeIndex   区间内排序
     * @param jsonBrandId        商品品牌条件
     * @param jsonStoreId        商品门店条件
     * @param requester
     */
    public void getItemListByCouponRecordId(String customerId, String couponReceivedId, int pageIndex, int pageSize, int orderType,int orderTypeIndex,String jsonBrandId,String jsonStoreId,BaseApiRequest requester) {
        JSONObject body=new JSONObject();

        try {
            body.put("CustomerId",customerId);
            // The coupon id parameter is sent under RecordId.
            body.put("RecordId",couponReceivedId);
            body.put("PageIndex",pageIndex);
            body.put("PageSize",pageSize);
            body.put("OrderType",orderType);
            body.put("OrderTypeIndex",orderTypeIndex);
            body.put("JsonBrandId",jsonBrandId);
            body.put("JsonStoreId",jsonStoreId);

            putCurrentCity(body);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetItemListByCouponRecordId",body,requester);

    }
    /**
     * 品牌商品列表
     * @param brandId 品牌Id
     * @param storeId 门店Id
     * @param customerId 顾客Id
     * @param pageIndex 当前页
     * @param pageSize 页大小
     * @param orderType 排序字段
     * @param orderTypeIndex 区间内排序
     * @param jsonItemCategoryId 商品类目Id
     * @param requester 返回
     */
    public void getBrandItemList(String brandId, int storeId, String customerId, int pageIndex, int pageSize, int orderType,int orderTypeIndex,String jsonItemCategoryId,BaseApiRequest requester) {
        JSONObject body=new JSONObject();

        try {
            body.put("BrandId",brandId);
            body.put("StoreId",storeId);
            body.put("CustomerId",customerId);
            body.put("PageIndex",pageIndex);
            body.put("PageSize",pageSize);
            body.put("OrderType",orderType);
            body.put("OrderTypeIndex",orderTypeIndex);
            body.put("JsonItemCategoryId",jsonItemCategoryId);;

            putCurrentCity(body);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetBrandItemList",body,requester);

    }

    /**
     * 首页消息列表
     * @param customerId  顾客id
     * @param businessId  商家id
     * @param messageFrom  消息来源
     * @param pageIndex
     * @param pageSize
     * @param requester
     */
    public void getCustomerMessageList(String customerId, String businessId, String messageFrom, int pageIndex, int pageSize,BaseApiRequest requester) {
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("BusinessId",businessId);
            body.put("MessageFrom",messageFrom);
            body.put("PageSize", pageSize);
            body.put("PageIndex", pageIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerMessageList",body,requester);
    }

    /**
     * 商家搜索热词列表
     * @param customerId
     * @param storeId
     * @param requester
     */
    public void getHotSearchWordList(int customerId, int storeId,BaseApiRequest requester) {
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("StoreId",storeId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetHotSearchWordList",body,requester);
    }

    /**
     * 首页推荐分类
     * @param customerId
     * @param guiderId
     * @param requester
     */
    public void getCustomerMessageIndexList(String customerId, String guiderId,BaseApiRequest requester) {
        JSONObject body=new JSONObject();

        try {
            body.put("CustomerId",customerId);
            body.put("GuiderId",guiderId);
            putCurrentCity(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerMessageIndexList",body,requester);
    }

    //二级类目  EasySupport.GetCustomerProTypeList
    public void getCustomerProTypeList(String storeId, String customerId,String businessId,BaseApiRequest requester) {
        JSONObject body=new JSONObject();

        try {
            body.put("StoreId",storeId);
            body.put("CustomerId",customerId);
            body.put("BusinessId",businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerProTypeList",body,requester);
    }
    /**
     * 二级明细  EasySupport.GetNewCustomerProductList
     * @param storeId
     * @param customerId
     * @param pageIndex
     * @param businessType
     * @param typeId
     * @param businessId
     * @param orderType
     *
     */
    public void getNewCustomerProductList(String storeId, String customerId, int pageIndex, String businessType, String typeId, String businessId, int orderType, BaseApiRequest requester) {
        JSONObject body=new JSONObject();

        try {
            body.put("StoreId",storeId);
            body.put("CustomerId",customerId);
            body.put("BusinessId",businessId);
            body.put("PageIndex",pageIndex);
            body.put("PageSize",20);
            body.put("BusinessType",businessType);
            body.put("TypeId",typeId);
            body.put("OrderType",orderType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetNewCustomerProductList",body,requester);
    }

    //EasySupport.GetCustomerMessageDetail
    public void getCustomerMessageDetail(String messageId, BaseApiRequest requester) {
        JSONObject body=new JSONObject();
        try {
            body.put("MessageId",messageId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerMessageDetail",body,requester);
    }

    /**
     *
     * @param customerId
     * @param businessId
     * @param guiderId
     * @param pageIndex
     * @param pageSize
     * @param requester
     */
    public void getUpdateCustomerInfoHome(int customerId, String businessId, int guiderId,int pageIndex,int pageSize, BaseApiRequest requester) {
        JSONObject body = new JSONObject();

        try
        {
            body.put("BusinessId", businessId);
            body.put("CustomerId", customerId);
            body.put("GuiderId", guiderId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetUpdateCustomerInfoHome", body, requester);
    }

    /******************************************************门店相关接口************************************************/
    //EasySupport.GetStoreListByLocation  获取门店列表数据
    public void getStoreListByLocation(int customerId,String easyChannelId, String businessId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, String distance,int isScanStore, SafeApiRequest requester) {
        JSONObject body = new JSONObject();

        try
        {
            body.put("CustomerId", customerId);
            body.put("BusinessId", businessId);
            // The constant is on the left, so null coordinates do not throw here. They fall into
            // the else branch, where org.json's put with a null value removes the key instead of
            // storing it.
            if ("0".equals(longitude) && "0".equals(latitude))
            {
                body.put("Longitude", "");
                body.put("Latitude", "");
            }
            else
            {
                body.put("Longitude", longitude);
                body.put("Latitude", latitude);
            }
            body.put("EasyChannelId", easyChannelId);
            body.put("CurrentCity", currentCity);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            body.put("Distance", distance);
            // The int flag is sent as a string, so 1 becomes "1". The overload below already takes
            // it as a String.
            body.put("IsScanStore", isScanStore+"");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetStoreListByLocation", body, requester);
    }
    /**
     * This is the same server method as the overload above, but the body carries only paging,
     * category and an optional store name. No customer, business or location is sent.
     */
    public void getStoreListByLocation(int pageIndex, int pageSize, String searchValue,String categoryId, SafeApiRequest requester) {
        JSONObject body = new JSONObject();

        try
        {
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            // StoreName is left out when searchValue is empty. Otherwise it is trimmed first, so "
            // abc " goes out as "abc".
            if (!StringUtils2.isEmpty(searchValue))
            {
                body.put("StoreName", searchValue.trim());
            }
            body.put("CategoryId", categoryId);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetStoreListByLocation", body, requester);
    }



    /**
     * 获取商家下的门店列表数据
     * @param easyChannelId
     * @param distance
     * @param couponDetailId
     * @param requester
     */
    public void getStoreListByLocation(String easyChannelId, String provinceCode, String cityCode, String regionCode, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, String distance, String searchValue, String couponDetailId, String isScanStore, SafeApiRequest requester)
    {
        JSONObject body = new JSONObject();

        try
        {
            // Customer and business come from CustomerSession, not from parameters. If
            // CustomerSession.customer is null, the exception is caught below and the request
            // still goes out with an empty body, since nothing was put before this line.
            body.put("CustomerId", "" + CustomerSession.customer.getCustomerId());
            body.put("BusinessId", CustomerSession.getBusinessId());
            if ("0".equals(longitude) && "0".equals(latitude))
            {
                body.put("Longitude", "");
                body.put("Latitude", "");
            }
            else
            {
                body.put("Longitude", longitude);
                body.put("Latitude", latitude);
            }
            // The key is spelled ProviceCode, unlike the parameter. The body key is what the
            // server receives, so keep it as written.
            body.put("ProviceCode", provinceCode);
            body.put("CityCode", cityCode);
            body.put("RegionCode", regionCode);
            body.put("EasyChannelId", easyChannelId);
            body.put("CurrentCity", currentCity);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            body.put("Distance", distance);
            body.put("IsScanStore", isScanStore);

            if (!StringUtils2.isEmpty(searchValue))
            {
                body.put("StoreName", searchValue.trim());
            }

            // The coupon id is added only when it is not blank, while StoreName above uses the
            // empty check. The two optional fields are tested differently.
            if (!StringUtils2.isBlank(couponDetailId))
            {
                body.put("CouponDetailId", couponDetailId);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetStoreListByLocation", body, requester);
    }


    /*
    *获取店员信息
     */
    public void getGuiderInfoByGuiderCode(String guiderCode,String storeId, BaseApiRequest requester){
        JSONObject body=new JSONObject();
        try {
            // storeId is sent under MoreStoreId.
            body.put("MoreStoreId",storeId);
            body.put("GuiderCode",guiderCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetGuiderInfoByGuiderCode",body,requester);
    }
    /*
    * 获取店员信息
     */
    public void getGuiderInfoByGuiderId(String customerId, String guiderId, BaseApiRequest requester){
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("GuiderId",guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetGuiderInfoByGuiderId",body,requester);
    }
    /*---------------------------------活动信息列表接口------------------------*/
    public void getActiveInfomationList(int customerId, String businessId, int pageIndex, int pageType, int storeId, BaseApiRequest requester) {
        JSONObject body = new JSONObject();

        try
        {
            body.put("BusinessId", businessId);
            body.put("CustomerId", customerId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", 20);
            body.put("PageType", pageType);
            body.put("StoreId", storeId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetActiveInfomationList", body, requester);
    }
    /**
     * 意见反馈
     */
    public void submitCustomerAdvise(int customerId, String adviseContent, String mobile, String qq, String deviceModel, String deviceSysName, String deviceSysVersion, String appVersion, BaseApiRequest requester) {
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("AdviseContent",adviseContent);
            body.put("Mobile",mobile);
            body.put("QQ",qq);
            body.put("DeviceModel",deviceModel);
            body.put("DeviceSysName",deviceSysName);
            body.put("DeviceSysVersion",deviceSysVersion);
            body.put("AppVersion",appVersion);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.SubmitCustomerAdvise",body,requester);
    }
    /*
    * 查询顾客信息
     */
    public void getCustomerInfo(int customerId, int guiderId,BaseApiRequest requester){
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("GuiderId",guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerInfo",body,requester);
    }
    /**
     * 更新个人信息
     */
    public void updateCustomerInfo(String customerId, String sex, String provinceCode, String cityCode, String regionCode, String mobile, String address, String nickName, String realName,String birthDay,String logo,String ageGroup, BaseApiRequest requester) {
        JSONObject body=new JSONObject();
        try {
            // mobile must not be null. contains is called on it before the empty check, and the
            // exception caught below would leave Mobile and every later field out of the body.
            body.put("CustomerId",customerId);
            body.put("RealName",realName);
            body.put("NickName",nickName);
            // a masked or empty mobile is not sent
            if(!mobile.contains("*") && !StringUtils2.isEmpty(mobile))
                body.put("Mobile",mobile);
            body.put("Sex",sex);
            body.put("ProvinceCode",provinceCode);
            body.put("CityCode",cityCode);
            body.put("RegionCode",regionCode);
            body.put("Address",address);
            body.put("BirthDay",birthDay);
            body.put("Logo",logo);
            body.put("AgeGroup",ageGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.UpdateCustomerInfo",body,requester);
    }

    /**
     * 获得关注商品列表 getNewCustomerFavorList
     */
    public void getNewCustomerFavorList(String customerId,String pageIndex,String pageSize,BaseApiRequest requester){
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            // Page index and size are taken and put as strings here, unlike the int paging in most
            // other calls.
            body.put("PageIndex",pageIndex);
            body.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetNewCustomerFavorList",body,requester);
    }

    /**
     * 获得关注品牌列表 getBrandFavorList
     */
    public void getBrandFavorList(String customerId,String pageIndex,String pageSize,BaseApiRequest requester){
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("PageIndex",pageIndex);
            body.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetBrandFavorList",body,requester);
    }
    /**
     * 关注品牌提交 submitBrandFavor
     */
    public void submitBrandFavor(String customerId,String brandId,String favorType,BaseApiRequest requester){
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("BrandId",brandId);
            body.put("FavorType",favorType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.SubmitBrandFavor",body,requester);
    }

    /**
     * 产地商品 getCountryItemList
     */

    public void getCountryItemList(String customerId, String countryId, String storeId, String pageIndex,String pageSize,BaseApiRequest requester){
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
            body.put("CountryId",countryId);
            body.put("StoreId",storeId);
            body.put("PageIndex",pageIndex);
            body.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.request(CustomerSession.serverUrl,"EasySupport.GetCountryItemList",body,requester);
    }
}
