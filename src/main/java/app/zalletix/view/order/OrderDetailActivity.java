/*
 * Shows one customer order and the actions allowed on it. initData reads the order id from the
 * launching Intent and requests the order; OrderDetailLoader stores the first parsed OrderBean in
 * the shared field order. It then calls prepareData, which turns order status, refund status and
 * the screen's entry flags into the show* fields. After that, setDataToView renders every section
 * and the bottom action bars from those fields, so prepareData must run first after every change
 * to order. Broadcasts, activity results, the two countdown timers and the cancel and
 * confirm-receipt callbacks all change or reload order and then repeat that same pair of calls.
 */
package app.zalletix.view.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.MultiPackageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.presenter.order.OrderStatusHelper;
import app.zalletix.sdk.IM.IMContactParam;
import app.zalletix.sdk.IM.IMSessionManager;
import app.zalletix.sdk.IM.IMStatus;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.utils.RefundAccountUtils;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.CallConfirmDialog;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customer.CustomsClearanceMsgActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.order.returnrefund.ReturnRefundGoodsSelectionActivity;
import app.zalletix.view.pay.PayActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.util.ArrayUtil;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.businessframe.common.permission.PermissionManager;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.util.ListUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Every clickable view on the screen registers this activity as its listener, so onClick's switch
 * on view id is the single place that routes user actions. It also receives the confirmed order
 * number from OrderConfirmReceiveShower through onConfirm.
 */
