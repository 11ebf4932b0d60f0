package app.zalletix.api;

import java.util.List;

import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.module.base.ApiRequester;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求
 */
public class EasySupportApi {

	private static EasySupportApi instance = null;
	/**
	 * Each instance builds its own requester from the App context and device id when it is
	 * constructed. App.getContext() must already be usable at that point.
	 */
	private ApiRequester requester = new ApiRequester(App.getContext(), new SystemInfo().getDeviceId(App.getContext()));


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
		// Every method here follows the same pattern. Build a JSON map, then send it to
		// CustomerSession.serverUrl under a "Service.Method" name. The server reads these exact
		// key spellings, so keys must not be renamed.
		JSONObject params=new JSONObject();
		// Loading is shown before the params are built. It therefore appears even if a put fails.
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("BusinessId", businessId);
			// The no-location check is a string comparison, so only the exact text "0" for both
			// values clears the coordinates. Values such as "0.0" or a single "0" are sent
			// unchanged.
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
			// Paging values are forwarded as given; no lower bound is checked here.
			params.put("PageIndex", pageIndex);
			params.put("PageSize", pageSize);
		}
		catch(Exception e)
		{
			// A failed put is only logged. Execution falls through and the request is still sent
			// with whatever keys were added before the failure.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("BusinessId", businessId);
			// Type and StoreId are sent as ints exactly as passed; their meanings are left to the
			// server.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("OrderId", orderId);
			// IsTabaoOrder is fixed here, so this call never sends any other value for it.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("OrderId", orderId);
			// payType is forwarded unchanged; this method does no mapping between payment kinds.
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
    JSONObject params=new JSONObject();
    requestCallBack.showLoading();
    try
    {
      params.put("CustomerId", customerId);
      params.put("OrderNo", orderNo);
      // pageFrom is forwarded as given; this class does not check its range.
      params.put("PageFrom", pageFrom);
      params.put("PayType", payType);
      // The balance password is put into the params as plain text exactly as passed, and no check
      // is made for an empty or null value.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
			// Start and end times are passed through as strings in whatever format the caller
			// supplies. Their order is not checked.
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

		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			// Paging applies to the customer list for this coupon. couponId is not checked before
			// sending.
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
    JSONObject params=new JSONObject();
    requestCallBack.showLoading();
    try{
      params.put("CustomerId", customerId);
      // guiderId is a string here even though customerId is an int.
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
		// This overload shows no loading. Java picks between the two submitDynamicPraise methods
		// at compile time from the declared type of the callback argument, so the variable's type
		// decides whether loading is shown.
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
		// Same request as the overload above, but shows loading first.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			// replyedId is a long, so large ids are sent without being narrowed to int.
			params.put("ReplyedId", replyedId);
			params.put("ReplyType", replyType);
			// 先处理参数，回复内容在此之后加入
			requester.prepareParams(params,"EasySupport.SubmitDynamicReply");
			// Because the content is added after prepareParams, it is excluded from whatever
			// prepareParams does to the map. Moving this put above that call changes what is
			// prepared.
			params.put("ReplyContent", replyContent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Sent with requestPrepared, not request, to match params that have already been through
		// prepareParams. The method name must be the same string passed to prepareParams above.
		requester.requestPrepared(CustomerSession.serverUrl,"EasySupport.SubmitDynamicReply",params,requestCallBack);
	}

	/**
	 * 删除评论
	 * @param customerId
	 * @param replyId    评论id
	 * @param requestCallBack 回调
     */
	public void deleteDynamicReply(String customerId,String replyId,SafeApiRequest requestCallBack){
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			// The reply id is sent as a string under ReplyId.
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
		// The parameter order is pageSize before pageIndex, unlike the other paged calls here.
		// Swapped int arguments will compile without error.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("DynamicId", dynamicId);
			// 先处理参数，评论内容在此之后加入
			requester.prepareParams(params,"EasySupport.SubmitDynamicComment");
			// Same rule as in submitDynamicReply: the content goes in after preparation, and the
			// sending call must be requestPrepared with the same method name.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			// The comment id is sent as a string under CommentId.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			// orderId is a string here but an int in getOrderStatusByOrderId. Callers must convert
			// it to match each method.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			// Only the customer id is sent. The full area list comes back in the response.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			// deliveryIds is forwarded as one string, unchanged. Any list separator must already
			// match what the server expects.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			params.put("CustomerId", customerId);
			params.put("DeliveryId",deliveryId);
			// isDefault is sent as the int the caller provides; it is not converted here.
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
		// No showLoading here, unlike most calls in this class, so any loading indicator is up to
		// the caller.
		JSONObject params=new JSONObject();
		try
		{
			params.put("CustomerId", customerId);
			params.put("ProvinceCode", provinceCode);
			// 从本地缓存的省市数据中查出完整的城市编号
			String address=AppPreferences.getSpeedinessAddress();
			if (!StringUtils2.isEmpty(address)){
				// Cities come from the cached province list, matched on the province code and then
				// on city codes that contain the given cityCode as a substring. If several cities
				// match, each put overwrites the last, so the final match in list order is the one
				// sent. If the cache is empty or nothing matches, CityCode is left out of the
				// request entirely rather than sent as the raw cityCode.
				List<ProvinceBean> provinceList=new JsonParser2<ProvinceBean>().parseList(address,ProvinceBean.class);
				for(ProvinceBean province:provinceList){
					// A province with a null code throws here. The catch below then swallows it,
					// so RegionCode and every later field are missing from a request that is still
					// sent.
					if (province.getProvinceCode().equals(provinceCode)){
						for(CityBean city:province.getCityList()){
							if(city.getCityCode().contains(cityCode)){
								params.put("CityCode", city.getCityCode());
							}
						}
					}
				}
			}
			params.put("RegionCode", regionCode);
			// The keys DetailAdress and LocationAdress are spelled as the server reads them. They
			// must not be renamed to match the Java parameter names.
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
			// Both coordinates must be exactly zero for them to be sent as empty strings; 0.0 and
			// -0.0 both count. Any other pair goes out as text, e.g. 120.5 becomes "120.5".
			if(longitude==0&&latitude==0){
				params.put("Longitude","");
				params.put("Latitude","");
			}else{
				params.put("Longitude",longitude+"");
				params.put("Latitude",latitude+"");
			}
			// addressType is added last, after the coordinates. If any earlier put throws, this
			// field is missing too.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try
		{
			// Only the customer id is sent, with no paging.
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
		JSONObject params=new JSONObject();
		requestCallBack.showLoading();
		try{
			// pushType is forwarded without range checks.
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
		JSONObject params=new JSONObject();
		try{
			params.put("CustomerId",customerId);
			params.put("PageIndex",pageIndex);
			// The page size is fixed at 20 here; callers control only the page index.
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
		JSONObject params=new JSONObject();
		// Neither this call nor the next few shows loading, so the caller decides whether to show
		// progress.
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
		JSONObject params=new JSONObject();
		try{
			params.put("CustomerId",customerId);
			params.put("PageIndex",pageIndex);
			params.put("PageSize",pageSize);
			// promotionId and storeId are forwarded as strings without checks.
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
		JSONObject params=new JSONObject();
		try{
			// This call shows no loading, so it can run in the background.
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
		JSONObject params=new JSONObject();
		try{
			// StoreId is put first here, but the order of keys in a JSONObject does not affect
			// what the server reads.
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
		JSONObject params=new JSONObject();
		// This catch handles only JSONException. Any other exception from building the params
		// propagates and no request is sent.
		try{
			params.put("CustomerId",customerId);
			// Paging values in this call are strings, not ints, so they are sent as JSON strings.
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
		JSONObject params = new JSONObject();
		try {
			params.put("CustomerId", customerId);
			params.put("StoreId", storeId);
			params.put("FirstLevelId", firstLevelId);
			// The flag is sent as an int exactly as passed; the parameter keeps the server's
			// capitalised key name.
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
      // The single argument is sent under the key CustomerId.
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
		JSONObject params = new JSONObject();
		try {
			params.put("CustomerId", customerId);
			// Paging values are strings here, the same as in getCustomerGroupList.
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
		JSONObject params=new JSONObject();
	try {
		params.put("CustomerId", customerId);
		params.put("StoreId", storeId);
		params.put("OrderType", orderType);
		params.put("OrderTypeIndex",orderTypeIndex);
		// jsonItemCategoryId is expected to be JSON text already. It is sent as a string value,
		// not as a nested object.
		params.put("JsonItemCategoryId", jsonItemCategoryId);
		params.put("PageIndex", pageIndex);
		params.put("PageSize", pageSize);
		// keyWord is added as given; the JSON layer escapes it, and it is not trimmed here.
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
		JSONObject params=new JSONObject();
		try{
			params.put("StoreId",storeId);
			params.put("CustomerId",customerId);
			// brandClassId is forwarded as a string alongside the store and customer ids.
			params.put("BrandClassId",brandClassId);
		}catch (JSONException e){
			e.printStackTrace();
		}
		requester.request(CustomerSession.serverUrl,"EasySupport.GetAllBrandList",params,requestCallBack);
	}
}
