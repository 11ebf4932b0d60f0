/*
 * Binds a home-page header item that shows check-in, coupon and dynamic badges and the customer's
 * guide, and opens a chat when the guide area is tapped. bindData normalizes the background value,
 * shows either the default layout or the grid depending on the modular style, then hands the data
 * to bindShopInfo. bindShopInfo sets up the unread badge, refreshes the badges and, when a guide
 * exists, builds a GuideBean that becomes the session's current guide. The holder registers with
 * EventBus on construction and on window attach and unregisters on detach; its two subscribers
 * update the unread badge or start a chat.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.AccountManager;
import app.zalletix.sdk.IM.IMContactParam;
import app.zalletix.sdk.IM.IMEvent;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.sdk.IM.UnreadRefreshEvent;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.customizedView.QuickDefaultView;
import app.zalletix.view.customizedView.QuickGridView;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.ColorUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.util.distance.DistanceFormatter;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuiderInfoHolder implements View.OnClickListener {

	@Bind(R.id.quick_grid_view)
	QuickGridView quickGridView;

	@Bind(R.id.item_home_shop_guide_check_in_tv)
	TextView checkInTv;
	@Bind(R.id.item_home_shop_guide_cash_coupon_message_tv)
	TextView cashCouponMessageTv;
	@Bind(R.id.item_home_shop_guide_dymatic_tv)
	TextView guideDymaticTv;
	@Bind(R.id.item_home_shop_guide_dymatic_message_tv)
	TextView dynamicMsgTv;
	@Bind(R.id.item_home_shop_guide_message_rl)
	RelativeLayout guiderMessageRl;
	@Bind(R.id.item_home_shop_guide_iv)
	ImageView shopGuideIv;
	@Bind(R.id.item_home_shop_guide_shop_name_tv)
	TextView shopNameTv;
	@Bind(R.id.item_home_shop_guide_name_tv)
	TextView shopGuideNameTv;
	@Bind(R.id.item_home_shop_guide_distance_tv)
	TextView shopGuideDistanceTv;
	@Bind(R.id.item_home_shop_guide_border_view)
	View shopGuideBorderView;
	@Bind(R.id.item_home_shop_guide_shop_guideralias_tv)
	TextView guiderAliasTv;
	@Bind(R.id.item_home_shop_guide_rl)
	LinearLayout shopGuideRl;
	@Bind(R.id.default_quick_view)
	QuickDefaultView defaultGuiderLayout;
	@Bind(R.id.guider_contact_unread_tv)
	TextView unReadTv;

	/**
	 * The constructor value decides the initial visibility and click listener; bindData overwrites
	 * it with guiderId > 0, so bindShopInfo follows the bound data.
	 */
	private boolean hasGuider =true;
	/**
	 * Recreated on every bind; the previous instance is removed from IMSessionManager first so
	 * unread listeners do not pile up. Also handed to startGuiderChat.
	 */
	private IMContactParam unReadBadge;
	/**
	 * Set only in bindGuider, from the most recently bound data.
	 */
	private GuideBean guiderBean;
	private Context context;
	private int shopActiveNum = 0;// 门店签到人数
	private int dynamicNum = 0;//动态数

	private String modularStyle = "";
	private Handler handler;
	private String location = "";

	private View itemView;

	/**
	 * ButterKnife.bind must run before quickGridView is touched. Registration is guarded because
	 * greenrobot EventBus throws when the same subscriber is registered twice.
	 */
	public GuiderInfoHolder(View view, Context context, boolean hasGuider){
		this.hasGuider = hasGuider;
		ButterKnife.bind(this, view);
		this.context = context;
		quickGridView.setFocusable(false);
		itemView = view;
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Detaching unregisters, so a view that is recycled and attached again must register again
		// to keep receiving unread and IM events.
		itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (!EventBus.getDefault().isRegistered(GuiderInfoHolder.this)) {
					EventBus.getDefault().register(GuiderInfoHolder.this);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				EventBus.getDefault().unregister(GuiderInfoHolder.this);
			}
		});
		if(hasGuider){
			shopGuideRl.setVisibility(View.VISIBLE);
			shopGuideRl.setOnClickListener(this);
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		}
	}

	private String distance;

	private int pageType;

	/**
	 * pageType is kept for the grid. A background without a scheme is treated as a color, for
	 * example "FF0000" becomes "#FF0000". A value still not parsed as a color after the "#" is
	 * added falls back to transparent "#00FFFFFF". Values starting with "http" are left for
	 * applyBackground to load as an image.
	 */
	public void bindData(BaseDataBean<HomeHeadBean> bean,int type) {
		pageType = type;
		distance = bean.getData().getDistance();
		background = bean.getModularBackgroundValue();
		if(!StringUtils2.isEmpty(background)&&!background.startsWith("http")){
			if(!background.startsWith("#")){
				background = "#" + background;
			}
			if(!ColorUtils.isColor(background)){
				background = "#00FFFFFF";
			}
		}
		quickGridView.clean();
		modularStyle = bean.getModularStyle();

		// Style "0" selects the default guide layout and hides the grid; every other style shows
		// the grid instead.
		if (modularStyle.equals("0")) {
			defaultGuiderLayout.setVisibility(View.VISIBLE);
			defaultGuiderLayout.setGuiderId(bean.getData().getGuiderId());
			applyBackground(defaultGuiderLayout);
			quickGridView.setVisibility(View.GONE);
		}
		else {
			applyBackground(quickGridView);
			quickGridView.setVisibility(View.VISIBLE);
			quickGridView.setPageType(pageType);
			quickGridView.setMGuideId(bean.getData().getGuiderId());
			quickGridView.setData(1, bean.getData());
			defaultGuiderLayout.setVisibility(View.GONE);
		}

		// Recomputed after the layout is chosen and before bindShopInfo, which depends on it.
		hasGuider = bean.getData().getGuiderId() > 0;
		bindShopInfo(bean.getData());
	}

	String background;

	/**
	 * Tries three cases in order: a valid color is painted directly; an http URL is loaded
	 * asynchronously, and a failed load clears the background; anything else, such as an empty
	 * value, leaves the view transparent.
	 */
	private void applyBackground(final View view) {
		if(!StringUtils2.isEmpty(background)&&ColorUtils.isColor(background)) {
			view.setBackgroundColor(Color.parseColor(background));
		}else if (!StringUtils2.isEmpty(background)&&background.startsWith("http")) {
			ImageLoader.getInstance().loadBitmap(context, background, new ImageBitmapListener() {
				@Override
				public void getBitmapSuccess(String loadedImageUrl, Bitmap bitmap) {
					view.setBackground(new BitmapDrawable(bitmap));
				}

				@Override
				public void getBitmapError(String failImageUrl) {
					view.setBackground(null);
				}
			});
		}  else {
			view.setBackground(null);
			view.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			view.invalidate();
		}
	}

	private void bindShopInfo(HomeHeadBean bean) {
		// The old badge is removed only when the IM core exists.
		if (unReadBadge != null && IMSessionManager.getInstance().getIMCore() != null) {
			IMSessionManager.getInstance().removeUnreadListener(unReadBadge);
		}
		unReadBadge = new IMContactParam(unReadTv);
		unReadBadge.setShowNum(true);
		// With the message bell enabled, the new badge is never registered, and removeImListener
		// broadcasts a main-activity refresh.
		if(AppPreferences.isMessageBellEnabled()) {
			removeImListener();
		}else {
			IMSessionManager.getInstance().addUnreadListener(unReadBadge);
		}
		// 门店签到人数
		shopActiveNum = bean.getShopActiveNum();
		//签到状态
		boolean isChecked = bean.getSignPointNum() == -1 ? true : false;
		// A sign-point count of -1 marks the customer as already checked in.
		updateCheckIn(isChecked);
		//优惠劵数量
		updateCouponBadge(bean.getCouponNum());
		//动态数
		dynamicNum = bean.getDynmaicNum();
		updateDynamic(dynamicNum);
		if (hasGuider) {
				//店铺信息
				if (bean.getGuiderId() == 0) {
					shopGuideRl.setVisibility(View.GONE);
				} else {
					shopGuideRl.setVisibility(View.VISIBLE);
					bindGuider(bean);
					if (handler == null) {
						handler = new Handler();
					}
					// Runs 3 seconds later and reads the fields at that moment, so a rebind within
					// the delay changes what is shown. A customer position of exactly 0,0 counts
					// as unknown. With a known position and a non-empty location, the formatted
					// distance is also stored in prefs under "distance" and the border is shown.
					// Otherwise the bound distance is shown and the border is hidden.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							boolean isRefreshCustomerLoc = (App.getContext().customerLat == 0 && App.getContext().customerLng == 0) ? false : true;

							if (isRefreshCustomerLoc && !StringUtils2.isEmpty(location)) {
								String distance = DistanceFormatter.format(NumberUtils.toDouble(location));
								ConfigPrefs.putString(App.getContext(), "distance", distance);
								shopGuideDistanceTv.setText(distance);
								shopGuideBorderView.setVisibility(View.VISIBLE);
							} else {
								shopGuideDistanceTv.setText(DistanceFormatter.format(NumberUtils.toDouble(distance)));
								shopGuideBorderView.setVisibility(View.GONE);
							}
						}
					}, 3 * 1000);


				}
		} else {
			shopGuideRl.setVisibility(View.GONE);
		}
	}

	/**
	 * setBounds is required because setCompoundDrawables, unlike the intrinsic-bounds variant,
	 * draws nothing without bounds.
	 */
	private void updateCheckIn(boolean hasCheckIn) {
		int checkInResId = hasCheckIn ? R.drawable.ic_signed_in : R.drawable.ic_sign;
		Drawable drawable = App.getContext().getResources().getDrawable((checkInResId));
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		checkInTv.setCompoundDrawables(null, drawable, null, null);
	}

	/**
	 * The badge is capped at one digit: 5 shows "5", 12 shows "9+", and 0 or a negative count
	 * hides it.
	 */
	private void updateCouponBadge(int coupon) {
		if (coupon > 0) {
			cashCouponMessageTv.setVisibility(View.VISIBLE);
			if (coupon <= 9) {
				cashCouponMessageTv.setText(coupon + "");
			} else {
				cashCouponMessageTv.setText("9+");
			}
		} else
			cashCouponMessageTv.setVisibility(View.GONE);
	}

	/**
	 * The count is not written to this holder's views; it goes to the default layout together with
	 * the current style. The label is the guide alias followed by "说".
	 */
	private void updateDynamic(int dynamic) {
		StringUtils2.setText(guideDymaticTv, AppPreferences.getGuiderAlias(App.getContext()) + "说");

		defaultGuiderLayout.setModularStyle(modularStyle);
		defaultGuiderLayout.setDynamicNum(dynamic);
	}

	/**
	 * Copies guide and store fields, converting numeric ids to strings. It then sets the guide as
	 * current in the session, caches it in the database and saves the session before filling the
	 * views.
	 */
	private void bindGuider(HomeHeadBean bean) {
		guiderMessageRl.setOnClickListener(this);
		shopGuideIv.setOnClickListener(this);
		shopGuideRl.setOnClickListener(this);
		guiderBean = new GuideBean();
		guiderBean.setGuiderLogo(bean.getGuiderLogo());
		guiderBean.setGuiderNick(bean.getGuiderNick());
		guiderBean.setGuiderBack(bean.getGuiderBack());
		guiderBean.setBusinessId(bean.getBusinessId());
		guiderBean.setBusinessName(bean.getBusinessName());
		guiderBean.setBusinessLogo(bean.getBusinessLogo());

		guiderBean.setGuiderId(bean.getGuiderId() + "");
		guiderBean.setStoreId(bean.getStoreId() + "");
		guiderBean.setStoreName(bean.getStoreName());
		guiderBean.setGuiderPhone(bean.getGuiderMobile());

		CustomerSession.setCurrentGuide(guiderBean);
		StringUtils2.setText(shopNameTv, guiderBean.getStoreName());
		AppCacheDatabase.getInstance(App.getContext()).updateGuider(guiderBean);

		CustomerSession.save(App.getContext());

		// The guide's alias is shown only when IM is not customer-service-only and the guide is
		// online, and the name and avatar only when a guide is bound. Otherwise the item presents
		// online customer service.
		if (!IMStatus.isCustomerServiceOnly() && !IMStatus.isGuiderOffline()) {
			guiderAliasTv.setVisibility(View.VISIBLE);
			StringUtils2.setText(guiderAliasTv, "专属" + AppPreferences.getGuiderAlias(App.getContext()));
			if (CustomerSession.isGuiderBound()) {
				String guiderNick = guiderBean.getGuiderNick();
				shopGuideNameTv.setText(guiderNick);
				String guiderLogo = guiderBean.getGuiderLogo();
				ImageLoader.getInstance().displayImage(guiderLogo, R.drawable.img_default_guider, shopGuideIv);
			}
		} else {
			shopGuideNameTv.setText("在线客服");
			guiderAliasTv.setVisibility(View.GONE);
			shopGuideIv.setImageResource(R.drawable.img_default_server);
		}
	}

	private void removeImListener() {
		if (IMSessionManager.getInstance().getIMCore() != null) {
			IMSessionManager.getInstance().removeUnreadListener(unReadBadge);
			App.getContext().sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
		}
	}

	/**
	 * Logs two analytics events, then refreshes the IM account and unread count before opening a
	 * chat. The context is cast to Activity, so the holder must be built with an Activity context
	 * or a ClassCastException follows.
	 */
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(App.getContext(), "storeGuiderEvent");
		MobclickAgent.onEvent(App.getContext(), "storeWangwangEvent");

		CustomerSession.setCurrentGuide(guiderBean);
		AccountManager.getInstance().initAccount();
		AccountManager.getInstance().refreshUnread();
		// The chat type follows the same IM status rule bindGuider uses for the label.
		if (!IMStatus.isCustomerServiceOnly() && !IMStatus.isGuiderOffline()) {
			if (unReadBadge != null)
				IMSessionManager.getInstance().startGuiderChat((Activity) context, unReadBadge);
		} else {
			IMSessionManager.getInstance().startCustomerService((Activity) context);
		}
	}

	/**
	 * Delivered on the main thread. A cleared event hides the badge text; any other event updates
	 * the count held by the current badge.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UnreadRefreshEvent event) {
		if (event.isCleared()) {
			unReadTv.setVisibility(View.GONE);
		} else {
			unReadBadge.setUnreadNum(event.getUnreadNum());
		}
	}

	/**
	 * Type 1 opens the guide chat, type 2 opens customer service, and any other type is only
	 * logged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(IMEvent event) {
		Logger.debug("IMonEvent main:" + event.getType());
		if (event.getType() == 1)
			IMSessionManager.getInstance().startGuiderChat((Activity) context, unReadBadge);
		else if (event.getType() == 2)
			IMSessionManager.getInstance().startCustomerService((Activity) context);
	}
}
