/*
 * Gives static access to three kinds of app settings. Build-time switches are read from string
 * resources. Customer and merchant settings are persisted through ConfigPrefs under fixed string
 * keys. A few flags live only in memory. The save methods unpack ApiResponse fields into
 * preferences, and typed getters later read them back with per-key defaults. locateCustomer writes
 * the location into shared App fields, caches it and posts sticky events. Some pairs depend on
 * call order: saveLoginPhone must run before consumeLoginChange, and cacheNewHome records the keys
 * that flushCachedNewHome later clears.
 */
package app.zalletix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.KeyValueEvent;
import app.zalletix.event.NoticeEvent;
import app.zalletix.event.StartEvent;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.modelWork.CustomerInfoLoader;
import app.zalletix.presenter.homepage.LocationPresenter;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.request.ApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class AppPreferences {

	/**
	 * These flags are held only in memory and shared across the process, so they return to their
	 * initial values whenever the process restarts.
	 */
	public static boolean enabled = true;
	public static boolean isNewVersion;//新版本功能
	public static boolean isShowingDialog;//正在展示活动弹窗
	public static boolean isSelectingStore;//正在选择门店
	/**
	 * Holds the keys passed to cacheNewHome during this process, each stored once.
	 * flushCachedNewHome walks this list to write null into each stored entry and then empties it.
	 */
	public static List<String> pendingCacheKeys = new ArrayList<>();

	/**
	 * 系统类型 0:基础版 1：升级版
	 */
	public static boolean isSystemTypeOne(){
		// This is an exact string match, so only the resource text "1" yields true.
		return App.getContext().getResources().getString(R.string.system_type).equals("1");
	}

	public static int getSystemType(){
		// Parses the same resource as a number, with -1 handed to the parser as the fallback.
		return NumberUtils.toIntOrDefault(-1,App.getContext().getResources().getString(R.string.system_type));
	}

	/**
	 * 扫码付是否开启 0：否 1：是
	 */
	public static boolean isScanPayOpen(){
		// Like the other resource switches here, this one is fixed at build time and counts as on
		// only when the text is exactly "1".
		return "1".equals(App.getContext().getResources().getString(R.string.is_scan_pay_open));
	}

	/**
	 * 中台-首页是否显示列表标签
	 */
	public static boolean isCenterMainIndexShowTabs() {
		return "1".equals(App.getContext().getResources().getString(R.string.is_center_main_index_show_tabs));
	}

	/**
	 * 是否开启下单页面展示流量红包
	 */
	public static boolean isOpenFlowInCustomerPage() {
		return "1".equals(App.getContext().getResources().getString(R.string.is_open_flow_in_customer_page));
	}

	/**
	 * 商品分类是否显示品牌筛选
	 */
	public static boolean isGoodsCategoryShowBrandSelect() {
		return "1".equals(App.getContext().getResources().getString(R.string.is_goods_Category_show_band_select));
	}

	/**
	 * 开屏引导页是否显示立即体验按钮
	 */
	public static boolean hasGoBtnInGuide() {
		return "1".equals(App.getContext().getResources().getString(R.string.has_gobtn_in_guide));
	}

	/**
	 * 是否启用独立的引导页和启动页
	 */
	public static boolean isSeparatorGuideAndQuickEntry() {
		return "1".equals(App.getContext().getResources().getString(R.string.is_seprator_guide_and_quickentry));
	}

	/**	开关：是否使用zbar扫码 */
	public static boolean isUserZbarScan() {
		return "1".equals(App.getContext().getResources().getString(R.string.user_zbar_scan));
	}

	/**	开关：是否点击展开更多 */
	public static boolean isShowMoreOnClick() {
		return "1".equals(App.getContext().getResources().getString(R.string.isClickToShowMore));
	}

	/**	开关：是否记录最近门店id */
	public static boolean isStoreLatestStoreIdEnabled() {
		return "1".equals(App.getContext().getResources().getString(R.string.isStoreLatestStoreId));
	}

	/**	开关：判断显示商圈或发现 */
	public static boolean isShowBusinessCircleOrFound() {
		return "1".equals(App.getContext().getResources().getString(R.string.isToGetShowBusinessCircleOrFound));
	}

	/**	开关：是否标记商圈  */
	public static boolean isFlagBusinessCircle() {
		return "1".equals(App.getContext().getResources().getString(R.string.isToIsFlagBusinessCircle));
	}

	/**	开关：是否展示渠道门店  */
	public static boolean isShowChannelStores() {
		return "1".equals(App.getContext().getResources().getString(R.string.isToShowChannelStores));
	}

	/**	开关：是否显示我的钱包结算支付按钮  */
	public static boolean isShowMyWalletToPayBtn() {
		return "1".equals(App.getContext().getResources().getString(R.string.isShowMyWalletToPayBtn));
	}
	/**	开关：是否显示自定义优惠券名称  */
	public static boolean isShowCustomCouponName() {
		return "1".equals(App.getContext().getResources().getString(R.string.isShowCustomCouponName));
	}

	/**	开关：是否展示页面的活动  */
	public static boolean isShowPageActivity() {
		return "1".equals(App.getContext().getResources().getString(R.string.isShowPageActivity));
	}

	/**	开关：商品详情是否展示海报  */
	public static boolean isProdetailShowPoster() {
		return "1".equals(App.getContext().getResources().getString(R.string.prodetail_show_poster));
	}

	/**	开关：是否启用新的短信验证码验证方式 */
	public static boolean isNewSmsVerificationCodeCheckMethod() {
		// Unlike the other switches, this one is on only for the exact text "true", so a resource
		// value of "1" reads as off.
		return "true".equals(App.getContext().getResources().getString(R.string.useNewSMSVerificationCodeCheckMethod));
	}

	/**
	 * 设置超级会员URL
	 */
	public static void setSvipUrl(String svipUrl) {
		ConfigPrefs.putString(App.getContext(), "CUSTOMER_SVIP_URL", svipUrl);
	}

	/**
	 * 取超级会员URL
	 */
	public static String getSvipUrl() {
		// Returns an empty string, not null, when no URL has been saved.
		return ConfigPrefs.getString2(App.getContext(), "CUSTOMER_SVIP_URL", "");
	}

	/**
	 * 设置顾客是否超级会员
	 */
	public static void setSvip(boolean isSvip) {
		ConfigPrefs.putBoolean(App.getContext(), "CUSTOMER_IS_SVIP", isSvip);
	}

	/**
	 * 顾客是否超级会员
	 */
	public static boolean isSvip() {
		return ConfigPrefs.getBoolean2(App.getContext(), "CUSTOMER_IS_SVIP");
	}

	/**
	 * 设置超级会员名称
	 */
	public static void setSvipLabel(String name) {
		ConfigPrefs.putString(App.getContext(), "CUSTOMER_SVIP_LABEL", name);
	}

	/**
	 * 获取超级会员名称
	 */
	public static String getSvipLabel() {
		return ConfigPrefs.getString2(App.getContext(), "CUSTOMER_SVIP_LABEL", "");
	}

	// 发起定位并回调结果
	public static void requestLocation(Activity activity, LocationPresenter.OnLocationCallBack callBack) {
		// Passes the result straight to the caller's callback and caches nothing, unlike
		// locateCustomer.
		LocationPresenter.getInstance(activity).startLocation(callBack);
	}

	// 定位，存储定位信息
	public static void locateCustomer(Activity activity){
		// Results land in the shared App fields. Only a non-empty address is cached to
		// preferences, so a poor fix leaves the previously cached location and address in place.
		LocationPresenter.getInstance(activity).startLocation(new LocationPresenter.OnLocationCallBack() {
			@Override
			public void locationData(double customerLng, double customerLat, String address) {
				App.getContext().customerLat = customerLat;
				App.getContext().customerLng = customerLng;

				if (StringUtils2.isEmpty(address)) {
					// The coordinates are still stored on App in this case; only the address text
					// is replaced by the placeholder.
					App.getContext().address = "当前定位不佳";
				} else {
					App.getContext().address = address;
					// Latitude is passed first, so the cached string reads "lat,lng".
					AppPreferences.setLocationCache(customerLat, customerLng);
					AppPreferences.setAddressCache(address);
				}
				// Both events are posted sticky on every callback, including the empty-address
				// case. Subscribers that register later therefore still receive the latest address
				// and notice.
				KeyValueEvent keyValueEvent = new KeyValueEvent();
				keyValueEvent.setValue("" + App.getContext().address);
				keyValueEvent.setKey("donot");
				EventBus.getDefault().postSticky(keyValueEvent);
				NoticeEvent noticeEvent = new NoticeEvent();
				EventBus.getDefault().postSticky(noticeEvent);
			}
		});
	}

	/**
	 * 设置店铺id
	 */
	public static void setCurrentStoreId(Context context, int storeId) {
		ConfigPrefs.putInt(context, "CURRENT_STORE_ID", storeId);
	}

	/**
	 * 取当前店铺id
	 */
	public static int getCurrentStoreId(Context context) {
		// Returns 0 when no store has been chosen yet.
		return ConfigPrefs.getInt2(context, "CURRENT_STORE_ID", 0);
	}

	/**
	 * 当门店没有导购时使用的导购号码,用于在没有导购时直接使用拨打电话
	 */
	public static void setBusinessMobile(Context context,String businessMobile){
		ConfigPrefs.putString(context, "businessMobile", businessMobile);
	}

	/**
	 * 设置导购别名
	 */
	public static void setGuiderAlias(Context context,String guiderAlias) {
		ConfigPrefs.putString(context, "guiderAlias", guiderAlias);
	}

	/**
	 * 发现页是否开启
	 */
	public static void setOpenFound(Context context,String IS_OPEN_FOUND) {
		ConfigPrefs.putString(context, "IS_OPEN_FOUND", IS_OPEN_FOUND);
	}

	/**
	 * 是否开启自助购
	 */
	public static void setOpenScanPay(Context context,String IS_OPEN_SCAN_PAY) {
			ConfigPrefs.putString(context, "IS_OPEN_SCAN_PAY", IS_OPEN_SCAN_PAY);
	}

	/**
	 * 发现页信息配置
	 */
	public static void saveFoundPageConfig(ApiResponse response) throws JSONException {
		String isOpenBrand = response.getResultString("isOpenBrand");
		String isOpenNewItem = response.getResultString("isOpenNewItem");
		String isOpenBrandFilter = response.getResultString("isOpenBrandFilter");
		String itemListShowType = response.getResultString("itemListShowType");
		int foundPageType = response.getResultInt("foundPageType");

		// The page type is written unconditionally. The string settings below are written only
		// when the response holds a non-empty value, so missing fields keep whatever was stored
		// before.
		ConfigPrefs.putInt(App.getContext(),"FOUND_PAGE_TYPE", foundPageType);

		if(!StringUtils2.isEmpty(isOpenBrand))
			ConfigPrefs.putString(App.getContext(),"IS_OPEN_BRAND", isOpenBrand);
		if(!StringUtils2.isEmpty(isOpenNewItem))
			ConfigPrefs.putString(App.getContext(),"IS_OPEN_NEW_ITEM", isOpenNewItem);
		if(!StringUtils2.isEmpty(isOpenBrandFilter))
			ConfigPrefs.putString(App.getContext(),"IS_OPEN_BRAND_FILTER", isOpenBrandFilter);
		// The server's list style becomes the default list style, not the current one set through
		// setItemListShowType.
		if(!StringUtils2.isEmpty(itemListShowType))
			setDefaultItemListShowType( NumberUtils.toInt(itemListShowType));
	}

	/**是否开启品牌*/
	public static boolean isBrandOpen(){
		// The setting is stored as text and a missing key defaults to "0". Only a value that
		// parses to 1 turns the feature on.
		String isBrandOpen = ConfigPrefs.getString2(App.getContext(),"IS_OPEN_BRAND", "0");//默认  不开启
		int isOpen = NumberUtils.toInt(isBrandOpen);
		return isOpen == 1;
	}

	/**是否开启品牌筛选*/
	public static boolean isBrandFilterOpen(){
		String isBrandFilterOpen = ConfigPrefs.getString2(App.getContext(),"IS_OPEN_BRAND_FILTER", "0");//默认不开启
		int isOpen = NumberUtils.toInt(isBrandFilterOpen);
		return isOpen == 1;
	}


	public static int getHomeRefreshMin(Context context) {
		// Defaults to 10 when never set, while the found-page getter below defaults to 0.
		return ConfigPrefs.getInt2(context,"HOME_REFRESH_MIN",10);
	}


	public static int getFoundRefreshMin(Context context) {
		return ConfigPrefs.getInt2(context,"FOUND_REFRESH_MIN",0);
	}


	public static void setHomeRefreshMin(Context context,int homeRefreshMin) {
		ConfigPrefs.putInt(context,"HOME_REFRESH_MIN",homeRefreshMin);
	}

	/**是否开启新品*/
	public static boolean isNewItemOpen(){
		String isNewItemOpen = ConfigPrefs.getString2(App.getContext(),"IS_OPEN_NEW_ITEM", "0");//默认  不开启
		int isOpen = NumberUtils.toInt(isNewItemOpen);
		return isOpen == 1;
	}

	public static void setItemListShowType(int type) {
		ConfigPrefs.putString(App.getContext(),"ITEM_LIST_SHOW_TYPE", "" + type);
	}

	public static int getItemListShowType() {
		// The value is kept as a string. A missing entry falls back to "1", and 1 is also the
		// parse fallback.
		String showType = ConfigPrefs.getString2(App.getContext(),"ITEM_LIST_SHOW_TYPE", "1");
		return NumberUtils.toIntOrDefault(1,showType);
	}

	/**
	 * 设置默认商品列表标志
	 */
	public static void setDefaultItemListShowType(int type) {
		ConfigPrefs.putString(App.getContext(),"DEFAULT_ITEM_LIST_SHOW_TYPE", "" + type);
	}

	public static int getDefaultItemListShowType() {
		// Uses a key separate from the current show type, with the same fallback of 1.
		String showType = ConfigPrefs.getString2(App.getContext(),"DEFAULT_ITEM_LIST_SHOW_TYPE", "1");
		return NumberUtils.toIntOrDefault(1,showType);
	}

	public static String getBusinessMobile(Context context){
		return ConfigPrefs.getString3(context, "businessMobile");
	}

	public static String getGuiderAlias(Context context){
		String alias = ConfigPrefs.getString3(context, "guiderAlias");
		// An empty or missing alias is replaced by the default label "导购".
		alias = StringUtils2.isEmpty(alias) ? "导购" : alias;
		return alias;
	}


	/**
	 * 更换帐号的检查：如果账号未曾改变，记录change_login为false，如果账号改变了，记录change_login为true，并以新的账号覆盖本地
	 * @param phone 登录手机号
	 */
	public static void saveLoginPhone(String phone) {
		String localPhone = ConfigPrefs.getString3(App.getContext(), "login_phone");
		// A missing stored phone counts as no change, so the first login never sets change_login.
		// For example, stored "A" and new "B" sets true, while new "A" sets false.
		if(localPhone == null || localPhone.equals(phone)){//账号没有改变
			ConfigPrefs.putBoolean(App.getContext(), "change_login", false);
		}else{//账号改变了
			ConfigPrefs.putBoolean(App.getContext(), "change_login", true);
		}
		// The new phone overwrites the stored one only after the comparison, so the next call
		// compares against this login.
		ConfigPrefs.putString(App.getContext(), "login_phone", phone);
	}

	/**
	 * 消耗账号登陆改变的状态
	 * @return 账号是否曾改变过，
	 */
	public static boolean consumeLoginChange(){
		boolean change = ConfigPrefs.getBoolean2(App.getContext(), "change_login");
		// The flag is reset right after reading, so one account switch is reported as true to a
		// single caller only. Later calls return false until saveLoginPhone sees another change.
		ConfigPrefs.putBoolean(App.getContext(), "change_login", false);
		return change;
	}


	/**
	 * 判断输入的身份证是否有效
	 */
	public static boolean isValidIdCard(String idCard) {
		// 证件号码15位或18位的正则表达式
		Pattern	p = Pattern.compile("(\\d{14}[0-9X])|(\\d{17}[0-9X])");
		// idCard must not be null. Only 15 or 18 characters pass, all digits except the last,
		// which may also be an uppercase X.
		Matcher m = p.matcher(idCard);

		if(!m.matches())
		{
			return false;
		}
		// 生日
		p = Pattern.compile("\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
		// Characters 7 to 14 are read as yyyy, MM and dd. A 15-character number has "19" inserted
		// before its two-digit year first.
		m = p.matcher(idCard.length() == 15 ? idCard.substring(0, 6) + "19" + idCard.substring(6) : idCard);
		if (m.find())
		{
			// Joins the three date groups with "/" and then drops the trailing slash. For example,
			// "123456800101001" yields "1980/01/01" for isValidDate.
			StringBuffer date = new StringBuffer();
			for (int i = 1; i <= 3; i++)
			{
				date.append(m.group(i));
				date.append("/");
			}
			date.delete(date.length() - 1, date.length());
			if (!isValidDate(date.toString()))
				return false;
		} else
		{
			// 生日解析失败，表示格式有问题
			return false;
		}

		// Only 18-character numbers have their last character checked. A 15-character number
		// passes once its birth date is valid.
		if (idCard.length() == 18)
		{
			int[] pow = new int[]
					{ 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
			char[] checks = new char[]
					{ '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
			int sum = 0;
			// Builds a weighted sum over the first 17 digits, multiplying each by the weight at
			// the same position. The last character, which may be X, is left out.
			for (int i = 0; i < idCard.length() - 1; i++)
			{
				sum += Integer.valueOf(idCard.substring(i, i + 1)) * pow[i];
			}
			// The remainder, from 0 to 10, indexes checks, and the result must equal the last
			// character exactly.
			int y = sum % 11;
			char check = checks[y];
			if (check != idCard.charAt(idCard.length() - 1))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断传入的生日字符串是否有效，有效的情况是不晚于当前日期
	 */
	public static boolean isValidDate(String date)
	{
		boolean convertSuccess = true;
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		try
		{
			// Non-lenient parsing rejects impossible dates such as "1980/02/30" instead of rolling
			// them into the next month.
			bartDateFormat.setLenient(false);
			Date parse = bartDateFormat.parse(date);
			// Today is formatted and parsed again to drop the time of day. A date equal to today
			// therefore passes, and only dates after today fail.
			Date parse2 = bartDateFormat.parse(bartDateFormat.format(new Date()));
			if (parse.getTime() > parse2.getTime())
			{
				convertSuccess = false;
			}
		} catch (ParseException e)
		{
			convertSuccess = false;
		}
		return convertSuccess;
	}

	/**
	 * 设置是否新首页
	 */
	public static void setIsNewHome(int openFlg) {
		ConfigPrefs.putInt(App.getContext(), "IS_NEW_HOME", openFlg);
	}

	public static int getIsNewHome() {
		// Returns 1 when never set.
		return ConfigPrefs.getInt2(App.getContext(), "IS_NEW_HOME", 1);
	}

	public static void flushCachedNewHome(){
		// Calling cacheNewHome here does not change the list during the loop, because each key is
		// already in it. Each stored entry is set to null.
		for (String key : pendingCacheKeys) {
			AppPreferences.cacheNewHome(key, null);
		}
		// Clearing after the writes means the next flush only touches keys cached from then on.
		pendingCacheKeys.clear();
	}

	/**
	 * 缓存新首页
	 */
	public static void cacheNewHome(String key, String cachedValue) {
		// Records the key once so that flushCachedNewHome can clear it later. The entry is stored
		// as "CACHE_NEW_HOME_" plus the key, separate from the single CACHE_NEW_HOME entry.
		if (!pendingCacheKeys.contains(key))
			pendingCacheKeys.add(key);
		ConfigPrefs.putString(App.getContext(), "CACHE_NEW_HOME_" +key, cachedValue);
	}

	/**
	 * 设置广告弹窗展示记录
	 */
	public static void setAdShowDialog(int number, String i) {
		// The value is the count followed by the same suffix. For example, number 3 with i "home"
		// stores "3home" under "ADSHOWDIALOGhome", and getAdShowDialog returns that combined text
		// or null.
		ConfigPrefs.putString(App.getContext(), "ADSHOWDIALOG" + i, number + i);
	}

	public static String getAdShowDialog(String i) {
		return ConfigPrefs.getString2(App.getContext(), "ADSHOWDIALOG" + i, null);
	}


	/**
	 * 获取缓存的新首页
	 */
	public static String getCachedNewHome(String key) {
		return ConfigPrefs.getString2(App.getContext(), "CACHE_NEW_HOME_" + key, null);
	}

	/**
	 * 设置新首页缓存
	 */
	public static void setNewHomeCache(String content) {
		ConfigPrefs.putString(App.getContext(), "CACHE_NEW_HOME", content);
	}

	/**
	 * 获取新首页缓存
	 */
	public static String getNewHomeCacheValue() {
		return ConfigPrefs.getString2(App.getContext(), "CACHE_NEW_HOME", null);
	}

	/**
	 * 设置定位信息缓存
	 */
	public static void setLocationCache(double value1, double value2) {
		// value1 is written first, so 30.5 and 120.1 become "30.5,120.1".
		ConfigPrefs.putString(App.getContext(), "CACHE_LOCATION", value1
				+ "," + value2);
	}

	/**
	 * 获取定位信息缓存
	 */
	public static String getLocationCache() {
		// Readers get "0,0" when no location has been cached.
		return ConfigPrefs.getString2(App.getContext(), "CACHE_LOCATION", "0,0");
	}

	/**
	 * 设置定位地址缓存
	 */
	public static void setAddressCache(String content) {
		ConfigPrefs.putString(App.getContext(), "CACHE_ADDRESS", content);
	}

	/**
	 * 获取定位地址缓存
	 */
	public static String getAddressCache() {
		return ConfigPrefs.getString3(App.getContext(), "CACHE_ADDRESS");
	}

	/**
	 * 首次进入app
	 */
	public static boolean isGuideShown(){
		boolean isGuide;
		try {
			// A missing key reads as true. If reading throws, the method reports false and stores
			// false under the key.
			isGuide = ConfigPrefs.getBoolean3(App.getContext(), "isGuide", true);
		}catch (Exception e){
			e.printStackTrace();
			isGuide=false;
			setGuideShown(isGuide);
		}
		return isGuide;
	}

	public static int getFoundPageType(){
		return ConfigPrefs.getInt3(App.getContext(), "FOUND_PAGE_TYPE");
	}

	public static void setGuideShown(boolean isGuide){
		ConfigPrefs.putBoolean(App.getContext(), "isGuide", isGuide);
	}

	/**
	 * 获取分享相关的配置信息
	 */
	public static ShareBusinessConfigBean getShareBusinessConfig(){
		ShareBusinessConfigBean shareBusinessConfig = new ShareBusinessConfigBean();
		String jsonData = ConfigPrefs.getString3(App.getContext(), "SHARE_CONFIG");
		try {
			// Falls back to the freshly built empty bean when nothing is stored or parsing throws,
			// so callers receive a bean instead of the exception.
			if(!StringUtils2.isEmpty(jsonData))
				shareBusinessConfig = new JsonHelper<ShareBusinessConfigBean>()
						.fromJson(jsonData, ShareBusinessConfigBean.class) ;
		}catch (Exception e){
			e.printStackTrace();
		}

		return shareBusinessConfig;

	}

	/**
	 * 分享配置信息
	 */
	public static void saveShareConfig(ApiResponse response){
		// The whole result text is stored as-is and only parsed later by getShareBusinessConfig.
		String response1 = response.getResult();
		ConfigPrefs.putString(App.getContext(), "SHARE_CONFIG", response1);
	}

	/**
	 * 保存会员二维码
	 */
	public static void saveExtraMemberQrCode(ApiResponse response) throws JSONException{
		String qrCodeUrl = response.getResultString("qrCodeUrl");
		ConfigPrefs.putString(App.getContext(), "EXTRA_MEMBER_QRCODE", qrCodeUrl);
	}
	/**
	 * 保存收银码
	 */
	public static void saveExtraMemberBarCode(ApiResponse response) throws JSONException{
		// Unpacks the response the same way as the QR code, but reads the barCodeUrl field into
		// its own key.
		String qrCodeUrl = response.getResultString("barCodeUrl");
		ConfigPrefs.putString(App.getContext(), "EXTRA_MEMBER_BARCODE", qrCodeUrl);
	}

	/**
	 * 获取二维码
	 */
	public static String getExtraMemberQrCode(){
		return ConfigPrefs.getString3(App.getContext(), "EXTRA_MEMBER_QRCODE");
	}
	/**
	 * 获取收银码
	 */
	public static String getExtraMemberBarCode(){
		return ConfigPrefs.getString3(App.getContext(), "EXTRA_MEMBER_BARCODE");
	}

	/**
	 * 设置快速购买收货地点类型
	 */
	public static void setSpeedinessAddressType(int type){
		ConfigPrefs.putInt(App.getContext(), "SPEEDINESS_ADDRESS_TYPE", type);
	}

	/**
	 * 获取快速购买收货地点类型
	 */
	public static int getSpeedinessAddressType(){
		return ConfigPrefs.getInt3(App.getContext(), "SPEEDINESS_ADDRESS_TYPE");
	}
	/**
	 * 存快速购买的收货地点
	 */
	public static void setSpeedinessAddress(String address){
		ConfigPrefs.putString(App.getContext(), "SPEEDINESS_ADDRESS", address);
	}

	/**
	 * 获取快速购买收货地点
	 */
	public static String getSpeedinessAddress(){
		return ConfigPrefs.getString3(App.getContext(), "SPEEDINESS_ADDRESS");
	}

	public static void setTradingAreaHome(String address){
		ConfigPrefs.putString(App.getContext(), "TRADING_AREA_HOME", address);
	}

	public static String getTradingAreaHome(){
		return ConfigPrefs.getString2(App.getContext(), "TRADING_AREA_HOME", null);
	}

	public static void dialPhone(Context mContext, Uri number) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(number);
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		mContext.startActivity(intent);
	}

	/**
	 * This flag, like pendingAddress below, is held only in memory and is lost when the process
	 * restarts.
	 */
	private static boolean locationFlag;
	public static void setLocationFlag(boolean isLocationFlag){
		locationFlag = isLocationFlag;
	}
	public static boolean isLocationFlag(){
		return locationFlag;
	}

	private static String pendingAddress;
	public static void setPendingAddress(String address){
		pendingAddress = address;
	}
	public static String getPendingAddress(){
		return pendingAddress;
	}

	/**
	 * 设置模板样式
	 */
	public static void setStoreTemplate(String code,String styleInfo){

		// Each template code has its own entry, so different codes never overwrite each other.
		ConfigPrefs.putString(App.getContext(), "STORE_TEMPLATES_" + code, styleInfo);

	}

	/**
	 * 获取是模板样式
	 */
	public static String getStoreTemplate(String code){
		return ConfigPrefs.getString3(App.getContext(), "STORE_TEMPLATES_" + code);
	}

	/**
	 * 保存主题风格ID
	 */
	public static void setTopicCommentId(String templateCode, String state) {

		ConfigPrefs.putString(App.getContext(), "TOPICCOMMENTID_TEMPLATES_" + templateCode, state);
	}

	/**
	 * 获取主题风格ID
	 */
	public static String getTopicCommentId(String templateCode) {
		return ConfigPrefs.getString3(App.getContext(), "TOPICCOMMENTID_TEMPLATES_" + templateCode);
	}

	/**
	 * 保存微信H5或者原生支付开关
	 * @param IS_OPEN_NATIVE_PAY "0" H5  "1" 原生
	 */
	public static void setOpenNativePay(Context context, String IS_OPEN_NATIVE_PAY) {
		ConfigPrefs.putString(context, "IS_OPEN_NATIVE_PAY", IS_OPEN_NATIVE_PAY);
	}

	/**
	 * 获取微信H5或者原生支付(true :原生，false ：H5)
	 */
	public static boolean isOpenNativePay(Context context) {
		// Only the stored text "1" selects native pay; a missing or any other value means H5.
		return "1".equals(ConfigPrefs.getString3(context, "IS_OPEN_NATIVE_PAY"));
	}

	/**
	 * 保存招募广告配置
	 */
	public static void saveRecruitAdvertising(ApiResponse response) {
		// Failed or empty responses are skipped without touching the stored values.
		if (!response.isSuccess()) return;
		if (StringUtils2.isEmpty(response.getResult())) return;
		try {
			// Both fields are read before either is written, so a JSON error on the second field
			// leaves both stored values unchanged.
			String url = response.getResultString("recruitAdvertisingUrl");
			int isBecomeGuiderInt = response.getResultInt("isBecomeGuide");
			ConfigPrefs.putString(App.getContext(), "RECRUITADVERTISINGURL", url);
			ConfigPrefs.putInt(App.getContext(), "ISBECOMEGUIDER", isBecomeGuiderInt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 保存开关
	public static void setIntForKey(int key, int flag) {
		// The int key is stored under its decimal text, so key 5 becomes "5". isFlagForKey treats
		// only a stored 1 as on.
		ConfigPrefs.putInt(App.getContext(), "" + key, flag);
	}
	public static boolean isFlagForKey(int key) {
		return ConfigPrefs.getInt3(App.getContext(), "" + key) == 1;
	}

	//保存顾客等级
	public static void setCustomerLevel(String customerLevel){
		ConfigPrefs.putString(App.getContext(), "CUSTOMER_LEVEL", customerLevel);
	}

	//获取顾客等级
	public static String getCustomerLevel(){
		return ConfigPrefs.getString3(App.getContext(), "CUSTOMER_LEVEL");
	}

	private static boolean configInited;

	public static boolean isConfigInited() {
		return configInited;
	}

	/**
	 * 载入顾客的商家配置（导购别名、扫码付、分享等），每个进程一次
	 */
	public static void initConfig(Activity activity, int flag) {
		// The flag is set before the load and even when no customer is signed in. It records that
		// initConfig ran, not that customer info was loaded.
		configInited = true;
		if (CustomerSession.hasCustomer()) {
			new CustomerInfoLoader().loadCustomerInfo(activity);
		}
	}

	/**
	 * 首页启动：定位顾客
	 */
	public static void initMainPage(Activity activity) {
		locateCustomer(activity);
	}

	/**	开关：门店页消息铃铛（开启时不显示IM未读数） */
	public static boolean isMessageBellEnabled() {
		return "1".equals(App.getContext().getResources().getString(R.string.is_message_bell_enabled));
	}

	/**	开关：支付页返回时刷新购物车 */
	public static boolean isShowShoppingCart(Context context) {
		// Reads through the given context rather than App.getContext(), unlike the other resource
		// switches.
		return "1".equals(context.getResources().getString(R.string.is_show_shopping_cart));
	}

	/**	应用名后缀（分享文案用） */
	public static String getAppNameSuffix() {
		return App.getContext().getResources().getString(R.string.app_name_suffix);
	}

	//是否在选择门店的过程中
	public static boolean isSelectingStoreFlag(){
		return isSelectingStore;
	}

	public static void setSelectingStoreFlag(boolean isSelect){
		isSelectingStore = isSelect;
	}

	//是否开启社区功能
	public static void setOpenCommunity(int IS_OPEN_COMMUNITY){
		ConfigPrefs.putInt(App.getContext(),"IS_OPEN_COMMUNITY",IS_OPEN_COMMUNITY);
	}
	public static boolean isOpenCommunity(){
		// A missing value reads as closed (0).
		return ConfigPrefs.getInt2(App.getContext(), "IS_OPEN_COMMUNITY",0) == 1;
	}

	//社区名称
	public static void setCommunityName(String communityName){
		ConfigPrefs.putString(App.getContext(),"COMMUNITY_NAME",communityName);
	}
	public static String getCommunityName(){
		String communityName = ConfigPrefs.getString2(App.getContext(),"COMMUNITY_NAME","社区");
		// A stored empty name also falls back to "社区", not only a missing one.
		communityName = StringUtils2.isEmpty(communityName) ? "社区" : communityName;
		return communityName;
	}

	/***
	 * 保存社区配置
	 */
	public static void saveCommunityConfig(ApiResponse response) throws JSONException {
		int isOpenCommunity = response.getResultInt("isOpenCommunity");;
		String communityName = response.getResultString("communityName");
		// Compares against the stored flag, where a missing value counts as 0.
		int oldIsOpenCommunity = isOpenCommunity() ? 1 : 0;
		boolean change = isOpenCommunity != oldIsOpenCommunity ;
		// Only a change in the open flag saves the settings and posts a StartEvent, so a new name
		// with the same flag is not stored. For example, stored 0 and response 1 saves both values
		// and posts the event.
		if(change){
			setOpenCommunity(isOpenCommunity);
			setCommunityName(communityName);
			EventBus.getDefault().post(new StartEvent());
		}
	}

}
