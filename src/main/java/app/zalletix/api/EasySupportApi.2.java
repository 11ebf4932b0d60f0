package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.system.SystemUtils;
import com.sylarix.module.base.ApiClient;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.SafeApiRequest;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Every call builds a request body, posts it to CustomerSession.serverUrl under a fixed method
 * name and returns at once; the result arrives only through the request callback. Keys and method
 * names are sent verbatim, so keep their spelling exactly as written. A null String argument is
 * passed to JSONObject.put, which removes the key instead of sending null, so the field is simply
 * absent from the body.
 */
public class EasySupportApi {

    private static EasySupportApi instance = null;
    /**
     * Built when the object is constructed, so App.getContext() must already return the
     * application context at that point. The client info is read only once here and then shared by
     * every request this object sends.
     */
    private ApiClient requester = new ApiClient(App.getContext(), new SystemUtils().getClientInfo(App.getContext()));

    //查询模块具体项目信息
    public void getModularItemList(int modularType, String customerId, String modularItemId, String pageIndex, String pageSize, int storeId, BaseApiRequest request) {

        JSONObject body = new JSONObject();
        try {

            body.put("ModularType", modularType);
            body.put("CustomerId", customerId);
            body.put("ModularId", modularItemId);
            // pageIndex and pageSize are Strings here, so they go out as JSON strings. Most other
            // calls send them as numbers.
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            body.put("StoreId", storeId);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The post sits outside the try, so it always runs, even when a put above failed and the
        // body is missing keys.
        requester.post(CustomerSession.serverUrl, "EasySupport.GetModularItemList", body, request);
    }

    //提交新用户偏好
    public void getCustomerMessageList(int itemType, String customerId, String StoreId, int type, int storeId, BaseApiRequest request) {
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
     * This posts the same method as getCustomerMessageList, but the body has no StoreId key.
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

        JSONObject body = new JSONObject();
        try {

            body.put("CustomerId", customerId);
            body.put("BarCode", barCode);


        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetItemInfoByBarCode", body, request);
    }


    public void getStoreSaleInfoList(String businessId, String pageIndex, double lng, double lat, String areaCode, BaseApiRequest request) {

        JSONObject body = new JSONObject();
        try {

            body.put("StoreId", businessId);
            body.put("PageIndex", pageIndex);
            // The page size is fixed at 20 here, whatever the caller does.
            body.put("PageSize", 20);
            // The pair (0, 0) stands for "no location" and is sent as two empty strings. Any other
            // pair is sent as numbers, including a pair where only one value is 0.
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
     * PageIndex and PageSize are filled from firstItemId and limit, and both are sent as JSON
     * strings.
     */
    public void getStoreSaleInfoListBoxed(String businessId, String firstItemId, String limit, Double lng, Double lat, String areaCode, BaseApiRequest request) {

        JSONObject body = new JSONObject();
        try {

            body.put("StoreId", businessId);
            body.put("PageIndex", firstItemId);
            body.put("PageSize", limit);
            // lng and lat are boxed, so a null value throws NullPointerException while unboxing.
            // The catch below handles it, and the request still goes out without Longitude,
            // Latitude and CurrentCity.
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


    public void getPointDetailList(String customerId, String orderBy, int pageIndex, String pageSize, String startDate, String endDate, BaseApiRequest request) {

        JSONObject body = new JSONObject();
        try {

            body.put("CustomerId", customerId);
            // orderBy is sent as PointType.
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

        JSONObject body = new JSONObject();
        try {

            // The page size is fixed at 20.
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

        JSONObject body = new JSONObject();
        try {

            body.put("CustomerId", customer_id);
            body.put("GuiderId", guiderId);
            body.put("PageIndex", pageIndex);
            // The page size is fixed at 20.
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

        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            // The key is sent as ExchageId, spelled exactly as written.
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
        JSONObject body = new JSONObject();
        try {
            body.put("BusinessId", supplyChainId);
            body.put("CustomerId", customerId);
            body.put("PageIndex", page);
            // The comparison is an exact string match. "0.0" or "0.000" do not count as "no
            // location" and are sent unchanged. A null value fails the check, and the put then
            // drops that key.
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

        JSONObject body = new JSONObject();
        try {
            body.put("GuiderCode", ucode);
            body.put("Mobile", phone);
            body.put("Password", pwd);
            body.put("Type", MobileAPPType);
            body.put("BusinessId", businessId);
            body.put("MoreStoreId", moreStoreId);
            // The mobile number is saved before the request is sent, so it is stored whatever the
            // login result turns out to be.
            AppPreferences.saveMobile(phone);
            // 商户为 "000" 或 "0" 时不上传定位
            if (MobileAPPType == 0) {
                if ("000".equals(businessId) || "0".equals(businessId)) {

                } else {

                    // Reads the coordinates held on App at the moment of the call. They are not
                    // passed in by the caller.
                    double lng = App.getContext().customerLng;
                    double lat = App.getContext().customerLat;
                    // Both coordinates must be exactly 0 for empty strings to be sent. If only one
                    // is 0, for example lng 0 and lat 31.2, both are sent as numbers.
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

        JSONObject body = new JSONObject();
        try {
            body.put("Mobile", phone);
            body.put("Type", type);
            body.put("BusinessId", businessId);
            body.put("MoreStoreId", moreStoreId);
            // ucode is sent as OpenId here, while login sends the same argument as GuiderCode.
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

        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("Mobile", phone);
            // Avatar is left out entirely when StringUtils2.isEmpty reports the URL empty. No
            // empty value is sent for it.
            if (!StringUtils2.isEmpty(image_url)) {
                body.put("Avatar", image_url);
            }
            body.put("Password", pwd);
            if (!StringUtils2.isEmpty(nickName)) {
                // UserNick 在预处理之后才加入
                requester.prepare(body, "EasySupport.BindNickAndMobile");
                body.put("UserNick", nickName);
                // Only this branch uses postPrepared. Here the post sits inside the try, so if
                // prepare or the post throws, the exception is printed and nothing is sent.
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
     * This posts the same method as getMobileUpdatePwd, but the body has no BusinessId and no
     * MoreStoreId.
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
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        requester.post(CustomerSession.serverUrl, "EasySupport.GetShareTips", body, request);
    }

    /**
     * Only BusinessId and CustomerId are sent. No StoreId is included, unlike addStore.
     */
    public void removeStore(String businessId, String customerId, BaseApiRequest request) {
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
        JSONObject body = new JSONObject();
        try {
            body.put("CouponId", couponId);
            body.put("BusinessId", businessId);
            // A null lng or lat throws NullPointerException on unboxing. The catch handles it, and
            // the body is then posted without coordinates and without CustomerId.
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
        JSONObject body = new JSONObject();
        try {
            // The parameter named customerId is sent as StoreId.
            body.put("StoreId", customerId);
            body.put("BusinessId", businessId);

            // The same exact "0" string match as in getMoreStoreList applies here.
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

        Map<String, String> body = new HashMap<>();
        try {
            body.put("ImageName", imageName);
            // ImageData 在预处理之后才加入
            requester.prepare(body, "EasySupport.PostEasyPostImageTwoUrl");
            body.put("ImageData", imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try. If prepare throws, the body is still posted, but without
        // ImageData.
        requester.postPrepared(CustomerSession.serverUrl, "EasySupport.PostEasyPostImageTwoUrl", body, request);
    }


    public void getGuiderMobile(int customerId, BaseApiRequest request) {

        JSONObject body = new JSONObject();
        try {
            // The parameter named customerId is sent as GuiderId.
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
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("RecordId", recordId);
            // Primitive doubles are compared here, so -0.0 also counts as 0 and produces empty
            // strings.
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
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            // couponType is sent as Type and type as CouponType. Called with the same arguments in
            // the same positions, getCustomerCouponListFiltered builds the identical body.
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
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            // couponType is sent as Type and type as CouponType, the same mapping as
            // getUpdateCouponList.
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
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customer_id);
            // order_status is sent as GiftType.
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
        JSONObject body = new JSONObject();
        try {
            body.put("CustomerId", customerId);
            body.put("DataType", dataType);
            body.put("PageIndex", pageIndex);
            body.put("PageSize", pageSize);
            // pageBatchId is sent as OrderId.
            body.put("OrderId", pageBatchId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the only call whose method name uses the OldFarmerOrderApi prefix instead of
        // EasySupport.
        requester.post(CustomerSession.serverUrl, "OldFarmerOrderApi.GetNewCustomerAllOrderList", body, request);
    }

    /**
     * 门店订单列表
     */
    public void getCustomerStoreOrderList(int customerId, int pageIndex, int pageSize, BaseApiRequest request) {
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
        JSONObject body = new JSONObject();
    
        try {
            body.put("CustomerId", customerId);
            body.put("OrderId", orderId);
            // PackageId is always sent as an empty string, so the caller cannot choose a package.
            body.put("PackageId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requester.post(CustomerSession.serverUrl, "EasySupport.GetExpressInfoList", body, request);
    }
    
}
