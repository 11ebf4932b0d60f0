/*
 * Collects and submits a refund or return-goods application for one order. initView reads the
 * action type and order from the Intent and sets up the labels, the reason row, the remark box and
 * the evidence pictures; action types 0 and 2 are treated as return goods and 1, 3 and 4 as
 * refunds. initData loads the reason list and requests the refund account, or for type 4 first
 * loads the order by money id. The account response, held in refundAccountBean and handed to
 * RefundAccountPresenter, drives the amount and account sections. Pressing apply checks the reason
 * and the presenter's account, uploads every picture, and sends the request once the last upload
 * succeeds.
 */
package app.zalletix.view.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.order.RefundCauseBean;
import app.zalletix.presenter.order.RefundAccountPresenter;
import app.zalletix.presenter.order.RefundPicContainer;
import app.zalletix.utils.RefundAccountUtils;
import app.zalletix.view.RealBaseActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.bitmap.BitmapUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.androidframe.customView.dialog.SinglePickerDialog;
import com.sylarix.businessframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.businessframe.Component.pictureTaker.PictureTaker;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ListUtil;
import com.sylarix.module.util.ViewHolderUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 申请退款/退货 页面
 */
public class RefundOrderApplyActivity extends RealBaseActivity implements View.OnClickListener {
	/**
	 * Shown when apply is pressed, then dismissed on each early validation exit, on an upload
	 * failure, and when a submit request finishes or returns data.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Keeps a quick second tap on the apply button from starting a second submission while the
	 * first is running.
	 */
	private FastClickAvoider fastClickAvoider = new FastClickAvoider();

	private SinglePickerDialog reasonPickerDialog; //退款原因
	private EditText refundRemarkTv;        // 退款说明
	private RefundAccountPresenter refundAccountPresenter;
	private TextView refundCauseTv; // 退款原因

	private RefundPicContainer bitmapContainer;
	private PicAdapter adapter;
	private PictureTaker pictureTaker;              // 图片上传
	private PictureTakeDialog pictureTakeDialog;
	/**
	 * Slot the user tapped in the picture grid; set by addPicListener and read by the PictureTaker
	 * callback to decide where the new bitmap is stored.
	 */
	private int picIndex = 0;
	/**
	 * Cleared at the start of each submission and filled in the order uploads complete;
	 * applyRequestRefundGoods joins it with commas.
	 */
	private ArrayList<String> urlList; // 上传成功后返回的地址
	/**
	 * Counts successful uploads of the current submission; when it reaches bitmapContainer.size()
	 * the application itself is sent.
	 */
	private int uploadImageCount = 0;

	/**
	 * Read from the Intent with -1 as the default; -1 is neither a return-goods type nor a refund
	 * type, so every branch keyed on those helpers skips it.
	 */
	private int actionType;

	private OrderBean orderBean; // 申请退款/退货的订单

	// 申请退款/退货的原因信息
	private SparseArray<String> causeArray = new SparseArray<>();
	/**
	 * Holds the same reason texts in server order and feeds the picker; causeArray maps reason ID
	 * to text so setReasonId can turn the picked text back into an ID.
	 */
	private List<String> causeTexts = new ArrayList<>();

	/**
	 * Sent as the goods id of a return-goods application; only action type 2 replaces the default,
	 * with the order's goods id.
	 */
	private String returnGoodsId = "0";

	/**
	 * Filled just before submitting, either from the picked text or copied from the order; stays 0
	 * if no picked text matches.
	 */
	private int reasonId;// 退款原因ID

	private DecimalFormat df = new DecimalFormat("0.00");// 格式化小数

	/**
	 * Starts as an empty bean so layout code reading it before the first account response has an
	 * object; each account response replaces it.
	 */
	private RefundAccountBean refundAccountBean = new RefundAccountBean();//退款账户验证接口结果
	/**
	 * Taken from the presenter when apply is pressed and passed unchanged to whichever submit
	 * request is made.
	 */
	private RefundAccountBean resultAccountBean = null;
	private boolean isMultiReturnGoods = false;//是否为多包裹商品申请退货
	/**
	 * When isMultiReturnGoods is true this string is sent to the account request instead of the
	 * JSON built from the order.
	 */
	private String refundAccountJsonItemInfo = ""; //上一个界面传来的jsonItemInfo
	/**
	 * When isMultiReturnGoods is true this string replaces the locally built item JSON in both
	 * submit paths.
	 */
	private String submitNewApplyJsonItemInfo = "";//上一个界面传来的jsonItemInfo