public class OrderDetailActivity extends RealBaseActivity implements View.OnClickListener,
													OrderConfirmReceiveShower.OnConfirmListener {

	private TextView confirmReceiveBtn;
	/**
	 * Re-fetched by setCountDown on every header render, and read by the payment timer's callbacks
	 * and by onResume's delayed timeout check.
	 */
	private TextView countDownTv;
	/**
	 * Re-fetched by setGroupCountDown on every header render and updated by the group timer's tick
	 * and finish callbacks.
	 */
	private TextView groupCountDownTv;

	private TextView cancelRemarkTv;

	private String waterId;
	private TextView deliverTimeTv;

	/**
	 * Copied from the loaded order in OrderDetailLoader and kept if a later load yields no order.
	 * It picks the refund button label and click target, hides the pay button, and enables the
	 * cancel record and the cash-on-delivery tips.
	 */
	private boolean isCashOnDelivery;
	private TextView deliverTipTv;

	/**
	 * All show* flags are recomputed together by prepareData from the current order. The render
	 * methods only read them, so changing order without calling prepareData leaves the action bars
	 * showing the old state.
	 */
	private boolean showCancelAction = false;
	private boolean showRejectAction = false;
	private boolean showRefundAction = false;
	private boolean showRejectRefundAction = false;
	private boolean showRejectRecord = false;
	private boolean showRefundRecord = false;
	private boolean showRejectRefundRecord = false;
	private boolean showCancelRecord = false;
	private boolean showMultiReturnGoodsRecord = false;

	/**
	 * Formats amounts with exactly two decimals. For example, 12.5 becomes "12.50" and 3 becomes
	 * "3.00".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");

	private ConfirmDialog cancelOrderDialog;
	private CallConfirmDialog confirmDialog;

	/**
	 * One instance is shared by all action buttons, so a quick click on any button can suppress a
	 * click on another one.
	 */
	private FastClickAvoider fastClickAvoider = new FastClickAvoider();

	/**
	 * Set from the Intent extra "IS_FROM_REFUND_ORDER". When true, it turns off the record links,
	 * the refund and return actions, the confirm-receipt button and the excess-payment notice.
	 */
	private boolean isFromReFundOrder = false;
	private OrderConfirmReceiveShower orderConfirmReceiveShower;
	/**
	 * Reset to false each time setCountDown runs and set to true only when the payment timer
	 * finishes. The pay and cancel buttons and onResume read it to treat the order as expired.
	 */
	private boolean payTimeOut = false;
	private AlertDialog payTimeOutDialog;
	/**
	 * Hold the most recently started timers. Each timer's listener compares itself with these
	 * fields and does nothing once a later render has replaced it, so only the newest timer writes
	 * to the views.
	 */
	private CountDownUtil payCountDownUtil;
	private CountDownUtil groupCountDownUtil;

	/**
	 * Set in onDestroy. Timer callbacks and showPayTimeOutDialog check it so nothing touches views
	 * or shows a dialog after the activity is gone.
	 */
	private boolean isFinished = false;
	/**
	 * True between onPause and onResume. While it is true, a finished payment timer does not
	 * cancel the order on screen.
	 */
	private boolean isPause = false;

	/**
	 * Filled by refundAccountCallback. showCanceledFailed reads it to choose between the server's
	 * failure tip and the account-improvement prompt.
	 */
	private RefundAccountBean refundAccountBean;
	private ScrollView orderDetailSv;
	/**
	 * Null until the first load completes. Each reload replaces it with a new bean, and local
	 * status changes write into it directly.
	 */
	private OrderBean order;
	/**
	 * Only ever ORed with new results and never reset, so once any action bar has needed bottom
	 * padding the padding stays for the life of the screen.
	 */
	private boolean showPadding = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base class overload takes the content layout and the title bar layout. initView and
		// initData are expected to be driven from there, since nothing in this class calls them
		// during creation.
		super.onCreate(savedInstanceState, R.layout.activity_order_detail, R.layout.title_default);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isFinished = true;
	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		String action = intent.getAction();
		if ("ACTION_ORDER_STATE_CHANGE_REFRESH".equals(action)) {
			refreshOrderDetail();
		} else if ("ORDER_REFUND_APPLY_SUCCESS".equals(action)) {
			refreshOrderDetail();
		} else if ("ACTION_CHANGE_ORDER_TO_SEND".equals(action)) {
			order.setOrderStatus("3");
			prepareData();
			setDataToView();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "订单详情");
		isPause = false;
		// Captured now, before the delay, so the check below uses the dialog state from the moment
		// the screen resumed.
		final boolean isPayTimeOutDialogHidden = payTimeOutDialog == null || !payTimeOutDialog.isShowing();
		// If the payment timer finished while the screen was paused, setOrderCancelByTimeOut
		// returned early. This delayed check applies the timeout cancellation once the screen is
		// visible again. It runs only when the order still has status 1 and no timeout dialog was
		// already showing.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (payTimeOut && order.getOrderStatus() == 1 && isPayTimeOutDialogHidden) {
					setOrderCancelByTimeOut(countDownTv);
				}
			}
		}, 200);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "订单详情");
		isPause = true;
	}

	/**
	 * Marks the order cancelled (status "2") locally and re-renders without asking the server,
	 * then shows the expiry dialog with finishing disabled. It does nothing while paused; onResume
	 * then repeats the call once payTimeOut is true.
	 */
	private void setOrderCancelByTimeOut(TextView countDownTv) {
		if (order != null && !isPause) {
			countDownTv.setVisibility(View.GONE);

			order.setOrderStatus("2");
			order.setStatus("已取消");

			prepareData();
			setDataToView();

			showPayTimeOutDialog("支付期限过了，下次要早点哦。", false);
		}
	}

	/**
	 * Group-buy counterpart of the payment timeout. It also marks the order cancelled locally and
	 * re-renders, but it shows no dialog and also runs while paused.
	 */
	private void setGroupOnFail(TextView countDownTv) {
		if (order != null) {

			countDownTv.setVisibility(View.GONE);

			order.setOrderStatus("2");
			order.setStatus("已取消");

			prepareData();
			setDataToView();
		}
	}

	/**
	 * The parameter isFinished decides whether pressing the button also closes the screen, while
	 * the field this.isFinished stops the dialog from appearing after destroy. The same dialog
	 * instance is reused, and its content view and texts are set again after every show call.
	 */
	private void showPayTimeOutDialog(String errorInfo, final boolean isFinished) {
		if (!this.isFinished) {
			// When this activity is embedded in a parent activity, the dialog is attached to the
			// parent instead.
			Activity parent = getParent() != null ? getParent() : this;
			if (payTimeOutDialog == null) {
				payTimeOutDialog = new AlertDialog.Builder(parent).create();
			}
			payTimeOutDialog.show();

			Window window = payTimeOutDialog.getWindow();
			window.setContentView(R.layout.dialog_refund_apply_success);
			TextView msgTv = (TextView) window.findViewById(R.id.tv_refund_apply_title);
			msgTv.setText(errorInfo);
			((TextView) window.findViewById(R.id.refund_apply_head_tv)).setVisibility(View.VISIBLE);
			TextView confirmTv = (TextView) window.findViewById(R.id.tv_apply_ok);
			confirmTv.setText("我知道了");
			confirmTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					payTimeOutDialog.dismiss();
					if (isFinished) {
						finishAnimation();
					}
					// Whether or not the screen closes, pressing the button broadcasts an order
					// refresh with codes 0 and 1, matching the broadcasts sent after a successful
					// cancel.
					OrderBroadcasts.sendRefreshOrder(OrderDetailActivity.this, 0);
					OrderBroadcasts.sendRefreshOrder(OrderDetailActivity.this, 1);
				}
			});
		}
	}

	/**
	 * For store-pickup orders, shows the store name, address and phone. The phone text and the
	 * location icon route through onClick to the dial confirmation and the store map.
	 */
	private void initOffLineGoodsMessage(OrderBean orderBean) {
		if (orderBean != null) {
			LinearLayout offLineGoodsMsgLl = (LinearLayout) findViewById(R.id.off_line_goods_address_rl);
			if (orderBean.isStorePicked()) {
				offLineGoodsMsgLl.setVisibility(View.VISIBLE);

				TextView storeNameTv = (TextView) findViewById(R.id.off_line_goods_store_name_tv);
				StringUtils2.setText(storeNameTv, orderBean.getStoreName());

				TextView addressTv = (TextView) findViewById(R.id.off_line_goods_address_tv);
				StringUtils2.setText(addressTv, orderBean.getStoreAddress());

				TextView phoneTv = (TextView) findViewById(R.id.off_line_goods_store_phone_tv);
				StringUtils2.setText(phoneTv, orderBean.getStoreTelephone());
				phoneTv.setOnClickListener(this);

				View locationIv = findViewById(R.id.off_line_goods_address_location_iv);
				locationIv.setOnClickListener(this);
			} else {
				offLineGoodsMsgLl.setVisibility(View.GONE);
			}
		}

	}


	/**
	 * Needs order to be already loaded, because the request uses order.getTid(). The loading
	 * indicator starts even when no customer is signed in. showCanceledFailed(false) runs right
	 * away on the current order, before the new response arrives.
	 */
	private void refreshOrderDetail() {
		startLoading();
		if (CustomerSession.customer != null) {
			Logger.debug(TAG, "test:refreshOrderDetail");
			OrderDetailLoader orderDetailLoader = new OrderDetailLoader(this);
			EasySupportApi.getInstance().getOrderDetailByOrderId(CustomerSession.getCurrentCustomerId()+"", order.getTid(),orderDetailLoader);
		}
		showCanceledFailed(false);
	}

	/**
	 * When a refund account is enabled and the order was cancelled because the account payment
	 * failed, only the server's failure tip is shown, and only if it is non-empty. In every other
	 * case the tip text is still set, and showImproveAccount decides visibility from needAccount.
	 */
	private void showCanceledFailed(boolean needAccount){
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_order_detail_mix_pay_failed_ll);

		TextView tipText  = (TextView) findViewById(R.id.activity_order_detail_mix_pay_failed_tv);
		if (refundAccountBean != null && refundAccountBean.isEnableReturnBack()
				&& order.isOrderCancleByPayAccountFail()) {

			if (!StringUtils2.isEmpty(order.getIsOrderCancleByPayAccountFailTips())) {
				linearLayout.setVisibility(View.VISIBLE);
				tipText.setText(order.getIsOrderCancleByPayAccountFailTips());
			} else {
				linearLayout.setVisibility(View.GONE);
			}

		} else {
			tipText.setText(order.getIsOrderCancleByPayAccountFailTips());
			showImproveAccount(needAccount);
		}

	}

	private void showImproveAccount(boolean needAccount) {
		// Any positive group detail id marks a group-buy order.
		boolean isGroupOn = order.getGroupDetailId() > 0;
		((LinearLayout) findViewById(R.id.activity_order_detail_mix_pay_failed_ll)).setVisibility(needAccount && !isFromReFundOrder && !StringUtils2.isEmpty(order.getIsOrderCancleByPayAccountFailTips()) ? View.VISIBLE : View.GONE);
		((RelativeLayout) findViewById(R.id.activity_order_detail_fail_pay_rl)).setVisibility(needAccount && !order.isEnabledReturnBack() || isGroupOn ? View.VISIBLE : View.GONE);
		TextView actionTv = (TextView) findViewById(R.id.activity_order_detail_fail_pay_action_tv);
		actionTv.setOnClickListener(this);

		setAction(isGroupOn, R.id.order_detail_group_on_cancel_tv);
		// The action button appears only when an account is needed, the order has no return-back
		// enabled, and it is not cash on delivery. With needAccount true, isEnabledReturnBack
		// false and card payment, the button is VISIBLE.
		if (needAccount && !order.isEnabledReturnBack() && !order.isCashOnDelivery()) {
			actionTv.setVisibility(View.VISIBLE);
		} else {
			actionTv.setVisibility(View.GONE);
		}
		// 底部操作栏显示时需要留出间距
		boolean needPadding = isGroupOn || (needAccount && !order.isEnabledReturnBack());
		// Merged with the flag from earlier renders so this asynchronous callback never removes
		// padding that an action bar from setDataToView still needs.
		showPadding = showPadding || needPadding;
		setActionPadding(showPadding);
	}

	@Override
	public void onConfirm(final String orderNo) {
		confirmReceive(orderNo);
	}
	@Override
	public void initView() {
		super.initView();

		IntentFilter filter = new IntentFilter("ORDER_REFUND_APPLY_SUCCESS");
		filter.addAction("ACTION_CHANGE_ORDER_TO_SEND");
		filter.addAction("ACTION_ORDER_STATE_CHANGE_REFRESH");
		setIntentFilter(filter);

		initTitle();
		orderDetailSv = (ScrollView) findViewById(R.id.activity_order_detail_sv);
		orderConfirmReceiveShower = new OrderConfirmReceiveShower(this);
		orderConfirmReceiveShower.setOnConfirmListener(this);
	}

	/**
	 * Shows the cancellation record link only when prepareData set showCancelRecord, that is for
	 * cash-on-delivery orders with refund status 3. The status text comes from the refund status,
	 * and part of the title, range 2 to 6, gets the main color.
	 */
	private void initCancelView() {
		RelativeLayout cancelLl = (RelativeLayout) findViewById(R.id.activity_order_detail_cancel_ll);
		if (showCancelRecord) {
			TextView statusTv = (TextView) findViewById(R.id.activity_order_detail_cancel_schedule_tv);
			TextView titleTv = (TextView) findViewById(R.id.activity_order_detail_cancel_title_tv);
			SpannableStringBuilder titleSpan = SpanUtil.colorRange("最近取消订单记录", getResources().getColor(R.color.main_color), 2,6);

			statusTv.setText(OrderStatusHelper.getRefundStatusText(order.getRefundStatus()));
			titleTv.setText(titleSpan);

			cancelLl.setVisibility(View.VISIBLE);
			cancelLl.setOnClickListener(this);
		} else {
			cancelLl.setVisibility(View.GONE);
		}
	}

	/**
	 * One "after-sale" row serves three kinds of record. onClick decides which screen it opens
	 * from the order's after-sale type and showRefundRecord.
	 */
	private void initSaleRecordView() {
		RelativeLayout saleRecord = (RelativeLayout) findViewById(R.id.activity_order_detail_service_ll);
		Logger.error("-----showMultiReturnGoodsRecord:" + showMultiReturnGoodsRecord + "-----showRefundRecord:" + showRefundRecord + "-----showRejectRecord:" + showRejectRecord);
		if (showMultiReturnGoodsRecord || showRefundRecord || showRejectRecord) {
			saleRecord.setVisibility(View.VISIBLE);
			saleRecord.setOnClickListener(this);
		} else {
			saleRecord.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the text from order.getExpectGift() after a fixed prefix, and hides the line when that
	 * text is empty.
	 */
	private void setGainView() {
		if (order != null) {
			TextView expect = (TextView) findViewById(R.id.activity_order_detail_gain_notice_tv);
			if (!StringUtils2.isEmpty(order.getExpectGift())) {
				expect.setVisibility(View.VISIBLE);
				expect.setText("订单完成后可获：" + order.getExpectGift());
			} else {
				expect.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds the bar for orders awaiting shipment and returns whether any of its three buttons is
	 * visible, so setDataToView can reserve padding. The bar's visibility is decided before the
	 * isReturnBtnShow filter at the end, so the bar can stay visible with its refund button
	 * hidden.
	 */
	private boolean setToSendOrderAction() {
		boolean result = false;

		RelativeLayout toSendLl  = (RelativeLayout) findViewById(R.id.activity_order_detail_to_send_action_rl);


		boolean showRefundTv = showRefundAction && !order.isIntegralOrder();
		//满赠订单逻辑，赠品不能提交任何的售后
		if (showRefundTv&&order.getIsGift()){
			showRefundTv = showRefundTv&&order.getGiftOrderCanReturnOrRefund();
		}

		// The pickup-code button needs status 3 together with store pickup. setAction can still
		// force it visible for scan-purchase orders.
		boolean showStorePickTv = order.getOrderStatus() == 3 && order.isStorePicked();
		boolean showGroupTv = "待发货".equals(OrderStatusHelper.getStatusText(order)) && order.getGroupDetailId() > 0 && !order.isOrderCancleByPayAccountFail();
		if (showGroupTv || showRefundTv || showStorePickTv) {
			toSendLl.setVisibility(View.VISIBLE);
		} else {
			toSendLl.setVisibility(View.GONE);
		}


		// Relies on deliverTimeTv having been found by setOrderHeader, which setDataToView calls
		// earlier. The expected time is hidden for cancelled orders, labelled as a ship date for
		// pre-sale orders, and as a delivery time for awaiting-shipment city or type-3 deliveries.
		if (!StringUtils2.isEmpty(order.getExpectDeliverGoodsTime())) {
			if (order.getOrderStatus() == 2) {
				deliverTimeTv.setVisibility(View.GONE);
			} else if (order.isPreSaleOrder()) {
				deliverTimeTv.setText("预计发货日期：" + order.getExpectDeliverGoodsTime());
				deliverTimeTv.setVisibility(View.VISIBLE);
			} else if ("待发货".equals(OrderStatusHelper.getStatusText(order)) && (order.isCityOnDelivery() || order.getDeliveryType() == 3)) {
				deliverTimeTv.setText("预计配送时间：" + order.getExpectDeliverGoodsTime());
				deliverTimeTv.setVisibility(View.VISIBLE);
			} else {
				deliverTimeTv.setVisibility(View.GONE);
			}
		} else {
			deliverTimeTv.setVisibility(View.GONE);
		}

		// The label matches the two flows in onClick: cash-on-delivery orders open the cancel
		// application, and all others open the refund application.
		if (isCashOnDelivery) {
			((TextView) findViewById(R.id.activity_order_detail_refund_action_tv)).setText("取消订单");
		} else {
			((TextView) findViewById(R.id.activity_order_detail_refund_action_tv)).setText("申请退款");
		}

		showRefundTv = showRefundTv&&order.isReturnBtnShow();

		setAction(showRefundTv, R.id.activity_order_detail_refund_action_tv);
		setAction(showStorePickTv, R.id.order_detail_check_code_tv);
		setAction(showGroupTv, R.id.order_detail_group_on_to_send_tv);

		if (showGroupTv || showRefundTv || showStorePickTv) {
			result = true;
		}
		return result;
	}

	/**
	 * If needed, go to [OrdersActivity]
	 * @return if go to [OrdersActivity] success
	 */
	private boolean openOrderListIfNeeded() {
		// When the screen was launched with the Intent extra ACTION_OPEN_ORDER_LIST set to true,
		// it closes itself and opens the order list. It returns true so callers skip their normal
		// back handling.
		boolean result = false;
		final String  ACTION_OPEN_ORDER_LIST = "ACTION_OPEN_ORDER_LIST";
		result = getIntent().getBooleanExtra(ACTION_OPEN_ORDER_LIST,false);
		if (result){
			finish();
			Intent intent = new Intent(this,OrdersActivity.class);
			startActivity(intent);
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		if (!openOrderListIfNeeded()){
			super.onBackPressed();
		}
	}

	/**
	 * Bar for shipped orders (status 5). The returned value also counts the confirm-receipt
	 * permission, so padding can be reserved even when neither button in this bar is shown. While
	 * a city delivery is in progress, the bar is hidden regardless of its buttons.
	 */
	private boolean setSentOrderAction() {
		boolean result = false;
		RelativeLayout sentRl  = (RelativeLayout) findViewById(R.id.activity_order_detail_sent_rl);

		boolean showRejectTv = showRejectAction && !order.isIntegralOrder() && !order.getIsTakeAwayOrder();
		//满赠订单逻辑，赠品不能提交任何的售后
		if (showRejectTv&&order.getIsGift()){
			showRejectTv = showRejectTv&&order.getGiftOrderCanReturnOrRefund();
		}
		boolean showConfirmReceiveTv = !isFromReFundOrder && OrderStatusHelper.canConfirmReceive(order);
		boolean showGroupTv = "已发货".equals(OrderStatusHelper.getStatusText(order)) && order.getGroupDetailId() > 0;
        boolean isCityOnDelivering = order.isCityOnDelivery() && (order.getCityDeliveryStatus() == 1);

		deliverTipTv =(TextView) findViewById(R.id.activity_order_detail_deliver_tip_tv);
		// The "keep your phone reachable" tip appears only when city delivery status 1 and order
		// status 5 hold together. setPartSendOrderAction runs after this method on the same view
		// with status 12.
		if(order.getCityDeliveryStatus()==1&&order.getOrderStatus()==5){

			deliverTipTv .setVisibility(View.VISIBLE);
			deliverTipTv .setText("请保持手机通畅以便配送员联系您");

		}else{

			deliverTipTv .setVisibility(View.GONE);
		}


		if (showGroupTv || showRejectTv) {
			sentRl.setVisibility(View.VISIBLE);
		} else {
			sentRl.setVisibility(View.GONE);
		}
        if (isCityOnDelivering) {
            sentRl.setVisibility(View.GONE);
        }

		showRejectTv = showRejectTv&&order.isReturnBtnShow();
		setAction(showRejectTv, R.id.activity_order_detail_return_action_tv);
		setAction(showGroupTv, R.id.order_detail_group_on_sent_tv);
		if (showGroupTv || showRejectTv || showConfirmReceiveTv) {
			result = true;
		}
		return result;
	}

	/**
	 * Partly-shipped counterpart of setSentOrderAction, keyed to status 12 through
	 * showRejectRefundAction. Unlike the shipped bar, it does not exclude points orders and does
	 * not apply the isReturnBtnShow filter.
	 */
	private boolean setPartSendOrderAction() {
		boolean result = false;
		RelativeLayout partSendRl = (RelativeLayout) findViewById(R.id.activity_order_detail_part_sent_rl);

		boolean showRejectTv = showRejectRefundAction && !order.getIsTakeAwayOrder();
		//满赠订单逻辑，赠品不能提交任何的售后
		if (showRejectTv&&order.getIsGift()){
			showRejectTv = showRejectTv&&order.getGiftOrderCanReturnOrRefund();
		}
		boolean showConfirmReceive = !isFromReFundOrder && OrderStatusHelper.canConfirmReceive(order);
		boolean showGroupTv = "部分发货".equals(OrderStatusHelper.getStatusText(order)) && order.getGroupDetailId() > 0;
        boolean isCityOnDelivering = order.isCityOnDelivery() && (order.getCityDeliveryStatus() == 1);

		deliverTipTv =(TextView) findViewById(R.id.activity_order_detail_deliver_tip_tv);
		if(order.getCityDeliveryStatus()==1&&order.getOrderStatus()==12){

			deliverTipTv .setVisibility(View.VISIBLE);
			deliverTipTv .setText("请保持手机通畅以便配送员联系您");

		}else{

			deliverTipTv .setVisibility(View.GONE);
		}

		if (showGroupTv || showRejectTv) {
			partSendRl.setVisibility(View.VISIBLE);
		} else {
			partSendRl.setVisibility(View.GONE);
		}


        if (isCityOnDelivering) {
            partSendRl.setVisibility(View.GONE);
        }

		setAction(showRejectTv, R.id.activity_order_detail_part_return_action_tv);
		setAction(showGroupTv, R.id.order_detail_group_on_part_sent_tv);

		if (showGroupTv || showRejectTv || showConfirmReceive) {
			result = true;
		}
		return result;
	}

	/**
	 * Shows the group invite bar only for status 11, which is the waiting-for-group state also
	 * used by the group countdown.
	 */
	private boolean setWaitGroupAction() {
		boolean result = false;

		RelativeLayout waitGroupRl = (RelativeLayout) findViewById(R.id.activity_order_detail_wait_group_rl);
		boolean showGroupTv = order.getOrderStatus() == 11;

		if (showGroupTv) {
			result = true;
			waitGroupRl.setVisibility(View.VISIBLE);
		} else {
			waitGroupRl.setVisibility(View.GONE);
		}
		setAction(showGroupTv, R.id.order_detail_group_on_wait_tv);
		return result;
	}

	/**
	 * Always attaches the click listener, even to hidden views, then sets visibility from needSet.
	 * A scan-purchase order ("1") forces the code button visible and relabels it. The price view
	 * is always hidden, whatever needSet says.
	 */
	private void setAction(boolean needSet, int id) {
		TextView textView = (TextView) findViewById(id);
		textView.setOnClickListener(this);
		if (needSet) {
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}

		if (id == R.id.order_detail_check_code_tv) {
			if (!StringUtils2.isEmpty(order.getIsScanPurchaseOrder()) && order.getIsScanPurchaseOrder().equals("1")) {
				textView.setVisibility(View.VISIBLE);
				textView.setText("查看核销码");
			}
		}
		if (id == R.id.activity_order_detail_price_tv) {
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * The 65 dp bottom padding keeps the end of the scrolling content from sitting under a visible
	 * bottom action bar.
	 */
	private void setActionPadding(boolean needAction) {
		if(needAction) {
			findViewById(R.id.activity_order_detail_ll).setPadding(0, 0, 0, DensityUtils.dp2px(this, 65));
		} else {
			findViewById(R.id.activity_order_detail_ll).setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Bar for unpaid orders (showCancelAction, status 1). For a payment of "12.00", the text
	 * "待付款：¥12.00" has 10 characters, and indices 4 to 10 are colored and styled. The price view
	 * is hidden again by setAction below.
	 */
	private boolean setToPayOrderAction() {
		boolean result = false;

		RelativeLayout bottomRl = (RelativeLayout) findViewById(R.id.activity_order_detail_pay_action_rl);
		TextView cancelTv = (TextView) findViewById(R.id.activity_order_detail_cancel_tv);
		TextView payTv = (TextView) findViewById(R.id.activity_order_detail_pay_tv);
		TextView priceTv = (TextView) findViewById(R.id.activity_order_detail_price_tv);
		priceTv.setVisibility(View.GONE);
		if (showCancelAction) {
			bottomRl.setVisibility(View.VISIBLE);
			String text = "待付款：" + "¥"+order.getPayment();
			SpannableStringBuilder spanNum = SpanUtil.styleRange(SpanUtil.colorFrom(text, getResources().getColor(R.color.main_color), 4), 4, text.length());
			priceTv.setText(spanNum);
			result = true;
		} else {
			bottomRl.setVisibility(View.GONE);
		}
		// The pay button is hidden for cash-on-delivery orders, while the cancel button keeps its
		// layout visibility.
		setAction(!isCashOnDelivery, R.id.activity_order_detail_pay_tv);
		setAction(!isCashOnDelivery, R.id.activity_order_detail_price_tv);
		payTv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
		return result;
	}

	/**
	 * Must run first in setDataToView because it looks up deliverTimeTv, which the action-bar
	 * methods use. It restarts both countdown timers on every render, and the earlier timers then
	 * stop writing through the identity check in their listeners.
	 */
	private void setOrderHeader() {
		if (order != null) {

			setPayMoreNotice();
			setClearanceNotice();
			setOrderExplain();

			RelativeLayout headerRl = (RelativeLayout) findViewById(R.id.activity_order_detail_head_rl);

			deliverTimeTv = (TextView) findViewById(R.id.activity_expect_deliver_goods_time_tv);
			// Cancelled orders (status 2) get a grey header; every other status gets the darker
			// default.
			if (order.getOrderStatus() == 2) {
				headerRl.setBackgroundColor(Color.parseColor("#b9b9b9"));
			} else {

				headerRl.setBackgroundColor(Color.parseColor("#6e7486"));
			}

			setCountDown();
			setGroupCountDown();
			setOrderCancelRemark();
			setExpress();

			TextView statusTv = (TextView) findViewById(R.id.activity_order_detail_status_tv);
			String status = OrderStatusHelper.getStatusText(order);
			// For some orders OrderStatusHelper says the server's raw status text is shown instead
			// of the text it derives.
			if (OrderStatusHelper.isUseOriginalStatus(order)){
				status = order.getStatus();
			}

			// For scan-purchase orders only "已发货" and "待发货" relabel the status, styled on
			// characters 5 to 8. Any other status is shown as it is.
			if (order.getIsScanPurchaseOrder() != null && order.getIsScanPurchaseOrder().equals("1")) {
				if (!StringUtils2.isEmpty(status) && status.equals("已发货")) {
					String text = "订单状态：已核销";
					SpannableStringBuilder spanStatus = SpanUtil.styleRange(new SpannableStringBuilder(text), 5, 8);
					statusTv.setText(spanStatus);
				} else if (!StringUtils2.isEmpty(status) && status.equals("待发货")) {
					String text = "订单状态：待核销";
					SpannableStringBuilder spanStatus = SpanUtil.styleRange(new SpannableStringBuilder(text), 5, 8);
					statusTv.setText(spanStatus);
				} else {
					String text = "订单状态：" + status;
					SpannableStringBuilder spanStatus = SpanUtil.styleRange(new SpannableStringBuilder(text), 5, text.length());
					statusTv.setText(spanStatus);
				}
			} else if (OrderStatusHelper.isPickedUp(order)) {
				// Long pickup times are cut to 20 characters. With a 25-character time, the kept
				// 20 characters make the second styled range run from 13 to 34.
				String pickedUpTime = order.getPickedUpTime();
				if (pickedUpTime.length() > 20) {
					pickedUpTime = pickedUpTime.substring(0, 20);
				}
				String text = "订单状态：已发货\n (该订单于" + pickedUpTime + "完成提货)";
				SpannableStringBuilder spanStatus = SpanUtil.styleRange(SpanUtil.styleRange(new SpannableStringBuilder(text), 5, 8), 13, pickedUpTime.length() + 14);
				statusTv.setText(spanStatus);
			} else {
				String text = "订单状态：" + status;
				SpannableStringBuilder spanStatus = SpanUtil.styleRange(new SpannableStringBuilder(text), 5, text.length());
				statusTv.setText(spanStatus);
			}
			// Only waiting group orders (status 11) make the header clickable, and onClick then
			// opens the group detail. Other orders hide the arrow and turn off clicking.
			if (order.getGroupDetailId() > 0 && order.getOrderStatus() == 11) {
				findViewById(R.id.group_on_arrow_iv).setVisibility(View.VISIBLE);
				findViewById(R.id.activity_order_detail_head_rl).setOnClickListener(this);
			}else{
				findViewById(R.id.group_on_arrow_iv).setVisibility(View.GONE);
				findViewById(R.id.activity_order_detail_head_rl).setClickable(false);
			}
		}
	}

	private void setOrderExplain(){

		TextView explainTv = (TextView) findViewById(R.id.activity_order_detail_explain_notice_tv);
		if (StringUtils2.isEmpty(order.getOrderExplain())) {
			explainTv.setVisibility(View.GONE);
		} else {
			explainTv.setText(order.getOrderExplain());
			explainTv.setVisibility(View.VISIBLE);
		}


	}
	/**
	 * Shows the cancel reason only for cancelled orders (status 2) that have a non-empty remark.
	 */
	private void setOrderCancelRemark(){

		cancelRemarkTv = (TextView) findViewById(R.id.activity_order_detail_cancel_remark_tv);
		if (StringUtils2.isEmpty(order.getCancleRemark())||order.getOrderStatus()!=2) {
			cancelRemarkTv.setVisibility(View.GONE);
		} else {
			cancelRemarkTv.setVisibility(View.VISIBLE);
			cancelRemarkTv.setText("取消原因：" + order.getCancleRemark());
		}
	}
	/**
	 * Counts down from the server time to the group end time, using the server's clock rather than
	 * the device's, and only for status 11 with time remaining. A new timer is created on each
	 * render and stored in groupCountDownUtil before it starts.
	 */
	private void setGroupCountDown() {
		if (order != null) {
			groupCountDownTv = (TextView) findViewById(R.id.activity_order_detail_group_count_down_tv);
			final CountDownUtil countDownUtil = new CountDownUtil();
			groupCountDownUtil = countDownUtil;
			long aMillis = 0;
			if (!StringUtils2.isEmpty(order.getServerTime()) && !StringUtils2.isEmpty(order.getGroupEndTime())) {
				aMillis = countDownUtil.getRemainMillis(order.getServerTime(), order.getGroupEndTime());
			}
			if (order.getOrderStatus() == 11 && aMillis > 0) {
				groupCountDownTv.setVisibility(View.VISIBLE);

				countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
					@Override
					public void onTick(CharSequence charSequence) {
						// Skips ticks from a timer that a later render has replaced, or that
						// arrive after destroy.
						if (isFinished || countDownUtil != groupCountDownUtil) {
							return;
						}
						String tips = "拼团订单需在 " + charSequence
								+ " 内邀请" + order.getSurplusNum() + "位好友参团";
						// The prefix "拼团订单需在 " has 7 characters, so a tick text "01:02:03" is
						// styled from 7 to 15.
						SpannableStringBuilder span = SpanUtil.styleRange(new SpannableStringBuilder(tips), 7, charSequence.length() + 7);
						groupCountDownTv.setText(span);
					}

					@Override
					public void onFinish() {
						if (isFinished || countDownUtil != groupCountDownUtil) {
							return;
						}
						// When the group time runs out, the order is marked cancelled locally,
						// with no server call.
						setGroupOnFail(groupCountDownTv);
					}
				});
				long dateInterval = 1000;
				countDownUtil.start(aMillis, dateInterval, 3);
			} else {
				groupCountDownTv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same pattern as setGroupCountDown, but for the payment deadline of unpaid orders (status 1).
	 * It clears payTimeOut first, so a re-render after a reload starts from a fresh,
	 * not-yet-expired state.
	 */
	private void setCountDown() {
		if (order != null) {
			payTimeOut = false;
			countDownTv = (TextView) findViewById(R.id.activity_order_detail_count_down_tv);
			final CountDownUtil countDownUtil = new CountDownUtil();
			payCountDownUtil = countDownUtil;
			long aMillis = 0;
			if (!StringUtils2.isEmpty(order.getServerTime()) && !StringUtils2.isEmpty(order.getEndPayTime())) {
				aMillis = countDownUtil.getRemainMillis(order.getServerTime(), order.getEndPayTime());
			}
			if (order.getOrderStatus() == 1 && aMillis > 0) {
				countDownTv.setVisibility(View.VISIBLE);

				countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
					@Override
					public void onTick(CharSequence charSequence) {
						if (isFinished || countDownUtil != payCountDownUtil) {
							return;
						}
						String tips = "请在 " + charSequence
								+ " 内完成支付，超时订单自动取消。";
						// The prefix "请在 " has 3 characters, so a tick text "14:59" is styled from
						// 3 to 8.
						SpannableStringBuilder span = SpanUtil.styleRange(new SpannableStringBuilder(tips), 3, charSequence.length() + 3);
						countDownTv.setText(span);
					}

					@Override
					public void onFinish() {
						if (isFinished || countDownUtil != payCountDownUtil) {
							return;
						}
						// The flag is set before the cancellation so that, if the screen is
						// paused, onResume can still apply the timeout later.
						payTimeOut = true;
						setOrderCancelByTimeOut(countDownTv);
					}
				});
				long dateInterval = 1000;
				countDownUtil.start(aMillis, dateInterval, 2);
			} else {
				countDownTv.setVisibility(View.GONE);
			}
		}
	}

	private void setClearanceNotice() {
		TextView clearanceNoticeTv = (TextView) findViewById(R.id.activity_order_detail_clearance_notice_tv);
		// The clearance notice shows only for status 10.
		clearanceNoticeTv.setVisibility(order.getOrderStatus() == 10 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Fills the order number, creation time and source line. The copy listener reads the current
	 * order field when clicked, so it copies the latest loaded trade id, and it does nothing when
	 * that id is empty.
	 */
	private void setOrderFooter() {
		if (order != null) {
			TextView orderNumTv = (((TextView) findViewById(R.id.activity_order_detail_num_tv)));
			String num = "订单编号：" + StringUtils2.nullToEmpty(order.getTaobaoTradeId());
			orderNumTv.setText(num);
			String createDate = StringUtils2.nullToEmpty(order.getCreateDate());

			TextView timeTv = (TextView) findViewById(R.id.activity_order_detail_time_tv);
			TextView fromTv = (TextView) findViewById(R.id.activity_order_detail_from_tv);

			TextView orderNo = (TextView) findViewById(R.id.activity_order_detail_copy_orderno_tv);
			orderNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!StringUtils2.isEmpty(order.getTaobaoTradeId())){
						ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText(order.getTaobaoTradeId());
						ToastUtil.showToast(OrderDetailActivity.this, "复制订单编号成功");
					}
				}
			});

			if (2 == order.getOrderPlatformType()) {
				fromTv.setVisibility(View.VISIBLE);
			} else {
				fromTv.setVisibility(View.GONE);
			}

			// Points orders label the creation date as an exchange time instead of an order time.
			if (order.isIntegralOrder()) {
				timeTv.setText("兑换时间：" + createDate);
			} else {
				timeTv.setText("下单时间：" + createDate);
			}
		}
	}

	private void setPayMoreNotice() {
		TextView paymoreNoticeTv = (TextView) findViewById(R.id.activity_order_detail_paymore_notice_tv);
		// The excess-payment notice is suppressed when the screen was opened from the refund flow.
		if (!isFromReFundOrder && order.isExcessPayment()) {
			paymoreNoticeTv.setVisibility(View.VISIBLE);
		} else {
			paymoreNoticeTv.setVisibility(View.GONE);
		}
	}

	private void initReceiverMessage() {
		if (order != null) {
			// Receiver details are hidden for store pickup and gift orders. setDataToView also
			// hides them for scan-purchase orders after this runs.
			if (order.isStorePicked() || order.getIsGift()){
				findViewById(R.id.activity_order_detail_receiver_rl).setVisibility(View.GONE);
			}else{
				findViewById(R.id.activity_order_detail_receiver_rl).setVisibility(View.VISIBLE);
			}
			TextView nameTv = (TextView) findViewById(R.id.activity_order_detail_receiver_tv);
			TextView phoneTv = (TextView) findViewById(R.id.activity_order_detail_receiver_phone_tv);
			TextView addressTv = (TextView) findViewById(R.id.activity_order_detail_receiver_address_tv);

			StringUtils2.setText(nameTv, order.getReceiverName());
			StringUtils2.setText(phoneTv, order.getReceiverMobile());
			StringUtils2.setText(addressTv, order.getReceiverAddress());
		}

	}

	/**
	 * The BGAA pay type picks the total rows: "0" shows both the BGAA and currency totals, "2"
	 * only the BGAA total, and any other value only the currency total. A new adapter is built on
	 * every render from the order's items.
	 */
	private void initGoodsView() {
		if (order != null) {
			RelativeLayout bgaaTotalDescriptionLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_bgaa_total_description_rl);
			RelativeLayout totalDescriptionLayout =  (RelativeLayout) findViewById(R.id.activity_order_detail_total_description_rl);

			if("0".equals(order.getBgaaPayType())){
				bgaaTotalDescriptionLayout.setVisibility(View.VISIBLE);
				totalDescriptionLayout.setVisibility(View.VISIBLE);
			}else if("2".equals(order.getBgaaPayType())){
				bgaaTotalDescriptionLayout.setVisibility(View.VISIBLE);
				totalDescriptionLayout.setVisibility(View.GONE);
			}else{
				bgaaTotalDescriptionLayout.setVisibility(View.GONE);
				totalDescriptionLayout.setVisibility(View.VISIBLE);
			}

			TextView goodsNumTv = (TextView) findViewById(R.id.activity_order_detail_goods_num_tv);

			goodsNumTv.setText("共" + order.getTotalItemNum() + "件商品");
			TextView goodsMessageNameTv = (TextView) findViewById(R.id.activity_order_detail_goods_message_name_tv);

			TextView totalTv = (TextView) findViewById(R.id.activity_order_detail_total_tv);
			TextView totalDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_total_description_tv);
			TextView bgaaTotalTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_total_tv);
			TextView bgaaTotalDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_total_description_tv);

			if (order.isIntegralOrder()) {
				goodsMessageNameTv.setText("积分商品");
				totalTv.setVisibility(View.GONE);
				totalDescriptionTv.setVisibility(View.GONE);
				bgaaTotalTv.setVisibility(View.GONE);
				bgaaTotalDescriptionTv.setVisibility(View.GONE);
			} else {
				goodsMessageNameTv.setText("商品信息");
				totalTv.setText("¥" + df.format(NumberUtils.toDouble(order.getProductAmount())));
				totalTv.setVisibility(View.VISIBLE);
				totalDescriptionTv.setVisibility(View.VISIBLE);
				bgaaTotalTv.setText("BGAA" + df.format(NumberUtils.toDouble(order.getBgaaProductAmount())));
				bgaaTotalTv.setVisibility(View.VISIBLE);
				bgaaTotalDescriptionTv.setVisibility(View.VISIBLE);
			}


			ExactlyListView expandableListView = (ExactlyListView) findViewById(R.id.activity_order_detail_goods_message_elv);
			OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(this);
			orderGoodsAdapter.setOrderGoodsModels(order.getItemList(),0);
			orderGoodsAdapter.setGoodsIntegration(order.getIntegralOrderNum());
			orderGoodsAdapter.setIntegrationGoods(order.isIntegralOrder());
			orderGoodsAdapter.setPreSaleGoods(order.isPreSaleOrder());
			orderGoodsAdapter.setBgaaPayType(order.getBgaaPayType());

			expandableListView.setAdapter(orderGoodsAdapter);

		}
	}

	/**
	 * Only the first entry of a non-empty list decides whether the logistics row is clickable,
	 * with its arrow shown, or not clickable.
	 */
	protected void initExpressView(List<ExpressInfoBean> expressInfoBeanList) {
		ExpressInfoBean expressInfoBean = expressInfoBeanList.get(0);
		RelativeLayout logisticsRl = (RelativeLayout) findViewById(R.id.activity_order_detail_logistics_rl);
		ImageView logisticsIv = (ImageView) findViewById(R.id.activity_order_detail_logistics_arrow_iv);
		if (expressInfoBean != null) {
			logisticsRl.setOnClickListener(this);
			logisticsIv.setVisibility(View.VISIBLE);
		} else {
			logisticsRl.setClickable(false);
			logisticsIv.setVisibility(View.GONE);
		}

	}

	/**
	 * With several packages, the server tip is split on the full-width comma: the first part
	 * replaces the carrier line, and the second part becomes the number line with characters 3 to
	 * 4 colored. A single package is clickable only when both carrier name and tracking number are
	 * present.
	 */
	private void setExpress() {
		if (order != null) {

			String expressName = order.getExpressName();
			TextView expressNameTv = (TextView) findViewById(R.id.activity_order_detail_express_from_tv);
			expressNameTv.setText("快递公司：" + StringUtils2.nullToEmpty(expressName));

			String expressNo = order.getExpressNo();
			TextView expressNoTv = (TextView) findViewById(R.id.activity_order_detail_express_num_tv);
			TextView expressMultiExpress = (TextView) findViewById(R.id.activity_order_detail_multi_logic_tv);
			expressNoTv.setText("快递单号：" + StringUtils2.nullToEmpty(expressNo));
			RelativeLayout logisticsRl = (RelativeLayout) findViewById(R.id.activity_order_detail_logistics_rl);
			ImageView logisticsIv = (ImageView) findViewById(R.id.activity_order_detail_logistics_arrow_iv);
			View expressNameLine = findViewById(R.id.activity_order_detail_receiver_line);
			if (StringUtils2.isEmpty(expressNo)) {
				expressNameLine.setVisibility(View.GONE);
				logisticsRl.setVisibility(View.GONE);
			} else {
				expressNameLine.setVisibility(View.VISIBLE);
				logisticsRl.setVisibility(View.VISIBLE);
			}

			// A multi-package order always shows a clickable logistics row, even without a
			// tracking number. onClick then passes every package id to the multi-package screen.
			if (order.getMultiPackageList() != null && order.getMultiPackageList().size() != 0){
				if (order.getMultiPackageTips() != null) {
					String[] split = order.getMultiPackageTips().split("，");
					expressNameTv.setText(split[0]);
					expressNoTv.setText(SpanUtil.colorBuilderRange(new SpannableStringBuilder(split[1]),getResources().getColor(R.color.main_color ),3,4));
				}
				logisticsRl.setOnClickListener(this);
				logisticsRl.setVisibility(View.VISIBLE);
				expressMultiExpress.setVisibility(View.VISIBLE);
			} else {
				expressMultiExpress.setVisibility(View.GONE);

				if (StringUtils2.isEmpty(order.getExpressName()) || StringUtils2.isEmpty(order.getExpressNo())){
					logisticsRl.setClickable(false);
					logisticsIv.setVisibility(View.GONE);
				}else{
					logisticsRl.setOnClickListener(this);
					logisticsIv.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * The back button goes through onClick, which also honours the open-order-list extra.
	 */
	private void initTitle() {
		TextView titleTv = (TextView) findViewById(R.id.tv_title);
		titleTv.setText("订单详情");
		titleTv.setTextSize(20);

		findViewById(R.id.ibt_back).setOnClickListener(this);
	}
	/**
	 * Handles the cancel request sent from showCancelDialog. On success it closes the dialog,
	 * tells other screens to refresh, and marks the order cancelled locally instead of reloading.
	 * A warning response is treated the same way but shows no success toast.
	 */
	private final SafeApiRequest cancelOrderCallBack = new SafeApiRequest(this,true){
		@Override
		public void onFinish2(int code) {
		}

		@Override
		public void onDataReceived(ApiResponse response) {

			cancelOrderDialog.dismiss();
			ToastUtil.showSuccessToast(OrderDetailActivity.this, "订单取消成功");

			OrderBroadcasts.sendRefreshOrder(OrderDetailActivity.this, 0);
			OrderBroadcasts.sendRefreshOrder(OrderDetailActivity.this, 1);

			order.setOrderStatus("2");
			order.setStatus("已取消");
			prepareData();
			setDataToView();
		}

		@Override
		public void onResponseReceived(ApiResponse response) {
			if (response.isWarning()){

				cancelOrderDialog.dismiss();
				OrderBroadcasts.sendRefreshOrder(OrderDetailActivity.this, 0);
				OrderBroadcasts.sendRefreshOrder(OrderDetailActivity.this, 1);
				order.setOrderStatus("2");
				order.setStatus("已取消");
				prepareData();
				setDataToView();
			}
		}
	};

	/**
	 * Parses the "expressList" field of the result and updates the logistics row only when the
	 * list is non-empty.
	 */
	private SafeApiRequest getExpressCallback = new SafeApiRequest(this) {
		@Override
		public void onFinish2(int code) {
		}

		@Override
		public void onDataReceived(ApiResponse response) throws Exception {
			JsonParser2 parser = new JsonParser2();
			if(!StringUtils2.isEmpty(response.getResult())){
				List<ExpressInfoBean> expressList = new ArrayList<>();
				expressList = parser.fromJsonList(response.getResultString("expressList"),ExpressInfoBean.class);
				if(!ListUtil.isEmpty(expressList)){
					initExpressView(expressList);
				}
			}
		}
	};

	/**
	 * 加载订单详情并刷新页面
	 */
	private class OrderDetailLoader extends SafeApiRequest {

		/**
		 * Server messages and automatic toasts are turned off, so the only error feedback is the
		 * toast in onFinish2 for code 2.
		 */
		public OrderDetailLoader( Activity mContext) {
			super(mContext);
			setUseServerMessage(false);
			setToastEnabled(false);
		}

		@Override
		public void onDataReceived(ApiResponse response) {

			// A blank bean replaces the old order before parsing. If the result or list is empty,
			// that blank bean is rendered and isCashOnDelivery keeps its previous value.
			order = new OrderBean();
			try {
				JsonParser2 parser = new JsonParser2();
				if(!StringUtils2.isEmpty(response.getResult())){
					List<OrderBean> orderList = new ArrayList<>();
					orderList = parser.fromJsonList(response.getResultString("orderList"), OrderBean.class);
					if(!ListUtil.isEmpty(orderList)) {
						order = orderList.get(0);
						isCashOnDelivery = order.isCashOnDelivery();
						Logger.debug(TAG,"test:onResult");
					}
				}
			} catch (Exception e) {
				// A parse failure calls onFinish2(1), which shows nothing, and rendering below
				// still runs with whatever order now holds.
				onFinish2(1);
				e.printStackTrace();
			}
			if (order != null) {
				prepareData();
				setDataToView();
			}
		}

		@Override
		public void onResponseReceived(ApiResponse response) {
			super.onResponseReceived(response);
			// A warning response shows the expiry dialog, and confirming it closes the screen.
			if (response.isWarning()){

				showPayTimeOutDialog("支付期限过了，下次要早点哦。", true);
			}
		}

		@Override
		public void onFinish2(int code) {
			if (code == 2){
				ToastUtil.showErrorToast(OrderDetailActivity.this);
			}
		}
	}




	@Override
	public void initData() {
		super.initData();
		isFromReFundOrder = getIntent().getBooleanExtra("IS_FROM_REFUND_ORDER", false);
		getExpressCallback.setToastEnabled(false);
		final String  ORDER_ID = "order_id";
		String param = getIntent().getStringExtra(ORDER_ID);
		if (CustomerSession.customer!=null && !StringUtils2.isEmpty(param)){
			OrderDetailLoader orderDetailLoader = new OrderDetailLoader(this);
			EasySupportApi.getInstance().getOrderDetailByOrderId(CustomerSession.getCurrentCustomerId()+"", param,orderDetailLoader);
		}


	}

	/**
	 * Returns true only when the order has at least one item and every item's count minus its
	 * returned count is zero or less. For items with (num 2, returned 2) and (num 1, returned 0),
	 * the second still has 1 left, so the result is false. A missing or empty list also gives
	 * false.
	 */
	private boolean hasNothingToReject() {
		boolean hasNothingToReject = false;
		if (order != null && order.getItemList() != null && order.getItemList().length > 0) {
			hasNothingToReject = true;
			OrderGoodsBean[] goodsList = order.getItemList();
			for (int i = 0; i < goodsList.length; i++) {
				OrderGoodsBean goods = goodsList[i];

				if (goods.getNum() - goods.getReturnNum() > 0) {
					hasNothingToReject = false;
				}
			}
		}
		return hasNothingToReject;
	}

	private void prepareData() {

		// The record flags exclude one another in part: a multi-return order shows no separate
		// record, and the refund record is dropped when a return record, a cancel record or a
		// cancelled cash-on-delivery order applies.
		showMultiReturnGoodsRecord = order.isMultiReturnGoodsOrder();
		//显示取消记录
		showCancelRecord = isCashOnDelivery && order.getRefundStatus() == 3 && !order.isMultiReturnGoodsOrder();
		//显示退货记录
		showRejectRecord = OrderStatusHelper.hasReturnRecord(order) && !isFromReFundOrder && !order.isMultiReturnGoodsOrder();
		//货到付款且已取消的订单
		boolean waitType = isCashOnDelivery && order.getOrderStatus() == 2;
		//显示退款记录
		showRefundRecord = OrderStatusHelper.hasRefundRecord(order) && !showRejectRecord && !isFromReFundOrder && !showCancelRecord && !waitType && !order.isMultiReturnGoodsOrder();
		// Each action flag is tied to one status: 1 allows cancel and pay, 5 allows return, 12
		// allows partial return, and 3 allows refund.
		showCancelAction = order.getOrderStatus() == 1;
		showRejectAction = order.getOrderStatus() == 5 && !hasNothingToReject() && !isFromReFundOrder;
		showRejectRefundAction = order.getOrderStatus() == 12 && !hasNothingToReject()&&!isFromReFundOrder;
		boolean briber = order.getOrderStatus() == 3 && !order.isExcessPayment();
		// A null or "NaN" money id counts as 0; other text is converted by NumberUtils.toInt.
		int payCode = getNumberFormat(order.getMoneyId());
		boolean canRefund = order.getOrderStatus() == 3 && (payCode == 0 || payCode > 0 && order.getRefundStatus() == 1);
		boolean preSale = order.isPreSaleOrder() && order.getOrderStatus() == 3;
		// For example, status 3 with an empty money id, refund status -1 and no refund-flow entry
		// gives true. The same order with refund status 1 gives false.
		showRefundAction = (briber || canRefund || preSale) && !isFromReFundOrder && order.getRefundStatus() == -1;

		boolean forceHandle = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3 && !order.isEnabledReturnBack();
		// Asks for the refund account only when an account payment failed or a group order is
		// stuck. The response reaches showCanceledFailed through refundAccountCallback after the
		// first render.
		if ( order.isOrderCancleByPayAccountFail() || forceHandle) {
			getNewCustomerRefundAccount(order.getMoneyId());
		}

	}

	public static int getNumberFormat(String moneyId) {
		int moneyIdInt = 0;
		if (moneyId != null && !"NaN".equals(moneyId)) {
			moneyIdInt = NumberUtils.toInt(moneyId);
		}
		return moneyIdInt;
	}

	private void getNewCustomerRefundAccount(String newMoneyId) {
		refundAccountCallback.setToastEnabled(false);
		EasySupportApi.getInstance().getNewCustomerRefundAccount(order.getCustomerId(), 2, newMoneyId, "",refundAccountCallback);
	}

	/**
	 * Stores the returned account and lets RefundAccountUtils decide whether the user must
	 * complete it. That decision drives the failure bar and its action button.
	 */
	private SafeApiRequest refundAccountCallback = new SafeApiRequest(this, false, false) {
		@Override
		public void onFinish2(int code) {
		}

		@Override
		public void onDataReceived(ApiResponse response) {
			JsonParser2 parser = new JsonParser2();
			refundAccountBean = (RefundAccountBean) parser.fromJson(response.getResult(),RefundAccountBean.class);
			boolean needRefundAccount = RefundAccountUtils.needImproveAccount(refundAccountBean);
			showCanceledFailed(needRefundAccount);
		}
	};

	/**
	 * setOrderHeader must come first because it looks up deliverTimeTv. Every method here hides or
	 * shows its own section, so a re-render after a status change also clears sections from the
	 * previous state.
	 */
	private void setDataToView() {
		findViewById(R.id.activity_order_detail_ll).setVisibility(View.VISIBLE);
		setOrderHeader();
		// 线下取货信息
		initOffLineGoodsMessage(order);
		initReceiverMessage();

		initIdCardView();
		initCancelView();
		initSaleRecordView();
		initGoodsView();
		initCosts();
		initBuyerMessage();
		initCustomService();
		setGainView();
		setOrderFooter();

		// The non-short-circuit "|" makes every action-bar method run, even after one returns
		// true, so each bar updates its own visibility.
		showPadding = showPadding | setToPayOrderAction() | setToSendOrderAction() | setPartSendOrderAction() | setSentOrderAction() | setWaitGroupAction();
		setActionPadding(showPadding);
		// Scrolls back to the top 200 ms later, so the jump happens after the views just updated
		// have been laid out.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
			orderDetailSv.scrollTo(0, 0);
			}
		}, 200L);
		// Scan-purchase orders ("1") hide the receiver and clearance sections after the earlier
		// methods may have shown them.
		if (order.getIsScanPurchaseOrder() != null && order.getIsScanPurchaseOrder().equals("1")) {
			findViewById(R.id.activity_order_detail_receiver_rl).setVisibility(View.GONE);
			findViewById(R.id.activity_order_detail_custom_cleanrance_ll).setVisibility(View.GONE);
		}
	}

	private void initBuyerMessage() {
		boolean showBuyerMessage = !StringUtils2.isEmpty(order.getBuyerMessage());
		TextView buyerMessageTv = (TextView) findViewById(R.id.activity_order_detail_buyer_message_tv);
		View borderView = findViewById(R.id.activity_order_detail_buyer_message_border_view);
		if (!showBuyerMessage) {
			buyerMessageTv.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the border's space in the layout when there is no
			// buyer message.
			borderView.setVisibility(View.INVISIBLE);
		} else {
			buyerMessageTv.setVisibility(View.VISIBLE);
			borderView.setVisibility(View.VISIBLE);
			buyerMessageTv.setText("买家留言：" + order.getBuyerMessage());
		}
	}

	/**
	 * The phone entry needs a customer-service or store phone. The second button stores a Boolean
	 * tag: true opens the service chat, false opens a chat with the guider. IM service wins when
	 * online service is on or no guider exists, for example IM on, online off and a guider present
	 * gives "联系导购".
	 */
	private void initCustomService() {
		boolean hasCallPhoneFunction = !StringUtils2.isEmpty(order.getCustomerSevicePhone()) || !StringUtils2.isEmpty(order.getStoreTelephone());
		boolean hasGuider = !StringUtils2.isEmpty(order.getGuiderId());
		boolean hasIMSevice = IMStatus.isIMEnabled();
		boolean hasOnLineIMSevice = IMStatus.isOnlineServiceEnabled();
		LinearLayout customServiceLl = (LinearLayout) findViewById(R.id.activity_order_detail_custom_service_ll);
		View v = findViewById(R.id.activity_order_detail_custom_service_border_view);
		if (!hasCallPhoneFunction && !hasIMSevice && !hasGuider) {
			customServiceLl.setVisibility(View.GONE);
		} else {
			customServiceLl.setVisibility(View.VISIBLE);
		}
		// 显示 下划线
		if (hasCallPhoneFunction && (hasGuider || hasIMSevice)) {
			v.setVisibility(View.VISIBLE);
		} else {
			v.setVisibility(View.GONE);
		}

		LinearLayout callService =  (LinearLayout) findViewById(R.id.order_detail_contact_phone_tv);

		if (hasCallPhoneFunction) {
			callService.setVisibility(View.VISIBLE);
			callService.setOnClickListener(this);
		} else {
			callService.setVisibility(View.GONE);
		}



		LinearLayout concatGuiderTv =  (LinearLayout) findViewById(R.id.order_detail_contact_service_tv);
		TextView mOrderConcatIMTv = (TextView) findViewById(R.id.mOrderConcatIMTv);

		if (hasIMSevice && (hasOnLineIMSevice || !hasGuider)) {
			mOrderConcatIMTv.setText("联系客服");
			concatGuiderTv.setTag(true );
			concatGuiderTv.setVisibility(View.VISIBLE);
			concatGuiderTv.setOnClickListener(this);
		} else if (hasGuider) {
			mOrderConcatIMTv.setText("联系导购");
			concatGuiderTv.setTag(false);
			concatGuiderTv.setVisibility(View.VISIBLE);
			concatGuiderTv.setOnClickListener(this);
		}else if (!hasGuider && !hasIMSevice) {

			concatGuiderTv.setVisibility(View.GONE);
		}
	}

	private void initCosts() {
		if (order != null) {

			// 优惠券信息
			TextView couponDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_coupon_reduce_description_tv);
			TextView couponTv = (TextView) findViewById(R.id.activity_order_detail_coupon_reduce_tv);
			// A coupon line needs both the used-coupon flag and a positive value. A value of "5"
			// is shown as "¥-5".
			if (order.hasUseCoupon() && NumberUtils.toDouble(order.getCouponValue()) > 0) {
				couponDescriptionTv.setVisibility(View.VISIBLE);
				couponTv.setVisibility(View.VISIBLE);
				StringUtils2.setText(couponDescriptionTv, OrderStatusHelper.getCouponTypeText(order.getCouponType()));
				couponTv.setText("¥" + "-" + order.getCouponValue());
			} else {
				couponDescriptionTv.setVisibility(View.GONE);
				couponTv.setVisibility(View.GONE);
			}

			// 满减信息
			TextView reduceMoneyDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_full_reduce_description_tv);
			TextView fullReduceMoneyTv = (TextView) findViewById(R.id.activity_order_detail_full_reduce_tv);
			if (order.getFullReduceMoneyInDouble() > 0) {
				reduceMoneyDescriptionTv.setVisibility(View.VISIBLE);
				fullReduceMoneyTv.setVisibility(View.VISIBLE);
				fullReduceMoneyTv.setText("-¥" + order.getFullReduceMoney());
			} else {
				reduceMoneyDescriptionTv.setVisibility(View.GONE);
				fullReduceMoneyTv.setVisibility(View.GONE);
			}
			// 满减信息-bgaa
			TextView bgaaFullReduceDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_full_reduce_description_tv);
			TextView bgaaFullReduceMoneyTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_full_reduce_tv);
			if (order.getBgaaFullReduceMoneyInDouble() > 0) {
				bgaaFullReduceDescriptionTv.setVisibility(View.VISIBLE);
				bgaaFullReduceMoneyTv.setVisibility(View.VISIBLE);
				bgaaFullReduceMoneyTv.setText("-BGAA" + order.getBgaaFullReduceMoney());
			} else {
				bgaaFullReduceDescriptionTv.setVisibility(View.GONE);
				bgaaFullReduceMoneyTv.setVisibility(View.GONE);
			}

			// 运费
			TextView transportTv = (TextView) findViewById(R.id.activity_order_detail_carriage_tv);
			TextView transportDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_carriage_description_tv);
			// Store pickup replaces the freight amount. Otherwise any positive amount is shown,
			// and zero or unparsable text shows free shipping. Takeaway orders rename the label to
			// a delivery fee.
			if(order.isStorePicked()) {
				transportTv.setText("门店自提");
			} else if (NumberUtils.toDouble(order.getTransportAmount()) > 0) {
				transportTv.setText("¥" + order.getTransportAmount());
			} else {
				transportTv.setText("免运费");
			}
			if (order.getIsTakeAwayOrder()){
				transportDescriptionTv.setText("配送费");
			}else{
				transportDescriptionTv.setText("运费");
			}

			// bgaa 运费
			TextView bgaaTransportTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_carriage_tv);
			TextView bgaaTransportDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_carriage_description_tv);
			if (NumberUtils.toDouble(order.getBgaaTransportAmount()) > 0) {
				bgaaTransportTv.setText("BGAA" + order.getBgaaTransportAmount());
			} else {
				bgaaTransportTv.setText("免运费");
			}
			if (order.getIsTakeAwayOrder()){
				bgaaTransportDescriptionTv.setText("配送费");
			}else{
				bgaaTransportDescriptionTv.setText("运费");
			}


			// 税费
			TextView tariffDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_tariff_description_tv);
			TextView tariffTv = (TextView) findViewById(R.id.activity_order_detail_tariff_tv);
			if (order.getTotalTariffAmount() > 0) {
				tariffDescriptionTv.setVisibility(View.VISIBLE);
				tariffTv.setVisibility(View.VISIBLE);
				tariffTv.setText("¥" + df.format(order.getTotalTariffAmount()));
			} else {
				tariffDescriptionTv.setVisibility(View.GONE);
				tariffTv.setVisibility(View.GONE);
			}

			// bgaa 税费
			TextView bgaaTariffDescriptionTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_tariff_description_tv);
			TextView bgaaTariffTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_tariff_tv);
			if (order.getBgaaTotalTariffAmount() > 0) {
				bgaaTariffDescriptionTv.setVisibility(View.VISIBLE);
				bgaaTariffTv.setVisibility(View.VISIBLE);
				bgaaTariffTv.setText("BGAA" + df.format(order.getBgaaTotalTariffAmount()));
			} else {
				bgaaTariffDescriptionTv.setVisibility(View.GONE);
				bgaaTariffTv.setVisibility(View.GONE);
			}

			// 支付金额（实付金额）
			TextView paymentTv = (TextView) findViewById(R.id.activity_order_detail_payment_tv);
			TextView bgaaPaymentTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_payment_tv);
			boolean confirmReceivedProcess = order.getOrderStatus() == 4&&order.getCityDeliveryStatus()!=2;

			boolean codOrderCompleted = NumberUtils.toInt(order.getGoodsId())==0&&NumberUtils.toInt(order.getMoneyId())>0;

			boolean codPayment = order.isCityOnDelivery() && order.isCashOnDelivery() &&
					(order.getOrderStatus() == 3 || order.getOrderStatus() == 1 || order.getOrderStatus() == 11 ||confirmReceivedProcess||codOrderCompleted ||order.getCityDeliveryStatus()==1);
			String payment;
			if (codPayment || order.getOrderStatus() == 1) {
				payment = "订单金额：" + "¥" + order.getPayment();
			} else {
				payment = "订单金额：" + "¥" + order.getPayment();
			}
			// The same BGAA pay-type rule as initGoodsView picks which totals get text. The prefix
			// "订单金额：" has 5 characters, so "订单金额：¥30.00" is colored and styled from 5 to 11.
			if("0".equals(order.getBgaaPayType())){
				String bgaaTips = "订单金额："+ "BGAA" + order.getBgaaAmount() ;
				SpannableStringBuilder bgaaSpanPayment = SpanUtil.colorFrom(bgaaTips,getResources().getColor(R.color.main_bgaa_color),5);
				SpanUtil.styleRange(bgaaSpanPayment,5, bgaaTips.length());
				bgaaPaymentTv.setText(bgaaSpanPayment);

				String tips = "订单金额："+"¥" + order.getPayment() ;
				SpannableStringBuilder spanAmountPayment = SpanUtil.colorFrom(tips,getResources().getColor(R.color.main_color),5);
				SpanUtil.styleRange(spanAmountPayment,5, tips.length());
				paymentTv.setText(spanAmountPayment);
			}else if("2".equals(order.getBgaaPayType())){
				String bgaaTips = "订单金额："+ "BGAA" + order.getBgaaAmount() ;
				SpannableStringBuilder bgaaSpanPayment = SpanUtil.colorFrom(bgaaTips,getResources().getColor(R.color.main_bgaa_color),5);
				SpanUtil.styleRange(bgaaSpanPayment,5, bgaaTips.length());
				bgaaPaymentTv.setText(bgaaSpanPayment);
			}else{
				String tips = "订单金额：" + "¥" + order.getPayment();

				if (codPayment || order.getOrderStatus() == 1) {
					tips = "订单金额：" + "¥" + order.getPayment();
				} else {
					tips = "订单金额："+"¥" + order.getPayment() ;
				}

				SpannableStringBuilder spanPayment = SpanUtil.colorFrom(tips,getResources().getColor(R.color.main_color),5);
				SpanUtil.styleRange(spanPayment,5, tips.length());
				paymentTv.setText(spanPayment);
			}

			TextView accountAmountTv = (TextView) findViewById(R.id.activity_order_detail_account_amount_tv);
			TextView bgaaAccountAmountTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_account_amount_tv);
			if (!StringUtils2.isEmpty(order.getAccountAmountTips())) {
				accountAmountTv.setVisibility(View.VISIBLE);
				accountAmountTv.setText(order.getAccountAmountTips());
				bgaaAccountAmountTv.setVisibility(View.VISIBLE);
				bgaaAccountAmountTv.setText(order.getAccountAmountTips());
			} else {
				accountAmountTv.setVisibility(View.GONE);
				bgaaAccountAmountTv.setVisibility(View.GONE);
			}

			TextView extraAmountTv = (TextView) findViewById(R.id.activity_order_detail_extra_amount_tv);
			TextView bgaaExtraAmountTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_extra_amount_tv);
			if (!StringUtils2.isEmpty(order.getExtraAmountTips())) {
				extraAmountTv.setVisibility(View.VISIBLE);
				extraAmountTv.setText(order.getExtraAmountTips());
				bgaaExtraAmountTv.setVisibility(View.VISIBLE);
				bgaaExtraAmountTv.setText(order.getExtraAmountTips());
			} else {
				extraAmountTv.setVisibility(View.GONE);
				bgaaExtraAmountTv.setVisibility(View.GONE);
			}

			TextView integralTv = (TextView) findViewById(R.id.activity_order_detail_integral_tv);
			TextView bgaaIntegralTv = (TextView) findViewById(R.id.activity_order_detail_bgaa_integral_tv);
			if (!StringUtils2.isEmpty(order.getIntegralReduceAmountTips())) {
				integralTv.setText(order.getIntegralReduceAmountTips());
				integralTv.setVisibility(View.VISIBLE);
				bgaaIntegralTv.setText(order.getIntegralReduceAmountTips());
				bgaaIntegralTv.setVisibility(View.VISIBLE);
			} else {
				integralTv.setVisibility(View.GONE);
				bgaaIntegralTv.setVisibility(View.GONE);
			}

			TextView cashOnDeliverTipTv =(TextView) findViewById(R.id.activity_order_detail_cash_on_deliver_tip_tv);
			TextView bgaaCashOnDeliverTipTv =(TextView) findViewById(R.id.activity_order_detail_bgaa_cash_on_deliver_tip_tv);
			if (isCashOnDelivery){
				cashOnDeliverTipTv .setVisibility(View.VISIBLE);
				StringUtils2.setText(cashOnDeliverTipTv, "(" + order.getCashOnDeliveryTips()+")");
				bgaaCashOnDeliverTipTv.setVisibility(View.VISIBLE);
				StringUtils2.setText(bgaaCashOnDeliverTipTv,"(" + order.getCashOnDeliveryTips()+")");
			}else{
				cashOnDeliverTipTv .setVisibility(View.GONE);
				bgaaCashOnDeliverTipTv .setVisibility(View.GONE);
			}

			// When any of the four tip lines under the total is visible, the total gets no bottom
			// padding; otherwise it gets 10 dp of padding.
			if (hasOneShow(extraAmountTv, accountAmountTv, integralTv, cashOnDeliverTipTv)){
				paymentTv.setPadding(0, 0, 0, 0);
			}else{
				paymentTv.setPadding(0, 0, 0, DensityUtils.dp2px(this, 10));
			}
		}
	}

	/**
	 * Stops at the first VISIBLE view. An empty argument list returns false.
	 */
	private boolean hasOneShow(View... views){
		boolean result = false;
		if (!ArrayUtil.isEmpty(views)){
			for (int i = 0; i < views.length; i++) {
				View view  = views[i];
				if(view.getVisibility() == View.VISIBLE){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	/**
	 * 清关信息加载
	 */

	private void initIdCardView() {
		// The clearance row is clickable but appears only when the order carries a card number. A
		// click opens the clearance screen with the whole order.
		if (order != null) {
			LinearLayout goodsCleanranceRl = (LinearLayout) findViewById(R.id.activity_order_detail_custom_cleanrance_ll);
			goodsCleanranceRl.setOnClickListener(this);
			if (!StringUtils2.isEmpty(order.getCardNo())) {
				goodsCleanranceRl.setVisibility(View.VISIBLE);
			} else {
				goodsCleanranceRl.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 处理退货
	 */
	public void handleReturnGoodsAction() {
		// A single-package order opens the item selection screen with the whole order. A
		// multi-package order passes only the order id to the multi-package selection screen.
		if (!order.isMultiPackage()) {
			Intent intent = new Intent(this, ReturnRefundGoodsSelectionActivity.class);
			intent.putExtra("model_order", order);
			startActivityForResult(intent, 0, false);
		} else {
			Intent intent = new Intent(this, RefundMultiGoodsSelectionActivity.class);
			intent.putExtra("order_id", order.getTid());
			startActivityForResult(intent, 0, false);
		}
	}

	/**
	 * 申请退货款
	 */
	public void handleReturnRefundGoodsAction(){
		// Always uses the single selection screen with the whole order, whatever the package
		// count.
		Intent intent = new Intent(this, ReturnRefundGoodsSelectionActivity.class);
		intent.putExtra("model_order", order);
		startActivityForResult(intent, 0, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibt_back:
				if (!openOrderListIfNeeded()){
					finishAnimation();
				}

				break;
			case R.id.activity_order_detail_head_rl://待成团订单点击头部
			case R.id.order_detail_group_on_to_send_tv://待发货
			case R.id.order_detail_group_on_sent_tv://已发货
			case R.id.order_detail_group_on_wait_tv://待成团
			case R.id.order_detail_group_on_cancel_tv://订单取消
				// All five group buttons and the clickable header open the same group detail page.
				if (order != null){
					PageNavigator.openGroupOnDetailWithInviteFlag(OrderDetailActivity.this, order.getGroupDetailId() + "", order.getGroupStatus());
				}
				break;
			case R.id.off_line_goods_store_phone_tv:
				callOffLineStore(order.getStoreTelephone());
				break;
			case R.id.off_line_goods_address_location_iv:
				SubbranchInfoBean bean = new SubbranchInfoBean();
				bean.setAddress(order.getStoreAddress());
				bean.setStoreName(order.getTmallShopName());
				bean.setLat(order.getLatitude() + "");
				bean.setLng(order.getLongitude() + "");
				Intent intentMap = new Intent();
				intentMap.setClass(this, SubbranchMapActivity.class);
				Bundle bundlemap = new Bundle();
				bundlemap.putSerializable("detail_subbranch_info", bean);
				intentMap.putExtras(bundlemap);
				this.startActivity(intentMap, false);
				break;
			case R.id.activity_order_detail_refund_ll:
				Intent refundIntent = new Intent(this, RefundOrderDetailActivity.class);
				String moneyId  = order.getMoneyId();
				refundIntent.putExtra("money_id", moneyId);
				startActivityForResult(refundIntent,0,false);
				break;
			case R.id.activity_order_detail_reject_ll:
				Intent intent = new Intent(this, RefundGoodsOrderDetailsActivity.class);
				String returnGoodId = order.getGoodsId();
				intent.putExtra("return_goods_id",  returnGoodId);
				startActivityForResult(intent,0,false);
				break;
			case R.id.activity_order_detail_cancel_ll:
				PageNavigator.openRefundCancelDetail(this,order.getMoneyId());
				break;
			case R.id.activity_order_detail_service_ll:
				// After-sale type 1 opens the refund list. It is flagged as entered before
				// shipment unless the raw status is "已发货" or "已完成". Other types open either the
				// refund record or the return record, depending on showRefundRecord.
				if (order.getAfterSaleOrderType() == 1) {
					boolean fromPresent = !(order.getStatus().equals("已发货") || order.getStatus().equals("已完成"));
					Intent refundListIt = new Intent(this, RefundListActivity.class);
					refundListIt.putExtra("order_id", order.getTid());
					refundListIt.putExtra("OPEN_REFUND_LIST", fromPresent);//判断是否从代付款，待发货状态进入
					startActivity(refundListIt);
				} else {
					if (showRefundRecord) {
						Intent intent1 = new Intent(this, RefundOrderDetailActivity.class);
						String moneyId1 = order.getMoneyId();
						intent1.putExtra("money_id", moneyId1);
						startActivityForResult(intent1, 0, false);

					} else {
						Intent intentRejectdRecord = new Intent(this, RefundGoodsOrderDetailsActivity.class);
						String returnGoodId1 = order.getGoodsId();
						intentRejectdRecord.putExtra("return_goods_id", returnGoodId1);
						intentRejectdRecord.putExtra("FROM_ORDER_DETAIL", true);
						startActivityForResult(intentRejectdRecord, 0, false);
					}
				}
				break;
			case R.id.activity_order_detail_logistics_rl:
				MobclickAgent.onEvent(this, "memberWatchLogisticsEvent");
				if (order.getMultiPackageList() != null && order.getMultiPackageList().size() != 0) {
					String[] ids =new String[order.getMultiPackageList().size()];
					for (int i = 0; i <order.getMultiPackageList().size() ; i++) {
						ids[i] = order.getMultiPackageList().get(i).getPackageId();
					}
					startMultiLogisticsActivity(ids, order.getTid());
				} else {
					startLogisticsActivity(order.getTid());
				}
				break;
			case R.id.activity_order_detail_custom_cleanrance_ll:
				startActivity(new Intent(OrderDetailActivity.this, CustomsClearanceMsgActivity.class).putExtra("OrderBean", order), false);
				break;
			case R.id.order_detail_contact_service_tv:// 联系导购
				// Reads the Boolean tag set by initCustomService; true means the service chat,
				// false means the guider chat.
				boolean isService = (boolean) v.getTag();
				if (!isService) {
					GuideBean guider = new GuideBean();
					guider.setGuiderId(order.getGuiderId());
					guider.setGuiderPhone(order.getGuiderMobile());
					guider.setGuiderNick(order.getGuiderName());
					guider.setStoreId(order.getStoreId());
					CustomerSession.setDefaultGuide(guider);
					IMContactParam param = new IMContactParam(findViewById(R.id.mOrderConcatIMTv));
					IMSessionManager.getInstance().openChatWithContext(this,param);
				} else {
					// The service chat opens only while service or online service is enabled;
					// otherwise the click does nothing.
					if (IMStatus.isServiceEnabled() || IMStatus.isOnlineServiceEnabled()) {
						IMSessionManager.getInstance().openServiceChat(this);
					}
				}

				break;

			case R.id.order_detail_contact_phone_tv:
				showPhoneCallDialog();

				break;
			case R.id.activity_order_detail_refund_action_tv:
				if (fastClickAvoider.isFastClick()) {
					return;
				}
				MobclickAgent.onEvent(this, "memberApplyRefundEvent");

				// When getIsEnableRefund() is true, no refund flow opens. Platform types 2 and 3
				// get an explanatory toast, and other types get nothing.
				if (order.getIsEnableRefund()) {
					if (2 == order.getOrderPlatformType() || 3 == order.getOrderPlatformType()) {
						ToastUtil.showToast(this, "该订单暂不支持线上退款，相关售后问题请联系客服处理~");
					}
					return;
				}

				if (isCashOnDelivery) {
					PageNavigator.openRefundCancelApply(this, 0, order);

				} else {
					PageNavigator.openRefundApplyForOrder(this, 1, order);
				}
				break;
			case R.id.order_detail_check_code_tv:
				if (fastClickAvoider.isFastClick()) {
					return;
				}
				// Scan-purchase orders show the verification code; other orders show the store
				// pickup code.
				if (!StringUtils2.isEmpty(order.getIsScanPurchaseOrder()) && order.getIsScanPurchaseOrder().equals("1")) {
					OfflineCodeDialog codeDialog = new OfflineCodeDialog(this);
					codeDialog.show(order.getScanPurchaseCode(), "我的核销码", "核销码：", "请前往购物核销区域进行验证", "");
					codeDialog.setPayButtonBackground(R.color.white);
				} else {
					OfflineCodeDialog codeDialog = new OfflineCodeDialog(this);
					codeDialog.show(order.getStorePickedUpCode(), "我的提货码", "", "门店出示该二维码即可", "去付款");
				}
				break;
			case R.id.activity_order_detail_return_action_tv:
				if (fastClickAvoider.isFastClick()) {
					return;
				}
				// When getIsEnableReturnGoods() is true, the return flow is blocked. Platform type
				// 1 gets the partial-shipment toast, and other types get the contact-service
				// toast.
				if (order.getIsEnableReturnGoods()) {
					if (order.getOrderPlatformType() == 1){
						ToastUtil.showToast(this, "该订单有部分商品未发货，暂不可申请退货~");
					} else {
						ToastUtil.showToast(this, "该订单暂不支持线上退货，相关售后问题请联系客服处理~");
					}
					return;
				}
				handleReturnGoodsAction();
				break;
			case R.id.order_detail_confirm_receive_tv:
				orderConfirmReceiveShower.showConfirm(order);
				break;
			case R.id.activity_order_detail_part_return_action_tv:
				if (fastClickAvoider.isFastClick()) {
					return;
				}
				handleReturnRefundGoodsAction();
				break;
			case R.id.activity_order_detail_cancel_tv:
				if (fastClickAvoider.isFastClick()) {
					return;
				}
				// After the payment timer has expired, the cancel button shows the timeout dialog
				// instead of sending a cancel request.
				if (!StringUtils2.isEmpty(order.getEndPayTime()) && payTimeOut) {
					showPayTimeOutDialog("支付超时，订单已取消。", false);
				} else {
					showCancelDialog();
				}
				break;
			case R.id.activity_order_detail_pay_tv:
				if (fastClickAvoider.isFastClick()) {
					return;
				}
				if (!StringUtils2.isEmpty(order.getEndPayTime()) && payTimeOut) {
					showPayTimeOutDialog("支付期限过了，下次要早点哦。", false);
				} else {
					MobclickAgent.onEvent(this, "memberPayNowEvent");
					// Records in shared preferences that payment was started from this screen
					// before PayActivity opens.
					ConfigPrefs.putInt(this, "isDetailToPay", 1);
					Intent intent1 = new Intent();
					intent1.putExtra("model_order", order);
					intent1.setClass(this, PayActivity.class);
					startActivity(intent1, false);
				}
				break;
			case R.id.activity_order_detail_fail_pay_action_tv:
				if (fastClickAvoider.isFastClick()) {
					return;
				}
				// Stuck group orders open the refund application in mode 3 with the whole order.
				// Everything else opens mode 4 with only the money id.
				boolean forceHandle = order.getGroupDetailId() > 0 && order.getRefundStatus() == 3 && !order.isEnabledReturnBack();

				if (forceHandle) {
					PageNavigator.openRefundApplyForOrder(this, 3 , order);
				} else {
					PageNavigator.openRefundApplyWithFlag(this, 4, order.getMoneyId(), false);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The store phone is used when present, otherwise the customer-service phone. The dial screen
	 * opens only after the CALL_PHONE permission request succeeds, and the dialog closes whether
	 * it succeeds or fails.
	 */
	private void showPhoneCallDialog() {
		final AlertDialog phoneDialog = new AlertDialog.Builder(this).create();
		phoneDialog.show();
		phoneDialog.getWindow().setContentView(R.layout.dialog_callphone);
		TextView tv_title = (TextView) phoneDialog.getWindow().findViewById(R.id.tv_title);
		TextView tv_phone = (TextView) phoneDialog.getWindow().findViewById(R.id.tv_phone);
		tv_title.setText("拨打" + order.getStoreName() + "电话");
		final String phone = StringUtils2.isEmpty(order.getStoreTelephone()) ? order.getCustomerSevicePhone() : order.getStoreTelephone();
		StringUtils2.setText(tv_phone, phone);

		phoneDialog.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneDialog.dismiss();
			}
		});

		// 拨打电话前申请权限
		phoneDialog.getWindow().findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));


				PermissionManager.getInstance().requestPermission(OrderDetailActivity.this, new PermissionCallBack() {
					@Override
					public void onSuccess(String permission) {
						startActivity(intent);
						phoneDialog.dismiss();
					}

					@Override
					public void onfail(String permission) {
						phoneDialog.dismiss();
					}
				}, "android.permission.CALL_PHONE");


			}
		});
	}

	/**
	 * The dialog is built only once, so its title and dial number stay those of the first phone
	 * passed in. Empty numbers show nothing. The keep button dials after the permission check, and
	 * the confirm button only closes the dialog.
	 */
	private void callOffLineStore(final String phone) {
		if (!StringUtils2.isEmpty(phone)) {
			if (confirmDialog == null) {
				confirmDialog = new CallConfirmDialog(this);
				confirmDialog.setCustomTitle("是否拨打" + phone);
				confirmDialog.setKeepListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));

						PermissionManager.getInstance().requestPermission(OrderDetailActivity.this, new PermissionCallBack() {
							@Override
							public void onSuccess(String permission) {
								startActivity(intent);
								confirmDialog.dismiss();
							}

							@Override
							public void onfail(String permission) {
								confirmDialog.dismiss();
							}
						}, "android.permission.CALL_PHONE");

					}
				});

				confirmDialog.setConfirmListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmDialog.dismiss();
					}
				});
			}
			confirmDialog.show();
		}
	}
	/**
	 * Runs only with a signed-in customer. On success it broadcasts refreshes with codes 0 and 3,
	 * reloads the order through initData, and opens the evaluation center.
	 */
	private void confirmReceive(String orderNo) {
		if (CustomerSession.hasCustomer()) {
			EasySupportApi.getInstance().submitOrderConfirmReceipt(CustomerSession.getCurrentCustomerId() + "", orderNo, new SafeApiRequest(this, true) {
				@Override
				public void onFinish2(int code) {
				}

				@Override
				public void onDataReceived(ApiResponse response) throws Exception {
					ToastUtil.showSuccessToast(OrderDetailActivity.this, "确认收货成功");

					OrderBroadcasts.sendRefreshOrder(OrderDetailActivity.this, 0);
					OrderBroadcasts.sendRefreshOrder(OrderDetailActivity.this, 3);
					initData();
					startActivity(new Intent(OrderDetailActivity.this, EvaluatsCenterActivity.class), false);
				}
			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 9) {
			refreshOrderDetail();
		} else if (resultCode == 1) {
			refreshOrderDetail();
		}
	}

	// 跳往物流详细页面
	private void startLogisticsActivity(String orderNo) {
		Intent intent = new Intent(this, OrderLogisticsDetailActivity.class);
		intent.putExtra("order_id", orderNo);
		startActivity(intent, false);
	}

	// 跳往多包裹
	private void startMultiLogisticsActivity(String[] logisticsNo, String orderNo) {
		Intent intent = new Intent(this, MultiLogisticsDetailActivity.class);
		intent.putExtra("key_logistic_ids", logisticsNo);
		intent.putExtra("key_order_id", orderNo);
		startActivity(intent, false);
	}

	/**
	 * The dialog is created once, at 5/6 of the screen width (1080 px gives 900), and reused.
	 * Confirming sends the cancel request, and cancelOrderCallBack dismisses the dialog when the
	 * request returns.
	 */
	private void showCancelDialog() {
		if (cancelOrderDialog == null) {
			int parentWidth = DensityUtils.getScreenWidth(this);
			int width = parentWidth * 5 / 6;

			cancelOrderDialog = new ConfirmDialog(this, width);

			TextView titleTv = cancelOrderDialog.getTitleView();
			final TextView btnCancel = cancelOrderDialog.getLeftButton();
			final TextView btnOk = cancelOrderDialog.getRightButton();

			titleTv.setText("取消订单后，该笔订单将作废。确认取消？");

			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v == btnCancel) {
						MobclickAgent.onEvent(OrderDetailActivity.this, "memberCancelOrdeCancalEvent");
						cancelOrderDialog.dismiss();
					} else if (v== btnOk){
						int customerId = CustomerSession.getCurrentCustomerId();
						String orderId = order.getTid();

						MobclickAgent.onEvent(OrderDetailActivity.this, "memberCancelOrderSureEvent");
						EasySupportApi.getInstance().cancelOrder(customerId, orderId, cancelOrderCallBack);
					}

				}
			};

			cancelOrderDialog.setLeftButtonListener(clickListener);
			cancelOrderDialog.setRightButtonListener(clickListener);
		}

		cancelOrderDialog.show();



	}
	}
