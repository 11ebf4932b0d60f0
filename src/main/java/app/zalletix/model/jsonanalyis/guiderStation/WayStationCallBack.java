/*
 * Receives the guide station response for one page and splits it into guide profile, dynamic
 * posts, cash coupons, branch info and monthly photo albums, each exposed by a getter. loadStatus
 * moves from "start" to "underway" and then "end", or to "error" when a JSONException is thrown or
 * onFinish2 runs. The loader and the branch info must be set before a response arrives, because
 * onDataReceived dereferences both. The type chosen through setType picks which refresh broadcast
 * is sent on success. Dynamics and coupons are rebuilt on every response, while photo albums
 * accumulate across pages and are cleared only during a pull-to-refresh.
 */
package app.zalletix.model.jsonanalyis.guiderStation;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.comment.CommentBean;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.guiderStation.DarenDynamicBean;
import app.zalletix.model.javabean.guiderStation.NewphotosBean;
import app.zalletix.model.javabean.guiderStation.PhotosBean;
import app.zalletix.model.javabean.guiderStation.ShopGuideImageBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WayStationCallBack extends SafeApiRequest {
	/**
	 * Only TYPE_DYNAMIC is tested; any other type value, including TYPE_PHOTOS, selects the photos
	 * refresh action.
	 */
	private static final int TYPE_DYNAMIC = 0;
	private static final int TYPE_PHOTOS = 1;
	private static final String TAG = "WayStationCallBack";
	/** 是否已加载 */
	private boolean hasLoaded = false;

	private DataLoader dataLoader;
	private GuideBean guider = new GuideBean();
	private List<DarenDynamicBean> dynamicList;
	private List<CashCouponBean> couponList;
	/**
	 * 决定刷新那个时候的广播
	 */
	private int type;
	/**
	 * 决定在列表头部显示默认信息
	 */
	private boolean isTop = false;// 默认不显示默认信息
	/**
	 * Grows across responses, so later pages append to earlier ones. It is cleared only while a
	 * refresh is in progress.
	 */
	private ArrayList<NewphotosBean> photoAlbums = new ArrayList<NewphotosBean>();
	/**
	 * Filled in place by onDataReceived, so it must be set through setSubbranchInfo before the
	 * first successful response.
	 */
	public SubbranchInfoBean subbranchInfo;
	/**
	 * Holds "start", "underway", "end" or "error" depending on how far the last response got.
	 */
	public String loadStatus = "";
	private Activity activity2;
	/**
	 * 相册总条数
	 */
	private int albumListTotal;
	/**
	 * Sum of the per-month totals of the albums in the latest response only, not of every page
	 * held in photoAlbums.
	 */
	private int photosTotal;
	/**
	 * Taken from the response's "total" value, not from the size of dynamicList.
	 */
	private int dynamicTotal;

	public WayStationCallBack(Activity activity) {
		super(activity, false, false);
		activity2 = activity;
	}

	public void setSubbranchInfo(SubbranchInfoBean subbranchInfo){
		this.subbranchInfo = subbranchInfo;
	}
	public SubbranchInfoBean getSubbranchInfo() {
		return subbranchInfo;
	}

	public void setDataLoader(DataLoader loader) {
		this.dataLoader = loader;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void onDataReceived(ApiResponse response) throws Exception {
		loadStatus = "start";
		// Recreated for each response, so getDynamicList returns only the current page.
		dynamicList = new ArrayList<DarenDynamicBean>();
		// On refresh the accumulated albums are dropped so the new first page replaces them; on
		// load-more they are kept and appended to.
		if (dataLoader.isRefreshing() && !photoAlbums.isEmpty()) {
			photoAlbums.clear();
		}
		couponList = new ArrayList<>();
		Intent intent = new Intent();
		// The intent is built up front but only broadcast after parsing finishes without a
		// JSONException.
		intent.setAction(type == TYPE_DYNAMIC ? "ACTION_REFRESH_DYNAMIC_WELFARE"
				: "ACTION_REFRESH_PHOTOS_WELFARE");
		// If the response is not successful, nothing is parsed and loadStatus stays "start"; the
		// lists have already been reset to empty.
		if (response.isSuccess()) {
			try {
				JSONObject json1 = new JSONObject(response.getResult()
						.toString());
				Logger.debug(TAG, "json1:" + json1);
				dynamicTotal = json1.optInt("total");
				// 获取导购号信息
				guider.setGuiderBack(json1.optString("guiderBack"));
				guider.setGuiderLogo(json1.optString("guiderLogo"));
				guider.setGuiderNick(json1.optString("guiderNick"));
				guider.setGuiderNotice(json1.optString("guiderNotice"));
				guider.setGuiderPhone(json1.optString("guiderPhone"));
				// Read with getString, so a missing key throws JSONException and ends parsing with
				// loadStatus "error". It must be set here because the goods loop below copies it
				// into each item.
				guider.setStoreId(json1.getString("storeId"));
				guider.setGuiderId(json1.optString("guiderId"));
				if (json1 != null) {
					// 获取到的导购号发布的动态列表
					JSONArray jsonArr = json1.getJSONArray("guiderDynamicList");
					for (int i = 0; i < jsonArr.length(); i++) {
						JSONObject json = jsonArr.getJSONObject(i);
						if (i == 0) {
							// Only the first dynamic decides the top flag; an empty list leaves
							// the previous value.
							isTop = json.optInt("isTop") == 1 ? true : false;
						}
						// 创建时间
						DarenDynamicBean dynamic = new DarenDynamicBean();
						dynamic.setCreated(json.optString("created"));
						// 创建动态内容
						dynamic.setDynamicContents(json
								.optString("dynamicContents"));
						// 创建动态标题
						Logger.debug(TAG,
								"title:" + json.optString("dynamicTitle"));
						// 创建图片url
						dynamic.setPicUrl(json.optString("picUrl"));
						// 存放动态图片list的json数组
						JSONArray jsonPicUrlList = json
								.getJSONArray("picUrlList");
						Logger.debug(TAG, "picUrlList:" + jsonPicUrlList);
						ArrayList<ShopGuideImageBean> picUrlList = new ArrayList<ShopGuideImageBean>();
						for (int j = 0; j < jsonPicUrlList.length(); j++) {
							JSONObject json3 = jsonPicUrlList.optJSONObject(j);
							Logger.debug(TAG,
									"halfUrl:" + json3.optString("halfUrl"));
							ShopGuideImageBean model = new ShopGuideImageBean();
							model.setHalfUrl(json3.optString("halfUrl"));
							model.setUrl(json3.optString("url"));
							model.setHeight(json3.optString("height"));
							model.setWidth(json3.optString("width"));
							picUrlList.add(model);
						}
						dynamic.setPicUrlList(picUrlList);
						// 返回的商品主要内容list
						ArrayList<GoodsBean> goodsModels = new ArrayList<GoodsBean>();
						JSONArray jsonGoodsList = json
								.getJSONArray("localItems");
						for (int j = 0; j < jsonGoodsList.length(); j++) {
							JSONObject json2 = jsonGoodsList.optJSONObject(j);
							Logger.debug(TAG, "picUrl:" + json2.optString("picUrl"));
							GoodsBean goods = new GoodsBean();
							goods.setPicUrl(json2.optString("picUrl"));
							goods.setTitle(json2.optString("title"));
							goods.setItemType(json2.optString("itemType"));
							goods.setLocalItemId(json2
									.optString("localItemId"));
							goods.setPromotionPrice(json2
									.optString("promotionPrice"));
							// Each goods entry takes the guide's store id rather than a value from
							// its own JSON.
							goods.setStoreId(guider.getStoreId());
							goodsModels.add(goods);
						}
						dynamic.setGoodsModels(goodsModels);
						// 创建话题编号
						dynamic.setThemeId(json.optString("themeId"));
						// 创建点赞次数
						dynamic.setPraiseNum(json.optString("praiseNum"));
						// 创建评论次数
						dynamic.setCommentTotal(json.optString("commentTotal"));
						// 是否已点赞
						dynamic.setIsPraised(json.optString("isPraised"));
						// 是否有新评论
						dynamic.setIsRead(json.optString("isRead"));
						// 存放返回的评论内容的json数组
						JSONArray commentContentJsonArr = json
								.getJSONArray("commentContentList");
						ArrayList<CommentBean> commentContentList = new ArrayList<CommentBean>();
						for (int k = 0; k < commentContentJsonArr.length(); k++) {
							// Only the comment at index 0 is converted, so each dynamic carries at
							// most one comment. commentContent and commentName are required keys.
							if (k == 0) {
								JSONObject json4 = commentContentJsonArr
										.getJSONObject(k);
								CommentBean cBean = new CommentBean();
								cBean.setCommentContent(json4
										.getString("commentContent"));
								cBean.setCommenterId(json4
										.optString("commenterId"));
								cBean.setCommentType(json4
										.optString("commentType"));
								cBean.setCommentName(json4
										.getString("commentName"));
								commentContentList.add(cBean);
							}
						}
						dynamic.setCommentContentList(commentContentList);
						dynamicList.add(dynamic);
					}
					// Dynamics are complete at this point; branch, coupon and album parsing
					// follows.
					loadStatus = "underway";
					subbranchInfo.setDistance(json1.optString("distance"));
					subbranchInfo.setStoreId(json1.getString("storeId"));
					subbranchInfo.setShopBack(json1.optString("shopBack"));
					subbranchInfo.setStoreLogo(json1.optString("storeLogo"));
					subbranchInfo.setStoreName(json1.optString("storeName"));
					JSONArray couponArray = json1.getJSONArray("couponList");
					JsonParser2<CashCouponBean> cashCouponJsonParser = new JsonParser2<CashCouponBean>();
					for (int i = 0; i < couponArray.length(); i++) {
						// Each coupon object is turned back into a string and parsed by
						// JsonParser2 one at a time.
						CashCouponBean cashCouponBean = cashCouponJsonParser
								.fromJson(couponArray.get(i).toString(),
										CashCouponBean.class);
						couponList.add(cashCouponBean);
					}
					// Required key; the count is stored as is and is not checked against the
					// albums parsed below.
					albumListTotal = json1.getInt("guiderAlbumListTotal");
					JSONArray json2 = json1.getJSONArray("guiderAlbumList");
					int total = 0;
					for (int i = 0; i < json2.length(); i++) {
						NewphotosBean news = new NewphotosBean();
						JSONObject json1_1 = json2.optJSONObject(i);
						int everyMounthDynamicTotal = json1_1.getInt("total");
						// For example, two months with totals 3 and 5 give a photosTotal of 8.
						total += everyMounthDynamicTotal;
						String albumDate = json1_1.getString("albumDate");
						JSONArray photosList = json1_1.getJSONArray("albumList");
						ArrayList<PhotosBean> photosBeans = new ArrayList<PhotosBean>();
						for (int j = 0; j < photosList.length(); j++) {
							JSONObject json2_1 = (JSONObject) photosList
									.opt(j);
							PhotosBean photos = new PhotosBean();
							photos.setAlbumDate(json2_1.getString("albumDate"));
							// The numeric id is read as an int and turned into text, so 42 becomes
							// "42".
							photos.setAlbumPicId(json2_1.getInt("albumPicId")
									+ "");
							photos.setHalfUrl(json2_1.getString("halfUrl"));
							photos.setUrl(json2_1.getString("url"));
							photosBeans.add(photos);
						}
						news.setAlbumDate(albumDate);
						news.setTotal(everyMounthDynamicTotal);
						news.setAlbumList(photosBeans);
						photoAlbums.add(news);
					}
					photosTotal = total;
				}
				// Reached only when every required key was present; the broadcast is sent before
				// the pull view's refresh is ended.
				loadStatus = "end";
				activity2.sendBroadcast(intent);
				this.dataLoader.getPullToRefreshView().onRefreshComplete();
			} catch (JSONException e) {
				loadStatus = "error";
				this.dataLoader.getPullToRefreshView().onRefreshComplete();
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onFinish2(int apiId) {
		// Marks the load as failed and ends the pull-to-refresh, the same end state as a parse
		// error.
		loadStatus = "error";
		this.dataLoader.getPullToRefreshView().onRefreshComplete();
	}

	public boolean showDefaultMessage() {
		// Returns the flag taken from the first dynamic's "isTop" value, or the value set through
		// setIsTop.
		return isTop;
	}

	/**
	 * 设置是否置顶
	 * 
	 * @param isTop
	 */
	public void setIsTop(boolean isTop) {
		this.isTop = isTop;

	}

	public List<DarenDynamicBean> getDynamicList() {
		return dynamicList;
	}

	public int getDynamicTotal() {
		return dynamicTotal;
	}

	public ArrayList<NewphotosBean> getPhotoAlbums() {
		// Returns the live list, which keeps earlier pages until a refresh clears it.
		return photoAlbums;
	}

	public int getAlbumListTotal() {
		return albumListTotal;
	}

	public int getPhotosTotal() {
		return photosTotal;
	}

	public GuideBean getGuider() {
		return guider;
	}
	public List<CashCouponBean> getCouponList() {
		return couponList;
	}
}
