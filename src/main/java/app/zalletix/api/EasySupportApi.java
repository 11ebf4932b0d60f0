/*
 * Builds request bodies for a long list of named server methods and hands each one, with a
 * callback, to a single shared ApiClient. Callers never touch the transport themselves. A lazily
 * created singleton owns that client, which is built once from the application context. Each
 * method fills a JSONObject, or for a few calls a Map, from its arguments and from shared state:
 * CustomerSession ids and URLs, coordinates on App's context, and saved preferences. It then
 * passes the body to request, post, send, postUrl or requestUrl. Some methods call prepareParams,
 * prepare or sign on a partly built body, add the remaining keys afterwards, and send with the
 * matching Prepared or Signed call. Results reach callers only through the callback.
 */
package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.ApiRequest;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Builds the JSON request bodies for customer, guider, store and item calls
// and hands each one to the shared requester together with its callback.
public class EasySupportApi {
    /**
     * Holds the one shared instance. It is volatile so the double-checked locking in getInstance
     * publishes a fully built object; without it, a second thread could read a non-null reference
     * before the constructor's write to requester is visible to it.
     */
    private static volatile EasySupportApi ourInstance = null;
    /**
     * The single ApiClient that every request below goes through. It is created when the singleton
     * is constructed, reading App.getContext() and a SystemInfo taken from that context at that
     * moment, so the application context must already be available when getInstance is first
     * called.
     */
    private ApiClient requester = new ApiClient(App.getContext(), new SystemInfo().get(App.getContext()));
    public static EasySupportApi getInstance() {
        // Fast path: once the instance exists, callers return it without taking the class lock.
        if (ourInstance == null) {
            synchronized (EasySupportApi.class) {
                // Checked again under the lock because two threads can both pass the outer test;
                // whichever enters second must find the instance already set and not build a
                // second client.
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
        // Goes to CustomerSession.liveShowUrl with the path segment appended, through requestUrl,
        // rather than to serverUrl with a method name. Its keys are lower camel case, like the
        // other live-show calls near the end of the class, and both ids are sent as the strings
        // given.
        JSONObject body = new JSONObject();
        try {
            body.put("customerId", customerId);
            body.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.requestUrl(CustomerSession.liveShowUrl + "sendHeartBeatMessage", body, request);
    }

    /**
     * 直播发送消息
     * @param msg
     */
    public void sendMessage(Object msg) {
        // A null message is dropped silently and the callback-less send is never reached. Anything
        // else is passed as its toString text, so a JSONObject goes out as its JSON form, for
        // example {"KeyWord":"tea"}.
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
        // The callback parameter is named requester, which hides the field of the same name for
        // the whole method; that is why the send at the end is written this.requester, and
        // dropping the prefix would not compile against a BaseApiRequest.
        JSONObject body = new JSONObject();

        try
        {
            body.put("BusinessId", businessId);
            body.put("CustomerId", customerId);
            body.put("GuiderId", guiderId);

            // An exact (0, 0) means no position fix: both keys go out as empty strings instead of
            // numbers. Only the pair is tested, so (0, 31.2) is still sent as two numbers, and any
            // non-zero longitude sends both values unchanged.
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
        // As in getUpdateCustomerHome, the callback parameter shadows the requester field, so the
        // send line must keep this.requester. Paging and Version come straight from the caller,
        // and storeId is the only numeric id.
        JSONObject body = new JSONObject();
        try
        {
            body.put("CustomerId", customerId);
            body.put("StoreId", storeId);
            // Tests the text, not the number: only the literal "0" for both counts as no location,
            // while "0.0" is sent as given. longitude must be non-null, and latitude too whenever
            // longitude is "0", because equals on null throws a NullPointerException that the
            // JSONException catch below does not handle, so the method would exit before anything
            // is sent.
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
        // Only CustomerId is sent. The callback parameter again shadows the field, hence
        // this.requester on the send line.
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
        // viewCustomerId, the guider being looked at, fills GuiderId, while customerId fills
        // CustomerId. Coordinates are not parameters here: they are read from App.context at call
        // time, so the position sent is whatever App.context holds at that moment.
        JSONObject body = new JSONObject();

        try
        {
            body.put("GuiderId", viewCustomerId);
            body.put("CustomerId", customerId);
            // An exact (0, 0) in App.context is treated as no location and sent as two empty
            // strings; any other pair is sent as two numbers.
            if (App.context.customerLng == 0 && App.context.customerLat == 0) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else
            {
                body.put("Longitude", App.context.customerLng);
                body.put("Latitude", App.context.customerLat);
            }
            body.put("PageIndex", pageIndex);
            // PageSize is fixed at 20, so the caller controls only PageIndex; changing page size
            // means editing this literal.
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
        // Same id layout as getNewGuiderInfo without location: viewCustomerId fills GuiderId and
        // PageSize is fixed at 20.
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
        // Paged with a fixed PageSize of 20; only CustomerId and PageIndex vary between calls.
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
        // The invite code is sent exactly as given, with no trimming or case change, alongside the
        // numeric customer id.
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
        // A single-key body; everything about the income figures comes back in the server's reply
        // to the callback.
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
        // PageSize is fixed at 20 whatever the caller wants; only the customer and page number
        // vary.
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
        // The callback parameter shadows the field here too. prepareParams runs on the body before
        // UserNick is put, and the finished body then goes to requestPrepared instead of request.
        // Every prepareParams call in this class is followed by requestPrepared, so keys placed
        // before the prepare step and keys placed after it are not interchangeable.
        JSONObject body=new JSONObject();

        try {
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
        // Four keys are put before prepareParams and UserNick after it, the same split as
        // isExistCustomer. Moving UserNick above the prepare call, or sending with request instead
        // of requestPrepared, changes what the prepare step sees for this body. The catch here
        // covers Exception, so a failure in prepareParams still lets requestPrepared run.
        JSONObject object=new JSONObject();
        try {
            object.put("GuiderCode",guiderCode);
            object.put("AuthStatus", authStatus);
            object.put("Avatar", avatar);
            object.put("BusinessId",businessId);
            this.requester.prepareParams(object,"EasySupport.GetCustomerLogin");
            object.put("UserNick",UserNick);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.requester.requestPrepared(CustomerSession.serverUrl, "EasySupport.GetCustomerLogin", object, requester);

    }

    /**
     * AppType is the fixed literal android; the other three values come from the caller unchanged.
     * Unlike most calls it sends no customer id.
     */
    public void getCustomerVersionInfo(String businessId, String version, String moreStoreId, BaseApiRequest requester) {
        JSONObject object=new JSONObject();

        try {
            object.put("BusinessId", businessId);
            object.put("Version", version);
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
        // Builds the same four keys as getCustomerVersionInfo; only the server method name
        // differs, GetCustomerVersionInfoTest.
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

        // showLoading is called before the body is built, so the loading state starts even if a
        // put fails, and a null callback throws before any request is made. goodsId is sent under
        // CodeId, and the method name uses the IMiniApp prefix rather than EasySupport.
        JSONObject body = new JSONObject();
        requester.showLoading();
        try
        {
            body.put("UserId", userId);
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
     * Reads the saved city code from ConfigPrefs, falling back to the six-zero default when
     * nothing is stored. A blank value and that default are both sent as an empty string, so the
     * server sees the same empty CurrentCity whether the city was never chosen or was cleared.
     * Example: a stored "abc" goes out as "abc"; a missing entry goes out as "". It declares
     * JSONException, which each caller's catch absorbs.
     */
    private void putCurrentCity(JSONObject body) throws JSONException {
        String currentCity= ConfigPrefs.getString2(App.getContext(), "currentCity", "000000");
        if(StringUtils2.isBlank(currentCity) || currentCity.equalsIgnoreCase("000000"))
            body.put("CurrentCity","");
        else
            body.put("CurrentCity",currentCity);
    }

    /**
     * Shorter overload with no brand, category, platform or store filters. CurrentCity is added
     * from saved preferences by putCurrentCity as the last key, so a failure there leaves every
     * earlier key in place.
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
        // Superset of the shorter overload, sent to the same server method. jsonBrandId and
        // jsonItemCategoryId are put as plain strings, so any JSON they carry ends up quoted
        // inside the body rather than nested as objects.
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
        // couponReceivedId is sent under RecordId. The brand and store filters are strings holding
        // whatever JSON text the caller built, and putCurrentCity appends the saved city last.
        JSONObject body=new JSONObject();

        try {
            body.put("CustomerId",customerId);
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
        // A brand listing narrowed by one store; the category filter is caller-built text, and
        // putCurrentCity appends the saved city after the paging and ordering keys.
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
        // Paging here is fully caller-controlled through both PageIndex and PageSize, unlike the
        // fixed-20 lists above. messageFrom is passed through as text.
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
        // Two numeric ids, no paging; how many words come back is left to the server.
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
        // Both ids are strings and go out as strings; putCurrentCity then adds the saved city, the
        // only locale input this call gets.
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
        // All three ids are strings, and there is no paging or location in this body.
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
        // The caller picks store, type, business and order, but PageSize is fixed at 20.
        // businessType and typeId are text while orderType is a number.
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
        // Only MessageId is sent; the customer is not part of this body.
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
        // Like getUpdateCustomerHome, but with caller-chosen paging and no location keys at all.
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
        // customerId is an int while the other ids are strings. IsScanStore is converted to text
        // below, so 1 goes out as "1" rather than as a number.
        JSONObject body = new JSONObject();

        try
        {
            body.put("CustomerId", customerId);
            body.put("BusinessId", businessId);
            // The literal is on the left, so a null longitude does not throw here: it fails the
            // test and the else branch puts the given values.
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
            body.put("IsScanStore", isScanStore+"");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        this.requester.request(CustomerSession.serverUrl, "EasySupport.GetStoreListByLocation", body, requester);
    }
    /**
     * Search-only overload: no customer, business or location keys are sent, just paging,
     * CategoryId and an optional store name. Being a third overload of the same Java name, it is
     * selected by its five-argument list.
     */
    public void getStoreListByLocation(int pageIndex, int pageSize, String searchValue,String categoryId, SafeApiRequest requester) {
        JSONObject body = new JSONObject();

        try
        {
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            // StoreName is added only when StringUtils2.isEmpty reports text; the value is trimmed
            // first, so "  cafe " is sent as "cafe", and a call with no search text leaves the key
            // out.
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
        // CustomerId and BusinessId come from CustomerSession, not from parameters.
        // CustomerSession.customer must be set: if it is null, the NullPointerException on the
        // first put is caught below, and the request still goes out with an empty body.
        JSONObject body = new JSONObject();

        try
        {
            body.put("CustomerId", "" + CustomerSession.customer.getCustomerId());
            body.put("BusinessId", CustomerSession.getBusinessId());
            // Same null-tolerant "0" text test as the first overload; only the exact pair "0","0"
            // becomes two empty strings.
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
            body.put("ProviceCode", provinceCode);
            body.put("CityCode", cityCode);
            body.put("RegionCode", regionCode);
            body.put("EasyChannelId", easyChannelId);
            body.put("CurrentCity", currentCity);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            body.put("Distance", distance);
            body.put("IsScanStore", isScanStore);

            // StoreName is tested with isEmpty and trimmed, while CouponDetailId below is tested
            // with isBlank and sent untrimmed; the two optional keys are decided independently.
            if (!StringUtils2.isEmpty(searchValue))
            {
                body.put("StoreName", searchValue.trim());
            }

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
        // storeId is sent as MoreStoreId, the same key the login and version calls use for the
        // store.
        JSONObject body=new JSONObject();
        try {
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
        // Looks a guider up by id on behalf of a customer; both ids travel as strings. An overload
        // near the end with an int first argument sends to the same server method with different
        // keys.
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
        // PageType and StoreId narrow the list, and PageSize is fixed at 20.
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
        // Device and app details are passed in by the caller rather than read here, so what is
        // reported depends entirely on the calling screen.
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
        // Two int ids and no paging. A shorter overload further down sends only CustomerId to the
        // same server method.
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
            // mobile may be null. The empty check runs before contains, so a null or empty
            // mobile is only left out and the later fields are still put.
            body.put("CustomerId",customerId);
            body.put("RealName",realName);
            body.put("NickName",nickName);
            // a masked or empty mobile is not sent
            if(!StringUtils2.isEmpty(mobile) && !mobile.contains("*"))
                body.put("Mobile",mobile);
            // Each field from here on is put as given, with no emptiness check, unlike Mobile
            // above; an empty string is sent as an empty string.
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
        // Paging values are strings here, so they go out as JSON strings such as "1" and "20", not
        // as numbers.
        JSONObject body=new JSONObject();
        try {
            body.put("CustomerId",customerId);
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
        // Same string paging as getNewCustomerFavorList, sent to the brand favorites method.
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
        // favorType is a string chosen by the caller and passed through unchanged.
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
        // All five values are strings, paging included.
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

/**
 * Every call builds a request body, posts it to CustomerSession.serverUrl under a fixed method
 * name and returns at once; the result arrives only through the request callback. Keys and method
 * names are sent verbatim, so keep their spelling exactly as written. A null String argument is
 * passed to JSONObject.put, which removes the key instead of sending null, so the field is simply
 * absent from the body.
 */
    //查询模块具体项目信息
    public void getModularItemList(int modularType, String customerId, String modularItemId, String pageIndex, String pageSize, int storeId, BaseApiRequest request) {

        // From here on many calls use requester.post instead of request. The callback is named
        // request, so the field needs no this prefix. modularItemId is sent under ModularId, and
        // the paging values are strings.
        JSONObject body = new JSONObject();
        try {

            body.put("ModularType", modularType);
            body.put("CustomerId", customerId);
            body.put("ModularId", modularItemId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            body.put("StoreId", storeId);


        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetModularItemList", body, request);
    }

    //提交新用户偏好
    public void submitNewCustomerFavor(int itemType, String customerId, String StoreId, int type, int storeId, BaseApiRequest request) {
        // The String parameter StoreId is sent under FavorTypeId, while the int storeId fills
        // StoreId; the two names differ only in case, so keep them apart when editing.
        JSONObject body = new JSONObject();
        try {

            body.put("ItemType", itemType);
            body.put("CustomerId", customerId);
            body.put("FavorTypeId", StoreId);
            body.put("FavorType", type);
            body.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitNewCustomerFavor", body, request);
    }


    /**
     * This posts the same method as submitNewCustomerFavor, but the body has no StoreId key.
     */
    public void submitNewCustomerFavorWithoutStore(int itemType, String customerId, String StoreId, int type, BaseApiRequest request) {
        JSONObject body = new JSONObject();
        try {

            body.put("ItemType", itemType);
            body.put("CustomerId", customerId);
            body.put("FavorTypeId", StoreId);
            body.put("FavorType", type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitNewCustomerFavor", body, request);
    }


    /**
     * *根据本地商品id查询本地商品
     *
     * @param customerId
     * @param localItemId
     * @param storeId
     * @param request
     */

    public void getItemInfo(String customerId, String localItemId, String storeId, SafeApiRequest request) {
        // All three values are strings; StoreId is put first, but JSON key order carries no
        // meaning.
        JSONObject body = new JSONObject();
        try {

            body.put("StoreId", storeId);
            body.put("CustomerId", customerId);
            body.put("LocalItemId", localItemId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemInfo", body, request);
    }


    //通过条码查询商品
    public void getItemInfoByBarCode(String customerId, String barCode, SafeApiRequest request) {

        // Lookup by scanned barcode; the code is sent unchanged as text, so leading zeros are
        // kept.
        JSONObject body = new JSONObject();
        try {

            body.put("CustomerId", customerId);
            body.put("BarCode", barCode);


        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemInfoByBarCode", body, request);
    }


    /**
     * businessId is sent under StoreId. The coordinates are primitive doubles, so an exact (0, 0)
     * is the only no-location case, and PageSize is fixed at 20.
     */
    public void getStoreSaleInfoList(String businessId, String pageIndex, double lng, double lat, String areaCode, BaseApiRequest request) {

        JSONObject body = new JSONObject();
        try {

            body.put("StoreId", businessId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", 20);
            if (lng == 0 && lat == 0) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else {
                body.put("Longitude", lng);
                body.put("Latitude", lat);
            }
            body.put("CurrentCity", areaCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreSaleInfoList", body, request);
    }


    /**
     * Boxed variant: firstItemId fills PageIndex and limit fills PageSize. lng and lat are Double,
     * so the == 0 test unboxes them. A null lng throws a NullPointerException there, which is
     * caught below after StoreId, PageIndex and PageSize are set, and the request then goes out
     * without Longitude, Latitude or CurrentCity.
     */
    public void getStoreSaleInfoListBoxed(String businessId, String firstItemId, String limit, Double lng, Double lat, String areaCode, BaseApiRequest request) {

        JSONObject body = new JSONObject();
        try {

            body.put("StoreId", businessId);
            body.put("PageIndex", firstItemId);
            body.put("PageSize", limit);
            if (lng == 0 && lat == 0) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else {
                body.put("Longitude", lng);
                body.put("Latitude", lat);
            }
            body.put("CurrentCity", areaCode);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreSaleInfoList", body, request);
    }


    /**
     * orderBy is sent as PointType, and the dates go out as StartTime and EndTime in whatever text
     * form the caller passes.
     */
    public void getPointDetailList(String customerId, String orderBy, int pageIndex, String pageSize, String startDate, String endDate, BaseApiRequest request) {

        JSONObject body = new JSONObject();
        try {

            body.put("CustomerId", customerId);
            body.put("PointType", orderBy);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            body.put("StartTime", startDate);
            body.put("EndTime", endDate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetPointDetailList", body, request);
    }

    /**
     * 新答促销商品列表
     *
     * @param customer_id
     * @param guiderId
     * @param pageIndex
     * @param request
     */
    public void getNewPromotionProductList(int customer_id, int guiderId, int pageIndex, BaseApiRequest request) {

        // Fixed PageSize of 20; customer_id and guiderId go out as numbers.
        JSONObject body = new JSONObject();
        try {

            body.put("CustomerId", customer_id);
            body.put("GuiderId", guiderId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", 20);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetNewPromotionProductList", body, request);
    }

    /**
     * 更新商品列表
     *
     * @param customer_id
     * @param guiderId
     * @param pageIndex
     * @param request
     */
    public void getUpdateProductList(int customer_id, int guiderId, int pageIndex, BaseApiRequest request) {

        // Same body shape as getNewPromotionProductList, sent to a different server method.
        JSONObject body = new JSONObject();
        try {

            body.put("CustomerId", customer_id);
            body.put("GuiderId", guiderId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", 20);


        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetUpdateProductList", body, request);
    }

    /**
     * 获取用户签到积分
     *
     * @param customerId
     * @param request
     */
    public void getCustomerSignPoint(int customerId, BaseApiRequest request) {
        // A single numeric key; the sign-in points come back in the reply.
        JSONObject body = new JSONObject();
        try {

            body.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerSignPoint", body, request);
    }


    /**
     * 根据优惠券码查询优惠券信息
     *
     * @param customerId
     * @param couponId
     * @param request
     */

    public void getCouponInfo(int customerId, String couponId, BaseApiRequest request) {
        // couponId is text, so codes keep any leading zeros or letters.
        JSONObject body = new JSONObject();
        try {

            body.put("CustomerId", customerId);
            body.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetCouponInfo", body, request);
    }


    /**
     * 提交优惠券
     *
     * @param customerId
     * @param couponId
     * @param request
     */
    public void submitCoupon(int customerId, String couponId, BaseApiRequest request) {
        // Same two keys as getCouponInfo; this call submits rather than reads.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitCoupon", body, request);
    }


    /**
     * 增加商品优惠券
     *
     * @param customerId
     * @param couponId
     * @param localId
     * @param storeId
     * @param request
     */
    public void submitItemCoupon(int customerId, String couponId, String localId, String storeId, SafeApiRequest request) {
        // localId is sent under LocalItemId; this one takes a SafeApiRequest callback.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("CouponId", couponId);
            body.put("LocalItemId", localId);
            body.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitItemCoupon", body, request);
    }

    /**
     * 获取用户"我的"信息
     *
     * @param customerId
     * @param request
     */
    public void getCustomerMineInfo(int customerId, BaseApiRequest request) {
        // One numeric key; everything for the profile page comes back from the server.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerMineInfo", body, request);
    }


    /**
     * 添加关注店铺
     *
     * @param customerId
     * @param businessId
     * @param storeId
     * @param request
     */
    public void addStore(int customerId, String businessId, int storeId, BaseApiRequest request) {
        // Mixed types: customerId and storeId go out as numbers, businessId as a string.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("BusinessId", businessId);
            body.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.AddStore", body, request);

    }


    /**
     * 请求积分兑换列表
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param safeApiRequest
     */
    public void getNewPointExchangeList(String customerId, int pageIndex, int pageSize, SafeApiRequest safeApiRequest) {

        // Paging is caller-controlled here, unlike getPointExchangeList, which fixes the page size
        // at 20.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetNewPointExchaneList", body, safeApiRequest);

    }


    /**
     * 提交积分兑换请求
     *
     * @param customerId
     * @param exchaneId
     * @param safeApiRequest
     */
    public void submitPointExchange(String customerId, String exchaneId, SafeApiRequest safeApiRequest) {

        // Both ids are text, so non-numeric exchange ids pass through unchanged.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("ExchageId", exchaneId);


        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitPointExchane", body, safeApiRequest);

    }


    /**
     * 请求更多店铺
     *
     * @param supplyChainId
     * @param customerId
     * @param areaCode
     * @param lng
     * @param lat
     * @param page
     * @param limit
     * @param request
     */

    public void getMoreStoreList(String supplyChainId, String customerId, String areaCode, String lng, String lat, int page, int limit, BaseApiRequest request) {
        // supplyChainId fills BusinessId and areaCode fills CurrentCity. The location test is the
        // null-tolerant string form, so only "0","0" becomes two empty strings.
        JSONObject body = new JSONObject();
        try {
            body.put("BusinessId", supplyChainId);
            body.put("CustomerId", customerId);
            body.put("PageIndex", page);
            if ("0".equals(lng) && "0".equals(lat)) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else {
                body.put("Longitude", lng);
                body.put("Latitude", lat);
            }
            body.put("CurrentCity", areaCode);
            body.put("PageSize", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetMoreStoreList", body, request);


    }

    /**
     * 登陆
     *
     * @param ucode          导购码
     * @param phone          手机号吗
     * @param MobileAPPType
     * @param pwd            登陆密码
     * @param businessId     商户供应链
     * @param moreStoreId    店铺id
     * @param request
     */
    public void login(String ucode, String phone, int MobileAPPType, String pwd, String businessId, String moreStoreId, BaseApiRequest request) {

        // Credentials and store keys are always sent. The phone number is saved through
        // AppPreferences before the request leaves, so it is stored even when the server later
        // rejects the login.
        JSONObject body = new JSONObject();
        try {
            body.put("GuiderCode", ucode);
            body.put("Mobile", phone);
            body.put("Password", pwd);
            body.put("Type", MobileAPPType);
            body.put("BusinessId", businessId);
            body.put("MoreStoreId", moreStoreId);
            AppPreferences.saveLoginPhone(phone);
            // 商户为 "000" 或 "0" 时不上传定位
            if (MobileAPPType == 0) {
                // Only MobileAPPType 0 reaches the location step. Example: type 0 with businessId
                // "12" at (0, 0) sends two empty strings; type 0 with "000" and any type other
                // than 0 send no Longitude or Latitude keys at all.
                if ("000".equals(businessId) || "0".equals(businessId)) {

                } else {

                    // Coordinates come from the application context at call time, not from
                    // parameters.
                    double lng = App.getContext().customerLng;
                    double lat = App.getContext().customerLat;
                    if (lng == 0 && lat == 0) {
                        body.put("Longitude", "");
                        body.put("Latitude", "");
                    } else {
                        body.put("Longitude", lng);
                        body.put("Latitude", lat);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.Login", body, request);
    }

    /**
     * 登陆获取验证码
     *
     * @param ucode
     * @param phone
     * @param type
     * @param businessId
     * @param moreStoreId
     * @param request
     */
    public void getVerifyCode(String ucode, String phone, int type, String businessId, String moreStoreId, BaseApiRequest request) {

        // ucode is sent under OpenId, and there is no GuiderCode key in this body.
        JSONObject body = new JSONObject();
        try {
            body.put("Mobile", phone);
            body.put("Type", type);
            body.put("BusinessId", businessId);
            body.put("MoreStoreId", moreStoreId);
            body.put("OpenId", ucode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetVerifyCode", body, request);
    }


    /**
     * 绑定用户昵称和手机号
     *
     * @param customerId
     * @param phone
     * @param nickName
     * @param image_url
     * @param pwd
     * @param request
     */
    public void bindNickAndMobile(int customerId, String phone, String nickName, String image_url, String pwd, BaseApiRequest request) {

        // Avatar is put only when image_url is non-empty, while Password is always put.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("Mobile", phone);
            if (!StringUtils2.isEmpty(image_url)) {
                body.put("Avatar", image_url);
            }
            body.put("Password", pwd);
            // Two send paths. With a nickname, prepare runs over the body before UserNick is added
            // and postPrepared sends it; without one, plain post sends the body with no UserNick
            // key. Unlike most methods, both sends sit inside the try, so an exception before them
            // means no request is made at all.
            if (!StringUtils2.isEmpty(nickName)) {
                // UserNick 在预处理之后才加入
                requester.prepare(body, "EasySupport.BindNickAndMobile");
                body.put("UserNick", nickName);
                requester.postPrepared(CustomerSession.serverUrl, "EasySupport.BindNickAndMobile", body, request);
            } else {
                requester.post(CustomerSession.serverUrl, "EasySupport.BindNickAndMobile", body, request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param phone
     * @param pwd
     * @param businessId
     * @param moreStoreId
     * @param request
     */
    public void getMobileUpdatePwd(String phone, String pwd, String businessId, String moreStoreId, BaseApiRequest request) {
        // Sets a new password for a mobile number within a business and store. The server method
        // GetMobileUpatePwd is shared with the basic variant below.
        JSONObject body = new JSONObject();
        try {
            body.put("Mobile", phone);
            body.put("Password", pwd);
            body.put("BusinessId", businessId);
            body.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetMobileUpatePwd", body, request);
    }

    /**
     * Same server method as getMobileUpdatePwd, but without the BusinessId and MoreStoreId keys.
     */
    public void getMobileUpdatePwdBasic(String phone, String pwd, BaseApiRequest request) {
        JSONObject body = new JSONObject();
        try {
            body.put("Mobile", phone);
            body.put("Password", pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetMobileUpatePwd", body, request);
    }

    /**
     * 获取分享信息
     *
     * @param customerId
     * @param request
     */
    public void getShareTips(int customerId, BaseApiRequest request) {
        // One numeric key; the share text comes back in the reply.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetShareTips", body, request);
    }

    public void removeStore(String businessId, String customerId, BaseApiRequest request) {
        // Both ids are strings here, unlike addStore, which sends customer and store ids as
        // numbers.
        JSONObject body = new JSONObject();
        try {
            body.put("BusinessId", businessId);
            body.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.RemoveStore", body, request);
    }

    /**
     * 删除消息提醒
     *
     * @param customerId
     * @param messageId
     * @param request
     */
    public void deleteCustomerMessage(String customerId, int messageId, BaseApiRequest request) {

        // messageId is an int and customerId a string.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("MessageId", messageId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.DeleteCustomerMessage", body, request);

    }

    /**
     * 查询领取优惠券关注的店铺列表
     *
     * @param couponId
     * @param businessId
     * @param lng
     * @param lat
     * @param customerId
     * @param request
     */

    public void getStoreListByCoupon(String couponId, String businessId, Double lng, Double lat, String customerId, BaseApiRequest request) {
        // lng and lat are Double. A null lng makes the == 0 test throw; the exception is caught,
        // and the request is sent with only CouponId and BusinessId. CustomerId is put last, so it
        // is missing in that case too.
        JSONObject body = new JSONObject();
        try {
            body.put("CouponId", couponId);
            body.put("BusinessId", businessId);
            if (lng == 0 && lat == 0) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else {
                body.put("Longitude", lng);
                body.put("Latitude", lat);
            }
            body.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreListByCoupon", body, request);
    }


    /**
     * 根据店铺和供应链查询店铺列表
     *
     * @param customerId 店铺id
     * @param businessId
     * @param lng
     * @param lat
     * @param request
     */
    public void getStoreListByBusinessId(String customerId, String businessId, String lng, String lat, SafeApiRequest request) {
        // The first parameter is sent as StoreId, as its Javadoc describes. Location uses the
        // null-tolerant test on the literal "0".
        JSONObject body = new JSONObject();
        try {
            body.put("StoreId", customerId);
            body.put("BusinessId", businessId);

            if ("0".equals(lng) && "0".equals(lat)) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else {
                body.put("Longitude", lng);
                body.put("Latitude", lat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreListByBusinessId", body, request);
    }


    /**
     * 优惠券"新",领取优惠券
     *
     * @param customerId
     * @param couponType
     * @param request
     */
    public void getNewCouponList(String customerId, int couponType, int pageIndex, int pageSize, BaseApiRequest request) {
        // Coupon type and paging all come from the caller; nothing is fixed in this body.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("CouponType", couponType);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetNewCouponList", body, request);

    }

    /**
     * 获取用户新优惠券信息
     *
     * @param customerId
     * @param request
     */

    public void getCustomerNewCouponInfo(int customerId, BaseApiRequest request) {
        // One numeric key.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerNewCouponInfo", body, request);
    }


    /**
     * 判断用户是否绑定手机号
     *
     * @param customerId
     * @param request
     */
    public void isCustomerBindMobile(int customerId, BaseApiRequest request) {
        // One numeric key; the reply says whether a mobile is bound.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.IsCustomerBindMobile", body, request);
    }


    /**
     * 上传图片
     *
     * @param imageUrl
     * @param imageName
     * @param request
     */
    public void postImage(String imageUrl, String imageName, BaseApiRequest request) {

        // Uses a Map of strings instead of a JSONObject. ImageName is put before prepare and the
        // image data after it, and the map then goes to postPrepared; prepare and postPrepared
        // accept a Map as well as a JSONObject.
        Map<String, String> body = new HashMap<>();
        try {
            body.put("ImageName", imageName);
            // ImageData 在预处理之后才加入
            requester.prepare(body, "EasySupport.PostEasyPostImageTwoUrl");
            body.put("ImageData", imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postPrepared(CustomerSession.serverUrl, "EasySupport.PostEasyPostImageTwoUrl", body, request);
    }


    public void getGuiderMobile(int customerId, BaseApiRequest request) {

        // The int parameter is sent as GuiderId.
        JSONObject body = new JSONObject();
        try {
            body.put("GuiderId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetGuiderMobile", body, request);
    }


    /**
     * 获得派发优惠券
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param request
     */
    public void getCouponWelfareList(String customerId, int pageIndex, int pageSize, BaseApiRequest request) {
        // Paging is controlled by the caller.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetConponaWelfareList", body, request);
    }


    public void getCouponDetail(int customerId, int recordId, double lng, double lat, BaseApiRequest request) {
        // Primitive coordinates: an exact (0, 0) becomes two empty strings, anything else two
        // numbers.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("RecordId", recordId);
            if (lng == 0 && lat == 0) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else {
                body.put("Longitude", lng);
                body.put("Latitude", lat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCouponDetail", body, request);
    }

    /**
     * 遍历用户优惠券
     *
     * @param customerId 顾客Id
     * @param couponType 类型
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param request
     */
    public void getUpdateCouponList(String customerId, int couponType, int type, int pageIndex, int pageSize, BaseApiRequest request) {
        // couponType fills Type and type fills CouponType; all five values go out as numbers.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("Type", couponType);
            body.put("CouponType", type);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetUpdateCouponList", body, request);
    }


    /**
     * 用户优惠券遍历
     *
     * @param customerId 顾客Id
     * @param couponType 类型
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param request
     */

    public void getCustomerCouponList(String customerId, String couponType, String type, String pageIndex, String pageSize, SafeApiRequest request) {
        // String-typed coupon listing: couponType fills Type and type fills CouponType, so every
        // value arrives as a JSON string.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("Type", couponType);
            body.put("CouponType", type);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerCouponList", body, request);
    }


    /**
     * 好礼订单列表
     *
     * @param customer_id
     * @param order_status
     * @param pageIndex
     * @param page_size
     * @param request
     */

    public void getGiftOrderList(String customer_id, String order_status, String pageIndex, String page_size, SafeApiRequest request) {
        // order_status is sent as GiftType, and the paging values are strings.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customer_id);
            body.put("GiftType", order_status);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", page_size);
        } catch (Exception e) {
            e.printStackTrace();

        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetGiftOrderList", body, request);
    }

    /**
     * 好礼订单详情
     *
     * @param customerId
     * @param type
     * @param tradeId
     * @param request
     */
    public void getGiftOrderDetailInfo(String customerId, String type, String tradeId, SafeApiRequest request) {
        // type fills GiftType, matching the list call above.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("GiftType", type);
            body.put("TradeId", tradeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetGiftOrderDetailInfo", body, request);
    }


    /**
     * @param customerId
     * @param type
     * @param couponType
     * @param pageIndex
     * @param pageSize
     * @param request
     */
    public void getCustomerCouponListFiltered(String customerId, String type, String couponType, String pageIndex, String pageSize, SafeApiRequest request) {
        // Same server method as getCustomerCouponList, but here the type argument fills Type and
        // couponType fills CouponType, the reverse pairing of that method.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("Type", type);
            body.put("CouponType", couponType);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerCouponList", body, request);
    }

    public void getNewCustomerAllOrderList(int customerId, int pageIndex, int pageSize, int dataType, String pageBatchId, BaseApiRequest request) {
        // pageBatchId fills OrderId, and the call uses the OldFarmerOrderApi prefix rather than
        // EasySupport.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("DataType", dataType);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            body.put("OrderId", pageBatchId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "OldFarmerOrderApi.GetNewCustomerAllOrderList", body, request);
    }

    /**
     * 门店订单列表
     */
    public void getCustomerStoreOrderList(int customerId, int pageIndex, int pageSize, BaseApiRequest request) {
        // Paging is fully caller-controlled.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerStoreOrderList", body, request);
    }
    
    public void cancelOrder(int customerId, String orderId, BaseApiRequest request) {
        // Sends only the customer and order to SubmitCancleOrder; no reason field is included.
        JSONObject body = new JSONObject();
    
        try {
            body.put("CustomerId", customerId);
            body.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitCancleOrder", body, request);
    }
    
    public void getExpressInfoList(int customerId, String orderId, BaseApiRequest request) {
        // PackageId is always the empty string in this form; the four-argument overload below lets
        // the caller name a package.
        JSONObject body = new JSONObject();
    
        try {
            body.put("CustomerId", customerId);
            body.put("OrderId", orderId);
            body.put("PackageId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetExpressInfoList", body, request);
    }

    /**
     * Description:根据订单编号获取包裹信息
     * <p>
     * 参数：CustomerId：int # 客户的主键标识 OrderId:string # 订单号 PackageId:string # 包裹号
     * 结果： Code: int # 结果标识符  0: 成功, 1000: 系统错误; Message: string # 结果提示信息;
     * Data:array # ExpressInfo	array	物流列表 #	ExpressName	string	物流名称 #	ExpressNo	string
     * 物流单号 #	Content	string	运输说明 #	Time:string	运输时间 #	Zone	string	区域 #	Location	string
     * 位置 # TotalNumber：int # 总计数量
     */
    public void getExpressInfoList(int customerId, String orderNo, String packageNo, SafeApiRequest applyReturnGoodsReq) {
        // Callers that know a package number use this overload; the three-argument form sends an
        // empty PackageId to the same method.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderNo);
            postObj.put("PackageId", packageNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetExpressInfoList", postObj, applyReturnGoodsReq);
    }

    /**
     * Description:提交退货单
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号 ExpressName:string # 物流公司名称 ExpressNo:string
     * # 物流单号 ExpressRemark:string # 物流备注 ExpressId:int # 物流公司主键标识 ReturnGoodsId:int # 退货单主键标识 结果：
     * Code: int # 结果标识符 0: 成功；1000 系统错误 Message: string # 结果提示信息
     */
    public void submitReturnGoodExpressInfo(int customerId, String orderNo, String expressName, String expressNo, String expressRemark,
                  int expressId, String returnGoodsId, BaseApiRequest applyReturnGoodsReq) {
        // sign runs after the first six keys and before ExpressRemark is put, and the result is
        // sent with postSigned. The remark is the only key added after signing here.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderNo);
            postObj.put("ExpressName", expressName);
            postObj.put("ExpressNo", expressNo);
            postObj.put("ReturnGoodsId", returnGoodsId);
            postObj.put("ExpressId", expressId);
            requester.sign(postObj, "EasySupport.SubmitReturnGoodExpressInfo");
            postObj.put("ExpressRemark", expressRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "EasySupport.SubmitReturnGoodExpressInfo", postObj,
                applyReturnGoodsReq);
    }

    /**
     * Description:获取原因列表
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 ReasonType:int # 原因类型0: 未知 1: 退货原因 2:
     * 退款原因 结果： Code: int # 结果标识符 0: 成功，1000系统错误 Message: string # 结果提示信息 Data：Array # 	ReasonText
     * string # 主键标识 	ReasonText:string # 原因类型名称 Remarks：array # 	Remark:string # 原因 TotalNumber：int
     * # 总记录条数
     */
    public void getReasonList(int customerId, int type, BaseApiRequest applyReturnGoodsReq) {
        // type goes under ReasonType.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("ReasonType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetReasonList", postObj, applyReturnGoodsReq);
    }

    /**
     * Description:提交退货申请
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号 ReasonId:int # 原因主键标识 ReasonRemark:string
     * # 原因备注 PicInfo:string # 图片信息 ReasonId、ReasonRemark 和 PicInfo 来自 GetReasonList 的返回
     * ReturnType:int # 退货类型 1.未发货、2.已收货、3.未收货、4:自提订单退货 ReturnGoodsId:int # 退货单主键标识
     * BusinessId:int # 店铺的主键 JsonItemInfo:Array # reasonId:int # 原因主键标识 productId:int # 商品主键标识
     * itemSpecId:int # 商品规格主键标识 itemOrderId:int # 订单主键标识 itemNum:int # 商品数量 RefundAmount:double # 商品金额
     * RefundAccountType:int # 交易类型：0：微信；1：支付宝；2：余额；3：线上刷卡；4：门店刷卡；5：无退款 AlipayAccount :string #
     * 支付宝账号 AlipayRealName:string # 支付宝真实姓名 BankRealName:string # 银行卡真实姓名 BankName:string # 银行卡名 和
     *  BankCardNo:string # 银行卡账号
     * <p>
     * 结果： Code: int # 结果标识符 0: 成功，1000系统错误，ReturnId:int # 退货单主键标识 Message: string # 提示信息
     */
    public void submitNewApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                  String picInfo, String returnType, String returnGoodsId, String businessId, RefundAccountBean accountInfo, BaseApiRequest applyReturnGoodsReq) {
        // accountInfo must not be null. Its first getter would throw a NullPointerException that
        // the catch absorbs after the seven order keys are set; sign then never runs, and
        // postSigned still sends a body without the account, JsonItemInfo or ReasonRemark keys.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReasonId", reasonId);
            postObj.put("PicInfo", picInfo);
            postObj.put("ReturnType", returnType);
            postObj.put("ReturnGoodsId", returnGoodsId);
            postObj.put("BusinessId", businessId);
            //用户退款信息
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
            // JsonItemInfo and ReasonRemark are put only after sign, the same after-signing split
            // used for other free-form fields in this class.
            requester.sign(postObj, "EasySupport.SubmitNewApplyReturnGoods");
            postObj.put("JsonItemInfo", jsonItemInfo);
            postObj.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "EasySupport.SubmitNewApplyReturnGoods", postObj,
                applyReturnGoodsReq);
    }

    /**
     * 单品退款
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark,
                  String refundType, String moneyId, RefundAccountBean accountInfo, BaseApiRequest applyReturnGoodsReq) {
        // Delegates with jsonItemInfo null, which makes the full overload skip the JsonItemInfo
        // key entirely.
        submitApplyRefund(customerId, orderId, reasonId, reasonRemark, null, refundType, moneyId, accountInfo, applyReturnGoodsReq);
    }

    /**
     * 单品退款
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                  String refundType, String moneyId, RefundAccountBean accountInfo,
                  BaseApiRequest applyReturnGoodsReq) {
        // showLoading fires first, so a null callback throws before any body exists. The server
        // method is under OldFarmerAfterSaleApi.
        JSONObject postObj = new JSONObject();
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReasonId", reasonId);
            postObj.put("RefundType", refundType);
            postObj.put("MoneyId", moneyId);
            //用户退款信息
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
            requester.sign(postObj, "OldFarmerAfterSaleApi.SubmitApplyRefund");
            // JsonItemInfo is optional: it is added after sign only when non-empty, so calls
            // through the shorter overload above never send it.
            if (!StringUtils2.isEmpty(jsonItemInfo)) {
                postObj.put("JsonItemInfo", jsonItemInfo);
            }
            postObj.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.SubmitApplyRefund", postObj,
                applyReturnGoodsReq);
    }

    /**
     * 单品退款
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId,
                  String reasonRemark, String refundType, String moneyId, BaseApiRequest applyReturnGoodsReq) {
        // Variant without a RefundAccountBean: the account type is fixed at 5 and every account
        // string is empty. sign runs over those keys, and ReasonRemark is added after it.
        JSONObject postObj = new JSONObject();
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReasonId", reasonId);
            postObj.put("RefundType", refundType);
            postObj.put("MoneyId", moneyId);
            postObj.put("RefundAccountType", 5);
            postObj.put("AlipayAccount", "");
            postObj.put("AlipayRealName", "");
            postObj.put("BankRealName", "");
            postObj.put("BankName", "");
            postObj.put("BankCardNo", "");
            requester.sign(postObj, "OldFarmerAfterSaleApi.SubmitApplyRefund");
            postObj.put("ReasonRemark", reasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.SubmitApplyRefund", postObj,
                applyReturnGoodsReq);
    }

    /**
     * Description:获取退款信息By订单退货信息
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号 ReturnGoodsId:int # 退货单主键标识 结果： Code:
     * int # 结果标识符 0: 成功，1000系统错误 Message: string # 结果提示信息 Data: # RefundId:int # 退款主键标识
     * RefundAccountId:int # 退款账号请求编号,填写了退款账号信息后返回的刷款账号编号 RefundNo:string # 退款单号 Amount:double #
     * 退款金额 AmountRemark:string # 退款金额 FeeAmount:double # 手续费金额 FeeAmountRemark:string # 手续费说明
     * RefundAccountType:int # 退款账户类别:0：微信；1：支付宝；2：余额；3：闪惠；4：上网卡；5：银联卡；6:无退款 AlipayAccount:string #
     * 支付宝账号 AlipayRealName:string # 支付宝真实姓名 BankRealName:string # 银行账号真实姓名 BankName:string # 银行名称
     * BankCardNo:string # 银行卡号 RefundDate:string # 退款处理的日期
     * AccountStatus：int 退款账号状态
     */
    public void getRefundInfoByOrder(String customerId, String orderId, String returnGoodsId, BaseApiRequest applyReturnGoodsReq) {
        // showLoading precedes the body, as in the other after-sale reads.
        JSONObject postObj = new JSONObject();
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReturnGoodsId", returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetRefundInfoByOrder", postObj,
                applyReturnGoodsReq);
    }

    /**
     * Description:根据订单编号获取物流信息
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号 ReturnGoodsId:int # 退货单主键标识 结果： Code:
     * int # 结果标识符 0: 成功，1000系统错误 Message: string # 结果提示信息 ExpressName:string # 物流公司名称
     * ExpressNo:string # 物流单号 ExpressRemark:string # 物流备注
     */
    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId, BaseApiRequest applyReturnGoodsReq) {
        // showLoading first; the three ids go out as text.
        JSONObject postObj = new JSONObject();
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReturnGoodsId", returnGoodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetExpressInfoByOrderId", postObj,
                applyReturnGoodsReq);
    }

    /**
     * Description:获取退货信息ByMoneyId
     * 参数：CustomerId:int # 客户的主键标识 MoneyId:int # 售后金额主键标识 结果： InfoList:list<ShopkeeperRefundGoodsInfo>
     * IsExist:int 是否有退货退款单数据 FeeAmount:double 手续费
     */
    public void getReturnGoodsInfoByMoneyId(String customerId, String serialNo, BaseApiRequest applyReturnGoodsReq) {
        // serialNo is sent under MoneyId.
        JSONObject postObj = new JSONObject();
        applyReturnGoodsReq.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("MoneyId", serialNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetReturnGoodsInfoByMoneyId", postObj, applyReturnGoodsReq);
    }

    /**
     * 获取默认要退款的交易方式
     * CustomerId:int 客户Id
     * OrderType:int   交易类型：0：微信；1：支付宝；2：余额；3：线上刷卡；4：门店刷卡；5：无退款
     * TypeId:string   支付类型ID
     */
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo, BaseApiRequest request) {
        // sign runs over CustomerId, OrderType and TypeId; JsonItemInfo is added afterwards and
        // postSigned sends the result.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderType", orderType);
            postObj.put("TypeId", typeId);
            requester.sign(postObj, "OldFarmerAfterSaleApi.GetNewCustomerRefundAccount");
            postObj.put("JsonItemInfo", jsonItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.GetNewCustomerRefundAccount", postObj, request);
    }

    /**
     * 提交退款账号信息
     * CustomerId:int 客户Id
     * RefundAccountType:int   交易类型：0：微信；1：支付宝；2：余额；
     * AlipayAccount:string   支付宝账号
     * AlipayRealName:string   支付宝真实姓名
     * BankRealName:string   银行卡用户真实姓名
     * BankName:string   银行卡名称
     * BankCardNo:string   银行卡号
     */
    public void submitCustomerRefundAccount(String customerId, RefundAccountBean accountInfo, BaseApiRequest request) {
        // Plain post with no signing, though it carries the same six account fields as the signed
        // refund calls. accountInfo must be non-null, or the catch leaves only CustomerId in the
        // body.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitCustomerRefundAccount", postObj, request);
    }

    /**
     * 退货类型修改退款账号信息
     * CustomerId:int 客户Id
     * OrderId:string    订单号
     * ReturnGoodsId:string   退货单Id
     * RefundAccountType:int   交易类型：0：微信；1：支付宝；2：余额；
     * AlipayAccount:string   支付宝账号
     * AlipayRealName:string   支付宝真实姓名
     * BankRealName:string   银行卡用户真实姓名
     * BankName:string   银行卡名称
     * BankCardNo:string   银行卡号
     */
    public void submitRefundAccountByGoodsId(String customerId, String orderId, String returnGoodsId, RefundAccountBean accountInfo, BaseApiRequest request) {
        // Account fields as in submitCustomerRefundAccount, tied to one return through OrderId and
        // ReturnGoodsId.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("ReturnGoodsId", returnGoodsId);
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitRefundAccountByGoodsId", postObj, request);
    }

    /**
     * 根据售后金额修改退款账号信息
     * CustomerId:int 客户Id
     * OrderId:string    订单号
     * MoneyId:string   售后金额Id
     * RefundAccountType:int   交易类型：0：微信；1：支付宝；2：余额；
     * AlipayAccount:string   支付宝账号
     * AlipayRealName:string   支付宝真实姓名
     * BankRealName:string   银行卡用户真实姓名
     * BankName:string   银行卡名称
     * BankCardNo:string   银行卡号
     */
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId, RefundAccountBean accountInfo, BaseApiRequest request) {
        // Same as submitRefundAccountByGoodsId, but keyed by MoneyId.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", orderId);
            postObj.put("MoneyId", moneyId);
            postObj.put("RefundAccountType", accountInfo.getAccountType());
            postObj.put("AlipayAccount", accountInfo.getAlipayAccount());
            postObj.put("AlipayRealName", accountInfo.getAlipayRealName());
            postObj.put("BankRealName", accountInfo.getBankRealName());
            postObj.put("BankName", accountInfo.getBankName());
            postObj.put("BankCardNo", accountInfo.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitRefundAccountByMoneyId", postObj, request);
    }

    /**
     * 获取退款信息By售后金额Id
     * Description:
     * 参数：CustomerId:int  客户的主键标识
     * MoneyId:int 售后金额主键标识
     */
    public void getRefundInfoByMoneyId(String customerId, String moneyId, BaseApiRequest request) {
        // Sent under the OldFarmerAfterSaleApi prefix, not EasySupport.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.GetRefundInfoByMoneyId", postObj, request);
    }

    /**
     * 根据订单商品信息获取退货信息
     * Description:
     * 参数：CustomerId:int  客户的主键标识
     * GoodsId:int 订单商品信息Id
     */
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId, BaseApiRequest request) {
        // Also under OldFarmerAfterSaleApi; goodsId is text.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "OldFarmerAfterSaleApi.GetReturnGoodsInfoByGoodsId", postObj, request);
    }

    /**
     * 获取物流列表
     * Description:
     * 参数：CustomerId:int  客户的主键标识
     */
    public void getExpressNameList(String customerId, BaseApiRequest request) {
        // Only the customer id is sent, and showLoading runs first.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetExpressNameList", postObj, request);
    }

    /**
     * Description:1．扫描二维码的加入购物车、
     * 2．扫描二维码的自提下单、3.扫描购买，对订单支付成功的修改
     * 参数：Type:int // 调用类型->2加入购物车、6商品详情、7提交订单自提、8自提订单付款 OrderNo:string // 单号 条形码:条形码 //
     * 条形码可以反复扫码为了添加一个商品为了修改一个商品的数量 结果： Code: int # 结果标识符 0: 成功，1000系统错误 Message: string #
     * 提示信息 LocalItemId:int # 商品主键标识 Type:int # Type=2提示加入购物车成功 Type=6跳转到商品详情
     * type=8提交自提订单成功 LocalId:int            门店信息
     * OptionGroup ：array    可选择的属性组    Name：String
     * OptionValue：array  属性信息         Name:string     属性名称
     * Label：string       属性文字           ValueKey:int    属性主键值
     */
    public void getOrderInfoByOrderNo(int type, String content, BaseApiRequest request) {
        // content fills OrderNo, and type selects which scan action the server performs, per the
        // codes listed above.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("Type", type);
            postObj.put("OrderNo", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetOrderInfoByOrderNo", postObj, request);
    }

    /**
     * Description:1．扫描支付中的二维码支付
     * <p>
     * 参数：CustomerId:int //客户标识 OrderId:string // 订单号 结果： Code: int # 结果标识符 0: 成功，1000系统错误
     * Message: string # 提示信息 OrderGoodsCount:int // 订单商品件数 PostMoney:double // 快递费 TotalPrice:double //
     * 商品总金额
     */
    public void getWaitPayOrderInfoByOrderId(int customerId, String content, BaseApiRequest request) {
        // IsTabaoOrder is always 0 here and content fills OrderId; the method is under
        // OldFarmerApi.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", content);
            postObj.put("IsTabaoOrder", 0);// 是否为淘宝订单 1是淘宝订单 0不是
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "OldFarmerApi.GetWaitPayOrderInfoByOrderId", postObj, request);
    }

    /**
     * Description:根据商品信息Id获取购物车中的商品购买数量
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 ItemCartId:int // 商品详情主键标识 ItemNum:int // 商品数量
     * StoreId:int // 门店Id StockType:int // 库存类型 结果： Code: int # 结果标识符 0: 成功，1000系统错误 Message: string # 提示信息
     * Count:int // 购买数量
     */
    public void getCartItemCountInfo(String customerId, String itemProductId, String itemNum, int wareHouseId, String businessId,
                  BaseApiRequest request) {
        // Five values, all put as given; wareHouseId is the only number.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("ItemCartId", itemProductId);
            postObj.put("ItemNum", itemNum);
            postObj.put("StoreId", wareHouseId);
            postObj.put("StockType", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCartItemCountInfo", postObj, request);
    }

    /**
     * Description:将选中的商品从购物车删除
     * <p>
     * 参数：CustomerId:int  客户的主键标识 ItemCartIds:string // 商品详情主键拼接用逗号分开 结果： Code: int # 结果标识符
     * 0: 成功，1000系统错误 Message: string # 提示信息 Count:int // 影响购物车商品条目数
     */
    public void deleteCartItem(String customerId, String itemProductId, BaseApiRequest request) {
        // itemProductId is sent as ItemCartIds, so callers pass the comma-joined id string
        // described above.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("ItemCartIds", itemProductId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.DeleteCartItem", postObj, request);
    }

    /**
     * "Description:获取天猫门店信息 参数：CustomerId:int # 客户的主键标识 BusinessId:int 商家信息 结果：LocalId:int
     * 门店的主键标识 LocalName:string 店名 LocalAddress:string 地址 PhoneNum:string 电话号码 ContactMan:string
     * 联系人 Longitude:string 经度 Latitude:string 维度 ImgUrl:string 门店图片地址 Distance:string 距离（单位：米）"
     */
    public void getCustomerTmallShopInfo(int customerId, int businessId, int pageIndex, int pageSize, String longitude, String latitude,
                  BaseApiRequest request) {
        // showLoading runs before the body. Coordinates use the null-tolerant "0" text test.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", businessId);
            postObj.put("PageIndex", pageIndex);
            postObj.put("PageSize", pageSize);
            // 经纬度都为"0"时视为无定位，传空串
            if ("0".equals(longitude) && "0".equals(latitude)) {
                postObj.put("Longitude", "");
                postObj.put("Latitude", "");
            } else {
                postObj.put("Longitude", longitude);
                postObj.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetCustomerTmallShopInfo", postObj, request);
    }

    /**
     * Description:获取购物车商品的总条目 参数：CustomerId:int # 客户的主键标识 BusinessId:int 商家信息 结果：Count:int 条目数量
     */
    public void getShopCartCount(String customerId, String businessId, String itemProductId, BaseApiRequest request) {
        // showLoading first; the body carries CustomerId and BusinessId.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetShopCartCount", postObj, request);
    }

    /**
     * showLoading first, then a single numeric key.
     */
    public void getUpdateCustomerPrivilegeInfo(int custoerId, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", custoerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetUpdateCustomerPrivilegeInfo", postObj, request);
    }

    /**
     * 获取门店积分升级到当前等级所需要购买的套餐
     * CustomerId:int 客户Id
     * VIPLevel:int 门店等级
     */
    public void getPackageByLevelList(int customerId, int vipLevel, BaseApiRequest request) {
        // vipLevel is sent under VIPLevel, with showLoading first.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetPackageByLevelList", postObj, request);
    }

    /**
     * 修改门店升级标志
     * CustomerId:int 客户Id
     * VIPLevel:int 门店等级
     */
    public void submitUpdateLevelByPoint(int customerId, int vipLevel, BaseApiRequest request) {
        // Same two keys as getPackageByLevelList, sent to the submit method.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitUpdateLevelByPoint", postObj, request);
    }

    /**
     * Description:提交购物车计算金额
     * <p>
     * 参数：CustomerId:int # 客户的主键标识 ItemCartIds:string # 购物车主键标识 StoreId:int # 门店Id 结果： Code: int #
     * 结果标识符 0: 成功，2:没有可工作的送货点
     */
    public void submitShoppingCartCalc(String customerId, String itemProductIds, int wareHouseId, BaseApiRequest request) {
        // itemProductIds fills ItemCartIds and wareHouseId fills StoreId; there is no signing
        // here, unlike the newer calculation call below.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("ItemCartIds", itemProductIds);
            postObj.put("StoreId", wareHouseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitShoppingCartCalc", postObj, request);
    }

    /**
     * 新购物车信息刷新接口
     */
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String businessId,
                  String sourceWareHouseId, String deliveryType, String targetWarehouseId, SafeApiRequest request) {
        // Five keys go through sign, then JsonItemCartIds is added and postSigned sends it.
        // sourceWareHouseId fills StoreId, deliveryType fills DeliveryTypeId, and
        // targetWarehouseId fills PickStoreId.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", businessId);
            postObj.put("StoreId", sourceWareHouseId);
            postObj.put("DeliveryTypeId", deliveryType);
            postObj.put("PickStoreId", targetWarehouseId);
            requester.sign(postObj, "OldFarmerOrderApi.SubmitNewShoppingCartCalc");
            postObj.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerOrderApi.SubmitNewShoppingCartCalc", postObj, request);
    }

    /**
     * 获取评论列表
     */
    public void getItemOrderEvaluationList(String customerId, int itemProductId, int pageSize, int pageindex, BaseApiRequest request) {
        // itemProductId is sent under EvaluationType, and showLoading runs first.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);// 参数客户的主键标识 不必填
            postObj.put("EvaluationType", itemProductId);
            postObj.put("PageSize", pageSize);// 每页数量
            postObj.put("PageIndex", pageindex);// 每页页号

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemOrderEvaluationList", postObj, request);
    }

    /**
     * 提交订单评论信息
     */
    public void submitItemEvaluation(String customerId, String itemProductId, String itemOrderId, String content,
                  String picUrl, BaseApiRequest request) {
        // sign covers the ids and picture URLs; EvaluationContent is added after it, then
        // postSigned sends the body.
        JSONObject postObj = new JSONObject();

        try {
            postObj.put("CustomerId", customerId);// 参数客户的主键标识 不必填
            postObj.put("LocalItemId", itemProductId);// 商品主键标识
            postObj.put("ItemOrderId", itemOrderId);// 订单主键标识
            postObj.put("PicUrls", picUrl);// 评论图片地址:商品图片拼接组成的字符串，字符串用逗号隔开，如：（ImgUrl2）正面图片地址,（ImgUrl2）反面图片地址,（ImgUrl3）缩略图地址
            requester.sign(postObj, "EasySupport.SubmitItemEvaluation");
            postObj.put("EvaluationContent", content);// 评论内容

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "EasySupport.SubmitItemEvaluation", postObj, request);
    }

    /**
     * 更新搜索列表
     */
    public void getUpdateSearchProductListByKeyword(String customerId, int businessId, String filterType, int pageIndex, int pageSize, int filterTypeValue,
                  int openFilterType, int searchValue, int orderType, BaseApiRequest request) {
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", businessId);
            postObj.put("KeyWord", filterType);
            postObj.put("PageIndex", pageIndex);
            postObj.put("PageSize", pageSize);
            postObj.put("OrderType", filterTypeValue);
            postObj.put("OrderTypeIndex", openFilterType);
            postObj.put("BusinessType", searchValue);
            postObj.put("TypeId", orderType);
            // sendMessage hands this body's JSON text to requester.send(String), and the same body
            // is then posted below, so both happen on every call.
            sendMessage(postObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetUpdateSearchProductListByKeyword", postObj, request);
    }

    /**
     * 获取商品详情
     */
    public void getNewItemDetail(Map<String, String> params, SafeApiRequest request) {
        // Thin wrapper: the caller's map becomes the body through postParams.
        postParams("EasySupport.GetNewItemDetail", params, request);
    }

    /**
     * 获取商品评论列表
     */
    public void getItemEvaluationList(Map<String, String> params, SafeApiRequest request) {
        // Wrapper over postParams with the evaluation list method name.
        postParams("EasySupport.GetItemEvaluationList", params, request);
    }

    /**
     * 添加购物车
     */
    public void addShoppingCart(Map<String, String> params, SafeApiRequest request) {
        // Wrapper over postParams, under the OldFarmerOrderApi prefix.
        postParams("OldFarmerOrderApi.AddShoppingCart", params, request);
    }

    /**
     * 提交订单
     */
    public void submitBuyItem(Map<String, String> params, SafeApiRequest request) {
        // Wrapper over postParams for order submission.
        postParams("EasySupport.SubmitBuyItem", params, request);
    }

    /**
     * Copies each map entry into a JSONObject and posts it under apiName. If params or request is
     * null, nothing is sent and the callback is never told. An empty map still sends an empty
     * body, and a null map value makes put drop that key.
     */
    public void postParams(String apiName, Map<String, String> params, SafeApiRequest request) {
        if (params != null && request != null) {
            JSONObject postObj = new JSONObject();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    postObj.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requester.post(CustomerSession.serverUrl, apiName, postObj, request);
        }
    }

    /**
     * Same null guard as postParams, but hands the Map itself to post without converting it to a
     * JSONObject.
     */
    public void postMapParams(String apiName, Map<String, String> params, SafeApiRequest request) {
        if (params != null && request != null) {
            requester.post(CustomerSession.serverUrl, apiName, params, request);
        }
    }

    /**
     * Description:根据购物车Id获取刷新后的商品详情 参数：CustomerId:int # 客户的主键标识 BusinessId:int // 商家信息
     * StoreId:int // 门店Id JsonItemCartIds // 购物车列表
     */
    public void getNewCartItemList(String customerId, String itemProductId, String businessId, String shoppingCartIds,
                  SafeApiRequest request) {
        // sign runs over the three ids; JsonItemCartIds is added afterwards, then postSigned sends
        // the body.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("BusinessId", itemProductId);
            postObj.put("StoreId", businessId);
            requester.sign(postObj, "EasySupport.GetNewCartItemList");
            postObj.put("JsonItemCartIds", shoppingCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "EasySupport.GetNewCartItemList", postObj, request);
    }

    /**
     * 根据购物车Id获取刷新后的商品详情
     *
     * @param deliveryType    物流类型
     */
    public void getUpdateCartItemList(String customerId, String warehouseId, String shoppingCartIds,
                  String deliveryType, String deliveryWarehouseId, String scanCodeWarehouseId, SafeApiRequest request) {
        // Five values go through sign; the cart id JSON is added afterwards, then postSigned sends
        // the body.
        JSONObject postObj = new JSONObject();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("StoreId", warehouseId);
            postObj.put("DeliveryTypeId", deliveryType);
            postObj.put("PickStoreId", deliveryWarehouseId);
            postObj.put("ScanPurchaseStoreId", scanCodeWarehouseId);
            requester.sign(postObj, "OldFarmerOrderApi.GetUpdateCartItemList");
            postObj.put("JsonItemCartIds", shoppingCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.postSigned(CustomerSession.serverUrl, "OldFarmerOrderApi.GetUpdateCartItemList", postObj, request);
    }

    /**
     * Description:根据订单主键标识获取天猫订单详情 参数：CustomerId:int # 客户的主键标识 OrderId:string # 订单号
     */
    public void getOrderDetailByOrderId(String customerId, String moneyId, SafeApiRequest request) {
        JSONObject postObj = new JSONObject();
        // A null request throws before anything is posted.
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("OrderId", moneyId);
            postObj.put("IsTabaoOrder", 0);// 是否为淘宝订单 1是淘宝订单 0不是
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "OldFarmerOrderApi.GetOrderDetailByOrderId", postObj, request);
    }

    /**
     * 分销平台获取二维码链接
     * QRCode:string  二维码
     * CustomerId: int
     */
    public void getQRCodeUrl(String customerId, String qrCode, SafeApiRequest request) {
        // showLoading first; qrCode is sent as QRCode.
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            postObj.put("CustomerId", customerId);
            postObj.put("QRCode", qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetQRCodeUrl", postObj, request);
    }

    /**
     * 获取动态详情
     */
    public void getDynamicDetail(Map<String, String> params, SafeApiRequest request) {
        // Wrapper over postParams for dynamic details.
        postParams("EasySupport.GetDynamicDetail", params, request);
    }

    /**
     * Description:客户登录第三方模块 参数：CustomerId:int # 客户的主键标识
     */
    public void isExistIMAccount(int customerId, SafeApiRequest request) {
        JSONObject postObj = new JSONObject();
        request.showLoading();
        try {
            // Only the customer id is sent, and showLoading runs first.
            postObj.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.IsExistIMAccount", postObj, request);
    }

/**
 * 请求
 */
	/**
	 * 获取新客统计
	 * @param customerId
	 * @param businessId
	 * @param longitude		经度
	 * @param latitude	纬度
	 * @param currentCity	当前城市
     * @param pageIndex	页码
     * @param pageSize	页长
     * @param requestCallBack	回调
     */
	public void getNewCustomerFound(String customerId,String businessId,String longitude,String latitude,String currentCity,int pageIndex,int pageSize,
									SafeApiRequest requestCallBack)
	{
		// requestCallBack must be non-null, since showLoading is called on it before the body is
		// built. Location uses the null-tolerant "0" string test.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("BusinessId", businessId);
			if("0".equals(longitude)&&"0".equals(latitude))
			{
				params.put("Longitude", "");
				params.put("Latitude", "");
			}
			else
			{
				params.put("Longitude", longitude);
				params.put("Latitude", latitude);
			}
			params.put("CurrentCity", currentCity);
			params.put("PageIndex", pageIndex);
			params.put("PageSize", pageSize);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		requester.request(CustomerSession.serverUrl,"EasySupport.GetNewCustomerFound",params,requestCallBack);
	}


	/**
	 * 签到
	 * @param customerId	客户Id
	 * @param requestCallBack 回调
	 */
	public void submitCustomerSignPoint(int customerId,SafeApiRequest requestCallBack)
	{
		// showLoading first, then a single numeric key.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.SubmitCustomerSignPoint",params,requestCallBack);
	}

	/**
	 * 收藏店铺
	 * @param customerId
	 * @param businessId
	 * @param type
	 * @param storeId
	 * @param requestCallBack
     */
	public void submitFavorBusiness(int customerId,int businessId,int type,int storeId,SafeApiRequest requestCallBack)
	{
		// All four values are ints and go out as numbers.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("BusinessId", businessId);
			params.put("Type", type);
			params.put("StoreId", storeId);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.SubmitFavorBusiness",params,requestCallBack);
	}


	/**
	 * 获取顾客钱包账号信息
	 * @param customerId
     * @param requestCallBack
     */
	public void getCustomerWallet(String customerId,SafeApiRequest requestCallBack){
		// showLoading first; customerId is text.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerWallet",params,requestCallBack);
	}

  /**
   * 获取支付成功信息
   * @param customerId
   * @param orderId
   * @param orderNo
   * @param requestCallBack
   */
  public void getPaySuccessInfo(int customerId,String orderId,String orderNo,BaseApiRequest requestCallBack){
    JSONObject params=new JSONObject();
    requestCallBack.showLoading();
    try
    {
      // OrderType is decided from AppPreferences.isSelectingStore at call time: "1" when it is
      // set, "0" otherwise, always as a string.
      params.put("CustomerId", customerId);
      params.put("OrderNo", orderNo);
      params.put("OrderId", orderId);
      //注入orderType
      if (AppPreferences.isSelectingStore){
        params.put("OrderType","1");
      }else {
        params.put("OrderType","0");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    requester.request(CustomerSession.serverUrl,"OldFarmerApi.GetPaySuccessInfo",params,requestCallBack);
  }


	/**
	 * 获取账户验证码
	 */
	public void getAccountVerifyCode(int customerId,String orderId,BaseApiRequest requestCallBack){
		// IsTabaoOrder is fixed at 0.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("OrderId", orderId);
			params.put("IsTabaoOrder", 0);//0 否
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetAccountVerifyCode",params,requestCallBack);
	}

	/**
	 * 获取用户可支付的方式
	 */
	public void getBusinessPayMethod(int customerId,int orderId,BaseApiRequest requestCallBack){
		// orderId is an int here, unlike most order calls, which take it as text.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("OrderId", orderId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"OldFarmerApi.GetBusinessPayMethod",params,requestCallBack);
	}


	/**
	 * 提交支付订单
	 * @param customerId	客户Id
	 * @param orderId	订单Id
	 * @param payType	支付类型
	 *
	 */
	public void submitPayOrderByOrderId(int customerId,int orderId,int payType,BaseApiRequest requestCallBack){
		// payType passes through as a number, and the method is under EasySupport.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("OrderId", orderId);
			params.put("PayType", payType);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.SubmitPayOrderByOrderId",params,requestCallBack);
	}

  /**
   * 提交支付订单
   * @param customerId
   * @param orderNo
   * @param payType
   * @param requestCallBack
   */
  public void submitNewPayOrderByOrderId(int customerId,String orderNo,int pageFrom,int payType,String accountBalancePwd,BaseApiRequest requestCallBack){
    // AccountBalancePwd travels in the same body as the other fields, as given by the caller; the
    // method is under OldFarmerApi.
    JSONObject params=new JSONObject();
    requestCallBack.showLoading();
    try
    {
      params.put("CustomerId", customerId);
      params.put("OrderNo", orderNo);
      params.put("PageFrom", pageFrom);
      params.put("PayType", payType);
      params.put("AccountBalancePwd",accountBalancePwd);

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    requester.request(CustomerSession.serverUrl,"OldFarmerApi.SubmitNewPayOrderByOrderId",params,requestCallBack);
  }


	/**
	 * 获取消费账户借贷列表
	 * @param customerId 用户编号
	 * @param pageIndex	页码
	 * @param pageSize 页长
	 * @param startTime	开始时间
	 * @param endTime 结束时间
	 * @param currencyType          货币类型
	 * @param requestCallBack	回调
     */
	public void getAccountConsumptionList(int customerId,int pageIndex,int pageSize,String startTime,String endTime,String currencyType,BaseApiRequest requestCallBack){
		// The date range and currency type are strings, and paging is numeric.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
			params.put("StartTime",startTime);
			params.put("EndTime",endTime);
			params.put("CurrencyType",currencyType);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"OldFarmerOrderApi.GetAccountConsumptionList",params,requestCallBack);

	}


	       /**
	         * 获取充值账户列表
	         * @param customerId	用户编号
	         * @param pageIndex		页码
	         * @param pageSize		页长
	         * @param startTime 	开始时间
	         * @param endTime	结束时间
     * @param requestCallBack	回调
     */
	public void getRechargeAccountList(int customerId,int pageIndex,int pageSize,String startTime,String endTime,BaseApiRequest requestCallBack){
		// Same date-range and paging layout as the consumption list, without currency.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
			params.put("StartTime",startTime);
			params.put("EndTime",endTime);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetRechargeAccountList",params,requestCallBack);
	}

	/**
	 * 获取红包详情：  领取红包的顾客列表
	 * @param customerId		触发顾客id
	 * @param couponId			红包id
	 * @param pageIndex			页码
	 * @param pageSize			页长
	 * @param requestCallBack   回调
     */
	public void getReceiveWalfCouponCustomerList(int customerId,int couponId,int pageIndex,int pageSize,SafeApiRequest requestCallBack){

		// All four values are ints.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("CouponId",couponId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetReceiveWalfCouponCustomerList",params,requestCallBack);
	}

  /**
   * 获取导购自动回复消息
   */
  public void getGuiderAutoReplyMessage(int customerId,String guiderId,SafeApiRequest requestCallBack){
    // guiderId is text while customerId is a number.
    JSONObject params=new JSONObject();
    requestCallBack.showLoading();
    try{
      params.put("CustomerId", customerId);
      params.put("GuiderId",guiderId);
    }catch (Exception e){
      e.printStackTrace();
    }
    requester.request(CustomerSession.serverUrl,"EasySupport.GetGuiderAutoReplyMessage",params,requestCallBack);
  }


	/**
	 * 动态点赞列表
	 * @param customerId
	 * @param pageIndex
	 * @param pageSize
	 * @param requestCallBack
     */
	public void getDynamicFavorList(int customerId,int pageIndex,int pageSize,SafeApiRequest requestCallBack){
		// Paging is numeric and caller-controlled.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try{
			params.put("CustomerId", customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
		}catch (Exception e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetDynamicFavorList",params,requestCallBack);
	}

	/**
	 * 点赞或取消赞（不显示加载）
	 * @param customerId
	 * @param dynamicId
	 * @param praiseType
	 * @param requestCallBack
     */
	public void submitDynamicPraise(String customerId,String dynamicId,int praiseType,BaseApiRequest requestCallBack){
		// Overload for a BaseApiRequest callback, which skips showLoading. The SafeApiRequest
		// overload below sends the identical body but shows loading first; the compiler picks one
		// by the declared type of the argument.
		JSONObject params=new JSONObject();
		try{
			params.put("CustomerId", customerId);
			params.put("DynamicId",dynamicId);
			params.put("PraiseType",praiseType);
		}catch (Exception e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.SubmitDynamicPraise",params,requestCallBack);
	}

	/**
	 * 点赞或取消赞
	 * @param customerId
	 * @param dynamicId
	 * @param praiseType
	 * @param requestCallBack
     */
	public void submitDynamicPraise(String customerId,String dynamicId,int praiseType,SafeApiRequest requestCallBack){
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try{
			params.put("CustomerId", customerId);
			params.put("DynamicId",dynamicId);
			params.put("PraiseType",praiseType);
		}catch (Exception e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.SubmitDynamicPraise",params,requestCallBack);
	}

	/**
	 * 添加顾客动态评论回复
	 * @param customerId	客户编号
	 * @param replyedId		评论编号
	 * @param replyType		评论类型
	 * @param replyContent	评论内容
	 * @param requestCallBack	回调
	 */
	public void submitDynamicReply(String customerId,long replyedId,int replyType,String replyContent,SafeApiRequest requestCallBack){
		// replyedId is a long, so ids beyond int range are kept. prepareParams runs before
		// ReplyContent is put, and requestPrepared sends the body.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("ReplyedId", replyedId);
			params.put("ReplyType", replyType);
			// 先处理参数，回复内容在此之后加入
			requester.prepareParams(params,"EasySupport.SubmitDynamicReply");
			params.put("ReplyContent", replyContent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.requestPrepared(CustomerSession.serverUrl,"EasySupport.SubmitDynamicReply",params,requestCallBack);
	}

	/**
	 * 删除评论
	 * @param customerId
	 * @param replyId    评论id
	 * @param requestCallBack 回调
     */
	public void deleteDynamicReply(String customerId,String replyId,SafeApiRequest requestCallBack){
		// showLoading first; both ids are text.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("ReplyId", replyId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.DeleteDynamicReply",params,requestCallBack);
	}


	/**
	 * 获取顾客动态评论回复列表
	 * @param customerId	当前客户Id
	 * @param pageSize		页长
	 * @param pageIndex		页码
	 * @param dynamicId		动态ID
	 * @param requestCallBack	回调
	 */
	public void getDynamicCommentList(String customerId,int pageSize,int pageIndex,String dynamicId,SafeApiRequest requestCallBack){
		// DynamicId is text while paging is numeric.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("DynamicId",dynamicId);
			params.put("PageSize", pageSize);
			params.put("PageIndex", pageIndex);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetDynamicCommentList",params,requestCallBack);

	}

	/**
	 * 添加顾客动态评论
	 * @param customerId	客户编号
	 * @param dynamicId		动态编号
	 * @param commentContent	评论内容
	 * @param requestCallBack	回调
	 */
	public void submitDynamicComment(String customerId,String dynamicId,String commentContent,SafeApiRequest requestCallBack){
		// prepareParams sees only CustomerId and DynamicId; CommentContent follows it, and
		// requestPrepared sends the body.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("DynamicId", dynamicId);
			// 先处理参数，评论内容在此之后加入
			requester.prepareParams(params,"EasySupport.SubmitDynamicComment");
			params.put("CommentContent", commentContent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.requestPrepared(CustomerSession.serverUrl,"EasySupport.SubmitDynamicComment",params,requestCallBack);
	}

	/**
	 * 删除评论
	 * @param customerId
	 * @param commentId    评论id
	 * @param requestCallBack 回调
     */
	public void deleteDynamicComment(String customerId,String commentId,SafeApiRequest requestCallBack){
		// showLoading first; both ids are text.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("CommentId", commentId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.DeleteDynamicComment",params,requestCallBack);
	}


	/**
	 * 订单确认收货
	 * @param customerId
	 * @param orderId
     * @param requestCallBack
     */
	public void submitOrderConfirmReceipt(String customerId,String orderId,SafeApiRequest requestCallBack){
		// showLoading first; orderId is text.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("OrderId",orderId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.SubmitOrderConfirmReceipt",params,requestCallBack);
	}

	/**
	 * 获取所有城市
	 * @param customerId
	 * @param requestCallBack
     */
	public void getAreaList(int customerId,SafeApiRequest requestCallBack){
		// showLoading first, then a single numeric key.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetAreaList",params,requestCallBack);
	}

	/**
	 * 删除收货地址
	 * @param customerId	用户id
	 * @param deliveryIds	收货地址ID字符串
     * @param requestCallBack	回调
     */
	public void deleteDeliveryDetail(int customerId,String deliveryIds,SafeApiRequest requestCallBack){
		// deliveryIds is one string, so several addresses go in one call in whatever joined form
		// the caller builds.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("DeliveryIds", deliveryIds);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.DeleteDeliveryDetail",params,requestCallBack);
	}


	/**
	 * 设置收货地址为默认地址
	 * @param customerId	用户id
	 * @param deliveryId	收货地址id
	 * @param isDefault		是否默认
	 * @param requestCallBack 回调
     */
	public void submitDefaultDelivery(int customerId,int deliveryId,int isDefault,SafeApiRequest requestCallBack){
		// isDefault is an int flag passed through as a number.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("DeliveryId",deliveryId);
			params.put("IsDefault",isDefault);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.SubmitDefaultDelivery",params,requestCallBack);
	}


	/**
	 * 提交收货地址
	 * @param customerId		用户ID
	 * @param provinceName		省份名称
	 * @param cityName			城市地址
	 * @param regionName		地区名称
	 * @param provinceCode		省份编号
	 * @param cityCode			城市编号
	 * @param regionCode		地区编号
	 * @param detailAddress		详细地址
	 * @param isDefault			是否默认
	 * @param deliveryId		收货地址id
	 * @param receiverName		收货人姓名
	 * @param receiverMobile	收货人电话
	 * @param realName			实名名称
	 * @param cardNo			实名证件号码
	 * @param cardPositivePic	证件正面图片地址
	 * @param cardNativePic		证件反面图片地址
	 * @param locationAddress	定位
	 * @param longitude			经度
	 * @param latitude			纬度
	 * @param requestCallBack 回调
     */
	public void submitDeliveryDetail(int customerId,String provinceName,String cityName,String regionName,
									 String provinceCode,String cityCode,String regionCode,String detailAddress,int isDefault,
									 int deliveryId,String receiverName,String receiverMobile,String realName,String cardNo,
									 String cardPositivePic,String cardNativePic,String locationAddress,double longitude,double latitude,String addressType,
									 SafeApiRequest requestCallBack){
		// No showLoading here, unlike the neighboring address calls.
		JSONObject params=new JSONObject();
		try
		{
			params.put("CustomerId", customerId);
			params.put("ProvinceCode", provinceCode);
			// 从本地缓存的省市数据中查出完整的城市编号
			String address=AppPreferences.getSpeedinessAddress();
			if (!StringUtils2.isEmpty(address)){
				List<ProvinceBean> provinceList=new JsonParser2<ProvinceBean>().parseList(address,ProvinceBean.class);
				for(ProvinceBean province:provinceList){
					if (province.getProvinceCode().equals(provinceCode)){
						for(CityBean city:province.getCityList()){
							// cityCode must be non-null: contains(null) throws, the catch absorbs
							// it, and the request goes out with only CustomerId and ProvinceCode.
							// An empty cityCode matches every city in the province, so the last
							// city is sent.
							if(city.getCityCode().contains(cityCode)){
								params.put("CityCode", city.getCityCode());
							}
						}
					}
				}
			}
			params.put("RegionCode", regionCode);
			params.put("DetailAdress",detailAddress);
			params.put("IsDefault", isDefault);
			params.put("DeliveryId", deliveryId);
			params.put("ReceiverName",receiverName);
			params.put("ReceiverMobile",receiverMobile);
			params.put("ProvinceName",provinceName);
			params.put("CityName",cityName);
			params.put("RegionName",regionName);

			params.put("RealName",realName);
			params.put("CardNo",cardNo);
			params.put("CardPositivePic",cardPositivePic);
			params.put("CardNativePic",cardNativePic);
			params.put("LocationAdress",locationAddress);
			// Coordinates are sent as text, so 121.5 becomes "121.5"; an exact (0, 0) becomes two
			// empty strings.
			if(longitude==0&&latitude==0){
				params.put("Longitude","");
				params.put("Latitude","");
			}else{
				params.put("Longitude",longitude+"");
				params.put("Latitude",latitude+"");
			}
			params.put("AddressType",addressType);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.SubmitDeliveryDetail",params,requestCallBack);
	}


	/**
	 * 获取用户地址列表
	 * @param customerId	用户id
	 * @param pageIndex		页码
	 * @param pageSize		页长
	 * @param requestCallBack	回调
     */
	public void getDeliveryDetailList(int customerId,int pageIndex,int pageSize,SafeApiRequest requestCallBack){
		// showLoading first; paging is numeric.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetDeliveryDetailList",params,requestCallBack);
	}


	/**
	 * 获取消息列表
	 * @param customerId	顾客ID
	 * @param requestCallBack 回调
     */
	public void  getMessageCenter(String customerId,SafeApiRequest requestCallBack){
		// showLoading first; one text key.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetMessageCenter",params,requestCallBack);
	}


	/**
	 * 获取评论回复列表
	 * @param customerId	当前客户ID
	 * @param pageIndex		页码
	 * @param pageSize		页长
	 * @param requestCallBack	回调
     */
	public void getCommentReplyList(String customerId,int pageIndex,int pageSize,SafeApiRequest requestCallBack){
		// showLoading first; paging is numeric.
		JSONObject params = new JSONObject();
		requestCallBack.showLoading();
		try{
			params.put("CustomerId",customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
		}catch (Exception e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetCommentReplyList",params,requestCallBack);
	}


	/**
	 * 获取积分任务列表
	 * @param customerId
	 * @param requestCallBack
     */
	public void getPointNumTaskList(String customerId,SafeApiRequest requestCallBack){
		// showLoading first; one text key.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetPointNumTaskList",params,requestCallBack);
	}


	/**
	 * 获取签到列表
	 * @param customerId	用户id
	 * @param requestCallBack 返回结果
     */
	public void getCustomerSignPointList(int customerId,SafeApiRequest requestCallBack){
		// showLoading first; one numeric key.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerSignPointList",params,requestCallBack);
	}


	/**
	 * 提交签到推送信息
	 * @param customerId
	 * @param pushType
	 * @param requestCallBack
     */
	public void submitSignPushTips(int customerId,int pushType,SafeApiRequest requestCallBack){
		// pushType is an int flag passed through as a number.
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try{
			params.put("CustomerId",customerId);
			params.put("PushType",pushType);
		}catch (Exception e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.SubmitSignPushTips",params,requestCallBack);
	}


	/**
	 * 获取热卖商品
	 * @param customerId	用户ID
	 * @param pageIndex		页码
     * @param requestCallBack	返回结果
     */
	public void getHotSaleProductList(int customerId,int pageIndex,BaseApiRequest requestCallBack){
		// No showLoading, and PageSize is fixed at 20.
		JSONObject params=new JSONObject();
		try{
			params.put("CustomerId",customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",20);
		}catch (Exception e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetHotSaleProductList",params,requestCallBack);
	}


	/**
	 * 获取订单状态
	 * @param customerId
	 * @param orderId
     * @param requestCallBack
     */
	public void getOrderStatusByOrderId(int customerId,int orderId,BaseApiRequest requestCallBack){
		// Both ids are ints, and showLoading is not called.
		JSONObject params=new JSONObject();
		try
		{
			params.put("CustomerId", customerId);
			params.put("OrderId",orderId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetOrderStatusByOrderId",params,requestCallBack);
	}


	/**
	 * 获取促销商品列表
	 * @param customerId
	 * @param pageIndex
	 * @param pageSize
	 * @param promotionId
	 * @param storeId
	 * @param requestCallBack
     */
	public void getPromotionItemList(String customerId,int pageIndex,int pageSize,String promotionId,String storeId,SafeApiRequest requestCallBack){
		// promotionId and storeId are text, and paging is numeric.
		JSONObject params=new JSONObject();
		try{
			params.put("CustomerId",customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
			params.put("PromotionId",promotionId);
			params.put("StoreId",storeId);
		}catch (Exception e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetPromotionItemList",params,requestCallBack);
	}

	/**
	 * 获取顾客详细信息
	 * @param customerId
	 * @param requestCallBack
     */
	public void getCustomerDetailInfo(int customerId,BaseApiRequest requestCallBack){
		// One numeric key, with no showLoading call.
		JSONObject params=new JSONObject();
		try{
			params.put("CustomerId",customerId);
		}catch (Exception e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerDetailInfo",params,requestCallBack);
	}

	/**
	 * 获取全部拼团活动列表
	 * @param customerId
	 * @param storeId
	 * @param requestCallBack
     */
	public void getAllGroupActivityList(String customerId,String storeId,int pageIndex,int pageSize,BaseApiRequest requestCallBack){
		// Paging is numeric; both ids are text.
		JSONObject params=new JSONObject();
		try{
			params.put("StoreId",storeId);
			params.put("CustomerId",customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
		}catch (Exception e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetAllGroupActivityList",params,requestCallBack);
	}

	/**
	 * 获取顾客拼团列表
	 * @param customerId 客户ID
	 * @param pageIndex 页码
	 * @param pageSize 页长
	 * @param groupStatus 拼团状态
	 * @param requestCallBack
     */
	public void getCustomerGroupList(String customerId,String pageIndex,String pageSize,String groupStatus,BaseApiRequest requestCallBack){
		// All four values are strings, and the catch covers only JSONException, which is all put
		// can throw for these values.
		JSONObject params=new JSONObject();
		try{
			params.put("CustomerId",customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
			params.put("GroupStatus",groupStatus);
		}catch (JSONException e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetCustomerGroupList",params,requestCallBack);
	}


	/**
	 * 获取列表分类栏
	 * @param customerId
	 * @param storeId
	 * @param firstLevelId
	 * @param IsShowAllianceCategoryType
	 * @param requestCallBack
     */
	public void getItemCategoryList(String customerId,String storeId, String firstLevelId,int IsShowAllianceCategoryType,SafeApiRequest requestCallBack) {
		// IsShowAllianceCategoryType is an int flag; the other ids are strings.
		JSONObject params = new JSONObject();
		try {
			params.put("CustomerId", customerId);
			params.put("StoreId", storeId);
			params.put("FirstLevelId", firstLevelId);
			params.put("IsShowAllianceCategoryType", IsShowAllianceCategoryType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.GetItemCategoryList", params, requestCallBack);
	}

  /**
   * 获取快速配送分类列表
   */
  public void getQuickDeliveryCategoryList(String storeId,SafeApiRequest requestCallBack) {
		JSONObject params=new JSONObject();
    try{
      params.put("CustomerId",storeId);
    }catch (JSONException e){
      e.printStackTrace();
    }
		requester.request(CustomerSession.serverUrl, "EasySupport.GetQuickDeliveryCategoryList", params, requestCallBack);
	}

	/**
	 * 获取品牌下面列表分类
	 * @param storeId
	 * @param customerId
	 * @param pageIndex
     * @param pageSize
     * @param requestCallBack
     */
	public void getBrandClassList(String storeId,String customerId,String pageIndex,String pageSize,SafeApiRequest requestCallBack) {
		// The paging values are strings.
		JSONObject params = new JSONObject();
		try {
			params.put("CustomerId", customerId);
			params.put("PageIndex", pageIndex);
			params.put("PageSize", pageSize);
			params.put("StoreId",storeId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.GetBrandClassList", params, requestCallBack);
	}

	/**
	 * 获取扫货列表接口
	 * @param customerId	  customerId
	 * @param pageIndex         页码
	 * @param pageSize         页长
	 * @param orderType  	排序方式
	 * @param orderTypeIndex 升序或降序
	 * @param jsonItemCategoryId    分类Id（JSON）
	 * @param  requestCallBack
	 */
	public void getQuickDeliveryItemList(String customerId,String storeId, String pageIndex,String pageSize,String orderType,String orderTypeIndex,String jsonItemCategoryId,String keyWord,SafeApiRequest requestCallBack){
		// Every value is a string, including paging and order; the category filter is caller-built
		// JSON text.
		JSONObject params=new JSONObject();
	try {
		params.put("CustomerId", customerId);
		params.put("StoreId", storeId);
		params.put("OrderType", orderType);
		params.put("OrderTypeIndex",orderTypeIndex);
		params.put("JsonItemCategoryId", jsonItemCategoryId);
		params.put("PageIndex", pageIndex);
		params.put("PageSize", pageSize);
		params.put("KeyWord", keyWord);
	} catch (JSONException e) {
		e.printStackTrace();
	}
		requester.request(CustomerSession.serverUrl, "EasySupport.GetQuickDeliveryItemList", params, requestCallBack);
	}

	/**
	 * 获取品牌下面的品牌
	 * @param customerId
	 * @param brandClassId
	 * @param storeId
	 * @param requestCallBack
     */
	public void getAllBrandList(String customerId,String brandClassId,String storeId,SafeApiRequest requestCallBack){
		// All three ids are text.
		JSONObject params=new JSONObject();
		try{
			params.put("StoreId",storeId);
			params.put("CustomerId",customerId);
			params.put("BrandClassId",brandClassId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetAllBrandList",params,requestCallBack);
	}

/**
 * 接口请求封装
 */
    /**
     * 获取供应商列表
     * */
    public void getSupplierList(String customerId, String supplierType, SafeApiRequest apiRequest) {
        // supplierType is text.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("SupplierType", supplierType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetSupplierList", params, apiRequest);
    }
    /**
     * 获取客户拼团分享页面详情
     */
    public void getCustomerGroupDetail(String customerId, String groupDetailId, boolean self, BaseApiRequest apiRequest) {
        JSONObject params = new JSONObject();
        // self picks both the server method and the key for the id: true sends GroupDetailId to
        // GetCustomerGroupDetail, false sends GroupId to GetCustomerAttendGroupDetail. The name is
        // fixed before the try, so it is chosen even if a put fails.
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
            // Both GroupDetailId and GroupId are always present; self decides which one carries
            // the caller's id and which is sent as 0.
            if (self) {
                params.put("GroupDetailId", groupDetailId);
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
        // One text key.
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
        // mRecordId is sent under RecordId.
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
        // showLoading first; AppType is the literal android, as in the version checks.
        JSONObject params = new JSONObject();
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
        // One text key.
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
        // The new mobile is sent as given, with no masking check.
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
        // showLoading first; Type is numeric.
        JSONObject map = new JSONObject();
        apiRequest.showLoading();
        try {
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

        // Paging is numeric; the server method is GetItemListByItemWikipediaId.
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
        // Makes no request. It returns a new list of ten GoodsBean objects that share the same
        // fixed id, picture and title, built fresh on every call, so callers may modify the list.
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
        // No showLoading; mobile is text.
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
        // The new balance password is sent as given.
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
        // id fills FullReduceId and store fills StoreId.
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
        // All three ids are text.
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
        // itemIds is sent as JsonItemIds, a single string with the caller's serialized id list;
        // the call goes to OldFarmerOrderApi.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("JsonItemIds", itemIds);
            params.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "OldFarmerOrderApi.BatchAddShoppingCart", params, apiRequest);
    }

    /**
     * 获取可退货/退款的所有商品列表(根据订单id)
     */
    public void getReturnGoodsListByOrderId(int CustomerId, String OrderId, BaseApiRequest
            apiRequest) {
        // CustomerId is numeric here.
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
        // Same server method as getReturnGoodsListByOrderId with an extra Type; here the customer
        // id is text.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("OrderId", orderId);
            params.put("Type", returnType);
        }catch (Exception e){
            e.printStackTrace();
        }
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
        // Same fields as submitNewApplyReturnGoods, but sent to OldFarmerAfterSaleApi through
        // prepareParams and requestPrepared rather than sign and postSigned. refundAccountBean
        // must be non-null, or the catch leaves the body without the account, item and reason
        // keys.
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
            params.put("AlipayAccount",refundAccountBean.getAlipayAccount());
            params.put("AlipayRealName",refundAccountBean.getAlipayRealName());
            params.put("BankRealName",refundAccountBean.getBankRealName());
            params.put("BankName",refundAccountBean.getBankName());
            params.put("BankCardNo",refundAccountBean.getBankCardNo());

            requester.prepareParams(params, "OldFarmerAfterSaleApi.SubmitNewApplyReturnGoods");

            // 商品信息和原因说明在预处理之后再加入
            params.put("JsonItemInfo",JsonItemInfo);
            params.put("ReasonRemark",ReasonRemark);
        } catch (Exception e) {
            e.printStackTrace();
        }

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
        // platformId and shareType are numbers; shareTypeId is text.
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
        // CustomerId comes from CustomerSession, not from the bean; everything else is read from
        // TakeAwayConfigBean getters. A null bean throws inside the try after CustomerId is set,
        // and the request goes out with that key alone.
        JSONObject params = new JSONObject();
        try {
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
        // Here the customer id comes from the bean, unlike the category variant above.
        JSONObject params = new JSONObject();
        try {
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
        // All three values are text.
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
        // Same three keys as the card query; the server method is
        // SubmitRechargeableCardToAccountBalance.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("CardNo", cardNo);
            params.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.request(CustomerSession.serverUrl, "EasySupport.SubmitRechargeableCardToAccountBalance", params, apiRequest);
    }

    /**
     * 获取在线充值信息
     * */
    public void getOnlineRechargeInfo(String customerId, String rechangeAmount, SafeApiRequest apiRequest){
        // rechangeAmount is sent as RechargeAmount text, with no parsing or rounding.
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
        // All seven values are strings; the server method name is SubmitPayOnlineRecharge.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            params.put("RechargeAmount", rechargeAmount);
            params.put("PayMethod", payMethod);
            params.put("IsSecondConfirm", isSecondConfirm);
            params.put("IsFromRechargeGuide", isFromRechargeGuide);
            params.put("GuideLevelRuleId", guideLevelRuleId);
            params.put("GuideApplicationInfoId", guideApplicationInfoId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.request(CustomerSession.serverUrl, "EasySupport.SubmitPayOnlineRecharge", params, apiRequest);
    }

    /**
     * 获取在线充值成功信息
     * */
    public void getRechargeSuccessInfo(String customerId, String rechangeOrderId, SafeApiRequest apiRequest){
        // rechangeOrderId is sent as RechargeOrderId.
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
        // sendMessage inside the try passes the body's JSON text to requester.send(String); the
        // same body is then sent with request.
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
        // Both ids are text.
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
        // ItemNum is text and CountType a number.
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
        requester.request(CustomerSession.serverUrl, "OldFarmerOrderApi.GetTakeAwayFormCartItemCountInfo", params, apiRequest);
    }
    /**
     *  获取自定义发现列表
     * */
    public void getCustomFoundList(String customerId, String longitude, String latitude, int pageIndex, int pageSize, String version, SafeApiRequest apiRequest){
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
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
        // liveInfoId is sent under LiveId.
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

        // Coordinates are sent as text. stockType goes through NumberUtils.toInt with 0 as the
        // first argument and is turned back into a string before it is put.
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", customerId);
            if(longitude == 0 && latitude == 0){
                params.put("Longitude", "");
                params.put("Latitude", "");
            }else{
                params.put("Longitude", longitude + "");
                params.put("Latitude", latitude + "");
            }

            params.put("ItemId", itemId);
            params.put("StoreId", storeId);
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
        // customerId is numeric; itemId is text.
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
        // CustomerId is read from CustomerSession.customer; PackageId is added only when
        // non-empty.
        JSONObject params = new JSONObject();
        try {
            params.put("StoreId", StoreId);
            params.put("CustomerId", "" + CustomerSession.customer.getCustomerId());
            params.put("ItemId", mLocalItemId);
            params.put("StockType", NumberUtils.toInt(0, mCurrentStockType));
            if(!StringUtils2.isEmpty(packageId)){
                params.put("PackageId",packageId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server method is chosen from AppPreferences.isShowPageActivity() at call time: true
        // asks GetItemPackageSkuInfo, false GetItemSkuInfo, with the same body either way.
        if(AppPreferences.isShowPageActivity()) {
            requester.request(CustomerSession.serverUrl, "EasySupport.GetItemPackageSkuInfo", params, apiRequest);
        } else {
            requester.request(CustomerSession.serverUrl, "EasySupport.GetItemSkuInfo", params, apiRequest);
        }
    }

    /**
     * 获取商品评价信息*/
    public void getItemEvaluationInfo(int customerId, String mLocalItemId, String StoreId, SafeApiRequest apiRequest){
        // customerId is numeric; the item and store ids are text.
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
    /**
     * PageSize is fixed at 20.
     */
    public void getLiveChannelList(int customerId, int pageIndex, SafeApiRequest apiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetLiveChannelList", jsonObject, apiRequest);
    }

    /**
     * 获取直播预告信息列表
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getLiveAdvanceNoticeList(int customerId, int pageIndex, SafeApiRequest callback) {
        // PageSize is fixed at 10 here, not 20.
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("PageIndex", pageIndex);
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
        // StoreNo is the store's code as text.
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
        // Same layout as the product-code lookup, keyed by ItemId.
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
        // Goes to the live-show base URL with the path appended, through postUrl, and uses lower
        // camel keys like sendHeartBeat.
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", customerId);
            object.put("tmallShopId", tmallShopId);
            object.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.postUrl(CustomerSession.liveShowUrl+ "getRTMPPlayURL", object, callback);
    }

    /**
     * 根据liveId获取点播视频播放路径
     * @param liveId
     * @param callback
     */
    public void getMp4VodPlayUrl(String customerId, String tmallShopId, String liveId, SafeApiRequest callback) {
        // Same body as getRtmpPlayUrl, sent to a different path.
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
        // Unlike the play-URL calls, this one goes to serverUrl with capitalised keys.
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);
            object.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetLiveItemList", object, callback);
    }

    /**
     * 直播预告推送
     * @param liveId
     * @param type
     * @param callback
     */
    public void submitLiveAdvanceNoticePush(String liveId, int type, BaseApiRequest callback) {
        // CustomerId comes from CustomerSession.getCurrentCustomerId() rather than a parameter.
        JSONObject object = new JSONObject();
        try {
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
        // Live-show base URL with lower camel keys, like the play-URL calls.
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", customerId);
            object.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }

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
            if (NumberUtils.toDouble(longitude) == 0 && NumberUtils.toDouble(latitude) == 0) {
                object.put("Longitude", "");
                object.put("Latitude", "");
            } else {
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
        // No customer id is sent, only the version and store keys.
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
        // customerId is numeric; the category values are text.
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
            // An empty categoryLevelId is replaced by "0", so null and "" both send "0", and the
            // key is never missing.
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
        // Overload for an int id and a BaseApiRequest. It shows loading and uses
        // EasySupport.GetUnReadMessageNum, while the String and SafeApiRequest overload goes to a
        // CommunityApi method.
        JSONObject object = new JSONObject();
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
        // Reads five entries from the map and delegates to getStoreList; PageIndex and PageSize go
        // through NumberUtils.toInt. map must be non-null: the get calls sit outside any try, so a
        // null map throws straight to the caller.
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
        // Paging is numeric; the name and attention flag are text.
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);//客户id
            object.put("StoreName", storeName);//店铺名称/店员名称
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

        // storeId is an int; the other values are strings.
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);//客户id
            object.put("StoreId", storeId);//店铺id
            object.put("GuiderId", guiderId);//导购id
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
        // Same server method as getStoreList, with CategoryId in place of StoreName.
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
        requester.post(CustomerSession.serverUrl, "EasySupport.GetStoreList", object, callback);
    }

    /**
     * 获取店铺分类
     * @param callback
     */
    public void getStoreCategory(SafeApiRequest callback){
        JSONObject object = new JSONObject();
        // Sends an empty JSONObject; no customer or store key is included.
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
        // customerId and storeId are numbers; favorId, favorType and type are text.
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId", customerId);//客户id
            object.put("StoreId", storeId);//店铺id
            object.put("FavorId", favorId);
            object.put("favorType", favorType);
            object.put("Type", type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitFavor", object, callback);
    }

    public void getGuiderInfo(int guiderId, SafeApiRequest callback) {
        // Delegates with an empty GuiderNo. An int first argument selects the (int, String,
        // SafeApiRequest) overload, which sends GuiderId, CustomerId and GuiderNo, not the
        // (String, String, BaseApiRequest) form above.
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
            // guiderId is turned into text, and CustomerId comes from
            // CustomerSession.getCurrentCustomerId().
            object.put("GuiderId", guiderId + "");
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

        // customerId and babySex are converted to text, while EasyAgentBabyId and bornStatus stay
        // numbers.
        JSONObject object = new JSONObject();
        try {
            object.put("EasyAgentBabyId", EasyAgentBabyId);//库id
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

        // One numeric key.
        JSONObject object = new JSONObject();
        try {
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

        // One numeric key.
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
            // storeId is sent as text.
            object.put("StoreId", storeId + "");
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
        // All five values are ints.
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
        // Both ids are ints.
        JSONObject object = new JSONObject();

        try {
            object.put("CustomerId",customerId);
            object.put("StoreId",storeId);
        } catch (JSONException e) {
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
            // GuiderCode is always the empty string here. registerGuider near the end sends the
            // same server method with a caller-supplied code and without OpenId, NickName,
            // AvatarUrl or DeviceCode.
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

        // Overload taking an ApiRequest callback and a long template id. It posts the same server
        // method as the string-based getStoreHome near the top, but adds AppHomeTemplateId and
        // TemplateType and tests primitive coordinates.
        JSONObject object = new JSONObject();
        try {
            object.put("AppHomeTemplateId", appHomeTemplateId);
            object.put("CustomerId", customerId);
            object.put("StoreId", storeId);
            object.put("Version", version);
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            if (longitude == 0 && latitude == 0) {
                object.put("Longitude", "");
                object.put("Latitude", "");
            } else {
                object.put("Longitude", longitude);
                object.put("Latitude", latitude);
            }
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
        // One numeric key.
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

        // Same key set as the template overload of getStoreHome, sent to GetStoreSecondHome.
        JSONObject object = new JSONObject();
        try {
            object.put("AppHomeTemplateId", appHomeTemplateId);
            object.put("CustomerId", customerId);
            object.put("Version", "1.0.6");
            object.put("StoreId", storeId);
            object.put("PageIndex", pageIndex);
            object.put("PageSize", pageSize);
            if (longitude == 0 && latitude == 0) {
                object.put("Longitude", "");
                object.put("Latitude", "");
            } else {
                object.put("Longitude", longitude);
                object.put("Latitude", latitude);
            }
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
            // CustomerId is built from CustomerSession.getCurrentCustomerId() as text.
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

        // Every value is converted with String.valueOf, and the call reuses the
        // SubmitStoreAttentionStatus method with an extra FromType key.
        try {
            object.put("CustomerId",String.valueOf(CustomerSession.getCurrentCustomerId()));
            object.put("StoreId",String.valueOf(storeId));
            object.put("GuiderId",String.valueOf(guiderId));
            object.put("AttentionStatus",attentionStatus);
            object.put("FromType",fromType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.SubmitStoreAttentionStatus", object, callback);
    }

    /**
     * 获取付款码信息
     * @param callback
     */
    public void getPayCodeInfo(SafeApiRequest callback){
        JSONObject object = new JSONObject();

        // The session customer id is the only value, sent as text.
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
            // Only PayCode is sent.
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
            // The numbers are turned into text by string concatenation.
            object.put("CustomerId",""+CustomerSession.getCurrentCustomerId());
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
        // Both values are text.
        JSONObject object = new JSONObject();
        try {
            object.put("OpenId", openId);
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
        // All three ids are text.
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
        // jsonPackageItemInfo is put as a string.
        JSONObject object = new JSONObject();
        try {
            object.put("CustomerId",customerId);
            object.put("StoreId",storeId);
            object.put("PackageId",packageId);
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
            // CustomerId is read from CustomerSession.customer; if that is null, the catch leaves
            // an empty body, which is still posted.
            object.put("CustomerId",CustomerSession.customer.getCustomerId());
            object.put("StoreId",storeId);
            object.put("PackageId",packageId);
            object.put("PackageNum",packageNum);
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
        // Same server method as getItemPackageInfo, but with StoreId added.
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
        // Two text keys.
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
        // Each value is looked up by its exact key; a missing entry yields null, and that key is
        // left out of the body.
        try {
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
            // Coordinates are sent as text; an exact (0, 0) becomes two empty strings.
            if (longitude == 0 && latitude == 0) {
                object.put("Longitude", "");
                object.put("Latitude", "");
            } else {
                object.put("Longitude", "" + longitude);
                object.put("Latitude", "" + latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetRecentlyBrowseStoreList", object, callback);
    }

/**
 * Thin client for the server's EasySupport and WaterSupport methods. Each call builds a JSON body
 * and hands it, with the method name and CustomerSession.serverUrl, to the shared ApiClient.
 * The result reaches the caller only through the passed callback.
 */
    public void getScanPurchaseStoreList(String cityPhoneCode, String regionCode, double latitude, double longitude, SafeApiRequest safeApiRequest) {
        // Uses requester.send with the url, method, body and callback; CustomerId is read from
        // CustomerSession.customer and sent as text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId() + "");
            jsonObject.put("CityPhoneCode", cityPhoneCode);
            jsonObject.put("RegionCode", regionCode);
            // an unknown location (0, 0) is sent as empty strings
            if (longitude != 0 || latitude != 0) {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            } else {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetScanPurchaseStoreList", jsonObject, safeApiRequest);
    }

    /**
     * CustomerId is read from the session as text; scanPurchaseStoreId goes under PurchaseStoreId
     * as a number.
     */
    public void getItemListByBarCode(int scanPurchaseStoreId, String barcode, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId() + "");
            jsonObject.put("PurchaseStoreId", scanPurchaseStoreId);
            jsonObject.put("BarCode", barcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetItemListByBarCode", jsonObject, safeApiRequest);
    }

    /**
     * Both ids are converted to text by string concatenation.
     */
    public void getScanPurchaseStatistics(int customerId, int scanPurchaseStoreId, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId + "");
            jsonObject.put("ScanPurchaseStoreId", scanPurchaseStoreId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetScanPurchaseStatistics", jsonObject, safeApiRequest);
    }

    public void submitRechargeGuideInfo(String customerId, String nickName, String realName, String address, String idCard, String birthDay, String sex, String education, String familyIncome, String occupation, String provinceCode, String cityCode, String areaCode, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("NickName", nickName);
            jsonObject.put("Name", realName);
            jsonObject.put("Phone", address);
            jsonObject.put("IdCard", idCard);
            jsonObject.put("BirdthDay", birthDay);
            jsonObject.put("Sex", sex);
            jsonObject.put("Education", education);
            jsonObject.put("MonthlySalary", familyIncome);
            jsonObject.put("Occupation", occupation);
            jsonObject.put("ProvinceCode", provinceCode);
            jsonObject.put("CityCode", cityCode);
            jsonObject.put("DistrictCode", areaCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitRechargeGuideInfo", jsonObject, safeApiRequest);
    }

    /**
     * Empty body; nothing about the customer is sent.
     */
    public void getGuideLevelRule(SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuideLevelRule", jsonObject, safeApiRequest);
    }

    /**
     * Coordinates come from the application context at call time; an exact (0, 0) becomes two
     * empty strings.
     */
    public void getEnableSwitchStoreAreaList(SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            double customerLong = App.getContext().customerLng;
            double customerLat = App.getContext().customerLat;
            if (0 == customerLong && 0 == customerLat) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", customerLong);
                jsonObject.put("Latitude", customerLat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetEnableSwitchStoreAreaList", jsonObject, safeApiRequest);
    }

    /**
     * regionCode is sent as DistrictCode, and CustomerId comes from the session.
     */
    public void getEnableSwitchChannelListByAreaCode(String provinceCode, String cityCode, String regionCode, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("ProviceCode", provinceCode);
            jsonObject.put("CityCode", cityCode);
            jsonObject.put("DistrictCode", regionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetEnableSwitchChannelListByAreaCode", jsonObject, safeApiRequest);
    }

    /**
     * Only the session customer id is sent.
     */
    public void getAppHomePopups(SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetAppHomePopups", jsonObject, safeApiRequest);
    }

    /**
     * The WaterSupport calls from here on read CustomerId from CustomerSession.customer inside the
     * try; when it is null, the catch leaves an empty body, which is still sent.
     */
    public void getWaterAccountCanDeliveryOrderList(String pageIndex, String pageSize, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetWaterAccountCanDeliveryOrderList", jsonObject, safeApiRequest);
    }

    /**
     * State filters the records; the paging values are text.
     */
    public void getWaterAccountDeliveryRecordList(String pageIndex, String pageSize, String state, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("State", state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetWaterAccountDeliveryRecordList", jsonObject, safeApiRequest);
    }

    /**
     * The delivery JSON is passed as one string under DeliveryRecordJson.
     */
    public void generateWaterOrderDeliveryRecord(String generateWaterOrderDeliveryJson, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("DeliveryRecordJson", generateWaterOrderDeliveryJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GenerateWaterOrderDeliveryRecord", jsonObject, safeApiRequest);
    }

    /**
     * Four account fields are sent to WaterSupport.BandCustomerWaterAccount.
     */
    public void bindCustomerWaterAccount(String waterAccountName, String waterAccountNo, String phoneNumber, String code, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterAccountName", waterAccountName);
            jsonObject.put("WaterAccountNo", waterAccountNo);
            jsonObject.put("WaterAccountPhone", phoneNumber);
            jsonObject.put("WaterAccountPhoneVerificationCode", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.BandCustomerWaterAccount", jsonObject, safeApiRequest);
    }

    /**
     * Paging is numeric.
     */
    public void getCustomerWaterOrderList(int pageIndex, int pageSize, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetCustomerWaterOrderList", jsonObject, safeApiRequest);
    }

    /**
     * The update JSON is sent as a single string under UpdateWaterAccountInfoJson.
     */
    public void updateCustomerWaterAccount(String waterAccountId, String phoneNo, String updateJson, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterAccountPhone", phoneNo);
            jsonObject.put("UpdateWaterAccountInfoJson", updateJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.UpdateCustomerWaterAccount", jsonObject, safeApiRequest);
    }

    /**
     * WaterAccountId scopes the recipient list.
     */
    public void getCustomerWaterAccountRecipientList(String waterAccountId, String pageIndex, String pageSize, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterAccountId", waterAccountId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetCustomerWaterAccountRecipientList", jsonObject, safeApiRequest);
    }

    /**
     * AccountRecipientId is put as given, and IsDefault is text.
     */
    public void addOrUpdateCustomerWaterAccountRecipient(String waterAccountId, String accountRecipientId, String recipientName, String recipientPhone, String isDefault, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterAccountId", waterAccountId);
            jsonObject.put("AccountRecipientId", accountRecipientId);
            jsonObject.put("RecipientPhone", recipientPhone);
            jsonObject.put("RecipientName", recipientName);
            jsonObject.put("IsDefault", isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.AddOrUpdateCustomerWaterAccountRecipient", jsonObject, safeApiRequest);
    }

    /**
     * Only the session customer and the recipient id are sent.
     */
    public void deleteCustomerWaterAccountRecipient(String accountRecipientId, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("AccountRecipientId", accountRecipientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.DeleteCustomerWaterAccountRecipient", jsonObject, safeApiRequest);
    }

    /**
     * Both values are text.
     */
    public void updateWaterOrderDeliveryRecordStatus(String waterOrderDeliveryRecordId, String waterOrderDeliveryStatus, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterOrderDeliveryRecordId", waterOrderDeliveryRecordId);
            jsonObject.put("WaterOrderDeliveryStatus", waterOrderDeliveryStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.UpdateWaterOrderDeliveryRecordStatus", jsonObject, safeApiRequest);
    }

    /**
     * One text id besides the session customer.
     */
    public void getWaterAccountDeliveryRecordDetail(String waterOrderDeliveryRecordId, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("WaterOrderDeliveryRecordId", waterOrderDeliveryRecordId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetWaterAccountDeliveryRecordDetail", jsonObject, safeApiRequest);
    }

    /**
     * The paging values are text.
     */
    public void getCustomerWaterAccountList(String pageIndex, String pageSize, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetCustomerWaterAccountList", jsonObject, safeApiRequest);
    }

    /**
     * orderId is text.
     */
    public void getCustomerWaterOrderDetail(String orderId, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "WaterSupport.GetCustomerWaterOrderDetail", jsonObject, safeApiRequest);
    }

    /**
     * BusinessId comes from CustomerSession.getBusinessId().
     */
    public void submitTransferCoupon(String couponDetailId, String mobile, SafeApiRequest safeApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", CustomerSession.customer.getCustomerId());
            jsonObject.put("BusinessId", CustomerSession.getBusinessId());
            jsonObject.put("CouponDetailId", couponDetailId);
            jsonObject.put("Mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitTransferCoupon", jsonObject, safeApiRequest);
    }

    public void getCustomerCommissionInfo(int guiderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // showLoading() runs before the body is built. It therefore fires even
        // when building the body fails, and it fires before the request is queued.
        baseApiRequest.showLoading();
        try {
            jsonObject.put("CustomerId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetCustomerCommssionfo", jsonObject, baseApiRequest);
    }

    public void getNewCustomerCommissionList(int guiderId, int pageIndex, String type, int pageSize, int status, int limit, int queryType, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // showLoading fires before the body is built.
        baseApiRequest.showLoading();
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("DateIndex", pageIndex);
            jsonObject.put("PageIndex", status);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("YearIndex", type);
            jsonObject.put("CommissionType", queryType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetNewCustomerCommissionList", jsonObject, baseApiRequest);
    }

    public void getWithdrawRecordList(int guiderId, int limit, int status, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // showLoading fires before the body is built.
        baseApiRequest.showLoading();
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("PageIndex", status);
            jsonObject.put("PageSize", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetWithdrawRecordList", jsonObject, baseApiRequest);
    }

    public void getCustomerBankInfo(int guiderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // showLoading first; one numeric key.
        baseApiRequest.showLoading();
        try {
            jsonObject.put("CustomerId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetCustomerBankInfo", jsonObject, baseApiRequest);
    }

    public void submitWithdrawCommission(String guiderId, String money, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // No showLoading; money is text.
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("WithdrawMoney", money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitWithdrawCommission", jsonObject, baseApiRequest);
    }

    public void submitWithdrawCommissionToType(String guiderId, String money, String toType, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // Same server method as submitWithdrawCommission, plus ToType.
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("WithdrawMoney", money);
            jsonObject.put("ToType", toType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitWithdrawCommission", jsonObject, baseApiRequest);
    }

    public void submitBindBank(int guiderId, int cardId, String cardNo, String name, String code, String areaCode, int cardType, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // showLoading first; the card fields come from the caller.
        baseApiRequest.showLoading();
        try {
            jsonObject.put("CustomerId", guiderId);
            jsonObject.put("BankId", cardId);
            jsonObject.put("BankCardNo", cardNo);
            jsonObject.put("BankRealName", name);
            jsonObject.put("ProvinceCode", code);
            jsonObject.put("CityCode", areaCode);
            jsonObject.put("Type", cardType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitBindBank", jsonObject, baseApiRequest);
    }

    public void getAllBankList(int guiderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // showLoading first; one numeric key.
        baseApiRequest.showLoading();
        try {
            jsonObject.put("CustomerId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetAllBankList", jsonObject, baseApiRequest);
    }

    public void getWithdrawCommissionInfo(int guiderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends GuiderId, and showLoading is not called.
            jsonObject.put("GuiderId", guiderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetWithdrawCommissionInfo", jsonObject, baseApiRequest);
    }

    /**
     * showLoading() is called before the body is built, and the amount is sent as the given string.
     */
    public void submitWechatWithdrawCommission(int guiderId, String money, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        baseApiRequest.showLoading();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("WithdrawMoney", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitWechatWithdrawCommission", jsonObject, baseApiRequest);
    }

    public void getGuiderOutlineOrderDetail(String id, String type, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", id);
            jsonObject.put("RecordId", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderOutlineOrderDetail", jsonObject, baseApiRequest);
    }

    /**
     * IsTabaoOrder is fixed at 0, and commissionType goes under AchievementType.
     */
    public void getGuiderOnlineArchievementDetail(int guiderId, int commissionType, String archievementId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("IsTabaoOrder", 0);
            jsonObject.put("AchievementType", commissionType);
            jsonObject.put("AchievementId", archievementId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderOnlineArchievementDetail", jsonObject, baseApiRequest);
    }

    /**
     * IsTabaoOrder is fixed at 0.
     */
    public void getGuiderCommissionDetail(int guiderId, int commissionType, String commissionId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("IsTabaoOrder", 0);
            jsonObject.put("CommissionType", commissionType);
            jsonObject.put("CommissionId", commissionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderCommissionDetail", jsonObject, baseApiRequest);
    }

    /**
     * Same keys as getGuiderCommissionDetail, without IsTabaoOrder.
     */
    public void getGuiderOutlineCommissionDetail(int guiderId, int commissionType, String commissionId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CommissionType", commissionType);
            jsonObject.put("CommissionId", commissionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderOutlineCommissionDetail", jsonObject, baseApiRequest);
    }

    public void getDistanceByLocation(int guiderId, int customerId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // showLoading first.
        baseApiRequest.showLoading();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetDistanceByLocation", jsonObject, baseApiRequest);
    }

    /**
     * orderId is sent under RecordId.
     */
    public void getGuiderStoreOrderDetail(int guiderId, String orderId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("RecordId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderStoreOrderDetail", jsonObject, baseApiRequest);
    }

    public void getGuiderExpressInfoList(int guiderId, String orderId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // Both values come from the caller as given.
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderExpressInfoList", jsonObject, baseApiRequest);
    }

    public void getGuiderCustomerInfo(int customerId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // putCurrentCity adds the saved city after CustomerId.
            putCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderCustomerInfo", jsonObject, baseApiRequest);
    }

    public void updateGuiderCustomerInfo(String customerId, String realName, String gender, String provinceId, String cityId, String district, String phoneNumber, String customerAddress, String birthDay, String name, String remark, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RealName", realName);
            jsonObject.put("Sex", gender);
            jsonObject.put("Province", provinceId);
            jsonObject.put("City", cityId);
            jsonObject.put("Area", district);
            jsonObject.put("Mobile", phoneNumber);
            jsonObject.put("Address", customerAddress);
            jsonObject.put("BirthDay", birthDay);
            jsonObject.put("NickName", name);
            jsonObject.put("Remark", remark);
            // putCurrentCity appends the saved city last.
            putCurrentCity(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.UpdateGuiderCustomerInfo", jsonObject, baseApiRequest);
    }

    public void getCustomerPointDetailList(int customerId, int guiderId, int couponCount, int status, int limit, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PointType", couponCount);
            jsonObject.put("PageIndex", status);
            jsonObject.put("PageSize", limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetCustomerPointDetailList", jsonObject, baseApiRequest);
    }

    public void getGuiderTagInfo(int guiderId, int customerId, BaseApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // Both ids are ints.
        try {
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.GetGuiderTagInfo", jsonObject, baseApiRequest);
    }

    public void submitCustomerTag(int customerId, String tagId, SafeApiRequest baseApiRequest) {
        JSONObject jsonObject = new JSONObject();
        // tagId is text.
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("TagId", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.send(CustomerSession.serverUrl, "EasySupport.SubmitCustomerTag", jsonObject, baseApiRequest);
    }

/**
 * This class is a thin wrapper over ApiClient. Each method packs its arguments under fixed
 * server keys and sends them to CustomerSession.serverUrl with a method name such as
 * "EasySupport.X" or "CommunityApi.X". Key spellings and method-name strings are sent exactly as
 * written and must match the server. Results arrive only through the listener, and no method
 * returns a value. With org.json, putting a null String removes that key, so a null String
 * argument leaves its key out of the request. An int argument is always sent. Every catch only
 * prints the trace, and the request is still sent with whatever keys were set before the failure.
 */
	/*********************************客户档案***********************************/
	/***
	 * 移除客户标签
	 * @param customerId
	 * @param labelId
	 * @param apiRequestListener
	 */
	public void deleteGuiderTag(int customerId, String labelId, BaseApiRequest apiRequestListener) {
		// This overload and the next differ only in callback type and send identical bodies; the
		// declared type of the argument picks one.
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("GuiderId", customerId);
			jsonParams.put("TagId", labelId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.DeleteGuiderTag", jsonParams, apiRequestListener);
	}

	public void deleteGuiderTag(int customerId, String labelId, SafeApiRequest apiRequestListener) {
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("GuiderId", customerId);
			jsonParams.put("TagId", labelId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.DeleteGuiderTag", jsonParams, apiRequestListener);
	}

	/***
	 * 提交客户标签
	 * @param guiderId
	 * @param tagName
	 * @param apiRequestListener
	 */
	public void submitGuiderTag(int guiderId,String tagName,SafeApiRequest apiRequestListener){
		// This overload and the next differ only in callback type and send the same body.
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("GuiderId", guiderId);
			jsonParams.put("TagName",tagName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.SubmitGuiderTag", jsonParams, apiRequestListener);
	}

	public void submitGuiderTag(int guiderId,String tagName,BaseApiRequest apiRequestListener){
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("GuiderId", guiderId);
			jsonParams.put("TagName",tagName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.SubmitGuiderTag", jsonParams, apiRequestListener);
	}

	/**
	 * Same server method as getCustomerInfo(int, int, BaseApiRequest), without GuiderId.
	 */
	public void getCustomerInfo(int customerId,com.sylarix.module.request.SafeApiRequest apiRequestListener) {
		JSONObject jsonParams = new JSONObject();
		try {
			jsonParams.put("CustomerId", customerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.GetCustomerInfo", jsonParams, apiRequestListener);
	}


    
    /*****
     * 获取客户备注列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getCustomerRemarkList(int customerId, int pageIndex, int pageSize, com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	 // Paging is numeric.
    	 JSONObject jsonParams = new JSONObject();
    	try{
    		jsonParams.put("CustomerId", customerId);
    		jsonParams.put("PageIndex", pageIndex);
    		jsonParams.put("PageSize", pageSize);
        } catch (Exception e) {
					e.printStackTrace();
				}
		requester.request(CustomerSession.serverUrl, "EasySupport.GetCustomerRemarkList", jsonParams, apiRequestListener);
    }
    
    /****
     * 修改客户备注
     * @param customerId
     * @param customerRemark
     * @param msgText
     * @param apiRequestListener
     */
    public void submitCustomerRemark(String customerId,String customerRemark, String msgText, com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	JSONObject jsonParams = new JSONObject();
        // showLoading fires here, before the parameters are built and before the request is
        // sent, so the listener sees the start even if building fails. A null listener throws
        // here, before anything is sent.
        apiRequestListener.showLoading();
        try{
          jsonParams.put("CustomerId", customerId);
          jsonParams.put("CustomerRemark", customerRemark);
          jsonParams.put("RemarkId", msgText);
        } catch (Exception e) {
				 e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.SubmitCustomerRemark", jsonParams, apiRequestListener);
    }
    
    /****
     * 删除客户备注
     * @param customerId
     * @param remarkId
     * @param requestListener
     */
    public void deleteCustomerRemark(String customerId,String remarkId, BaseApiRequest requestListener){
    	JSONObject jsonParams = new JSONObject();
        // showLoading fires before the parameters are built. A null listener throws here,
        // before anything is sent.
        requestListener.showLoading();
        try{
          jsonParams.put("CustomerId", customerId);
          jsonParams.put("RemarkId", remarkId);
        } catch (Exception e) {
				 e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "EasySupport.DeleteCustomerRemark", jsonParams, requestListener);
    }
    
    /****
     * 获取客户指标成就列表
     * @param guiderId
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getGuiderCustomerOutlineAchievementList(int guiderId, int customerId,int pageIndex, int pageSize, com.sylarix.module.request.SafeApiRequest apiRequestListener){
       JSONObject jsonParams = new JSONObject();
       // showLoading fires before the parameters are built and before the request is issued.
       apiRequestListener.showLoading();
       try{
         jsonParams.put("GuiderId", guiderId);
         jsonParams.put("CustomerId", customerId);
         jsonParams.put("PageIndex", pageIndex);
         jsonParams.put("PageSize", pageSize);
       } catch (Exception e) {
				  e.printStackTrace();
			}
			requester.request(CustomerSession.serverUrl, "EasySupport.GetGuiderCustomerOutlineArchievementList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 客户订单记录
     * @param guiderId
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getGuiderCustomerOrderList(int guiderId, int customerId,int pageIndex, int pageSize, com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	JSONObject jsonParams = new JSONObject();
    	 // showLoading fires before the parameters are built and before the request is issued.
    	 apiRequestListener.showLoading();
    	try{
    		jsonParams.put("GuiderId", guiderId);
    		jsonParams.put("CustomerId", customerId);
    		jsonParams.put("PageIndex", pageIndex);
    		jsonParams.put("PageSize", pageSize);
        } catch (Exception e) {
					e.printStackTrace();
				}
		requester.request(CustomerSession.serverUrl, "EasySupport.GetGuiderCustomerOrderList", jsonParams, apiRequestListener);
    }
    
    /****
     * 加入黑名单
     * @param guiderId
     * @param customerIds
     * @param type
     * @param apiRequestListener
     */
    public void submitCommentBlackListByCustomerId(int guiderId,String customerIds,String type,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      // showLoading fires before the parameters are built and before the request is issued.
      apiRequestListener.showLoading();
      try{
        jsonParams.put("GuiderId", guiderId);
        jsonParams.put("CustomerIds", customerIds);
        jsonParams.put("Type", type);
      } catch (Exception e) {
				 e.printStackTrace();
			}
			requester.request(CustomerSession.serverUrl, "EasySupport.SubmitCommentBlackListByCustomerId", jsonParams, apiRequestListener);
    }
    
    
    public void getIsCheckVerifyCode(String mobile, String businessId,String verifyCode, com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      // showLoading fires before the parameters are built and before the request is issued.
      apiRequestListener.showLoading();
      try{
    	jsonParams.put("Mobile", mobile);
        jsonParams.put("BusinessId", businessId);
        jsonParams.put("VerifyCode", verifyCode);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "EasySupport.GetIsCheckVerifyCode", jsonParams, apiRequestListener);
    }
    
    
     /**************************趣爱逛逛区*******************************************/   
     
     /*****
      * 上传图片
      * @param imageData
      * @param imagName
      * @param apiRequestListener
      */
    public void uploadTopicImage(String imageData,String imagName,com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	// Map-based body like postImage: ImageName goes in before prepareParams, ImageData after
    	// it, then requestPrepared sends the map.
    	Map<String, String> params = new HashMap<String, String>();
    	try {
    		params.put("ImageName", imagName);
    		requester.prepareParams(params, "CommunityApi.UploadTopicImage");
    	    params.put("ImageData",imageData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requester.requestPrepared(CustomerSession.serverUrl, "CommunityApi.UploadTopicImage", params, apiRequestListener);
    }
    
    
    /***
     * 上传文字
     * @param customerId
     * @param topicInfo
     * @param apiRequestListener
     */
     public void  saveCommunityTopic(String customerId,String topicInfo, com.sylarix.module.request.SafeApiRequest apiRequestListener) {
     	JSONObject jsonParams = new JSONObject();
         // showLoading fires before prepareParams runs, so the listener sees the start even if
         // preparation fails.
         apiRequestListener.showLoading();
         try {
  		   jsonParams.put("CustomerId", customerId);
  		   requester.prepareParams(jsonParams, "CommunityApi.SaveCommunityTopic");
  		   jsonParams.put("TopicInfo",topicInfo);
  		} catch (Exception e) {
  		 e.printStackTrace();
  		}
  		requester.requestPrepared(CustomerSession.serverUrl, "CommunityApi.SaveCommunityTopic", jsonParams, apiRequestListener);
 	  }
 	 
    /***
     * 获取帖子信息
     * @param topicId
     * @param apiRequestListener
     */
    public void getCommunityTopicInfo(String topicId, com.sylarix.module.request.SafeApiRequest apiRequestListener){
       // One text key.
       JSONObject jsonParams = new JSONObject();
       try{
         jsonParams.put("TopicId", topicId);
       } catch (Exception e) {
				   e.printStackTrace();
			}
			requester.request(CustomerSession.serverUrl, "CommunityApi.GetCommunityTopicInfo", jsonParams, apiRequestListener);
    }
    
    
    /***
     * @param customerId
     * @param topicId
     * @param apiRequestListener
     */
     public void getTopicDetail(String customerId,String topicId, com.sylarix.module.request.SafeApiRequest apiRequestListener) {
     	// Two text keys.
     	JSONObject jsonParams = new JSONObject();
         try {
  		   jsonParams.put("CustomerId", customerId);
  		   jsonParams.put("TopicId",topicId);
  		} catch (Exception e) {
  		 e.printStackTrace();
  		}
  		requester.request(CustomerSession.serverUrl, "CommunityApi.TopicDetail", jsonParams, apiRequestListener);
 	  }
     
     
     /*****
      * 保存点赞
      * @param customerId
      * @param circleId
      * @param topicId
      * @param loveOperate
      * @param apiRequestListener
      */
    public void saveTopicLoves(String customerId,String circleId,String topicId,String loveOperate, com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // All four values are text, including the operation flag.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CircleId", circleId);
        jsonParams.put("TopicId", topicId);
        jsonParams.put("LoveOperate", loveOperate);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.SaveTopicLoves", jsonParams, apiRequestListener);
    
    }
    
    /*****
     * 评论点赞
     * @param customerId
     * @param topicId
     * @param trunkCommentId
     * @param branchCommentId
     * @param loveOperate
     * @param apiRequestListener
     */
    public void saveCommentLikes(String customerId,String topicId,String trunkCommentId,String branchCommentId,String loveOperate,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // All five values are text.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("TopicId", topicId);
        jsonParams.put("TrunkCommentId", trunkCommentId);
        jsonParams.put("BranchCommentId", branchCommentId);
        jsonParams.put("LoveOperate", loveOperate);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.SaveCommentLikes", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 关注达人
     * @param customerId
     * @param publishEasyAgentId
     * @param attentOperate
     * @param apiRequestListener
     */
    public void saveBloggerAttention(String customerId,String publishEasyAgentId,String attentOperate,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // attentOperate is text, passed through unchanged.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("PublishEasyAgentId", publishEasyAgentId);
        jsonParams.put("AttentOperate", attentOperate);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.SaveBloggerAttention", jsonParams, apiRequestListener);
    }
    
   
    /**
     * 关注圈子
     * @param customerId
     * @param circleIdConcat
     * @param attentOperate
     * @param apiRequestListener
     */
    public void saveCircleAttention(String customerId,String circleIdConcat,String attentOperate,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // CircleIdConcat carries several circle ids in one string.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CircleIdConcat", circleIdConcat);
        jsonParams.put("AttentOperate", attentOperate);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	  requester.request(CustomerSession.serverUrl, "CommunityApi.SaveCircleAttention", jsonParams, apiRequestListener);
     }
    
    /*****
     * 获取帖子列表
     * @param customerId
     * @param topicType
     * @param topicDataType
     * @param circleId
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getTopicList(String customerId,String topicType,String topicDataType,String circleId,String keyWord,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // PageIndex and PageSize are converted to text.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("TopicType", topicType);
        jsonParams.put("TopicDataType", topicDataType);
        jsonParams.put("CircleId", circleId);
        jsonParams.put("KeyWord", keyWord);
        jsonParams.put("PageIndex", pageIndex+"");
        jsonParams.put("PageSize", pageSize+"");
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.GetTopicList", jsonParams, apiRequestListener);
    }
    
    /**
     * 删除帖子
     * @param customerId
     * @param topicId
     * @param circleId
     * @param apiRequestListener
     */
    public void deleteTopic(String customerId,String topicId,String circleId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // All three ids are text.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("TopicId", topicId);
        jsonParams.put("CircleId", circleId);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.DeleteTopic", jsonParams, apiRequestListener);
    }
    
    /*****
     * 获取未读消息的数量
     * @param customerId
     * @param apiRequestListener
     */
    public void getUnreadMessageNum(String customerId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // String and SafeApiRequest overload, sent to CommunityApi.UnreadMessageNum without
      // showLoading; the int overload goes to an EasySupport method.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	  requester.request(CustomerSession.serverUrl, "CommunityApi.UnreadMessageNum", jsonParams, apiRequestListener);
    }
    
    /*******
     * 评论列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getCommentList(String customerId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
        // Paging is numeric.
        JSONObject jsonParams = new JSONObject();
        try{
          jsonParams.put("CustomerId", customerId);
          jsonParams.put("PageIndex",pageIndex);
          jsonParams.put("PageSize", pageSize);
        } catch (Exception e) {
    		 e.printStackTrace();
    		}
    	requester.request(CustomerSession.serverUrl, "CommunityApi.GetCommentList", jsonParams, apiRequestListener);
      }
    
    /****
     * 系统消息列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getSystemTipList(String customerId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // Paging is numeric.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("PageIndex",pageIndex);
        jsonParams.put("PageSize", pageSize);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.GetSystemTipList", jsonParams, apiRequestListener);
    }
    
    /*****
     * 帖子点赞列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getTopicLikeList(String customerId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // Paging is numeric.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("PageIndex",pageIndex);
        jsonParams.put("PageSize", pageSize);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	  requester.request(CustomerSession.serverUrl, "CommunityApi.GetTopicLikeList", jsonParams, apiRequestListener);
    }
    
    /*****
     * 批量查看评论点赞
     * @param customerId
     * @param likeIdConcat
     * @param apiRequestListener
     */
    public void batchViewCommentLikes(String customerId,String likeIdConcat,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // LikeIdConcat joins several ids into one string.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("LikeIdConcat", likeIdConcat);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.BatchViewCommentLikes", jsonParams, apiRequestListener);
    }
    
    /*********
     * 批量查看评论信息
     * @param customerId
     * @param commentNoticeIdConcat
     * @param apiRequestListener
     */
    public void batchViewCommentInfoList(String customerId,String commentNoticeIdConcat,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // CommentNoticeIdConcat joins several ids into one string.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CommentNoticeIdConcat", commentNoticeIdConcat);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.BatchViewCommentInfoList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 获取圈子列表
     * @param customerId
     * @param circleType
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getCircleList(String customerId,String circleType,String keyWord,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // Paging is numeric; keyWord is passed through.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CircleType", circleType);
        jsonParams.put("KeyWord",keyWord);
        jsonParams.put("PageIndex", pageIndex);
        jsonParams.put("PageSize", pageSize);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	   requester.request(CustomerSession.serverUrl, "CommunityApi.GetCircleList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 获取达人趣爱详情
     * @param customerId
     * @param bloggerCustomerId
     * @param apiRequestListener
     */
    public void getBloggerInfo(String customerId,String bloggerCustomerId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // Both ids are text.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("BloggerCustomerId", bloggerCustomerId);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	   requester.request(CustomerSession.serverUrl, "CommunityApi.GetBloggerInfo", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 获取圈子详情
     * @param customerId
     * @param circleId
     * @param apiRequestListener
     */
    public void getCircleDetail(String customerId,String circleId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // Both ids are text.
      JSONObject jsonParams = new JSONObject();
      try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("CircleId", circleId);
      } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.GetCircleDetail", jsonParams, apiRequestListener);
    }
    
    
    /****
     * 获取某个趣爱ID的评论列表
     * @param customerId
     * @param topicId
     * @param pageIndex
     * @param pageSize
     * @param branchCommentPageSize
     * @param apiRequestListener
     */
    public void getTopicCommentList(String customerId,String topicId,int pageIndex,int pageSize,String branchCommentPageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
     // BranchCommentPageSize is text while the outer paging is numeric.
     JSONObject jsonParams = new JSONObject();
    try{
     jsonParams.put("CustomerId", customerId);
     jsonParams.put("TopicId", topicId);
     jsonParams.put("PageIndex", pageIndex);
     jsonParams.put("PageSize", pageSize);
     jsonParams.put("BranchCommentPageSize", branchCommentPageSize);
     } catch (Exception e) {
   		 e.printStackTrace();
   		}
   	 requester.request(CustomerSession.serverUrl, "CommunityApi.TopicCommentList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 回复更多列表
     * @param topicId
     * @param customerId
     * @param trunkCommentId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getReplyCommentList(String topicId,String customerId,String trunkCommentId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // Paging is numeric; the three ids are text.
      JSONObject jsonParams = new JSONObject();
      try{
       jsonParams.put("TopicId", topicId);
       jsonParams.put("CustomerId", customerId);
       jsonParams.put("TrunkCommentId", trunkCommentId);
       jsonParams.put("PageIndex", pageIndex);
       jsonParams.put("PageSize", pageSize);
      } catch (Exception e) {
   		 e.printStackTrace();
    	}
    	 requester.request(CustomerSession.serverUrl, "CommunityApi.ReplyCommentList", jsonParams, apiRequestListener);
    }
    
    
    /*****
     * 提交评论
     * @param customerId
     * @param topicId
     * @param trunkCommentId
     * @param branchCommentId
     * @param content
     * @param apiRequestListener
     */
    public void saveTopicComment(String customerId,String topicId,String trunkCommentId,String branchCommentId,String content,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      JSONObject jsonParams = new JSONObject();
      // showLoading fires before the parameters and prepareParams run, so the listener sees the
      // start even if either fails.
      apiRequestListener.showLoading();
      try{
       jsonParams.put("CustomerId", customerId);
       jsonParams.put("TopicId", topicId);
       jsonParams.put("TrunkCommentId", trunkCommentId);
       jsonParams.put("BranchCommentId", branchCommentId);
       requester.prepareParams(jsonParams, "CommunityApi.SaveTopicComment");
       jsonParams.put("Content", content);
      } catch (Exception e) {
   		 e.printStackTrace();
   		}
   	 requester.requestPrepared(CustomerSession.serverUrl, "CommunityApi.SaveTopicComment", jsonParams, apiRequestListener);
    }
    
    
    /******
     * * 获取草稿箱列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getTopicDraftBoxList(String customerId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
       // Paging is numeric.
       JSONObject jsonParams = new JSONObject();
       try{
       jsonParams.put("CustomerId", customerId);
       jsonParams.put("PageIndex", pageIndex);
       jsonParams.put("PageSize", pageSize);
       } catch (Exception e) {
  		 e.printStackTrace();
  		}
  	requester.request(CustomerSession.serverUrl, "CommunityApi.TopicDraftBoxList", jsonParams, apiRequestListener);
    }
    
    /*****
     * 删除评论
     * @param customerId
     * @param topicId
     * @param trunkCommentId
     * @param branchCommentId
     * @param apiRequestListener
     */
    public void deleteTopicComment(String customerId,String topicId,String trunkCommentId,String branchCommentId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
       // All four ids are text.
       JSONObject jsonParams = new JSONObject();
       try{
        jsonParams.put("CustomerId", customerId);
        jsonParams.put("TopicId", topicId);
        jsonParams.put("TrunkCommentId", trunkCommentId);
        jsonParams.put("BranchCommentId", branchCommentId);
       } catch (Exception e) {
  		    e.printStackTrace();
  		 }
  	 	requester.request(CustomerSession.serverUrl, "CommunityApi.DeleteTopicComment", jsonParams, apiRequestListener);
    }
    
    
    
    /*****
     * 标记帖子已读
     * @param customerId
     * @param topicId
     * @param ip
     * @param apiRequestListener
     */
    public void signTopicAsRead(String customerId,String topicId,String ip,com.sylarix.module.request.SafeApiRequest apiRequestListener){
        // ip is passed in by the caller and sent as IP.
        JSONObject jsonParams = new JSONObject();
        try{
         jsonParams.put("CustomerId", customerId);
         jsonParams.put("TopicId", topicId);
         jsonParams.put("IP", ip);
        } catch (Exception e) {
    		  e.printStackTrace();
    		}
    	requester.request(CustomerSession.serverUrl, "CommunityApi.SignTopicAsRead", jsonParams, apiRequestListener);
      }
    
    
    /*****
     * 获取热门关键词
     * @param apiRequestListener
     */
    public void getHotSearchKeyword(com.sylarix.module.request.SafeApiRequest apiRequestListener){
        // Empty body.
        JSONObject jsonParams = new JSONObject();
    	requester.request(CustomerSession.serverUrl, "CommunityApi.GetHotSearchKeyword", jsonParams, apiRequestListener);
      }
    
    
    /*****
     * 获取粉丝和关注
     * @param customerId
     * @param searchType
     * @param PageIndex
     * @param pageSize
     * @param apiRequestListener
     */
    public void getFansOrFollowList(String customerId,String searchType,int PageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
        // searchType is text; paging is numeric.
        JSONObject jsonParams = new JSONObject();
        try{
         jsonParams.put("CustomerId", customerId);
         jsonParams.put("SearchType", searchType);
         jsonParams.put("PageIndex", PageIndex);
         jsonParams.put("PageSize", pageSize);
        } catch (Exception e) {
    		 e.printStackTrace();
    		}
    	requester.request(CustomerSession.serverUrl, "CommunityApi.GetFansOrFollowList", jsonParams, apiRequestListener);
      }
    
    
    /***************************************SVIP购买***********************************************/
    
    public void submitPaySVIPRecharge(String orderNo,int payMethod, com.sylarix.module.request.SafeApiRequest apiRequestListener){
     // CustomerId comes from the session, and urlEnv is always 2.
     JSONObject jsonParams = new JSONObject();
     try {
    	 jsonParams.put("CustomerId", CustomerSession.customer.getCustomerId());
    	 jsonParams.put("OrderNo", orderNo);
    	 jsonParams.put("PayMethod", payMethod);
         jsonParams.put("urlEnv", 2);
     } catch (Exception e) {
		e.printStackTrace();
	}
	requester.request(CustomerSession.serverUrl, "EasySupport.SubmitPaySVIPRecharge",jsonParams, apiRequestListener);
    }
    
    public void getPaySVIPSuccessInfo(String orderNo,com.sylarix.module.request.SafeApiRequest  apiRequestListener){
    	// CustomerId comes from the session, as in submitPaySVIPRecharge.
    	JSONObject jsonParams = new JSONObject();
        try {
   		 jsonParams.put("CustomerId",CustomerSession.customer.getCustomerId());
    	 jsonParams.put("OrderNo", orderNo);
 		} catch (JSONException e) {
 			e.printStackTrace();
 		}
 		requester.request(CustomerSession.serverUrl, "EasySupport.GetPaySVIPSuccessInfo", jsonParams, apiRequestListener);
    	
    	
    }
    
    /*******************************************转账操作*********************************************/
    public void getPayOutVerifyCode(String userAgent, String iP,com.sylarix.module.request.SafeApiRequest apiRequestListener){
        // userAgent and iP come from the caller.
        JSONObject jsonParams = new JSONObject();
        try {
     		 jsonParams.put("CustomerId",CustomerSession.customer.getCustomerId());
     		 jsonParams.put("UserAgent", userAgent);
     		jsonParams.put("IP", iP);
   		} catch (JSONException e) {
   			e.printStackTrace();
   		}
   		requester.request(CustomerSession.serverUrl, "TransferAccountsApi.GetPayOutVerifyCode", jsonParams, apiRequestListener);
    }
    
    /*************************
     * 提交转账操作
     * @param amount
     * @param targetAccount
     * @param checkCode
     * @param apiRequestListener
     */
    public void submitPayOut(String amount,String targetAccount, String checkCode,com.sylarix.module.request.SafeApiRequest apiRequestListener){
       // Amount is text, sent as given.
       JSONObject jsonParams = new JSONObject();
        try {
     		 jsonParams.put("CustomerId",CustomerSession.customer.getCustomerId());
     		 jsonParams.put("Amount", amount);
     		 jsonParams.put("TargetAccount", targetAccount);
     		 jsonParams.put("CheckCode", checkCode);
   		} catch (JSONException e) {
   			e.printStackTrace();
   		}
   		requester.request(CustomerSession.serverUrl, "TransferAccountsApi.SubmitPayOut", jsonParams, apiRequestListener);
    }
    
    
   public void getBgaaToAddress(com.sylarix.module.request.SafeApiRequest apiRequestListener){
	   // The session business id is the only value sent.
	   JSONObject jsonParams = new JSONObject();
       try {
    	 jsonParams.put("TmallShopId", CustomerSession.getBusinessId());
  	   } catch (JSONException e) {
  	    e.printStackTrace();
  	   }
    	requester.request(CustomerSession.serverUrl, "OldFarmerApi.GetBgaaToAddress", jsonParams, apiRequestListener);
    }
    
   /***
    * 
    * @param easyAgnetId
    * @param agentPhone
    * @param bgaaToAddress
    * @param bgaaOutAddress
    * @param amount
    * @param tmallShopId
    * @param apiRequestListener
    */
    public void saveBgaaDetails(String easyAgnetId,String agentPhone,String bgaaToAddress,String bgaaOutAddress,String amount,String tmallShopId,com.sylarix.module.request.SafeApiRequest apiRequestListener){
    	// All six values are text.
    	JSONObject jsonParams = new JSONObject();
    	try {
			jsonParams.put("EasyAgnetId", easyAgnetId);
			jsonParams.put("AgentPhone", agentPhone);
			jsonParams.put("BgaaToAddress", bgaaToAddress);
			jsonParams.put("BgaaOutAddress", bgaaOutAddress);
			jsonParams.put("Amount", amount);
			jsonParams.put("TmallShopId", tmallShopId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl, "OldFarmerApi.SaveBgaaDetails", jsonParams, apiRequestListener);
    }
    
    public void getEasyAgentBgaaDetails(String easyAgnetId,int pageIndex,int pageSize,com.sylarix.module.request.SafeApiRequest apiRequestListener){
      // Paging is numeric.
      JSONObject jsonParams = new JSONObject();
      try {
	 	  jsonParams.put("EasyAgnetId", easyAgnetId);
		  jsonParams.put("PageIndex", pageIndex);
		  jsonParams.put("PageSize", pageSize);
	 } catch (JSONException e) {
		e.printStackTrace();
	 }
    	requester.request(CustomerSession.serverUrl, "OldFarmerApi.GetEasyAgentBgaaDetais", jsonParams, apiRequestListener);
     }

    /**
     * 取消请求
     * @param requestKey 请求的标识
     */
    public void cancelRequest(String requestKey) {
        // Hands the key to the one-argument send, the same call sendMessage uses for message text.
        requester.send(requestKey);
    }

    /**
     * 员工码注册
     */
    public void registerGuider(String guiderCode, String mobile, int type, String password, String businessId, String moreStoreId, SafeApiRequest callback) {
        // Same server method as register, but GuiderCode comes from the caller, no OpenId,
        // NickName, AvatarUrl or DeviceCode keys are sent, and it uses request rather than post.
        JSONObject body = new JSONObject();
        try {
            body.put("GuiderCode", guiderCode);
            body.put("Type", type);
            body.put("Mobile", mobile);
            body.put("Password", password);
            body.put("BusinessId", businessId);
            body.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.Register", body, callback);
    }

    /**
     * 分类商品列表
     */
    public void getCustomerItemList(String customerId, String jsonItemCategoryId, int pageIndex, int pageSize, int orderType, int orderTypeIndex, String keyWord, String jsonBrandId, SafeApiRequest callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("JsonItemCategoryId", jsonItemCategoryId);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            body.put("OrderType", orderType);
            body.put("OrderTypeIndex", orderTypeIndex);
            body.put("KeyWord", keyWord);
            body.put("JsonBrandId", jsonBrandId);
            // putCurrentCity adds the saved city last.
            putCurrentCity(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetCustomerItemList", body, callback);
    }

    /**
     * 搜索附近门店
     */
    public void searchStoreList(String customerId, String longitude, String latitude, String searchValue, int pageIndex, int pageSize, SafeApiRequest callback) {
        // Same server method as getStoreListByLocation; StoreName is trimmed and optional, and
        // location uses the "0" string test.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            if ("0".equals(longitude) && "0".equals(latitude)) {
                body.put("Longitude", "");
                body.put("Latitude", "");
            } else {
                body.put("Longitude", longitude);
                body.put("Latitude", latitude);
            }
            if (!StringUtils2.isEmpty(searchValue)) {
                body.put("StoreName", searchValue.trim());
            }
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetStoreListByLocation", body, callback);
    }

    /**
     * 按关键字搜索品牌
     */
    public void getAllBrandListByKeyWord(String keyWord, int customerId, String pageIndex, String pageSize, SafeApiRequest callback) {
        // Same server method as getAllBrandList, but with KeyWord and string paging instead of
        // BrandClassId and StoreId.
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("KeyWord", keyWord);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.request(CustomerSession.serverUrl, "EasySupport.GetAllBrandList", body, callback);
    }
}