	/**
	 * Bound by initRefundAccountInfo during initView, which must happen before any account
	 * response reaches handleRefundAccountLl.
	 */
	private LinearLayout emptyAccountIntoLL;
	//退货商品部分
	private View titleBorderView;
	/**
	 * Bound lazily by initReturnGoodsListView on the first return-goods account response;
	 * goodsListLl being null means they are not bound yet.
	 */
	private LinearLayout goodsListTitleLl, goodsListLl;
	private TextView goodsMoneyTv, goodsExpandTv;
	private ExactlyListView goodsElv;
	private View goodsListFooterView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("REFUND_ACCOUNT_UPDATE_SUCCESS");
		setIntentFilter(intentFilter);
		super.onCreate(savedInstanceState, R.layout.activity_refund_order_apply, R.layout.title_default);
	}

	@Override
	public void initView() {
		super.initView();

		Intent mIntent = getIntent();
		// Missing extra gives -1, which no title, button or layout branch matches.
		actionType = mIntent.getIntExtra("REFUND_APPLY_TYPE", -1);
		orderBean = (OrderBean) mIntent.getSerializableExtra("model_order");
		isMultiReturnGoods = mIntent.getBooleanExtra("REFUND_APPLY_TYPE_IS_MULTI", false);
		refundAccountJsonItemInfo = mIntent.getStringExtra("REFUND_APPLY_REFUND_ACCOUNT_JSONITEMINFO");
		submitNewApplyJsonItemInfo = mIntent.getStringExtra("REFUND_APPLY_SUBMITAPPLY_JSONITEMINFO");

		Logger.error("--------refundAccountJsonItemInfo:" + refundAccountJsonItemInfo);
		Logger.error("--------submitNewApplyJsonItemInfo:" + submitNewApplyJsonItemInfo);

		loadingDialog = new LoadingDialog(this);

		refundAccountPresenter = new RefundAccountPresenter(this);

		initTitle(actionType);
		setPaymentDescription(actionType);
		setRefundReason(actionType, orderBean);
		setReFundRemark(actionType, orderBean);
		setReturnGoodsId(actionType, orderBean);
		setPicGv(actionType);
		setApplyButton(actionType);
		initRefundAccountInfo();
	}

	/**
	 * Creates the picture container and urlList that submitApplyRefund clears and fills, so this
	 * must run before any submission. The grid is shown only for return goods and hidden for
	 * refunds. Types 2 and 3 preload the order's existing pictures, then the picture taker is set
	 * up.
	 */
	private void setPicGv(int actionType) {
		bitmapContainer = new RefundPicContainer();
		urlList = new ArrayList<>();
		ExactlyGridView imageGridView = (ExactlyGridView) findViewById(R.id.gv_refund_pic);
		adapter = new PicAdapter();
		imageGridView.setAdapter(adapter);
		LinearLayout picinfoLl = (LinearLayout) findViewById(R.id.activity_refund_order_apply_picinfo_ll);
		View picinfoBorderView = findViewById(R.id.picinfo_border_view);
		if (isReturnGoods(actionType)) {
			imageGridView.setVisibility(View.VISIBLE);
			picinfoLl.setVisibility(View.VISIBLE);
			picinfoBorderView.setVisibility(View.VISIBLE);
		} else if (isReFund(actionType)) {
			imageGridView.setVisibility(View.GONE);
			picinfoLl.setVisibility(View.GONE);
			picinfoBorderView.setVisibility(View.GONE);
		}
		//非编辑状态加载准备好的图片
		if (actionType == 2) { //退货
			setPicInfo();
		} else if (actionType == 3) { //退款
			setPicInfo();
		}
		initPictureTaker();
	}

	/**
	 * 设置退货的商品ID
	 */
	private void setReturnGoodsId(int actionType, OrderBean orderBean) {
		// Type 0 keeps "0", type 2 uses the order's goods id, and every other type leaves the
		// current value.
		if (actionType == 0) {
			returnGoodsId = "0";
		} else if (actionType == 2) {
			if (orderBean == null) return;
			returnGoodsId = orderBean.getGoodsId();
		}
	}

	/**
	 * 判断是否是退款
	 */
	private boolean isReFund(int actionType) {
		// Together with isReturnGoods this splits the known types: 1, 3 and 4 are refunds, 0 and 2
		// are return goods, and anything else is neither.
		if (actionType == 1 || actionType == 3 || actionType == 4) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否是退货
	 */
	private boolean isReturnGoods(int actionType) {
		if (actionType == 0 || actionType == 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据actionType获得订单类型
	 */
	private int getOrderType() {
		// Maps the action to the order type sent to the server: 0 and 1 give 0, 2 gives 1, 3 and 4
		// give 2, and any other value falls back to 0. The result also picks the type id, the item
		// JSON and which refund amount is shown.
		int type = 0;
		if (actionType == 0 || actionType == 1) {
			type = 0;
		} else if (actionType == 3 || actionType == 4) {
			type = 2;
		} else if (actionType == 2) {
			type = 1;
		}
		return type;
	}

	/**
	 * 根据订单类型获得typeId
	 */
	private String getTypeId(int orderType) {
		// Order type 0 uses the trade id, 1 the goods id and 2 the money id; for example action
		// type 3 gives order type 2 and so the money id. Without an order an empty id is returned.
		if (orderBean == null) return "";
		return orderType == 0 ? orderBean.getTid()
				: orderType == 1 ? orderBean.getGoodsId()
				: orderType == 2 ? orderBean.getMoneyId()
				: orderBean.getTid();
	}

	/**
	 * 根据订单类型获得jsonItemInfo
	 */
	private String getJsonItemInfo(int orderType) {
		// Only order type 0 builds item JSON; other types send an empty string. Type 0 uses the
		// user's selected quantity and type 1 the full quantity. For two items the result is
		// {"ItemInfo":[{"itemOrderId":..,"itemNum":..,"packageId":0},{...}]}.
		String jsonItemInfo = "";
		if (orderType == 0 && orderBean != null) {
			JSONArray jsonArray = new JSONArray();
			OrderGoodsBean[] orderGoodsBeen = orderBean.getItemList();
			for (int index = 0; index < orderGoodsBeen.length; index++) {
				OrderGoodsBean orderGoodsBean = orderGoodsBeen[index];
				JSONObject itemObject = new JSONObject();
				itemObject.put("itemOrderId", orderGoodsBean.getItemOrderId()); //订单商品ID
				if (actionType == 0) {
					itemObject.put("itemNum", orderGoodsBean.getSeletedNum()); //商品数
				} else if (actionType == 1) {
					itemObject.put("itemNum", orderGoodsBean.getNum()); //商品数
				}
				itemObject.put("packageId", 0);
				jsonArray.add(index, itemObject);
			}
			JSONObject allObj = new JSONObject();
			allObj.put("ItemInfo", jsonArray);
			Logger.debug(TAG, "ItemInfo:" + allObj.toJSONString());
			jsonItemInfo = allObj.toJSONString();
		}
		return jsonItemInfo;
	}


	/**
	 * 处理退款类型和退款账户布局，在获取退款账户信息返回之后调用
	 */
	private void handleRefundTypeAndAccount(boolean hasWalletForApply, boolean hasAccountForApply) {
		//处理原路退回信息
		handleBackTrack();
		// The back-track section is refreshed first. The refund-info section is then hidden for
		// account type 30, for type 14, or when return back is enabled; otherwise it is shown and
		// filled by the two handlers below.
		if (refundAccountBean.getAccountType() == 30) {
			findViewById(R.id.ll_refund_info).setVisibility(View.GONE);
		} else {
			if (refundAccountBean.isEnableReturnBack() || refundAccountBean.getAccountType() == 14) {
				findViewById(R.id.ll_refund_info).setVisibility(View.GONE);
			} else {
				findViewById(R.id.ll_refund_info).setVisibility(View.VISIBLE);
				//处理退款类型
				handleRefundType(hasWalletForApply, hasAccountForApply);
				//退款账户布局
				handleRefundAccountLl(hasWalletForApply, hasAccountForApply);
			}
		}
	}

	/*处理原路退回信息*/
	private void handleBackTrack() {
		// The back-track block is visible only when return back is enabled and the type is neither
		// 30 nor 14. Within it the wallet rows follow accountAmount and the account rows follow
		// extraAmount, each tip appearing only when its row is shown and its text is non-empty.
		if (refundAccountBean != null) {
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_back_track_info);
			if (refundAccountBean.getAccountType() == 30) {
				linearLayout.setVisibility(View.GONE);
			} else {
				if (refundAccountBean.isEnableReturnBack() && refundAccountBean.getAccountType() != 14) {
					linearLayout.setVisibility(View.VISIBLE);
				} else {
					linearLayout.setVisibility(View.GONE);
				}
			}

			// Example: accountAmount 12.5 and extraAmount 0 show the wallet rows with "12.50",
			// hide the account rows and the border between them, and drop the bottom padding.
			boolean haveWallet = refundAccountBean.getAccountAmount() > 0;//退回钱包金额
			boolean haveAccount = refundAccountBean.getExtraAmount() > 0;  //原路返回金额
			boolean haveRetundTips = !StringUtils2.isEmpty(refundAccountBean.getRetundByAccountAmountTips());//账户提示
			boolean haveMethodTips = !StringUtils2.isEmpty(refundAccountBean.getRefundMethodTips());//退款方式
			boolean haveMoneyTips = !StringUtils2.isEmpty(refundAccountBean.getReceiveAccountMoneyTips());

			if (haveAccount) {
				linearLayout.setPadding(DensityUtils.dip2px(this, 15), 0, 0, DensityUtils.dip2px(this, 10));
			} else {
				linearLayout.setPadding(DensityUtils.dip2px(this, 15), 0, 0, 0);
			}
			TextView backAmountTv = (TextView) findViewById(R.id.refund_apply_backtrack_wallet_payment_tv);
			TextView backTipsTv = (TextView) findViewById(R.id.refund_apply_backtrack_wallet_notice_tv);//账户提示
			backAmountTv.setVisibility(haveWallet ? View.VISIBLE : View.GONE);
			backTipsTv.setVisibility(haveWallet && haveRetundTips ? View.VISIBLE : View.GONE);

			TextView backReturnTv = (TextView) findViewById(R.id.refund_apply_backtrack_wallet_tv);//退款账户描述
			backReturnTv.setVisibility(haveWallet ? View.VISIBLE : View.GONE);
			if (backReturnTv != null) {
				if (refundAccountBean.getAccountType() == 30) {
					backReturnTv.setText("");
					backAmountTv.setText("" + df.format(refundAccountBean.getAccountAmount()));
				} else {
					backReturnTv.setText("");
					backAmountTv.setText("" + df.format(refundAccountBean.getAccountAmount()));
				}
			}
			StringUtils2.setText(backTipsTv, refundAccountBean.getRetundByAccountAmountTips());
			//账户描述
			findViewById(R.id.backtrack_border_view).setVisibility(haveWallet && haveAccount ? View.VISIBLE : View.GONE);
			TextView accountBackTv = (TextView) findViewById(R.id.refund_apply_backtrack_account_payment_tv);
			TextView backTimeTv = (TextView) findViewById(R.id.refund_apply_backtrack_method_tips_tv);
			TextView walletTipsTv = (TextView) findViewById(R.id.refund_apply_backtrack_money_tips_tv);
			findViewById(R.id.refund_apply_backtrack_account_tv).setVisibility(haveAccount ? View.VISIBLE : View.GONE);
			accountBackTv.setVisibility(haveAccount ? View.VISIBLE : View.GONE);
			backTimeTv.setVisibility(haveAccount && haveMethodTips ? View.VISIBLE : View.GONE);
			walletTipsTv.setVisibility(haveAccount && haveMoneyTips ? View.VISIBLE : View.GONE);
			// Amounts are formatted by df with exactly two decimals, so 3 becomes "3.00".
			accountBackTv.setText("" + df.format(refundAccountBean.getExtraAmount()));//退款金额
			StringUtils2.setText(backTimeTv, refundAccountBean.getRefundMethodTips());
			StringUtils2.setText(walletTipsTv, refundAccountBean.getReceiveAccountMoneyTips());
		}
	}

	/**
	 * 处理退款类型，根据账户信息显示退回钱包和原路退款的金额
	 */
	private void handleRefundType(boolean hasWalletForApply, boolean hasAccountForApply) {
		// Both amounts are written first; visibility then depends on the case. For an order
		// cancelled by a pay-account failure whose account holds integral only, the wallet amount
		// is hidden and the account row is forced visible; otherwise each row follows its flag.
		if (orderBean != null) {
			TextView paymentTv, accountTv;
			boolean isOnlyReturnIntegral = orderBean.isOrderCancleByPayAccountFail() && RefundAccountUtils.isIntegralOnly(refundAccountBean);
			paymentTv = (TextView) findViewById(R.id.refund_to_wallet_payment_tv);
			accountTv = (TextView) findViewById(R.id.refund_to_other_account_payment_tv);
			paymentTv.setText("" + df.format(refundAccountBean.getAccountAmount()));//钱包金额
			accountTv.setText("" + df.format(refundAccountBean.getExtraAmount()));//账户金额
			if (!isOnlyReturnIntegral) {
				// 处理退款到钱包布局
				findViewById(R.id.refund_to_wallet_account_tv).setVisibility(hasWalletForApply ? View.VISIBLE : View.GONE);
				findViewById(R.id.refund_to_wallet_account_notice_tv).setVisibility(hasWalletForApply ?  View.VISIBLE : View.GONE);
				paymentTv.setVisibility(hasWalletForApply ? View.VISIBLE : View.GONE);
				//原路退款账户
				findViewById(R.id.refund_to_other_account_tv).setVisibility(hasAccountForApply ?  View.VISIBLE : View.GONE);
				accountTv.setVisibility(hasAccountForApply ?  View.VISIBLE : View.GONE);
				// The border between the wallet and account rows appears only when both rows are
				// shown.
				findViewById(R.id.wallect_account_border_view).setVisibility(hasWalletForApply && hasAccountForApply ?  View.VISIBLE : View.GONE);
			} else {
				paymentTv.setVisibility(View.GONE);
				//原路退款账户
				findViewById(R.id.refund_to_other_account_tv).setVisibility(View.VISIBLE);
				accountTv.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 处理退款账户布局
	 */
	private void handleRefundAccountLl(boolean hasWalletForApply, boolean hasAccountForApply) {
		// The empty-account layout is hidden only when the order is not integral-only and a wallet
		// is available without an account. Examples: wallet true, account false hides it; wallet
		// false, account true shows it; both false show it.
		if (orderBean != null && refundAccountBean != null) {
			boolean isOnlyReturnIntegral = orderBean.isOrderCancleByPayAccountFail() && RefundAccountUtils.isIntegralOnly(refundAccountBean);
			boolean hasNoAccount = !hasWalletForApply && !hasAccountForApply;

			if (!isOnlyReturnIntegral && !hasNoAccount && !hasAccountForApply) {
				emptyAccountIntoLL.setVisibility(View.GONE);
			} else {
				emptyAccountIntoLL.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 设置退货/退款原因
	 *
	 * @param actionType  界面操作类型
	 * @param orderBean   申请退款/退货的订单信息
	 */
	private void setRefundReason(int actionType, OrderBean orderBean) {
		// Runs from initView and again after a type 4 order is loaded by money id. A stored reason
		// is prefilled: back reason for type 2, refund reason for type 3 or for a
		// pay-account-failure order.
		refundCauseTv = (TextView) findViewById(R.id.tv_refund_cause);
		TextView description = (TextView) findViewById(R.id.tv_refund_reason_description);
		if (isReturnGoods(actionType)) {
			description.setText("");
			refundCauseTv.setText("");
		} else if (isReFund(actionType)) {
			description.setText("");
			if (orderBean != null && !orderBean.isOrderCancleByPayAccountFail())
				refundCauseTv.setText("");
		}
		if (orderBean != null) {
			if (actionType == 2) {
				StringUtils2.setText(refundCauseTv, orderBean.getBackReason());
			} else if (actionType == 3 || orderBean.isOrderCancleByPayAccountFail()) {
				StringUtils2.setText(refundCauseTv, orderBean.getRefundReason());
			}
		}

		// True for a group order with refund status 3 and return back disabled; applyRequestRefund
		// uses the same test to reuse the order's reason id.
		boolean isGroupOk = orderBean != null && orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack();

		//支付原路退款失败的情况下退款需显示退款原因但是不能更改
		if (orderBean != null && (orderBean.isOrderCancleByPayAccountFail() || isGroupOk)) {
			findViewById(R.id.ll_refund_cause).setClickable(false);
			findViewById(R.id.ic_choose_refund).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ic_choose_refund).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_refund_cause).setOnClickListener(this);
		}

		//拼团失败，不能更改退款原因
		if (isGroupFail(orderBean)) {
			findViewById(R.id.ll_refund_cause).setClickable(false);
			findViewById(R.id.ic_choose_refund).setVisibility(View.GONE);
			refundCauseTv.setText("拼团人数不足，已支付金额退款");
		} else {
			findViewById(R.id.ic_choose_refund).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_refund_cause).setOnClickListener(this);
		}
	}

	//判断是否拼团失败
	private boolean isGroupFail(OrderBean orderBean) {
		// A group order counts as failed when its group detail id is positive and its group status
		// is 3.
		return orderBean != null && orderBean.getGroupDetailId() > 0 && orderBean.getGroupStatus() == 3;
	}

	/**
	 * 设置退货/退款说明
	 */
	private void setReFundRemark(int actionType, OrderBean orderBean) {
		// The hint depends on return goods versus refund; types 2 and 3 prefill the stored remark,
		// and a pay-account-failure order clears the hint.
		refundRemarkTv = (EditText) findViewById(R.id.et_refund_remark);
		if (isReturnGoods(actionType)) {
			refundRemarkTv.setHint("请填写退货说明");
		} else if (isReFund(actionType)) {
			refundRemarkTv.setHint("请填写退款说明");
		}
		if (orderBean != null) {
			if (actionType == 2) {
				StringUtils2.setText(refundRemarkTv, orderBean.getBackRemark());
			} else if (actionType == 3) {
				StringUtils2.setText(refundRemarkTv, orderBean.getRefundRemark());
			}
			if (orderBean.isOrderCancleByPayAccountFail())//原路退款失败
				refundRemarkTv.setHint("");
		}
	}

	/**
	 * 设置收付款说明
	 */
	private void setPaymentDescription(int actionType) {
		TextView paymentDescription = (TextView) findViewById(R.id.activity_refund_order_apply_paymen_description_tv);
		// True only when the order's goods id parses to a positive integer, so a missing or
		// non-numeric id counts as false.
		boolean isMd = orderBean != null && NumberUtils.toInt(orderBean.getGoodsId()) > 0;
		if (actionType == 4) {
			paymentDescription.setText("");
		} else if (isReFund(actionType) && isMd) {
			paymentDescription.setText("");
		}
	}

	/**
	 * 处理标题显示
	 */
	private void initTitle(int actionType) {
		// Also wires the back button, which finishes the page through onClick.
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setTextSize(20);
		if (actionType == 0) {
			title.setText("");
		} else if (actionType == 1) {
			title.setText("");
		} else if (actionType == 2 || actionType == 3) {
			title.setText("");
		} else if (actionType == 4) {
			title.setText("");
		}
		((ImageButton) findViewById(R.id.ibt_back)).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking is keyed by the title text, so the title must be set, as initTitle does
		// during initView, and must not change between onResume and onPause.
		TextView title = (TextView) findViewById(R.id.tv_title);
		StatService.onPageStart(this, title.getText().toString());
	}

	@Override
	protected void onPause() {
		super.onPause();
		TextView title = (TextView) findViewById(R.id.tv_title);
		StatService.onPageEnd(this, title.getText().toString());
	}

	/**
	 * 业务-退货/退款申请，界面操作按钮显示
	 */
	private void setApplyButton(int actionType) {
		// One listener serves all types; onClick does the validation and submission.
		TextView applyBtn = (TextView) findViewById(R.id.tv_apply_btn);
		applyBtn.setOnClickListener(this);
		if (actionType == 0 || actionType == 1) {
			applyBtn.setText("");
		} else if (actionType == 2 || actionType == 3) {
			applyBtn.setText("");
		} else if (actionType == 4) {
			applyBtn.setText("");
		}
	}

	/**
	 * For every type except 4 the empty-account layout starts visible; handleRefundAccountLl may
	 * hide it once the account arrives.
	 */
	private void initRefundAccountInfo() {
		emptyAccountIntoLL = (LinearLayout) findViewById(R.id.ll_empty_account_info);
		if (actionType != 4) {
			emptyAccountIntoLL.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取申请退款/退货原因类型
	 */
	private int getReasonType() {
		// 0 for return goods, 1 for refunds and 0 for unknown types; used for the reason list
		// request and the refund-success broadcast.
		int returnVal;
		if (isReturnGoods(actionType)) {
			returnVal = 0;
		} else if (isReFund(actionType)) {
			returnVal = 1;
		} else {
			returnVal = 0;
		}
		return returnVal;
	}

	/**
	 * 初始化退货商品列表
	 */
	private void initReturnGoodsListView() {
		// Called once, guarded by goodsListLl being null, because each call would add another
		// footer to the list.
		goodsListLl = (LinearLayout) findViewById(R.id.activity_refund_order_apply_ll);
		goodsListTitleLl = (LinearLayout) findViewById(R.id.activity_refund_order_apply_title_ll);
		goodsMoneyTv = (TextView) findViewById(R.id.activity_refund_order_apply_money_tv);
		goodsExpandTv = (TextView) findViewById(R.id.activity_refund_order_apply_expand_tv);
		goodsElv = (ExactlyListView) findViewById(R.id.activity_refund_order_apply_elv);
		titleBorderView = findViewById(R.id.activity_refund_order_apply_title_border_view);
		goodsListFooterView = LayoutInflater.from(this).inflate(R.layout.head_refund_order_apply_goods, null);
		goodsElv.addFooterView(goodsListFooterView);
		goodsListTitleLl.setOnClickListener(this);
	}

	/**
	 * Account type 30 shows the bgaa return money, other types the return money; the span colors
	 * from index 7 to the end. Any exception while building it is swallowed and leaves the
	 * previous text.
	 */
	private void setRefundGoodsPayment() {
		try {
			String moneyText;
			if (refundAccountBean.getAccountType() == 30) {
				moneyText = "" + df.format(refundAccountBean.getBgaaReturnMoney());
			} else {
				moneyText = "" + df.format(refundAccountBean.getReturnMoney());
			}
			SpannableStringBuilder moneyBuilder = SpanUtil.colorRange(moneyText, getResources().getColor(R.color.main_color), 7, moneyText.length());
			goodsMoneyTv.setText(moneyBuilder);
		} catch (Exception e) {

		}
	}

	/**
	 * 设置退货商品列表
	 */
	private void setReturnGoodsListView() {
		// Replaces the plain payment row with the goods list. The adapter is set only when the
		// account lists items, the footer shows the total with the same type-30 rule, and the
		// integral reduction tip is shown in parentheses when present.
		if (orderBean != null) {
			goodsListLl.setVisibility(View.VISIBLE);
			findViewById(R.id.activity_refund_order_apply_payment_ll).setVisibility(View.GONE);
			//设置退货商品列表
			List<OrderGoodsBean> orderGoodsBeanList = refundAccountBean.getItemList();
			if (orderGoodsBeanList != null && orderGoodsBeanList.size() > 0) {
				goodsElv.setAdapter(new GoodsListAdapter(this, orderGoodsBeanList));
			}
			//设置合计退款金额
			TextView tv = (TextView) goodsListFooterView.findViewById(R.id.head_refund_order_apply_goods_money_tv);
			try {
				String moneyText;
				if (refundAccountBean.getAccountType() == 30) {
					moneyText = "" + df.format(refundAccountBean.getBgaaReturnMoney());
				} else {
					moneyText = "" + df.format(refundAccountBean.getReturnMoney());
				}
				tv.setText(SpanUtil.colorRange(moneyText, getResources().getColor(R.color.main_color), 7, moneyText.length()));
			} catch (Exception e) {

			}

			TextView ivServiceFeeTv = (TextView) findViewById(R.id.head_refund_order_apply_goods_integral_tv);
			if (!StringUtils2.isEmpty(orderBean.getIntegralReduceAmountTips())) {
				ivServiceFeeTv.setText("(" + orderBean.getIntegralReduceAmountTips() + ")");
				ivServiceFeeTv.setVisibility(View.VISIBLE);
			} else {
				ivServiceFeeTv.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置图片信息
	 */
	private void setPicInfo() {
		// Each picture URL loads asynchronously and is stored at its array index, so slot order
		// follows the array whatever the completion order; a failed load leaves its slot empty.
		if (orderBean == null) return;
		String[] picInfoArray = orderBean.getPicInfoList();
		if (picInfoArray != null) {
			for (int i = 0; i < picInfoArray.length; i++) {
				final int index = i;
				ImageLoader.getInstance().loadBitmap(this, picInfoArray[i], new ImageBitmapListener() {
					@Override
					public void getBitmapSuccess(String imageUri, Bitmap loadedImage) {
						bitmapContainer.put(index, loadedImage);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void getBitmapError(String imageUri) {

					}
				});

			}
		}
	}

	/**
	 * Writes the order's refund money unformatted after a type 4 order is loaded; the account
	 * response later overwrites it through the other overload.
	 */
	private void setRefundMoney(OrderBean orderBean) {
		final TextView paymentTv = (TextView) findViewById(R.id.tv_refund_payment);
		if (orderBean == null) return;
		paymentTv.setText("" + orderBean.getRefundMoney());
	}

	/**
	 * Account type 30 shows the bgaa return money; otherwise order type 2 shows the refund money
	 * and others the return money. Example: action type 1 gives order type 0 and therefore the
	 * return money.
	 */
	private void setRefundMoney(int orderType, RefundAccountBean refundAccountBean) {
		final TextView paymentTv = (TextView) findViewById(R.id.tv_refund_payment);
		if (refundAccountBean == null) return;
		if (refundAccountBean.getAccountType() == 30) {
			paymentTv.setText("" + df.format(refundAccountBean.getBgaaReturnMoney()));
		} else {
			paymentTv.setText(orderType == 2
					? "" + df.format(refundAccountBean.getRefundMoney()) : "" + df.format(refundAccountBean.getReturnMoney()));
		}

	}

	/**
	 * 订单申请退款 返回积分
	 */
	private void setRefundIntegral() {
		// The integral tip is shown for any type that is not return goods, including unknown
		// types, when the account carries non-empty tips.
		TextView ivServiceFeeTv = (TextView) findViewById(R.id.activity_refund_order_apply_integral_tv);
		if (!isReturnGoods(actionType) && !StringUtils2.isEmpty(refundAccountBean.getIntegralTips())) {
			ivServiceFeeTv.setVisibility(View.VISIBLE);
			ivServiceFeeTv.setText(refundAccountBean.getIntegralTips());
		} else {
			ivServiceFeeTv.setVisibility(View.GONE);
		}
	}

	/**
	 * 图片选择
	 */
	private void initPictureTaker() {
		// Cropping is off; a taken bitmap is stored at picIndex, the slot tapped last, and a null
		// bitmap is ignored.
		pictureTaker = new PictureTaker(this, "");
		pictureTaker.setCropEnabled(false);
		pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
			@Override
			public void onPictureTaked(Bitmap bitmap) {
				if (bitmap != null) {
					bitmapContainer.put(picIndex, bitmap);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}


	/**
	 * The dialog is built once and reused on later taps.
	 */
	public void showPictureTakerDialog() {
		if (pictureTakeDialog == null) {
			pictureTakeDialog = new PictureTakeDialog(this, pictureTaker);
		}
		pictureTakeDialog.show();
	}

	/**
	 * 从支付失败进入时，申请成功后打开订单列表
	 */
	private boolean openOrderListIfPayFail() {
		// When FROM_PAY_FAIL is set, the orders list opens and the tab-change broadcast selects
		// tab 0; the returned flag makes the success handler skip its refresh broadcasts.
		boolean isFromPayFail = getIntent().getBooleanExtra("FROM_PAY_FAIL", false);
		if (isFromPayFail) {
			Intent intent = new Intent(this, OrdersActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(new Intent(this, OrdersActivity.class), false);
			OrderBroadcasts.sendChangeOrderTab(this, 0);
		}
		return isFromPayFail;
	}

	@Override
	public void onClick(View view) {
		// Apply runs only outside the fast-click window. The reason must not be blank, the
		// presenter must return an account and that account must pass checkAccount; each failed
		// check dismisses the loading dialog, while a passing one keeps it open until the request
		// finishes.
		switch (view.getId()) {
			case R.id.ibt_back:
				finishAnimation();
				break;
			case R.id.tv_apply_btn:
				if (!fastClickAvoider.isFastClick()) {
					loadingDialog.show();
					// 判断退款原因 退款说明是否选择/填写完整
					if ("".equals(refundCauseTv.getText().toString())) {
						ToastUtil.show(this, "");
						loadingDialog.dismiss();
						break;
					}
					if ("".equals(refundCauseTv.getText().toString())) {
						ToastUtil.show(this, "");
						loadingDialog.dismiss();
						break;
					}
					resultAccountBean = refundAccountPresenter.getResultAccount();
					if (resultAccountBean == null) {
						loadingDialog.dismiss();
						break;//未获得正确的退款账户信息，申请退款终止
					}
					//验证账户信息，账户信息有效才继续退款申请
					if (refundAccountPresenter.checkAccount(resultAccountBean)) {
						submitApplyRefund();
					} else {
						loadingDialog.dismiss();
						break;
					}
				}
				break;
			case R.id.ll_refund_cause:
				showReasonPickerDialog();
				break;
			case R.id.activity_refund_order_apply_title_ll:
				// Toggles the goods list, swapping the arrow icon and border to match.
				if (goodsElv.getVisibility() == View.VISIBLE) {
					goodsElv.setVisibility(View.GONE);
					goodsExpandTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
					goodsExpandTv.setText("");
					titleBorderView.setVisibility(View.GONE);
				} else {
					goodsElv.setVisibility(View.VISIBLE);
					goodsExpandTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
					goodsExpandTv.setText("");
					titleBorderView.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	/**
	 * 获取退款方式
	 */
	private String getRefundType() {
		// Types 3 and 4 send refund type "2", all others "0"; the refund callback reads the new
		// money id from the response only for "0".
		return actionType == 3 || actionType == 4 ? "2" : "0";
	}

	private void showReasonPickerDialog() {
		// Does nothing until the reason list has loaded. The dialog is built once with the texts
		// present at that moment. For types 2 and 3 the order's back reason is preselected when
		// found.
		if (ListUtil.isEmpty(causeTexts) || causeArray.size() <= 0) return;
		String title = isReturnGoods(actionType) ? "" : "";
		if (reasonPickerDialog == null) {
			reasonPickerDialog = new SinglePickerDialog(this);
			reasonPickerDialog.getTitleTv().setText(title);
			reasonPickerDialog.getConfirmBtn().setTextColor(getResources().getColor(R.color.main_color));
			reasonPickerDialog.setDatas(causeTexts);
			reasonPickerDialog.setOnSinglePickedListener(new SinglePickerDialog.OnSinglePickedListener() {
				@Override
				public void onPicked(String pickedText) {
					refundCauseTv.setText(pickedText);
				}
			});
			if ((actionType == 3 || actionType == 2) && orderBean != null) {
				int index = causeArray.indexOfValue(orderBean.getBackReason());
				if (index != -1) {
					reasonPickerDialog.getPickerView().setSelected(index);
				}
			}

		}
		reasonPickerDialog.show();
	}

	/**
	 * Scans every reason; when texts repeat, the last match wins, and with no match reasonId keeps
	 * its previous value.
	 */
	private void setReasonId(String refundReason) {
		if (refundReason != null) {
			for (int i = 0; i < causeArray.size(); i++) {
				if (refundReason.equals(causeArray.valueAt(i))) {
					reasonId = causeArray.keyAt(i);
				}
			}
		}
	}

	/**
	 * Backs the evidence grid with up to three slots.
	 */
	class PicAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Pictures plus one add slot, capped at three. Examples: 0 pictures give 1 slot, 2
			// give 3, 3 give 3 with no add slot left.
			int count = 0;
			if (bitmapContainer != null) {
				count = bitmapContainer.size();
			}
			if (count < 3) {
				count += 1;
			}
			if (count > 3) {
				count = 3;
			}
			return count;
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(RefundOrderApplyActivity.this).inflate(
						R.layout.item_refund_pic, null);
			}
			ImageView imageView = (ImageView) ViewHolderUtils.get(convertView, R.id.iv_evidence_pic);
			// The position tag is how the shared listeners find out which slot was tapped.
			imageView.setTag(R.id.tag_position, position);
			imageView.setOnClickListener(addPicListener);

			ImageView delImg = (ImageView) ViewHolderUtils.get(convertView, R.id.iv_del_pic);
			delImg.setTag(R.id.tag_position, position);
			delImg.setOnClickListener(delPicListener);

			// Slots below the picture count show the bitmap and a delete button; the trailing slot
			// shows the upload icon with the delete button hidden.
			if (position < bitmapContainer.size()) {
				Bitmap bitmap = bitmapContainer.get(position);
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
				delImg.setVisibility(View.VISIBLE);
			} else {
				imageView.setImageResource(R.drawable.img_upload);
				delImg.setVisibility(View.INVISIBLE);
			}


			return convertView;
		}
	}

	private View.OnClickListener addPicListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the add slot, at or beyond the picture count, opens the picture dialog; tapping
			// a filled picture does nothing.
			Integer position = (Integer) v.getTag(R.id.tag_position);
			picIndex = position;
			if (picIndex >= bitmapContainer.size()) {
				showPictureTakerDialog();
			}
		}
	};

	private View.OnClickListener delPicListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Integer position = (Integer) v.getTag(R.id.tag_position);
			showDelPicDialog(position);
		}
	};

	// 删除图片
	public void showDelPicDialog(final int position) {
		// On confirm, the picture at position is removed from RefundPicContainer when it is not
		// empty, and the grid is redrawn.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_refund_success);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView tv_ok = (TextView) dialog.getWindow().findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bitmapContainer.size() > 0) {
					bitmapContainer.remove(position);
				}
				adapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		TextView tv_cancel = (TextView) dialog.getWindow().findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}


	/**
	 * For types 2 and 3 the button just closes the dialog and finishes. Otherwise it sends the
	 * refund-success broadcast when a money id exists, sends refresh broadcasts for tab 0 and for
	 * 3 or 2 unless the pay-fail path opened the orders list, and opens the order detail when
	 * asked.
	 */
	public void submitApplySuccessDialog(final String moneyId, String message, final boolean isOpenOrderDetail) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.dialog_refund_apply_success);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView tv_message = (TextView) dialog.getWindow().findViewById(R.id.tv_refund_apply_title);
		if (actionType == 3 || actionType == 2) {
			tv_message.setText("");
		} else {
			tv_message.setText(message);
		}

		TextView tv_apply_ok = (TextView) dialog.getWindow().findViewById(R.id.tv_apply_ok);
		tv_apply_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionType == 2 || actionType == 3) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					finishAnimation();
					return;
				}

				int reasonType = getReasonType();

				if (!StringUtils2.isEmpty(moneyId))
					OrderBroadcasts.sendRefundApplySuccess(RefundOrderApplyActivity.this, reasonType, moneyId);
				if (!openOrderListIfPayFail()) {
					OrderBroadcasts.sendRefreshOrder((Activity) RefundOrderApplyActivity.this, 0);
					if (isReturnGoods(actionType)) {
						OrderBroadcasts.sendRefreshOrder((Activity) RefundOrderApplyActivity.this, 3);
					} else if (isReFund(actionType)) {
						OrderBroadcasts.sendRefreshOrder((Activity) RefundOrderApplyActivity.this, 2);
					}
				}
				if (isOpenOrderDetail) {
					PageNavigator.openOrderDetailWithList(RefundOrderApplyActivity.this, orderBean.getTid(), true);
				}
				dialog.dismiss();
				finishAnimation();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera and gallery results go to the picture taker, which then calls the listener set in
		// initPictureTaker.
		pictureTaker.onActivityResult(data, requestCode);
	}

	/**
	 * Resets the counters, then starts all uploads at once; the success that brings the count to
	 * the number of pictures sends the application. With no pictures the application is sent
	 * straight away.
	 */
	private void submitApplyRefund() {
		uploadImageCount = 0;
		urlList.clear();
		if (bitmapContainer.size() > 0) {
			for (int i = 0; i < bitmapContainer.size(); i++) {
				uploadImage(bitmapContainer.get(i));
			}
		} else if (bitmapContainer.size() == 0) {
			switchTypeAndApply();
		}
	}

	@Override
	public void onReceiveBroadCast(Context context, Intent intent) {
		super.onReceiveBroadCast(context, intent);
		if ("REFUND_ACCOUNT_UPDATE_SUCCESS".equals(intent.getAction())) {
			requestCustomerRefundAccount();
		}
	}

	/**
	 * Unknown types match neither branch, so nothing is sent.
	 */
	private void switchTypeAndApply() {
		if (isReturnGoods(actionType)) {
			applyRequestRefundGoods();
		} else if (isReFund(actionType)) {
			applyRequestRefund();
		}
	}

	@Override
	public void initData() {
		super.initData();
		if (orderBean == null || !orderBean.isOrderCancleByPayAccountFail()) {
			//获取退款原因列表
			getRefundCauseList();
		}

		//请求退款账户，校验账户是否符合申请规则
		if (actionType == 4) {
			getRefundInfoByMoneyId();
		} else {
			requestCustomerRefundAccount();
		}
	}

	/**
	 * Needs a logged-in customer and a money id that parses to a positive number. On success the
	 * first returned order replaces orderBean, then the reason and amount are refreshed and the
	 * account requested.
	 */
	public void getRefundInfoByMoneyId() {
		String moneyId = getIntent().getStringExtra("money_id");
		if (!CustomerSession.hasCustomer() || NumberUtils.toDouble(moneyId) <= 0) return;
		String customerId = "" + CustomerSession.getCurrentCustomerId();

		EasySupportApi.getInstance().getRefundInfoByMoneyId(customerId, moneyId, new SafeApiRequest(this) {
			@Override
			public void onDataReceived(ApiResponse response) throws Exception {

				List<OrderBean> returnOrderList = new ArrayList<>();
				JsonParser2<OrderBean> parser = new JsonParser2<>();
				if (StringUtils2.isEmpty(response.getResult())) return;
				returnOrderList = parser.parseList(response.getResultString("orderList"), OrderBean.class);
				if (returnOrderList.size() > 0) {
					orderBean = returnOrderList.get(0);
					setRefundReason(actionType, orderBean);
					setRefundMoney(orderBean);
					requestCustomerRefundAccount();
				}

			}

			@Override
			public void onFinish2(int errorType) {

			}
		});
	}

	/**
	 * 根据订单信息获取退款账户信息，便于申请退款的时候校验使用
	 */
	private void requestCustomerRefundAccount() {
		// Builds the request from the order type; the multi-package string replaces the built item
		// JSON when the flag is set.
		final int orderType = getOrderType();
		String typeId = getTypeId(orderType);
		String jsonItemInfo = getJsonItemInfo(orderType);
		jsonItemInfo = isMultiReturnGoods ? refundAccountJsonItemInfo : jsonItemInfo;
		String customerId = "" + CustomerSession.getCurrentCustomerId();
		EasySupportApi.getInstance().getNewCustomerRefundAccount(customerId, orderType, typeId, jsonItemInfo,
				new SafeApiRequest(this) {
					@Override
					public void onDataReceived(ApiResponse response) {
						JsonParser2<RefundAccountBean> parser = new JsonParser2<>();
						refundAccountBean = parser.parseObject(response.getResult(), RefundAccountBean.class);
						if (refundAccountBean == null) return;
						// Both flags are computed before the account type is adjusted below, so
						// they reflect the type the server sent.
						boolean hasWalletForApply = RefundAccountUtils.hasWalletForApply(refundAccountBean);
						boolean hasAccountForApply = RefundAccountUtils.hasAccountForApply(refundAccountBean);
						// With a zero wallet amount the account type is remapped. When return back
						// is enabled: 3 becomes 0, 6 becomes 7, 11 becomes 10 and 13 becomes 12.
						// Otherwise 3 and 6 become 0, and 4, 8, 11 and 13 become 1. Example:
						// disabled return back with type 8 ends as 1.
						if (refundAccountBean.getAccountAmount() == 0) {
							//钱包金额为0时调整账户类型
							int accountType = refundAccountBean.getAccountType();
							if (refundAccountBean.isEnableReturnBack()) { //原路可退
								if (accountType == 3) {
									refundAccountBean.setAccountType("0");
								} else if (accountType == 6) {
									refundAccountBean.setAccountType("7");
								} else if (accountType == 11) {
									refundAccountBean.setAccountType("10");
								} else if (accountType == 13) {
									refundAccountBean.setAccountType("12");
								}
							} else { //原路不可退

								if (accountType == 6 || accountType == 3) {
									refundAccountBean.setAccountType("0");
								} else if (accountType == 11 || accountType == 8 || accountType == 4 || accountType == 13) {
									refundAccountBean.setAccountType("1");
								}
							}
						}
						// The presenter gets the adjusted bean; onClick later reads its result
						// account from the presenter.
						refundAccountPresenter.setRefundAccount(refundAccountBean);
						//订单申请退款的时候，显示返回的积分
						setRefundIntegral();
						if (isReturnGoods(actionType)) { //申请退货
							if (goodsListLl == null) {
								initReturnGoodsListView();
							}
							setReturnGoodsListView();
							setRefundGoodsPayment();
						} else { //申请退款
							setRefundMoney(orderType, refundAccountBean);
						}

						Logger.debug("-----hasWalletForApply:" + hasWalletForApply + "---hasAccountForApply:" + hasAccountForApply);

						handleRefundTypeAndAccount(hasWalletForApply, hasAccountForApply);
						handleBgaaAccount();
					}

					@Override
					public void onFinish2(int errorType) {

					}
				});
	}

	//处理bgaa账户的退款金额及提示
	private void handleBgaaAccount() {
		// Type 30 shows the bgaa block with the wallet amount and tip text; any other type, or a
		// null bean, hides it.
		if (refundAccountBean != null && refundAccountBean.getAccountType() == 30) {
			findViewById(R.id.rl_bgaa_layout_rb).setVisibility(View.VISIBLE);
			TextView moneyTv = (TextView) findViewById(R.id.tv_bgaa_backmoney_rb);
			TextView tipsTv = (TextView) findViewById(R.id.tv_bgaa_hit_rb);
			moneyTv.setText("" + df.format(refundAccountBean.getAccountAmount()));
			tipsTv.setText("" + refundAccountBean.getRetundByAccountAmountTips());
		} else {
			findViewById(R.id.rl_bgaa_layout_rb).setVisibility(View.GONE);
		}
	}

	/**
	 * The reason id comes from the order for pay-account-failure and group-ok orders, is 9 for
	 * failed groups, and otherwise comes from the picked text. Order status 12 uses the overload
	 * that also sends item JSON.
	 */
	private void applyRequestRefund() {
		if (orderBean == null) return;

		boolean isGroupOk = orderBean != null && orderBean.getGroupDetailId() > 0 && orderBean.getRefundStatus() == 3 && !orderBean.isEnabledReturnBack();

		if (orderBean.isOrderCancleByPayAccountFail() || isGroupOk) {
			reasonId = orderBean.getReasonId();//退款原因沿用上次
		} else {
			if (isGroupFail(orderBean)) {
				reasonId = 9;
			} else {
				setReasonId(refundCauseTv.getText().toString());//从选择的原因获取ID
			}
		}

		if (orderBean.getOrderStatus() != 12) {
			EasySupportApi.getInstance().submitApplyRefund("" + CustomerSession.getCurrentCustomerId(),
					orderBean.getTid(),
					reasonId + "",
					refundRemarkTv.getText().toString().trim(),
					getRefundType(), orderBean.getMoneyId(),
					resultAccountBean, applyRequestRefundCallback);
		} else {
			// getJsonItemInfo builds JSON only for order type 0, so other types send an empty
			// string unless the multi-package string replaces it.
			String jsonItemInfo = getJsonItemInfo(getOrderType());
			jsonItemInfo = isMultiReturnGoods ? submitNewApplyJsonItemInfo : jsonItemInfo;
			EasySupportApi.getInstance().submitApplyRefund("" + CustomerSession.getCurrentCustomerId(),
					orderBean.getTid(),
					reasonId + "",
					refundRemarkTv.getText().toString().trim(), jsonItemInfo,
					getRefundType(), orderBean.getMoneyId(),
					resultAccountBean, applyRequestRefundCallback);
		}
	}

	/**
	 * Created as a field, so one callback serves every refund submission from this page.
	 */
	SafeApiRequest applyRequestRefundCallback = new SafeApiRequest(this, true, true) {
		@Override
		public void onDataReceived(ApiResponse response) throws Exception {
			loadingDialog.dismiss();
			String moneyId = "";
			// Refund type "0" takes the money id from the response; other types reuse the order's
			// money id.
			if ("0".equals(getRefundType())) {
				try {
					moneyId = response.getResultString("moneyId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				moneyId = orderBean.getMoneyId();
			}

			// The dialog text comes from the "Msg" field; if that cannot be read and the raw
			// result is a String, the raw result is shown instead.
			try {
				submitApplySuccessDialog(moneyId, response.getResultString("Msg"), true);
			} catch (JSONException e) {
				if (response.getResult() instanceof String) {
					submitApplySuccessDialog(moneyId, response.getResult(), true);
				}
				e.printStackTrace();
			}
			OrderBroadcasts.sendRefreshRefundDetail(RefundOrderApplyActivity.this);//刷新退款详情的界面
		}

		@Override
		public void onFinish2(int errorType) {
			loadingDialog.dismiss();
		}
	};

	/**
	 * Type 2 sends apply type "2", others "0". Picture URLs are joined with commas, so ["a","b"]
	 * becomes "a,b" and no pictures give an empty string.
	 */
	private void applyRequestRefundGoods() {
		if (orderBean == null) return;

		String applyType = "0";//申请类型
		if (actionType == 2) {
			applyType = "2";
		}

		String JsonItemInfoString = getJsonItemInfoString();
		JsonItemInfoString = isMultiReturnGoods ? submitNewApplyJsonItemInfo : JsonItemInfoString;
		Logger.error("------JsonItemInfoString:" + JsonItemInfoString);

		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < urlList.size(); i++) {
			buffer.append(urlList.get(i));
			if (i != urlList.size() - 1) {
				buffer.append(",");
			}
		}

		String refundPicList = buffer.toString();
		Logger.debug("api4", "" + refundPicList);
		Logger.debug("api4", "urlList.size():" + urlList.size());
		//获取选择的退货理由
		setReasonId(refundCauseTv.getText().toString());
		SafeApiRequest safeApiRequest = new SafeApiRequest(this) {
			@Override
			public void onDataReceived(ApiResponse response) throws Exception {//请求到数据
				loadingDialog.dismiss();
				// When the response has no goods id, the order's goods id is passed to the dialog
				// instead.
				String goodsId = response.getResultString("goodsId");
				goodsId = StringUtils2.isEmpty(goodsId) ? orderBean.getGoodsId() : goodsId;

				submitApplySuccessDialog("" + goodsId, response.getMessage(), true);
				OrderBroadcasts.sendRefreshReturnGoodsDetail(RefundOrderApplyActivity.this);//刷新退货详情的界面
			}

			@Override
			public void onFinish2(int errorType) {//访问结束
				loadingDialog.dismiss();
			}

			@Override
			public void onResponseReceived(ApiResponse response) {
				// This override also shows the success dialog, with no id and without opening the
				// order detail.
				super.onResponseReceived(response);
				submitApplySuccessDialog("", response.getMessage(), false);
			}
		};
		// Toasts are off, so results reach the user through the dialogs above.
		safeApiRequest.setToastEnabled(false);
		EasySupportApi.getInstance().submitReturnGoodsApply(CustomerSession.getCurrentCustomerId(),//申请退货
				orderBean.getTid(),
				reasonId + "",
				refundRemarkTv.getText().toString().trim(),
				JsonItemInfoString,
				refundPicList, applyType, returnGoodsId + "",
				orderBean.getTmallShopId(),
				resultAccountBean, safeApiRequest);
	}

	/**
	 * Wraps every item, with its selected quantity, into one package with id 0:
	 * {"packageList":[{"packageId":0,"itemList":[{"itemOrderId":..,"itemNum":..}]}]}.
	 */
	private String getJsonItemInfoString() {
		JSONObject allJsonObject = new JSONObject();
		JSONArray packageList = new JSONArray();
		JSONArray itemList = new JSONArray();
		for (int i = 0; i < orderBean.getItemList().length; i++) {
			JSONObject itemObject = new JSONObject();
			itemObject.put("itemOrderId", orderBean.getItemList()[i].getItemOrderId()); //订单商品ID
			itemObject.put("itemNum", orderBean.getItemList()[i].getSeletedNum()); //数量
			itemList.add(i, itemObject);
		}
		allJsonObject.put("packageId", 0); // 包裹ID
		allJsonObject.put("itemList", itemList); // 退货商品列表
		packageList.add(allJsonObject);
		JSONObject object = new JSONObject();
		object.put("packageList", packageList);
		return object.toString();
	}

	public void getRefundCauseList() {
		// Toasts are off for this request; without a logged-in customer no request is made and the
		// picker stays closed.
		refundCauseCallback.setToastEnabled(false);
		if (CustomerSession.hasCustomer()) {
			EasySupportApi.getInstance().getReasonList(CustomerSession.getCurrentCustomerId(),
					getReasonType(), refundCauseCallback);
		}
	}

	/**
	 * 退款原因列表的请求回调
	 */
	private SafeApiRequest refundCauseCallback = new SafeApiRequest(this) {
		@Override
		public void onDataReceived(ApiResponse response) throws Exception {
			// Each reason goes into both collections; a repeated reason id overwrites its text in
			// causeArray but adds another entry to causeTexts.
			List<RefundCauseBean> causeList = new JsonParser2<RefundCauseBean>().parseList(response.getResultString("refundResonList"), RefundCauseBean.class);
			for (RefundCauseBean cause : causeList) {
				causeArray.put(cause.getReasonId(), cause.getReasonRemark());
				causeTexts.add(cause.getReasonRemark());
			}
		}

		@Override
		public void onFinish2(int errorType) {
		}
	};

	/**
	 * The file name joins the customer's mobile and the current time in milliseconds. On success,
	 * backslashes are stripped from the returned "all" URL and counted; a failed response or
	 * network error toasts and dismisses the dialog, so the application is not sent.
	 */
	private void uploadImage(Bitmap bitmap) {
		CustomerSession.loadCustomer(this);
		EasySupportApi.getInstance().sendMessage(this);
		String fileName = CustomerSession.customer.getMobile() + "_" + new Date().getTime() + "_" + "self_photo.jpg";
		EasySupportApi.getInstance().postImage(BitmapUtils.compress(bitmap, 75),
				fileName, new BaseApiRequest(this) {
					@Override
					public void onSuccess2(org.json.JSONObject jsonObject) {
						Logger.debug("api4", "kkk" + jsonObject.toString());
						ApiResponse response = new ApiResponse(jsonObject);
						if (response.isSuccess()) {
							try {
								String urlStr = response.getResultString("all");
								urlList.add(urlStr.replace("\\", ""));
								uploadImageCount++;
								if (uploadImageCount == bitmapContainer.size()) {
									// 全部图片上传完成后提交申请
									switchTypeAndApply();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							ToastUtil.show(RefundOrderApplyActivity.this, "");
							loadingDialog.dismiss();
						}
					}

					@Override
					public void onError(VolleyError volleyError) {
						ToastUtil.showError(RefundOrderApplyActivity.this, "");
						loadingDialog.dismiss();
					}
				});
	}

	/**
	 * 申请退货时弹窗
	 */
	private void showSubmitApplyTipDialog() {
		// Shows the multi-package notice and starts the same submission as apply when confirmed;
		// tapping outside does not close it.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		Window window = dialog.getWindow();
		dialog.show();
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.dialog_refund_apply_success);
		dialog.setCanceledOnTouchOutside(false);
		TextView tvTipContent = (TextView) window.findViewById(R.id.tv_refund_apply_title);
		tvTipContent.setTextColor(Color.parseColor(""));
		tvTipContent.setText("该笔订单为多包裹订单，将生成多个退货单分开退货");
		TextView applyOKTv = (TextView) window.findViewById(R.id.tv_apply_ok);
		applyOKTv.setTextColor(Color.parseColor(""));
		applyOKTv.setText("");
		window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitApplyRefund();
				dialog.dismiss();
			}
		});
	}

	/**
	 * Lists the returned items with picture, title, quantity and amount; the bgaa refund money is
	 * shown when positive, otherwise the refund money, colored from index 5.
	 */
	private class GoodsListAdapter extends U1CityAdapter<OrderGoodsBean> {

		public GoodsListAdapter(Context context, List<OrderGoodsBean> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.item_refund_order_apply_goods, null);
			OrderGoodsBean bean = getItem(position);
			if (bean != null) {
				TextView nameTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_refund_order_apply_goods_name_tv);
				TextView numTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_refund_order_apply_goods_num_tv);
				TextView moneyTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_refund_order_apply_goods_money_tv);
				ImageView picImgv = (ImageView) ViewHolderUtils.get(convertView, R.id.item_refund_order_apply_goods_pic_iv);
				
				ImageLoader.getInstance().display(bean.getPicPath(), R.drawable.list_loading_goods2, picImgv);
				StringUtils2.setText(nameTv, bean.getTitle());
				numTv.setText(bean.getNum()+"");
				if (bean.getBgaaRefundMoney() > 0) {
					moneyTv.setText(SpanUtil.colorFrom("" + df.format(bean.getBgaaRefundMoney()), getResources().getColor(R.color.main_color), 5));
				} else {
					moneyTv.setText(SpanUtil.colorFrom("" + df.format(bean.getRefundMoney()), getResources().getColor(R.color.main_color), 5));
				}
				
			}

			return convertView;
		}
	}
}
