/*
 * Runs the order payment screen: it loads the pending order's amounts and the enabled payment
 * channels, lets the user pay from the RMB account balance, the Bgaa balance, a third-party
 * channel, or RMB balance plus a channel, and then submits the payment. Two requests feed the
 * page: getWaitPayOrderInfoByOrderId, answered by standardCallback, and getBusinessPayMethod, run
 * on every onResume; initPage builds the UI only once both have set their loaded flags. Checkbox
 * listeners and the set*Select helpers keep the selection fields in step, and getPayType turns
 * them into a numeric pay type. Pressing pay fetches the order info again; because isFirstLoading
 * is then false, standardCallback compares the fresh amounts and balances with the cached ones and
 * only then calls submitPayOrderByOrderId, while the shouldPay flag blocks a second press until a
 * callback resets it.
 */
package app.zalletix.view.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.EventHelper;
import app.zalletix.event.IndexLabelEvent;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.sdk.pay.PayFlowController;
import app.zalletix.sdk.pay.PayResultHandler;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.ProductListDialog;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.shoppingcart.CartParams;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.androidframe.common.text.encrypt.PasswordEncryptor;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.framework.model.analysis.JsonHelper;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPayActivity extends RealBaseActivity implements View.OnClickListener {

    public static final int REQUEST_MODIFY_PWD = 1;
    private RelativeLayout rlytWechatPay;
    private ImageView ivWechatpaySelect;
    private EditText etPassword;
    private TextView tvForgetPwd;
    private ScrollView scrollView;
    private TextView tvTitle;
    private LinearLayout llytAmount;
    private TextView tvPayCountdown;
    private LinearLayout rlytPayFailure;
    private TextView tvAmount2;
    private TextView tvPayCountdown2;
    private TextView tvBalancePay2;
    private LinearLayout llytBalancePay;
    private CheckBox ckbBalanceBox;
    private TextView tvBalancePay;
    private CheckBox ckbBalance;
    private CheckBox ckbBgaaBalance;
    private RelativeLayout rlytAlipay;
    private CheckBox ckbOtherPay;
    private TextView tvOtherPayText;
    private TextView tvOtherPayAmount;
    private TextView tvPay;
    private TextView tvAmount;
    private LinearLayout llytOtherPaySelect;
    private View line5;

    private RelativeLayout bgaaBalanceRl;//海贝余额布局
    private TextView tvBgaaAmount;//需支付海贝数量
    private TextView tvBgaaBalanceAmount;//账户海贝
    private TextView tvBgaaBalancePay;//海贝支付金额
    private TextView tvBgaaAmount2;//需支付海贝数量2
    private RelativeLayout rlytVerifyCode;
    /**
     * Prefix placed in front of the balance labels; initView, setTextValue and
     * setTextValueContainBgaa all reset it to an empty string before it is used.
     */
    private String balanceStr = "";
    private OrderBean order = null;
    /**
     * Built lazily by orderPay on the first third-party payment and reused for later attempts on
     * the same screen.
     */
    private PayFlowController payAction;
    private int customerId = 0;
    private String mobile = "";
    /**
     * Parsed from the order's tid with NumberUtils.toInt; it is sent as a number to some endpoints
     * and as a string (orderId + "") to others.
     */
    private int orderId = 0;
    /**
     * Starts as the intent order's trade id and is overwritten by the orderNo field of every
     * successful standardCallback response, so submissions use the server's latest value.
     */
    private String orderNo = "";
    /**
     * 0 shows the normal amount header and countdown; 1 shows the payment-failure block.
     * setPayFailure and showFailed switch it to 1, and it also picks which countdown TextView
     * standardCallback starts.
     */
    private int pageType = 0;
    //来自订单列表
    private int isOrderListInto = 1;
    //是否来自h5订单确认
    private int isFromH5OrderCheck = 0;
    private TextView tvCanUseDepositTips;
    /**
     * Stays -1 until the pay-method response arrives; initPage shows the deposit tip only when the
     * server sends exactly 0 together with a non-empty tip.
     */
    private int isCanUseDeposit = -1;//是否可用押金
    private String canUseDepositTips = "";
    private int isBalancePay = 0;//是否开启账户余额支付
    /**
     * Set to 1 whenever setBalanceSelect(true) or setBgaaBalanceSelect(true) runs and back to 0
     * only by setBalanceSelect(false); getPayType uses it to choose between the
     * balance-plus-channel codes and the channel-only codes.
     */
    private int isSelectBalancePay = 0;
    private int isAlipay = 0;//是否开启支付宝
    private int isWechatpay = 0;//是否开启微信支付
    private int isOpenAccountBalancePwdPay = 0;//支付密码类型（0：验证码 1：支付密码）
    private int isLakalaPay = 0;//是否开启拉卡拉支付
    private int isOnlineBankPay = 0;//是否开启网银在线
    private int isUnionPay = 0;//是否开启银联
    private int isEasyPay = 0;//是否开启易生支付
    private int isCashOnDelivery = 0;//是否货到付款 是（1）
    private TextView tvBalanceAmount;
    private String cashOnDeliveryTips;
    private String accountBalanceTips = "";
    private RelativeLayout rlytEasyPay;
    private ImageView ivEasyPaySelect;
    private RelativeLayout rlytLakalaPay;
    private ImageView ivLakalapaySelect;
    private RelativeLayout rlytOnlineBankPay;
    private ImageView ivOnlineBankpaySelect;
    private RelativeLayout rlytUnionPay;
    private ImageView ivUnionPaySelect;
    /**
     * Holds the chosen third-party channel as 1, 2, 3, 4, 5 or 7, written by setOtherPaySelected,
     * and is reset to 0 by setSelectPayType(true); getPayType maps each value to a server pay
     * type.
     */
    private int otherPayType = 0;
    private ImageView ivAlipaySelect;
    /**
     * 账户余额是否足够
     */
    private boolean isBalanceEnough = false;
    /**
     * True only when the Bgaa balance covers the Bgaa amount; getPayType needs it together with a
     * checked Bgaa box to return pay type 30.
     */
    private boolean isBgaaBalanceEnough = false;
    /**
     * Set when the Bgaa box is checked or when initPage finds the Bgaa balance large enough;
     * initPage only evaluates the RMB balance branch while it is true, and the RMB and other-pay
     * listeners clear it.
     */
    private boolean isUseBgaaPay = false;

    /**
     * The checkCode returned by getAccountVerifyCode; payCheck compares the typed code against it
     * on the older verification path, and standardCallback clears it there after a balance change.
     */
    private String verifyCode = "";
    private double payAmount = 0;//应付人民币
    private double bgaaPayAmount = 0;//应付海贝
    private double accountAmount = 0;//用户人民币余额
    private double bgaaAccountAmount = 0;//用户海贝余额
    private String endPayTime;//截至支付时间
    private String serverTime;//当前时间
    /**
     * Server-supplied amount shown as the third-party part when the RMB balance is selected;
     * setTextValue hides that line unless the amount is above zero.
     */
    private double extraAmount = 0;//另需支付金额
    /**
     * Guard for the pay button: onClick proceeds only while it is true, the pay path sets it false
     * before the order-info request, and the finish callbacks, dialogs and onResume set it back to
     * true.
     */
    private boolean shouldPay = true;
    private boolean isLoadedPayMethod = false;
    private boolean isLoadedPayInfo = false;
    /**
     * True for the first order-info response after start, setPayFailure or showFailed; that
     * response only caches the amounts, while every later response is treated as the pre-submit
     * check.
     */
    private boolean isFirstLoading = true;
    private boolean isBalancePwdPay = true;//是否余额支付密码（否为验证码）
    /**
     * Holds the encrypted payment password, or an empty string on the SMS-code path, and is sent
     * with both submitPayOrderByOrderId and orderPay.
     */
    private String balancePwd = "";
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Keeps standardCallback from starting a second countdown on every response; showFailed clears
     * it so the countdown restarts on the failure-page TextView.
     */
    private boolean isStartCountdown = false;
    /**
     * Set by orderPay once a third-party flow starts; onResume then queries the order status when
     * the app comes back from the background.
     */
    public boolean isThirdPartyPayment = false;//是否第三方支付
    /**
     * Set in onDestroy so showCheckDialog stops building dialogs on a destroyed activity.
     */
    private boolean isFinished = false;
    private TextView tvSwitchVerifyCode;
    private EditText etVerifyCode;
    private Button btnSendVerifyCode;
    private TextView tvSwitchpwd;
    private RelativeLayout rlytUseVerifyCode;
    private RelativeLayout rlytUsePassword;
    private TextView tvVerifyCodeRemark;
    private ConfirmDialog shouldGobackDialog;
    private ConfirmDialog modifyPwdDialog;//设置支付密码提示框
    /**
     * Written alongside isBalancePwdPay: 0 when paying with the password, 1 when paying with an
     * SMS code.
     */
    private int veryfyType = 0;
    /**
     * This flag and isFromRMBAutoCheck mark a checkbox change started by another listener, so that
     * the RMB and Bgaa balance listeners can undo it and keep the two boxes mutually exclusive.
     */
    private boolean isFromBgaaAutoCheck = false;
    private boolean isFromRMBAutoCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pay, R.layout.title_default);
    }

    /**
     * Reads the order and the entry flags from the intent, binds every view and installs the
     * checkbox listeners; no network call happens here, because initData and onResume start the
     * loading.
     */
    @Override
    public void initView() {
        super.initView();
        this.shouldPay = true;
        customerId = CustomerSession.getCurrentCustomerId();
        mobile = CustomerSession.customer.getMobile();
        Intent intent = getIntent();
        pageType = intent.getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0);
        isOrderListInto = intent.getIntExtra("IS_ORDERLIST_INTO_PAY", 1);
        order = (OrderBean) intent.getSerializableExtra("model_order");
        isFromH5OrderCheck = intent.getIntExtra("IS_FROM_H5_ORDER_CHECK", 0);
        if (order == null) {
            finish();
        }
        orderId = NumberUtils.toInt(order.getTid());
        orderNo = order.getTaobaoTradeId();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("");
        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        llytAmount = (LinearLayout) findViewById(R.id.llyt_amount);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvBgaaAmount = (TextView) findViewById(R.id.tv_bgaa_amount);
        tvPayCountdown = (TextView) findViewById(R.id.tv_pay_countdown);
        rlytPayFailure = (LinearLayout) findViewById(R.id.rlyt_pay_failure);
        tvAmount2 = (TextView) findViewById(R.id.tv_amount2);
        tvBgaaAmount2 = (TextView) findViewById(R.id.tv_bgaa_amount2);
        tvPayCountdown2 = (TextView) findViewById(R.id.tv_pay_countdown2);
        llytBalancePay = (LinearLayout) findViewById(R.id.llyt_balance_pay);
        ckbBalanceBox = (CheckBox) findViewById(R.id.ckb_balance_box);
        tvCanUseDepositTips = (TextView) findViewById(R.id.tv_canUseDepositTips);
        // ckbBalanceBox is made visible only by useRMBBalancePayAndThirdPay, the partial-balance
        // mode; toggling it selects or clears the RMB balance, always clears the Bgaa selection
        // and shows the code or password section only while it is checked.
        ckbBalanceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setBalanceSelect(isChecked);
                setBgaaBalanceSelect(false);
                if (isChecked) {
                    setViewVisibleOrHide(rlytVerifyCode, View.VISIBLE);
                } else {
                    setViewVisibleOrHide(rlytVerifyCode, View.GONE);
                }
            }
        });
        tvBalancePay = (TextView) findViewById(R.id.tv_balance_pay);
        tvBgaaBalancePay = (TextView) findViewById(R.id.tv_bgaa_balance_pay);
        tvBalanceAmount = (TextView) findViewById(R.id.tv_balance_amount);
        tvBgaaBalanceAmount = (TextView) findViewById(R.id.tv_bgaa_balance_amount);
        tvBalancePay2 = (TextView) findViewById(R.id.tv_balance_pay2);
        ckbBalance = (CheckBox) findViewById(R.id.ckb_balance);
        ckbBgaaBalance = (CheckBox) findViewById(R.id.ckb_bgaa_balance);
        bgaaBalanceRl = (RelativeLayout) findViewById(R.id.bgaa_balance_rl);
        rlytVerifyCode = (RelativeLayout) findViewById(R.id.rlyt_verification_code);
        rlytUseVerifyCode = (RelativeLayout) findViewById(R.id.rlyt_use_verification_code);
        tvVerifyCodeRemark = (TextView) findViewById(R.id.tv_verify_code_remark);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        btnSendVerifyCode = (Button) findViewById(R.id.btn_send_verify_code);

        tvSwitchpwd = (TextView) findViewById(R.id.tv_switch_vefication_code);
        tvSwitchpwd.setOnClickListener(this);
        rlytUsePassword = (RelativeLayout) findViewById(R.id.rlyt_use_balance_password);
        etPassword = (EditText) findViewById(R.id.et_balance_pwd);
        findViewById(R.id.tv_switch_balance_pwd).setOnClickListener(this);
        findViewById(R.id.tv_forget_balance_pwd).setOnClickListener(this);
        ckbOtherPay = (CheckBox) findViewById(R.id.ckb_other_pay);
        tvOtherPayText = (TextView) findViewById(R.id.tv_other_pay_text);
        tvOtherPayAmount = (TextView) findViewById(R.id.tv_other_pay_amount);
        llytOtherPaySelect = (LinearLayout) findViewById(R.id.llyt_other_pay_select);
        rlytAlipay = (RelativeLayout) findViewById(R.id.rlyt_alipay);
        ivAlipaySelect = (ImageView) findViewById(R.id.iv_alipay_select);

        rlytWechatPay = (RelativeLayout) findViewById(R.id.rlyt_pay_wechat);
        ivWechatpaySelect = (ImageView) findViewById(R.id.iv_wechatpay_select);

        rlytLakalaPay = (RelativeLayout) findViewById(R.id.rlyt_pay_lakala);
        ivLakalapaySelect = (ImageView) findViewById(R.id.iv_lakalapay_select);

        rlytOnlineBankPay = (RelativeLayout) findViewById(R.id.rlyt_pay_onlinebank);
        ivOnlineBankpaySelect = (ImageView) findViewById(R.id.iv_onlinebankpay_select);

        rlytUnionPay = (RelativeLayout) findViewById(R.id.rlyt_pay_unionpay);
        ivUnionPaySelect = (ImageView) findViewById(R.id.iv_unionpay_select);

        rlytEasyPay = (RelativeLayout) findViewById(R.id.rlyt_pay_easypay);
        ivEasyPaySelect = (ImageView) findViewById(R.id.iv_easypay_select);

        tvForgetPwd = (TextView) findViewById(R.id.tv_forget_balance_pwd);
        line5 = findViewById(R.id.line5);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        setFirstLoading(false);
        findViewById(R.id.btn_send_verify_code).setOnClickListener(this);
        findViewById(R.id.iv_alipay_select).setOnClickListener(this);
        findViewById(R.id.iv_wechatpay_select).setOnClickListener(this);
        findViewById(R.id.iv_easypay_select).setOnClickListener(this);
        findViewById(R.id.iv_lakalapay_select).setOnClickListener(this);
        findViewById(R.id.iv_onlinebankpay_select).setOnClickListener(this);
        findViewById(R.id.iv_unionpay_select).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
        ckbOtherPay = (CheckBox) findViewById(R.id.ckb_other_pay);
        // Checking the other-pay box turns the balances off and shows the channel list through
        // setSelectPayType(false); unchecking it turns them back on, except that the Bgaa balance
        // stays off when the RMB box is already checked. CompoundButton only notifies a listener
        // when the state really changes, so the setChecked calls between the three listeners stop
        // once the boxes agree.
        ckbOtherPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked && ckbBalance.isChecked()) {
                    setBalanceSelect(!isChecked);
                    setBgaaBalanceSelect(false);
                } else {
                    setBalanceSelect(!isChecked);
                    setBgaaBalanceSelect(!isChecked);
                }

                setSelectPayType(!isChecked);

                // While other-pay stays checked, both auto-check flags are raised and both balance
                // boxes are unchecked, so their listeners see the change as a programmatic one.
                if (ckbOtherPay.isChecked()) {
                    isFromBgaaAutoCheck = true;
                    isFromRMBAutoCheck = true;
                    ckbBalance.setChecked(!isChecked);
                    ckbBgaaBalance.setChecked(!isChecked);
                }

                isUseBgaaPay = false;
            }
        });
        // If the Bgaa listener started this change and Bgaa is still checked, RMB is unchecked
        // again; otherwise checking RMB clears isUseBgaaPay, unchecks Bgaa when Bgaa is enabled,
        // recomputes both balance displays and flips the other-pay box to the opposite state.
        ckbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isFromBgaaAutoCheck && ckbBgaaBalance.isChecked()) {
                    ckbBalance.setChecked(false);
                    isFromBgaaAutoCheck = false;
                } else {

                    if (isChecked) {
                        isUseBgaaPay = false;
                    }

                    if (isChecked && enableBgaaPay) {
                        isFromBgaaAutoCheck = true;
                        ckbBgaaBalance.setChecked(false);
                    }

                    setBalanceSelect(isChecked);
                    setBgaaBalanceSelect(false);
                    setSelectPayType(isChecked);
                    ckbOtherPay.setChecked(!isChecked);
                    setOtherPaySelected(true, 0);
                }
            }
        });
        // With Bgaa disabled, any toggle just rebuilds the page through initPage. Otherwise the
        // box mirrors the RMB listener: checking it unchecks RMB under isFromRMBAutoCheck, clears
        // the RMB selection and flips the other-pay box.
        ckbBgaaBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!enableBgaaPay) {
                    initPage();
                } else {

                    if (isChecked) isUseBgaaPay = true;

                    if (isFromRMBAutoCheck && ckbBalance.isChecked()) {
                        ckbBgaaBalance.setChecked(false);
                        isFromRMBAutoCheck = false;
                    } else {
                        if (isChecked) {
                            isFromRMBAutoCheck = true;
                            ckbBalance.setChecked(false);
                        }
                        setBalanceSelect(false);
                        setBgaaBalanceSelect(isChecked);
                        setSelectPayType(isChecked);
                        ckbOtherPay.setChecked(!isChecked);
                        setOtherPaySelected(true, 0);
                    }
                }
            }
        });
        scrollView = (ScrollView) findViewById(R.id.sv_anim_scroll);
        balanceStr = "";
    }

    /**
     * Only the order info is requested here; the pay methods arrive through onResume, and
     * whichever of the two responses comes second calls initPage.
     */
    @Override
    public void initData() {
        getWaitPayOrderInfoByOrderId();
    }

    /**
     * 获取支付方式
     */
    public void getBusinessPayMethod() {
        // Reads the enabled flags for every channel, the password mode and the deposit tips.
        // enableBgaaPay is taken straight from the raw result with optBoolean, so it is false when
        // the key is missing, and it decides whether the Bgaa amount views and the Bgaa row are
        // shown at all.
        EasySupportApi.getInstance().getBusinessPayMethod(customerId, orderId, new BaseApiRequest(NewPayActivity.this) {
            @Override
            public void onSuccess2(JSONObject json){
                ApiResponse response = new ApiResponse(json);
                if (response.isSuccess()) {
                    try {
                        isAlipay = response.getResultInt("enableAlipay");
                        isWechatpay = response.getResultInt("enableWechatpay");
                        isBalancePay = response.getResultInt("enableAccountBalance");

                        canUseDepositTips = response.getResultString("canUseDepositTips");
                        isCanUseDeposit = response.getResultInt("isCanUseDeposit");
                        isLakalaPay = response.getResultInt("enableLakalaPay");
                        isOnlineBankPay = response.getResultInt("enableOnlineBankPay");
                        isOpenAccountBalancePwdPay = response.getResultInt("isOpenAccountBalancePwdPay");
                        isUnionPay = response.getResultInt("enableUnionPay");
                        isEasyPay = response.getResultInt("enableWingPay");
                        isHasSetAccountBalancePwdPay = response.getResultInt("isHasSetAccountBalancePwdPay");
                        accountBalanceTips = response.getResultString("accountBalanceTips");
                        int appType = response.getResultInt("businessAppType");
                        int accountType = response.getResultInt("businessAccountType");

                        JSONObject object=new JSONObject(response.getResult());
                        enableBgaaPay = object.optBoolean("enableBgaaPay");
                        int visibility=enableBgaaPay==true? View.VISIBLE :View.GONE;
                        setViewVisibleOrHide(tvBgaaAmount,visibility);
                        setViewVisibleOrHide(tvBgaaAmount2,visibility);
                        setViewVisibleOrHide(bgaaBalanceRl,visibility);
                        if (!enableBgaaPay&&ckbBgaaBalance!=null){
                         setCBValue(ckbBgaaBalance,false);
                        }
                        // A business app type above 0 with account type 0 forces isWechatpay to 0,
                        // whatever the server sent in enableWechatpay.
                        if (appType > 0 && accountType == 0)
                            isWechatpay = 0;
                        // Runs on every onResume, so once the order info has loaded, each return
                        // to the screen rebuilds the page with fresh method flags.
                        isLoadedPayMethod = true;
                        if (isLoadedPayMethod && isLoadedPayInfo) {
                            initPage();
                        }
                    } catch (JSONException e) {
                        setShouldPay(true);
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                setShouldPay(true);
            }
        });
    }

    private void setViewVisibleOrHide(View view, int visibleOrHide) {
        if (view != null)
            view.setVisibility(visibleOrHide);
    }

    /**
     * Shared by the first load and by every pay press; standardCallback tells the two cases apart
     * by isFirstLoading. Its toast is disabled so that failure codes reach onResponseReceived and
     * are shown as dialogs instead.
     */
    public void getWaitPayOrderInfoByOrderId() {
        startLoading();
        standardCallback.setToastEnabled(false);
        EasySupportApi.getInstance().getWaitPayOrderInfoByOrderId(customerId, orderId + "", standardCallback);
    }

    /**
     * False until the pay-method response arrives; it gates every Bgaa branch in the listeners, in
     * initPage and in setBgaaBalanceSelect.
     */
    private boolean enableBgaaPay;

    /**
     * Rebuilds the visible state from the loaded fields. Each disabled channel is hidden and calls
     * setOtherPaySelected(true, 0), which moves the default selection to the first channel still
     * enabled; the password mode then picks the verification block, and finally the balance
     * section chooses its mode from the cached amounts.
     */
    public void initPage() {
        if (pageType == 0) {
            tvTitle.setText("");
        } else if (pageType == 1) {
            tvTitle.setText("");
            setViewVisibleOrHide(llytAmount, View.GONE);
            setViewVisibleOrHide(rlytPayFailure, View.VISIBLE);
        }

        if (isAlipay == 0) {
            setViewVisibleOrHide(rlytAlipay, View.GONE);
            setViewVisibleOrHide(line5, View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            setViewVisibleOrHide(rlytAlipay, View.VISIBLE);
        }

        if (isWechatpay == 0) {
            setViewVisibleOrHide(rlytWechatPay, View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            setViewVisibleOrHide(rlytWechatPay, View.VISIBLE);
        }

        if (isLakalaPay == 0) {
            setViewVisibleOrHide(rlytLakalaPay, View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            setViewVisibleOrHide(rlytLakalaPay, View.VISIBLE);
        }
        if (isOnlineBankPay == 0) {
            setViewVisibleOrHide(rlytOnlineBankPay, View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            setViewVisibleOrHide(rlytOnlineBankPay, View.VISIBLE);
        }
        if (isUnionPay == 0) {
            setViewVisibleOrHide(rlytUnionPay, View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            setViewVisibleOrHide(rlytUnionPay, View.VISIBLE);
        }
        if (isEasyPay == 0) {
            setViewVisibleOrHide(rlytEasyPay, View.GONE);
            setOtherPaySelected(true, 0);
        } else {
            setViewVisibleOrHide(rlytEasyPay, View.VISIBLE);
        }

        // With 0 the user can only pay with an SMS code and the switch to password is hidden;
        // otherwise the password block is shown first and the label of the forgot-password link
        // depends on whether a password has been set.
        if (isOpenAccountBalancePwdPay == 0) {
            isBalancePwdPay = false;
            veryfyType = 1;
            setViewVisibleOrHide(rlytUseVerifyCode, View.VISIBLE);
            setViewVisibleOrHide(rlytUsePassword, View.GONE);
            setViewVisibleOrHide(tvSwitchpwd, View.GONE);
        } else {
            String text = isHasSetAccountBalancePwdPay == 1 ? "" : "";
            tvForgetPwd.setText(text);
            isBalancePwdPay = true;
            veryfyType = 0;
            setViewVisibleOrHide(tvSwitchpwd, View.VISIBLE);
            setViewVisibleOrHide(rlytUseVerifyCode, View.GONE);
            setViewVisibleOrHide(rlytUsePassword, View.VISIBLE);
        }
        if (isBalancePay == 0) {
            setViewVisibleOrHide(llytBalancePay, View.GONE);
            setBalanceSelect(false);
            setBgaaBalanceSelect(false);
        } else {
            setViewVisibleOrHide(llytBalancePay, View.VISIBLE);
            // Masks numbers longer than 10 characters: an 11-character number keeps its first 3
            // and last 4 characters with four asterisks between them.
            if (mobile.length() > 10) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }

            tvVerifyCodeRemark.setText(SpanUtil.colorSpan(balanceStr + "" + mobile, "", 20, 20 + mobile.length()));

            // A Bgaa balance that is zero or smaller than the Bgaa amount disables the Bgaa box. A
            // nonzero balance that covers the amount selects Bgaa: with 50 due and 80 held Bgaa is
            // selected, with 30 held it is disabled. With both values at 0 only the disabling
            // branch runs.
            if (enableBgaaPay) {

                if (bgaaAccountAmount <= 0 || bgaaAccountAmount < bgaaPayAmount) {
                    needNotBgaaBalancePay();
                }

                if (bgaaPayAmount <= bgaaAccountAmount && bgaaAccountAmount != 0) {
                    useBgaaBalancePay();
                    isUseBgaaPay = true;
                }
            }

            if (accountAmount <= 0) {
                needNotRMBBalancePay();
            }
            // The RMB checks run only while isUseBgaaPay is true. A nonzero balance below the
            // amount (100 due, 40 held) switches to balance plus channel; a balance that covers it
            // switches to full RMB payment, which also unchecks the Bgaa box that was set just
            // above.
            if (isUseBgaaPay) {
                //选择余额支付， 余额不足
                if (payAmount > accountAmount && accountAmount != 0) {
                    useRMBBalancePayAndThirdPay();

                }
                //选择余额支付， 余额足够
                if (payAmount <= accountAmount) {
                    useRMBBalancePay();
                }
            }

        }
        if (isCanUseDeposit == 0 && !StringUtils2.isNullOrEmpty(canUseDepositTips)) {
            tvCanUseDepositTips.setText(canUseDepositTips);
            setViewVisibleOrHide(tvCanUseDepositTips, View.VISIBLE);
            setViewVisibleOrHide(findViewById(R.id.line17), View.VISIBLE);
        }

        // Runs last so that no earlier step leaves the Bgaa box checked when Bgaa payment is
        // disabled.
        if (!enableBgaaPay&&ckbBgaaBalance!=null)ckbBgaaBalance.setChecked(false);
    }

    /**
     * 1 when the user has already set a payment password; it picks the forgot-password label and
     * sends IS_SETTING 0 to ModifyPayPwdActivity, otherwise IS_SETTING 1.
     */
    private int isHasSetAccountBalancePwdPay;

    /**
     * Used when the RMB balance is zero or less: the box is unchecked and disabled, the
     * verification block is hidden, and the channel list is shown with the first enabled channel
     * selected, so only a third-party payment is left.
     */
    private void needNotRMBBalancePay() {
        isBalanceEnough = false;
        if (ckbBalance != null) {
            ckbBalance.setChecked(false);
            ckbBalance.setEnabled(false);
        }
        if (tvBalancePay != null) tvBalancePay.setTextColor(Color.parseColor(""));
        if (tvBalanceAmount != null) tvBalanceAmount.setTextColor(Color.parseColor(""));
        setViewVisibleOrHide(rlytVerifyCode, View.GONE);
        setViewVisibleOrHide(ckbOtherPay, View.GONE);
        if (tvOtherPayText != null) tvOtherPayText.setText("使用第三方平台支付");
        setViewVisibleOrHide(llytOtherPaySelect, View.VISIBLE);
        setOtherPaySelected(true,0);
        setBalanceSelect(false);
    }

    /**
     * 余额不足，使用第三方支付
     */
    private void useRMBBalancePayAndThirdPay() {

        // Partial-balance mode: ckbBalance is swapped for ckbBalanceBox and tvBalancePay2, and the
        // channel list stays visible. isBalanceEnough stays false, so getPayType returns a
        // balance-plus-channel code such as 6 when channel 2 is selected.
        isBalanceEnough = false;

        setCBValue(ckbBalanceBox, true);
        setViewVisibleOrHide(ckbBalanceBox, View.VISIBLE);
        setViewVisibleOrHide(tvBalancePay2, View.VISIBLE);
        setViewVisibleOrHide(ckbBalance, View.GONE);

        setViewVisibleOrHide(rlytVerifyCode, View.VISIBLE);
        setViewVisibleOrHide(ckbOtherPay, View.GONE);
        if (tvOtherPayText != null) tvOtherPayText.setText("");
        setViewVisibleOrHide(llytOtherPaySelect, View.VISIBLE);
        setOtherPaySelected(true, 0);
        setBalanceSelect(true);
    }

    /**
     * 使用余额支付
     */
    private void useRMBBalancePay() {

        // Full RMB balance mode: isBalanceEnough makes getPayType return 4, the channel list is
        // hidden, and tvOtherPayText becomes the toggle handled by the tv_other_pay_text case in
        // onClick.
        isBalanceEnough = true;
        setCBValue(ckbBalance, true);
        setCBValue(ckbBgaaBalance, false);

        setViewVisibleOrHide(rlytVerifyCode, View.VISIBLE);
        setViewVisibleOrHide(ckbOtherPay, View.VISIBLE);
        tvOtherPayText.setOnClickListener(this);
        setViewVisibleOrHide(llytOtherPaySelect, View.GONE);
        setViewVisibleOrHide(tvOtherPayAmount, View.GONE);
        setBalanceSelect(true);
    }

    /**
     * 海贝余额不可用时，改用第三方支付
     */
    private void needNotBgaaBalancePay() {
        // The Bgaa version of needNotRMBBalancePay: it clears isBgaaBalanceEnough, so getPayType
        // can never return 30, and it falls back to the first enabled channel.
        isBgaaBalanceEnough = false;
        if (ckbBgaaBalance != null) {
            ckbBgaaBalance.setChecked(false);
            ckbBgaaBalance.setEnabled(false);
        }
        if (tvBgaaBalancePay != null) tvBgaaBalancePay.setTextColor(Color.parseColor(""));
        if (tvBgaaBalanceAmount != null) tvBgaaBalanceAmount.setTextColor(Color.parseColor(""));

        setViewVisibleOrHide(rlytVerifyCode, View.GONE);
        setViewVisibleOrHide(ckbOtherPay, View.GONE);
        if (tvOtherPayText != null) tvOtherPayText.setText("使用第三方平台支付");
        setViewVisibleOrHide(llytOtherPaySelect, View.VISIBLE);
        setOtherPaySelected(true, 0);

        setBgaaBalanceSelect(false);
    }

    /**
     * 使用海贝余额支付
     */
    private void useBgaaBalancePay() {

        // Sets isBgaaBalanceEnough and checks only the Bgaa box, so getPayType returns 30; the
        // setCBValue calls fire the checkbox listeners just as a tap would.
        isBgaaBalanceEnough = true;
        setCBValue(ckbBalance, false);
        setCBValue(ckbBgaaBalance, true);

        setViewVisibleOrHide(rlytVerifyCode, View.VISIBLE);
        setViewVisibleOrHide(ckbOtherPay, View.VISIBLE);

        if (tvOtherPayText != null)
            tvOtherPayText.setOnClickListener(this);

        setViewVisibleOrHide(llytOtherPaySelect, View.GONE);
        setViewVisibleOrHide(tvOtherPayAmount, View.GONE);

        setBgaaBalanceSelect(true);
    }

    /**
     * Ignores a null box; a real change still runs the box's listener, which can update other
     * selections.
     */
    private void setCBValue(CheckBox ckb, boolean value) {
        if (ckb != null) ckb.setChecked(value);
    }

    /**
     * Shown when the order info reports isReOpenGroup 1; confirming submits the pay type computed
     * before the dialog, and cancelling re-enables the pay button. setContentView comes after
     * show() so it replaces the layout AlertDialog installs when first shown.
     */
    public void showReGroupOnDialog(final int payType) {
        final AlertDialog dialog = new AlertDialog.Builder(NewPayActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_pay);
        dialog.getWindow().findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShouldPay(true);
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayOrderByOrderId(payType);
                dialog.dismiss();
            }
        });
    }

    /**
     * Recomputes the RMB balance display. With 100 due and 150 held the balance is enough and
     * 100.00 is shown as paid from balance; with 40 held it is not enough and 40.00 is shown. With
     * nothing held the paid part stays 0. Deselecting shows the full amount as the third-party
     * part and sets isSelectBalancePay to 0.
     */
    public void setBalanceSelect(boolean isSelect) {

        isThirdPartyPayment = false;

        if (isSelect) {
            isSelectBalancePay = 1;
            double temp = 0;

            //选择余额支付， 没有余额
            if (accountAmount <= 0) {
                isBalanceEnough = false;
                setTextValue(payAmount,  0f, payAmount, extraAmount, false);
            }

            //选择余额支付， 余额不足
            if (payAmount > accountAmount && accountAmount != 0) {
                isBalanceEnough = false;
                setTextValue(payAmount, accountAmount, accountAmount, extraAmount, false);
                temp = accountAmount;
            }
            //选择余额支付， 余额足够
            if (payAmount <= accountAmount) {
                isBalanceEnough = true;
                setTextValue( payAmount, accountAmount, payAmount, extraAmount, isBalanceEnough);
                temp = payAmount;
            }
            setBalancePayValue(true, temp);

        } else {
            isSelectBalancePay = 0;
            setTextValue( payAmount, accountAmount, 0, payAmount, false);
            setBalancePayValue(false, 0);
        }
    }

    /**
     * Bgaa counterpart with no third-party part (otherPay is always 0). A short or empty Bgaa
     * balance shows 0 as paid from Bgaa; a covering balance shows the full Bgaa amount. When Bgaa
     * is disabled or deselected only the labels are refreshed and the paid line is cleared.
     */
    public void setBgaaBalanceSelect(boolean isSelect) {

        isThirdPartyPayment = false;

        if (enableBgaaPay) {

            if (isSelect) {
                isSelectBalancePay = 1;
                double temp = 0;

                if (bgaaAccountAmount <= 0 || (bgaaAccountAmount != 0 && bgaaPayAmount > bgaaAccountAmount)) {//余额不足
                    isBgaaBalanceEnough = false;
                    setTextValueContainBgaa(bgaaPayAmount, bgaaAccountAmount, bgaaPayAmount, 0, isBgaaBalanceEnough);
                    temp = 0;
                } else if (bgaaPayAmount <= bgaaAccountAmount) {
                    isBgaaBalanceEnough = true;
                    setTextValueContainBgaa(bgaaPayAmount, bgaaAccountAmount, bgaaPayAmount, 0, isBgaaBalanceEnough);
                    temp = bgaaPayAmount;
                }

                setBgaaBalancePayValue(true, temp);

            } else {
                setTextValueContainBgaa( bgaaPayAmount, bgaaAccountAmount, bgaaPayAmount, 0, isBgaaBalanceEnough);
                setBgaaBalancePayValue(false, 0);
            }

        }else{
            setTextValueContainBgaa( bgaaPayAmount, bgaaAccountAmount, bgaaPayAmount, 0, isBgaaBalanceEnough);
            setBgaaBalancePayValue(false, 0);
        }
    }

    /**
     * Writes the RMB labels: the amount header (together with the current Bgaa amount), the
     * available balance, the part paid from balance and the third-party part, which is hidden
     * unless above zero. The shouldPay parameter shadows the field of the same name.
     */
    public void setTextValue( double shouldPay, double balance, double balancePay, double otherPay, boolean isEnough) {
        setShouldPayValue(shouldPay,bgaaPayAmount);
        balanceStr = "";
        String text = balanceStr + "";
        tvBalanceAmount.setText(text + getResources().getString(R.string.order_payfor_text_rmb) + getDigitsText(balance));
        tvBalancePay2.setText(getResources().getString(R.string.order_payfor_text_rmb2) + getDigitsText(balancePay));
        if (otherPay > 0) {
            setViewVisibleOrHide(tvOtherPayAmount, View.VISIBLE);
        } else setViewVisibleOrHide(tvOtherPayAmount, View.GONE);
        tvOtherPayAmount.setText(getResources().getString(R.string.order_payfor_text_rmb2) + getDigitsText(otherPay));
    }

    /**
     * Writes the Bgaa amount header next to the cached RMB payAmount, and the Bgaa balance line;
     * the third-party line follows the same above-zero rule as in setTextValue.
     */
    public void setTextValueContainBgaa(double shouldPay, double balance, double balancePay, double otherPay, boolean isEnough) {
        balanceStr = "";
        String text = balanceStr + "";
        setShouldPayValue(payAmount,shouldPay);
        tvBgaaBalanceAmount.setText(text + getResources().getString(R.string.order_payfor_text_bgaa) + getDigitsText(balance));
        if (otherPay > 0) {
            setViewVisibleOrHide(tvOtherPayAmount, View.VISIBLE);
        } else setViewVisibleOrHide(tvOtherPayAmount, View.GONE);
        tvOtherPayAmount.setText(getResources().getString(R.string.order_payfor_text_rmb2) + getDigitsText(otherPay));
    }

    /**
     * Both parameters shadow the fields of the same names, so callers choose which amounts appear
     * in the two header pairs.
     */
    private void setShouldPayValue(double payAmount, double bgaaPayAmount) {

        tvAmount.setText("" + getDigitsText(payAmount));
        tvAmount2.setText("" + getDigitsText(payAmount));
        tvBgaaAmount.setText("" + getDigitsText(bgaaPayAmount));
        tvBgaaAmount2.setText("" + getDigitsText(bgaaPayAmount));
    }

    /**
     * The colored span starts at index 6 and ends 7 characters plus the formatted value's length
     * after the start of the text, so it depends on the fixed prefix before the value.
     */
    private void setBalancePayValue(boolean isSelect, double balancePay) {
        if (isSelect) {
            String value = getDigitsText(balancePay);
            String text = balanceStr + getResources().getString(R.string.order_payfor_text) + value;
            tvBalancePay.setText(SpanUtil.colorSpan(text, "", 6, 7 + value.length()));
        } else tvBalancePay.setText(balanceStr + "");
    }

    private void setBgaaBalancePayValue(boolean isSelect, double balancePay) {
        if (isSelect) {
            String value = getDigitsText(balancePay);
            String text = "" + value;
            tvBgaaBalancePay.setText(SpanUtil.colorSpan(text, "", 7, 7 + value.length()));
        } else tvBgaaBalancePay.setText("");
    }

    /**
     * 保留两位小数
     */
    public String getDigitsText(Object number) {
        // DecimalFormat "0.00" always gives exactly two decimals without grouping: 0.5 becomes
        // "0.50" and 1234.5 becomes "1234.50". A non-Number argument makes format throw
        // IllegalArgumentException.
        DecimalFormat df = new DecimalFormat("0.00");
        String value = df.format(number);
        return value;
    }

    /**
     * true is balance mode: the verification block is shown, the channel list hidden and
     * otherPayType reset to 0. false shows the channel list and selects a default channel; the 100
     * ms delay lets the newly shown list be laid out before the scroll to the bottom.
     */
    public void setSelectPayType(boolean isSelect) {

        if (isSelect) {
            setViewVisibleOrHide(rlytVerifyCode, View.VISIBLE);
            setViewVisibleOrHide(llytOtherPaySelect, View.GONE);
            otherPayType = 0;
            ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        } else {
            setViewVisibleOrHide(rlytVerifyCode, View.GONE);
            setViewVisibleOrHide(llytOtherPaySelect, View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 100);
            setOtherPaySelected(true, 0);
        }
    }

    /**
     * With isSelect true the passed type is ignored and the first enabled channel wins, in the
     * order isAlipay (2), isWechatpay (1), isLakalaPay (3), isOnlineBankPay (4), isUnionPay (5),
     * isEasyPay (7). All icons are reset first; a type matching none of those values leaves every
     * icon unselected and otherPayType unchanged.
     */
    public void setOtherPaySelected(boolean isSelect, int type) {
        if (isSelect) {
            if (isAlipay == 1) {
                type = 2;
            } else if (isWechatpay == 1) {
                type = 1;
            } else if (isLakalaPay == 1) {
                type = 3;
            } else if (isOnlineBankPay == 1) {
                type = 4;
            } else if (isUnionPay == 1) {
                type = 5;
            } else if (isEasyPay == 1) {
                type = 7;
            }
        }
        ivWechatpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivLakalapaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivOnlineBankpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivUnionPaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivEasyPaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        tvPay.setText("");
        if (type == 1) {
            otherPayType = 1;
            ivWechatpaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (type == 2) {
            otherPayType = 2;
            ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (type == 3) {
            otherPayType = 3;
            ivLakalapaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (type == 4) {
            otherPayType = 4;
            ivOnlineBankpaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (type == 5) {
            otherPayType = 5;
            ivUnionPaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        } else if (type == 7) {
            otherPayType = 7;
            ivEasyPaySelect.setImageResource(R.drawable.ic_shopping_cart_selected);
        }
    }

    /**
     * The button countdown starts before the request is sent. On success the server's checkCode is
     * kept for payCheck; code 002 shows the expired-order dialog that cancels the order, and any
     * other failure shows the close-and-return dialog.
     */
    public void getAccountVerifyCode() {
        CountTimer countTimer = new CountTimer(btnSendVerifyCode);
        countTimer.start();
        EasySupportApi.getInstance().getAccountVerifyCode(customerId, orderId + "", new BaseApiRequest(NewPayActivity.this) {
            @Override
            public void onSuccess2(JSONObject json){
                ApiResponse response = new ApiResponse(json);
                if (response.isSuccess()) {
                    try {
                        verifyCode = response.getResultString("checkCode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("002".equals(response.getCode())) {
                    showCheckDialog(2, response.getMessage());
                } else
                    showCheckDialog(3, response.getMessage());
            }

            @Override
            public void onError(VolleyError error) {
                setShouldPay(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.isFinished = true;
        EventHelper.postBack();
    }


    private AlertDialog alertDialog;

    /**
     * Single-button dialog whose button action depends on type: 0 rebuilds the page, 2 cancels the
     * order, 3 refreshes the order state and returns, and any other value refreshes the lists,
     * posts the show, hide and reload events and closes the screen. Type 2 always replaces the
     * message. It uses the parent activity when one exists and cannot be dismissed by touching
     * outside.
     */
    private void showCheckDialog(final int type, String message) {
        setShouldPay(true);
        if (!isFinished) {
            Activity activity;
            if (getParent() != null) {
                activity = getParent();
            } else {
                activity = this;
            }
            if (type == 2) message = "支付期限过了，下次要早点哦。";
            if (activity != null) {
                alertDialog = new AlertDialog.Builder(activity).create();
                 Window window = alertDialog.getWindow();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setContentView(R.layout.dialog_refund_apply_success);
                ((TextView) window.findViewById(R.id.tv_refund_apply_title)).setText(message);
                window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 0) {
                            initPage();
                            alertDialog.dismiss();
                        } else if (type == 2) {
                            cancelOrderCallBack.setToastEnabled(false);
                            EasySupportApi.getInstance().cancelOrder(customerId, orderId + "", cancelOrderCallBack);
                        } else if (type == 3) {
                            OrderBroadcasts.sendOrderStateChangeRefresh(NewPayActivity.this);
                            cancelOrderReturn();
                        } else {
                            OrderBroadcasts.sendOrderStateChangeRefresh(NewPayActivity.this);
                            OrderBroadcasts.sendRefreshOrder(NewPayActivity.this, 1);
                            EventHelper.postShow();
                            EventHelper.postHide();
                            if (AppPreferences.getItemListShowType() == 4)
                                EventHelper.postReload();
                            alertDialog.dismiss();
                            finishAnimation();
                        }
                    }
                });
            }
        }
    }

    /**
     * When the screen was opened from the order list, the list is refreshed through broadcasts;
     * otherwise the order list is opened. In both cases any check dialog is dismissed and the
     * activity finishes.
     */
    private void cancelOrderReturn() {
        if (isOrderListInto == 1) {
            OrderBroadcasts.sendOrderStateChangeRefresh(NewPayActivity.this);
            OrderBroadcasts.sendRefreshOrder(NewPayActivity.this, 0);
            OrderBroadcasts.sendRefreshOrder(NewPayActivity.this, 1);
        } else {
            PageNavigator.openOrdersList(NewPayActivity.this, 1);
        }
        if (alertDialog != null) alertDialog.dismiss();
        finishAnimation();
    }

    /**
     * Both the data callback and the finish callback return through cancelOrderReturn, so the
     * screen closes whatever the cancel request returns.
     */
    private final SafeApiRequest cancelOrderCallBack = new SafeApiRequest(NewPayActivity.this) {
        @Override
        public void onDataReceived(ApiResponse response) {
            cancelOrderReturn();
        }

        @Override
        public void onFinish2(int retCodeintCode) {
            cancelOrderReturn();
        }
    };

    private final SafeApiRequest cancelReturnOrderDetailCallBack = new SafeApiRequest(NewPayActivity.this) {
        @Override
        public void onDataReceived(ApiResponse response) {
            OrderBroadcasts.sendRefreshOrder(NewPayActivity.this, 0);
            OrderBroadcasts.sendRefreshOrder(NewPayActivity.this, 1);
            PageNavigator.openOrderDetail(NewPayActivity.this, orderId + "", "0");
        }

        @Override
        public void onFinish2(int retCodeintCode) {
            cancelOrderReturn();
        }
    };

    /**
     * 根据所选的余额和第三方支付方式得出支付类型
     */
    public int getPayType() {
        // Bgaa takes priority: a checked Bgaa box with enough Bgaa gives 30, then a checked RMB
        // box with enough RMB gives 4. Otherwise the channel decides, with separate codes when a
        // balance is also used (channel 1 gives 5 with balance, 1 without); 0 means no channel
        // matched. A balance-only selection that is short ends up here too.
        int payType = 4;
        boolean isBalanceChecked = this.ckbBalance.isChecked();
        boolean isBgaaBalanceChecked = this.ckbBgaaBalance.isChecked();
        if (isBgaaBalanceChecked && isBgaaBalanceEnough) {//使用海贝余额支付
            payType = 30;
        } else if (isBalanceChecked && isBalanceEnough) {//使用余额支付
            payType = 4;
        } else {
            if (isSelectBalancePay == 1) {//余额加第三方支付
                if (otherPayType == 1) {
                    payType = 5;
                } else if (otherPayType == 2) {
                    payType = 6;
                } else if (otherPayType == 3) {
                    payType = 8;
                } else if (otherPayType == 4) {
                    payType = 10;
                } else if (otherPayType == 5) {
                    payType = 20;
                } else if (otherPayType == 7) {
                    payType = 26;
                } else {
                    payType = 0;
                }
            } else {
                if (otherPayType == 1) {
                    payType = 1;
                } else if (otherPayType == 2) {
                    payType = 2;
                } else if (otherPayType == 3) {
                    payType = 7;
                } else if (otherPayType == 4) {
                    payType = 9;
                } else if (otherPayType == 5) {
                    payType = 19;
                } else if (otherPayType == 6) {
                    payType = 21;
                } else if (otherPayType == 7) {
                    payType = 25;
                } else {
                    payType = 0;
                }
            }
        }
        return payType;
    }

    /**
     * 订单支付接口
     *
     * @param payType 支付类型
     */
    public void submitPayOrderByOrderId(final int payType) {
        // Registers the payment for orderNo with the chosen pay type. Pure balance types 4 and 30
        // finish through PayResultHandler; channels with their own page (7/8, 9/10, 19/20, each
        // with and without balance) open that page and close this one, 21 opens the success page,
        // and every other type goes to orderPay.
        SafeApiRequest submitCallback = new SafeApiRequest(NewPayActivity.this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                if (payType == 30 || payType == 4) {
                    if (response.isSuccess())
                        PayResultHandler.handlePayResultWithCode(NewPayActivity.this, 0, orderNo, orderId + "", payType);
                } else {
                    if (response.isSuccess()) {
                        if (payType == 7 || payType == 8) {
                            PageNavigator.openLakalaPay(NewPayActivity.this, orderNo, orderId + "");
                            finishAnimation();
                        } else if (payType == 9 || payType == 10) {
                            PageNavigator.openOnlineBankPay(NewPayActivity.this, orderNo, orderId + "");
                            finishAnimation();
                        } else if (payType == 19 || payType == 20) {
                            PageNavigator.openUnionPay(NewPayActivity.this, orderNo, orderId + "");
                            finishAnimation();
                        } else if (payType == 21) {
                            PageNavigator.openPaySucceed(NewPayActivity.this, orderNo, 0);
                            finishAnimation();
                        } else orderPay(payType);
                    }
                }
            }

            @Override
            public void onFinish2(int retCodeintCode) {
                setShouldPay(true);
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                if (response.isWarning()) {
                    if (payType == 4 || payType == 30) {
                        ToastUtil.showShort(NewPayActivity.this, response.getMessage());
                        setPayFailure();
                    } else {
                        showCheckDialog(1, response.getMessage());
                    }
                } else {
                    if ("003".equals(response.getCode()) || "004".equals(response.getCode()))
                        showCheckDialog(1, response.getMessage());
                    else if ("005".equals(response.getCode()))
                        showCheckDialog(2, response.getMessage());
                    else if ("006".equals(response.getCode())) {
                        cancelOrderCallBack.setToastEnabled(false);
                        ToastUtil.showShort(NewPayActivity.this, response.getMessage());
                        EasySupportApi.getInstance().cancelOrder(customerId, orderId + "", cancelOrderCallBack);
                    } else if ("007".equals(response.getCode()))
                        ToastUtil.showShort(NewPayActivity.this, response.getMessage());
                    else if ("008".equals(response.getCode())) {
                        ToastUtil.showShort(NewPayActivity.this, response.getMessage());
                        OrderBroadcasts.sendRefreshOrder(NewPayActivity.this, 0);
                        OrderBroadcasts.sendRefreshOrder(NewPayActivity.this, 1);
                        PageNavigator.openOrderDetail(NewPayActivity.this, orderId + "", "0");
                        finishAnimation();
                    } else if ("0010".equals(response.getCode())) {
                        ToastUtil.showShort(NewPayActivity.this, response.getMessage());
                    } else if ("0012".equals(response.getCode()))
                        ToastUtil.showShort(NewPayActivity.this, response.getMessage());
                    else if ("0013".equals(response.getCode()))
                        dealActivityInvaild(response);
                    else if ("0015".equals(response.getCode())) {
                        showIsModifyPwdDialog(response.getMessage());//显示选择是否能转到修改密码的Dialog
                    } else showCheckDialog(3, response.getMessage());
                }
            }
        };
        // The toast is turned off so that every failure message is shown only through the handling
        // in onResponseReceived.
        submitCallback.setToastEnabled(false);
        EasySupportApi.getInstance().submitNewPayOrderByOrderId(customerId, orderNo, 2, payType, balancePwd, submitCallback);
    }

    /**
     * 显示错误信息提示框，并点击确定到达设置支付密码的显示
     */
    private void showIsModifyPwdDialog(String msg) {
        // Built once and reused; its width is five sixths of the screen, for example 900 px on a
        // 1080 px screen. Confirming opens ModifyPayPwdActivity with IS_SETTING 1 without closing
        // this screen.
        if (modifyPwdDialog == null) {
            int widthLeft = DensityUtils.getScreenWidth(this) * 5 / 6;
            modifyPwdDialog = new ConfirmDialog(NewPayActivity.this, widthLeft);
            modifyPwdDialog.getTitleView().setText(msg + ",现在确定要去设置？");
            modifyPwdDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyPwdDialog.dismiss();
                }
            });
            modifyPwdDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewPayActivity.this, ModifyPayPwdActivity.class);
                    intent.putExtra("IS_SETTING", 1);
                    startActivity(intent, false);
                }
            });
        }
        modifyPwdDialog.show();
    }


    /**
     * Marks the payment as third-party before handing it to PayFlowController, so that onResume
     * checks the order status when the user comes back to the app.
     */
    void orderPay(int payType) {
        if (payAction == null) payAction = new PayFlowController(NewPayActivity.this, order);
        isThirdPartyPayment = true;
        payAction.pay(customerId, 2, payType, orderNo, 0, balancePwd);
    }

    /**
     * 显示确定返回dialog
     */
    private void showShouldGoBack() {
        // Confirms leaving the payment. Leaving opens the order list when the screen came from an
        // H5 order check, or from outside the list while showing the failure page; it posts the
        // show event, the cart CheckFlag when native pay is on and the reload event for list type
        // 4, then finishes.
        if (shouldGobackDialog == null) {
            int widthLeft = DensityUtils.getScreenWidth(this) * 5 / 6;
            shouldGobackDialog = new ConfirmDialog(NewPayActivity.this, widthLeft);
            shouldGobackDialog.getTitleView().setText("");
            shouldGobackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGobackDialog.dismiss();
                }
            });
            shouldGobackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromH5OrderCheck == 1 || (isOrderListInto == 0 && pageType == 1)) {
                        PageNavigator.openOrdersList(NewPayActivity.this, 1);
                    }
                    EventHelper.postShow();
                    if (AppPreferences.isOpenNativePay(NewPayActivity.this)) {
                        EventBus.getDefault().post(new CartParams().new CheckFlag(true));
                    }
                    if (AppPreferences.getItemListShowType() == 4)
                        EventHelper.postReload();
                    shouldGobackDialog.dismiss();
                    finishAnimation();
                }
            });
        }
        shouldGobackDialog.show();
    }


    private long endPayMillisecond;

    /**
     * The remaining time is the end time minus the server time, both parsed with the same pattern,
     * so the device clock does not matter: an end time 30 minutes after the server time gives
     * 1,800,000 ms. A missing or unparsable end time leaves 0 and no countdown; the failure page
     * then shows a retry hint.
     */
    private void payCountdown(final TextView tvPayCountdown) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endPayMillisecond = 0;
        boolean hasEndPayTime = StringUtils2.isNullOrEmpty(endPayTime) ? false : true;
        if (hasEndPayTime) {
            try {
                Date endPayDate = sdf.parse(endPayTime);
                Date serverDate = sdf.parse(serverTime);
                endPayMillisecond = endPayDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (endPayMillisecond > 0) {
            setViewVisibleOrHide(tvPayCountdown, View.VISIBLE);
            CountDownUtil countDownUtil = new CountDownUtil();
            countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence time) {
                    SpannableStringBuilder builder = SpanUtil.colorSpanInt(time + " 内完成支付，超时订单自动取消。", getResources().getColor(R.color.cart_jiesuan_bg_red), 3, 3 + time.length());
                    tvPayCountdown.setText(builder);
                }

                @Override
                public void onFinish() {
                    // Reaching zero shows the type 2 dialog, so confirming it cancels the order
                    // through cancelOrderCallBack.
                    showCheckDialog(2, "支付期限过了，下次要早点哦~");
                }
            });
            countDownUtil.start(endPayMillisecond, 1000, 2);
            isStartCountdown = true;
        } else {
            if (pageType == 1) tvPayCountdown.setText("你可以尝试再次支付哦~");
            else setViewVisibleOrHide(tvPayCountdown, View.GONE);
        }
    }

    /**
     * Channel taps pass isSelect false so that the tapped channel is used instead of the default,
     * and they re-enable the pay button. The send-code and pay cases are throttled by
     * fastClickAvoider.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                showShouldGoBack();
                break;
            case R.id.btn_send_verify_code:
                if (!fastClickAvoider.isFastClick()) {
                    startLoading();
                    getAccountVerifyCode();
                }
                break;
            case R.id.tv_switch_vefication_code://使用支付密码
                isBalancePwdPay = true;
                veryfyType = 0;
                setViewVisibleOrHide(rlytUsePassword, View.VISIBLE);
                setViewVisibleOrHide(rlytUseVerifyCode, View.GONE);
                break;
            case R.id.tv_switch_balance_pwd://使用获取验证码
                veryfyType = 1;
                isBalancePwdPay = false;
                setViewVisibleOrHide(rlytUsePassword, View.GONE);
                setViewVisibleOrHide(rlytUseVerifyCode, View.VISIBLE);
                break;
            case R.id.tv_forget_balance_pwd:
                Intent intent = new Intent(NewPayActivity.this, ModifyPayPwdActivity.class);
                intent.putExtra("IS_SETTING", isHasSetAccountBalancePwdPay == 1 ? 0 : 1);
                startActivity(intent, false);
                break;
            // A partial-balance state (amount above a nonzero balance) ignores the tap; otherwise
            // the balance and channel selection flip between balance and third-party payment.
            case R.id.tv_other_pay_text:
                isThirdPartyPayment = false;
                if ((payAmount > accountAmount && accountAmount != 0)) {
                    return;
                } else {
                    setBalanceSelect(!ckbOtherPay.isChecked());
                    setBgaaBalanceSelect(!ckbOtherPay.isChecked());
                    setSelectPayType(!ckbOtherPay.isChecked());
                    ckbOtherPay.setChecked(!ckbOtherPay.isChecked() ? true : false);
                }
                break;
            case R.id.rlyt_alipay:
            case R.id.iv_alipay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 2);
                break;
            case R.id.rlyt_pay_wechat:
            case R.id.iv_wechatpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 1);
                break;
            case R.id.iv_lakalapay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 3);
                break;
            case R.id.iv_onlinebankpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 4);
                break;
            case R.id.iv_unionpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 5);
                break;
            case R.id.iv_easypay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 7);
                break;
            case R.id.tv_pay:
                // On the older path payCheck validates locally before the info request. On the
                // newer path a password is hashed and encrypted with the customer id before the
                // request, and an SMS code is checked by the server first. Every path ends in a
                // new order-info request whose response performs the real submission.
                if (!fastClickAvoider.isFastClick() && shouldPay) {
                    if (!AppPreferences.isNewSmsVerificationCodeCheckMethod()) {
                        if (payCheck()) {
                            setShouldPay(false);
                            getWaitPayOrderInfoByOrderId();
                        }
                    } else {
                        if (!isBalancePay()) {
                            getWaitPayOrderInfo();
                        } else {
                            if (isBalancePwdPay) {
                                balancePwd = etPassword.getText().toString();
                                if (StringUtils2.isEmpty(balancePwd)) {
                                    setShouldPay(true);
                                    ToastUtil.showShort(NewPayActivity.this, "");
                                    return;
                                }
                                balancePwd = PasswordEncryptor.encrypt("" + CustomerSession.getCurrentCustomerId(), HashUtil.hash(balancePwd), 0);
                                getWaitPayOrderInfo();
                            } else {
                                balancePwd = "";

                                String verifyCode = etVerifyCode.getText().toString();
                                if (StringUtils2.isEmpty(verifyCode)) {
                                    setShouldPay(true);
                                    ToastUtil.showShort(NewPayActivity.this, "");
                                    return;
                                }

                                if (CustomerSession.customer != null)
                                    getIsCheckVerifyCode(CustomerSession.customer.getMobile(), CustomerSession.getBusinessId(), verifyCode);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Locks the pay button, then asks for the order info again; standardCallback continues with
     * the balance checks and the submission.
     */
    private void getWaitPayOrderInfo() {
        setShouldPay(false);
        getWaitPayOrderInfoByOrderId();
    }


    /**
     * 获取是否使用余额支付
     *
     * @return true为使用余额支付
     */
    private boolean isBalancePay() {
        // True when any of the three balance boxes is checked, including ckbBalanceBox of the
        // partial-balance mode.
        boolean ckbBalanceBox = this.ckbBalanceBox.isChecked();
        boolean ckbBalance = this.ckbBalance.isChecked();
        return (ckbBalanceBox || ckbBalance || this.ckbBgaaBalance.isChecked());
    }

    /**
     * 支付前置判断
     *
     * @return 是否允许支付
     */
    public boolean payCheck() {
        // Besides validating, it stores the encrypted password in balancePwd, or clears it on the
        // SMS path. Each failed check re-enables the pay button and returns false; a typed code
        // must match the code returned by getAccountVerifyCode.
        if (isBalancePay()) {
            if (isBalancePwdPay) {
                balancePwd = etPassword.getText().toString();
                if (StringUtils2.isEmpty(balancePwd)) {
                    setShouldPay(true);
                    ToastUtil.showShort(NewPayActivity.this, "");
                    return false;
                }
                balancePwd = PasswordEncryptor.encrypt("" + CustomerSession.getCurrentCustomerId(), HashUtil.hash(balancePwd), 0);
            } else {
                balancePwd = "";

                String verifyCode = etVerifyCode.getText().toString();
                if (StringUtils2.isEmpty(verifyCode)) {
                    setShouldPay(true);
                    ToastUtil.showShort(NewPayActivity.this, "");
                    return false;
                }

                if (!this.verifyCode.equals(verifyCode)) {
                    setShouldPay(true);
                    ToastUtil.showShort(NewPayActivity.this, "");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * On success the flow continues to the order-info request; a rejected code re-enables the pay
     * button and toasts the server message. The finish callback is deliberately empty, so
     * shouldPay stays false after a successful check.
     */
    public void getIsCheckVerifyCode(String mobile, String businessId, String verifyCode) {
        EasySupportApi.getInstance().getIsCheckVerifyCode(mobile, businessId, verifyCode, new SafeApiRequest(NewPayActivity.this, false, false) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                getWaitPayOrderInfo();
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                setShouldPay(true);
                ToastUtil.show(App.getContext(), StringUtils2.isNullOrEmpty(response.getMessage()) ? "" : response.getMessage());
            }

            @Override
            public void onFinish2(int retCodeintCode) {

            }
        });
    }

    public void setShouldPay(boolean shouldPay) {
        this.shouldPay = shouldPay;
    }

    /**
     * 查询订单状态，未支付时显示支付失败页
     */
    public void getOrderStatusByOrderId() {
        // Any status other than 1 is passed to PayResultHandler with code 0; a network error is
        // ignored and the screen stays as it is.
        EasySupportApi.getInstance().getOrderStatusByOrderId(customerId, orderId, new BaseApiRequest(NewPayActivity.this) {
            @Override
            public void onSuccess2(JSONObject json) {
                ApiResponse response = new ApiResponse(json);
                if (response.isSuccess()) {
                    try {
                        int status = response.getResultInt("orderStatus");
                        if (status == 1) {
                            setPayFailure();
                        } else
                            PayResultHandler.handlePayResult(NewPayActivity.this, 0, orderNo, orderId + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Moves to the failure layout on the next response: pageType 1 and isFirstLoading make that
     * response cache the amounts again and rerun initPage. Unlike showFailed it leaves
     * isStartCountdown unchanged, so a running countdown is not restarted.
     */
    public void setPayFailure() {
        pageType = 1;
        setShouldPay(true);
        isFirstLoading = true;
        getWaitPayOrderInfoByOrderId();
    }

    /**
     * Marking the app inactive when it leaves the foreground is what lets onResume detect the
     * return from a third-party payment; open dialogs are dismissed so they do not outlive the
     * visible screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isAppOnForeground())
            App.getContext().setIsActive(false);
        if (shouldGobackDialog != null && shouldGobackDialog.isShowing()) shouldGobackDialog.dismiss();
        if (modifyPwdDialog != null && modifyPwdDialog.isShowing()) modifyPwdDialog.dismiss();
    }

    /**
     * Each resume re-enables paying and reloads the pay methods. The order status is queried only
     * when the app was marked inactive and a third-party payment had started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        this.shouldPay = true;
        getBusinessPayMethod();
        if (!App.getContext().getIsActive()) {
            App.getContext().setIsActive(true);
            if (isThirdPartyPayment)
                getOrderStatusByOrderId();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 is handled: the result code and the result extra, or an empty
        // label, are posted as an IndexLabelEvent.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                IndexLabelEvent indexBean = new IndexLabelEvent();
                indexBean.setIndex(resultCode);
                String result = data.getStringExtra("result");
                indexBean.setLabel(TextUtils.isEmpty(result) ? "" : result);
                EventHelper.postIndexLabel(indexBean);
                break;
        }
    }

    /**
     * 显示支付失败页
     */
    public void showFailed() {
        // Shows the failure layout at once, then reloads as a first load with the countdown flag
        // cleared, so the countdown restarts on tvPayCountdown2.
        tvTitle.setText("");
        setViewVisibleOrHide(llytAmount, View.GONE);
        setViewVisibleOrHide(rlytPayFailure, View.VISIBLE);
        isFirstLoading = true;
        shouldPay = true;
        isStartCountdown = false;
        pageType = 1;
        getWaitPayOrderInfoByOrderId();
    }

    //监听物理返回键，弹出确认返回对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, with repeat count 0, opens the leave dialog and is
        // consumed; repeats and other keys go to the default handling.
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showShouldGoBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Reads availableItemList from the response. A non-empty list builds a JSON text of each
     * item's local id and count under ItemIds and shows ProductListDialog: confirming adds the
     * items to the cart for the customer's store and opens the cart, closing opens the order
     * detail. An empty list toasts the message and opens the order detail.
     */
    public void dealActivityInvaild(ApiResponse response) {

        JsonHelper<AvailableGoodsBean> helper = new JsonHelper<>();
        List<AvailableGoodsBean> availableGoodsBeans = null;
        try {
            availableGoodsBeans = helper.fromJsonArray(response.getResultString("availableItemList"), AvailableGoodsBean.class);

            if (availableGoodsBeans != null && availableGoodsBeans.size() != 0) {
                final List<AvailableGoodsBean> finalBeans = availableGoodsBeans;
                StringBuffer itemIds = new StringBuffer();
                itemIds.append("{ \"ItemIds\": [");
                for (int i = 0; i < finalBeans.size(); i++) {
                    if (i == 0) {
                        itemIds.append(String.format("{\"itemId\":\"%s\"", finalBeans.get(i).getLocalItemId()));
                        itemIds.append(String.format(",\"itemCount\":\"%s\"", finalBeans.get(i).getNum()));
                        itemIds.append(String.format("", finalBeans.get(i).getSkuId()));
                    } else {
                        itemIds.append(String.format(",{\"itemId\":\"%s\"", finalBeans.get(i).getLocalItemId()));
                        itemIds.append(String.format(",\"itemCount\":\"%s\"", finalBeans.get(i).getNum()));
                        itemIds.append(String.format("", finalBeans.get(i).getSkuId()));
                    }
                }

                itemIds.append("]}");
                Logger.e("-----------JsonItemIds:" + itemIds.toString());
                final StringBuffer finalItemIds = itemIds;

                final ProductListDialog dialog = new ProductListDialog(NewPayActivity.this, finalBeans, 0);
                dialog.setBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //确定，传入json数据
                        EasySupportApi.getInstance().batchAddShoppingCart(customerId, finalItemIds.toString(),
                                CustomerSession.customer.getGuideBean().getStoreId(), new SafeApiRequest(NewPayActivity.this) {
                                    @Override
                                    public void onDataReceived(ApiResponse response) throws Exception {
                                        PageNavigator.openShoppingCartDefault(NewPayActivity.this);
                                    }

                                    @Override
                                    public void onFinish2(int retCodeintCode) {
                                    }

                                    @Override
                                    public void onResponseReceived(ApiResponse response) {
                                        super.onResponseReceived(response);
                                        ToastUtil.showShort(NewPayActivity.this, response.getMessage());
                                    }
                                });
                    }
                });
                dialog.setIvCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PageNavigator.openOrderDetailWithList(NewPayActivity.this, orderId + "", true);
                        finishAnimation();
                    }
                });
                dialog.show();
            } else {
                ToastUtil.show(NewPayActivity.this, response.getMessage());
                PageNavigator.openOrderDetailWithList(NewPayActivity.this, orderId + "", true);
                finishAnimation();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles both the first load and the pre-submit check. The first response caches the four
     * amounts and may trigger initPage. Later responses with unchanged amounts check for a balance
     * that changed and is now short, then submit; changed amounts are cached and the page is
     * rebuilt.
     */
    private SafeApiRequest standardCallback = new SafeApiRequest(NewPayActivity.this) {
        @Override
        public void onDataReceived(ApiResponse response) throws Exception {
            boolean isSuccess = response.isSuccess();

            try {
                if (!isSuccess)
                    return;

                double bgaaPayment = response.getResultDouble("bgaaPayment");//需支付海贝数量
                double newBgaaAccountAmount = response.getResultDouble("bgaaAccountAmount");//账户海贝数量
                double payment = response.getResultDouble("payment");// 需支付人民币数量
                double newAccountAmount = response.getResultDouble("accountAmount");// 账户人民币数量
                response.getResultInt("itemNum");//商品数量
                orderNo = response.getResultString("orderNo");//订单编号
                extraAmount = response.getResultDouble("extraAmount");//另需支付金额
                endPayTime = response.getResultString("endPayTime");//订单截至支付时间
                serverTime = response.getResultString("serverTime");//服务器时间
                cashOnDeliveryTips = response.getResultString("cashOnDeliveryTips");//货到付款文字提示
                int isReOpenGroup = response.getResultInt("isReOpenGroup");//是否重新开团，是(1)

                // Starts at most one countdown, on the TextView that matches the current pageType.
                if (!isStartCountdown) {//开始支付倒计时
                    if (pageType == 0)
                        payCountdown(tvPayCountdown);
                    else if (pageType == 1) {
                        payCountdown(tvPayCountdown2);
                    }
                }
                //是否是第一次进入
                if (isFirstLoading) {
                    isFirstLoading = false;
                    payAmount = payment;
                    bgaaPayAmount = bgaaPayment;
                    accountAmount = newAccountAmount;
                    bgaaAccountAmount = newBgaaAccountAmount;
                    isLoadedPayInfo = true;
                    if (isLoadedPayMethod && isLoadedPayInfo)
                        initPage();
                } else {
                    boolean isAmountSame;//应付金额（人民币和海贝）是否未变

                    int payType = getPayType();
                    if (payment == payAmount && bgaaPayment == bgaaPayAmount) {
                        isAmountSame = true;
                    } else {
                        isAmountSame = false;
                    }
                    if (isAmountSame) {
                        //海贝余额变动且不足
                        if (payType == 30 && newBgaaAccountAmount != bgaaAccountAmount && bgaaPayAmount > newBgaaAccountAmount) {
                            etVerifyCode.setText("");
                            if (!AppPreferences.isNewSmsVerificationCodeCheckMethod())
                                verifyCode = "";
                            bgaaPayAmount = bgaaPayment;
                            bgaaAccountAmount = newBgaaAccountAmount;
                            if (payType == 30)
                                showCheckDialog(0, "您的账户余额不足，请重新核对。");
                            else
                                showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                        } else if ((payType == 4 || payType == 5 || payType == 6 || payType == 8 || payType == 10 || payType == 12) && newAccountAmount != accountAmount && payAmount > newAccountAmount) {
                            etVerifyCode.setText("");
                            if (!AppPreferences.isNewSmsVerificationCodeCheckMethod())
                                verifyCode = "";
                            payAmount = payment;
                            accountAmount = newAccountAmount;
                            if (payType == 4)
                                showCheckDialog(0, "您的账户余额不足，请重新核对。");
                            else
                                showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                        } else {
                            if (StringUtils2.isNullOrEmpty("" + isReOpenGroup)) {
                                submitPayOrderByOrderId(payType);
                            } else {
                                if (isReOpenGroup == 1) {//重新开团时，弹出是否继续付款弹框
                                    showReGroupOnDialog(payType);
                                } else {
                                    submitPayOrderByOrderId(payType);
                                }
                            }
                        }
                    } else {
                        // Any change in either payable amount replaces all four cached values and
                        // rebuilds the page before the user can pay again.
                        payAmount = payment;
                        accountAmount = newAccountAmount;
                        bgaaPayAmount = bgaaPayment;
                        bgaaAccountAmount = newBgaaAccountAmount;
                        showCheckDialog(0, "订单金额已变更，已为您刷新最新订单信息！");
                    }
                }
            } catch (JSONException e) {
                setShouldPay(true);
                e.printStackTrace();
            }
        }

        @Override
        public void onResponseReceived(ApiResponse response) {
            if ("005".equals(response.getCode())) {
                showCheckDialog(3, response.getMessage());
            } else if ("004".equals(response.getCode())) {
                showCheckDialog(2, response.getMessage());
            } else if ("006".equals(response.getCode())) {
                cancelOrderCallBack.setToastEnabled(false);
                ToastUtil.showShort(NewPayActivity.this, response.getMessage());
                EasySupportApi.getInstance().cancelOrder(customerId, orderId + "", cancelOrderCallBack);
            } else showCheckDialog(3, response.getMessage());
        }

        @Override
        public void onFinish2(int retCodeintCode) {
            setShouldPay(true);
        }
    };

}
