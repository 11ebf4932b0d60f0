/*
 * Runs the payment screen for one unpaid order. It shows the amount due and lets the user pay from
 * the cash balance, from the second balance held in the bgaa fields, from one third-party channel,
 * or from a balance plus a channel. Two requests feed the page: order info through
 * standardCallback and the enabled channels through getBusinessPayMethod, and initPage runs only
 * once both have arrived. A pay tap checks the password or SMS code and fetches the order info
 * again; that later response compares amounts before submitPayOrderByOrderId sends the payment.
 * The shouldPay flag blocks further pay taps until a request ends or a dialog or error sets it
 * back.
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
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.EventHelper;
import app.zalletix.event.IndexLabelEvent;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.ProductListDialog;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.center.PageNavigator;
import app.zalletix.sdk.pay.PayFlowController;
import app.zalletix.sdk.pay.PayResultHandler;
import app.zalletix.view.shoppingcart.CartParams;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.encrypt.PasswordEncryptor;
import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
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

/**
 * 订单支付页面
 */
public class PayActivity extends RealBaseActivity implements View.OnClickListener {
    private LinearLayout llytAmount;
    private TextView tvAmount;
    private TextView tvAmount2;
    private TextView tvBgaaAmount;
    private TextView tvBgaaAmount2;
    private TextView tvBalanceAmount;
    private TextView tvBgaaBalanceAmount;
    private EditText etVerifyCode;
    private EditText etPassword;
    private TextView tvVerifyCodeRemark;
    private TextView tvCanUseDepositTips;
    private LinearLayout llytBalancePay;
    private CheckBox ckbBalance;
    private CheckBox ckbBgaaBalance;
    private CheckBox ckbBalanceBox;
    private TextView tvBalancePay;
    private TextView tvBgaaBalancePay;
    private TextView tvBalancePay2;
    private TextView tvOtherPayAmount;
    private TextView tvOtherPayText;
    private TextView tvTitle;
    private TextView tvPay;
    private RelativeLayout bgaaBalanceRl;
    private CheckBox ckbOtherPay;
    private TextView tvForgetPwd;
    private LinearLayout llytOtherPaySelect;
    private RelativeLayout rlytUseVerifyCode;//使用验证码
    private RelativeLayout rlytUsePassword;
    private RelativeLayout rlytVerifyCode;
    private TextView tvSwitchVerifyCode;
    private TextView tvSwitchpwd;
    private LinearLayout rlytPayFailure;//失败重新支付的界面
    private RelativeLayout rlytWechatPay;//微信支付
    private RelativeLayout rlytAlipay;//支付宝
    private RelativeLayout rlytLakalaPay;//拉卡拉支付
    private RelativeLayout rlytOnlineBankPay;//网上银行
    private RelativeLayout rlytUnionPay;//银联
    private RelativeLayout rlytEasyPay;//翼支付
    private ImageView ivWechatpaySelect;//微信支付的选择按钮
    private ImageView ivAlipaySelect;//支付宝支付的选择按钮
    private ImageView ivLakalapaySelect;//拉卡拉支付的选择按钮
    private ImageView ivOnlineBankpaySelect;//网上银行支付的选择按钮
    private ImageView ivUnionPaySelect;//银联支付的选择按钮
    private ImageView ivEasyPaySelect;//翼支付的选择按钮
    private TextView tvPayCountdown;//支付倒计时
    private TextView tvPayCountdown2;
    private View line5;
    private Button btnSendVerifyCode;

    /**
     * Prefix placed in front of several labels. setTextValue and setTextValueContainBgaa reset it
     * before each use, and the highlight offsets in initPage and setBalancePayValue count from the
     * start of text that begins with it.
     */
    private String balanceStr = "";
    /**
     * Stays -1 until getBusinessPayMethod loads it; initPage shows the deposit tip only when the
     * server sends 0 together with a non-blank tip.
     */
    private int isCanUseDeposit = -1;
    /**
     * Order handed over in the intent; it supplies orderId and the first orderNo, and it is passed
     * to PayFlowController for third-party payment.
     */
    private OrderBean order = null;
    private int customerId = 0;
    private String mobile = "";
    private int orderId = 0;
    /**
     * Starts from the intent's order but is overwritten by the orderNo in every order-info
     * response, so submissions and navigation use the server's value.
     */
    private String orderNo = "";
    /**
     * 0 for the normal page, 1 for the retry page after a failed payment. With 1, initPage hides
     * the amount block and shows the failure block, and standardCallback runs the countdown in the
     * second countdown view.
     */
    private int pageType = 0;
    /**
     * 1 when the page was opened from the order list. After a cancel, cancelOrderReturn then only
     * broadcasts list refreshes; any other value opens the order list instead.
     */
    private int isOrderListInto = 1;
    private int isFromH5OrderCheck = 0;//是否H5订单校验的跳转
    private String canUseDepositTips = "";
    /**
     * Nonzero when the server enables balance payment; 0 makes initPage hide the whole balance
     * section and deselect both balances.
     */
    private int isBalancePay = 0;
    private int isSelectBalancePay = 0;//是否使用储值支付
    private int isAlipay = 0;//支付宝支付是否开启
    private int isWechatpay = 0;// 微信支付是否开启
    private int isOpenAccountBalancePwdPay = 0;//是否开启余额支付密码
    private int isLakalaPay = 0;//拉卡拉支付是否开启
    private int isOnlineBankPay = 0;//网上银行支付是否开启
    private int isUnionPay = 0;//银联支付是否开启
    private int isEasyPay = 0;//翼支付是否开启
    private ConfirmDialog shouldGobackDialog;
    private ConfirmDialog modifyPwdDialog;//设置支付密码提示框
    private int isCashOnDelivery = 0;//货到付款
    private String cashOnDeliveryTips;//货到付款的提示信息
    private int isHasSetAccountBalancePwdPay = 0;//用户是否设置了余额支付密码
    private AlertDialog alertDialog;//普通提示框
    private String accountBalanceTips = "";
    private ScrollView scrollView;

    private int otherPayType = 0;//第三方支付的方式 0，未选择 1，微信 2，支付宝 3，拉卡拉 4，网上银行 5，银联 7，翼支付
    /**
     * True only when the cash balance covers the whole payment; getPayType then returns the pure
     * balance code 4 instead of a combined code.
     */
    private boolean isBalanceEnough = false;//余额是否足够
    /**
     * Same meaning for the bgaa balance, which leads getPayType to code 30.
     */
    private boolean isBgaaBalanceEnough = false;//余额是否足够
    /**
     * Set when the bgaa balance is chosen or covers the payment. In initPage it decides whether
     * the cash-balance defaults are applied at all.
     */
    private boolean isUseBgaaPay = false;

    private String verifyCode = "";
    /**
     * payAmount and bgaaPayAmount hold what the order costs in each currency, and accountAmount
     * and bgaaAccountAmount hold what the user has. All four are copied from the first order-info
     * response and compared against the response fetched just before paying.
     */
    private double payAmount = 0;
    private double bgaaPayAmount = 0;
    private double accountAmount = 0;
    private double bgaaAccountAmount = 0;
    /**
     * Milliseconds left to pay, worked out in payCountdown from the server's end time and current
     * time; it stays 0 when either time fails to parse.
     */
    private long endPayMillisecond = 0;
    /**
     * Read from each order-info response and passed by setBalanceSelect as the third-party amount
     * whenever a balance is selected.
     */
    private double extraAmount = 0;
    private String serverTime = "";
    private String endPayTime = "";
    /**
     * False from the moment a pay tap passes validation until the request finishes or a dialog,
     * error or channel click sets it back; the tv_pay branch ignores taps while it is false.
     */
    private boolean shouldPay = true;
    /**
     * initPage needs both the enabled channels and the amounts, so both flags must be true before
     * it runs; whichever response arrives second calls it.
     */
    private boolean isLoadedPayMethod = false;
    private boolean isLoadedPayInfo = false;
    /**
     * While true, an order-info response only stores the amounts. Once false, every response is
     * treated as the check before payment and leads to a dialog or a submission.
     */
    private boolean isFirstLoading = true;
    private boolean isBalancePwdPay = true;//是否为使用余额支付密码支付 或使用验证码支付
    /**
     * Encrypted balance password sent with the submission; it is reset before the SMS-code path so
     * that path sends no password.
     */
    private String balancePwd = "";
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Prevents payCountdown from starting a second timer on each reload; only showFailed clears
     * it.
     */
    private boolean isStartCountdown = false;

    /**
     * Set by orderPay and cleared by every balance selection. When the app returns to the
     * foreground with it set, onResume asks the server for the order status.
     */
    public boolean isThirdPartyPayment = false;
    private PayFlowController payAction;

    private boolean isFinished = false;

    private int veryfyType = 0;// 0.支付密码1.验证码

    /**
     * Re-entrancy flags for the checkbox listeners. Each is raised just before a checkbox is
     * changed in code, and the balance listeners consume one and force their own box off when it
     * is raised while the other balance box is checked, so both balance boxes do not stay checked
     * together.
     */
    private boolean isFromBgaaAutoCheck = false;//true自动开
    private boolean isFromRMBAutoCheck = false;

    /**
     * Read from the pay-method response; false hides every bgaa view and makes
     * setBgaaBalanceSelect ignore any selection.
     */
    private boolean enableBgaaPay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the page layout and the title layout to the base class's own onCreate variant.
        onCreate(savedInstanceState, R.layout.activity_pay, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        shouldPay = true;
        // Session and intent values are read first because customerId, orderId and orderNo feed
        // every later request.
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
        // The order's tid becomes the numeric orderId that the requests use.
        orderId = NumberUtils.toInt(order.getTid());
        orderNo = order.getTaobaoTradeId();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("");
        tvTitle.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
        llytAmount = (LinearLayout) findViewById(R.id.llyt_amount);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvBgaaAmount = findViewById(R.id.tv_bgaa_amount);
        tvPayCountdown = (TextView) findViewById(R.id.tv_pay_countdown);
        rlytPayFailure = (LinearLayout) findViewById(R.id.rlyt_pay_failure);
        tvAmount2 = (TextView) findViewById(R.id.tv_amount2);
        tvBgaaAmount2 = findViewById(R.id.tv_bgaa_amount2);
        tvPayCountdown2 = (TextView) findViewById(R.id.tv_pay_countdown2);
        llytBalancePay = (LinearLayout) findViewById(R.id.llyt_balance_pay);
        ckbBalanceBox = (CheckBox) findViewById(R.id.ckb_balance_box);
        tvCanUseDepositTips = (TextView) findViewById(R.id.tv_canUseDepositTips);
        // Box shown only in combined mode. Checking it selects the cash balance alone and reveals
        // the code or password row; unchecking hides that row.
        ckbBalanceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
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
        tvBgaaBalancePay = findViewById(R.id.tv_bgaa_balance_pay);
        tvBalanceAmount = (TextView) findViewById(R.id.tv_balance_amount);
        tvBgaaBalanceAmount = findViewById(R.id.tv_bgaa_balance_amount);
        tvBalancePay2 = (TextView) findViewById(R.id.tv_balance_pay2);
        ckbBalance = (CheckBox) findViewById(R.id.ckb_balance);
        ckbBgaaBalance = findViewById(R.id.ckb_bgaa_balance);
        bgaaBalanceRl = findViewById(R.id.bgaa_balance_rl);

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
        ckbOtherPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking the third-party box while the cash box is still checked brings back
                // only the cash balance. Otherwise both balances follow the inverse of the box,
                // and setBgaaBalanceSelect ignores the bgaa half while bgaa is off.
                if (!b && ckbBalance.isChecked()) {
                    setBalanceSelect(!b);
                    setBgaaBalanceSelect(false);
                } else {
                    setBalanceSelect(!b);
                    setBgaaBalanceSelect(!b);
                }
                setSelectPayType(!b);
                // With third party chosen, both flags are raised before both balance boxes are
                // unchecked, so their listeners see a change made in code rather than a tap.
                if (ckbOtherPay.isChecked()) {
                    isFromBgaaAutoCheck = true;
                    isFromRMBAutoCheck = true;
                    ckbBalance.setChecked(!b);
                    ckbBgaaBalance.setChecked(!b);

                }
                isUseBgaaPay = false;

            }
        });
        ckbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // A cash-box change arriving while the flag is raised and the bgaa box is checked
                // is undone here and the flag is consumed, keeping the two balances exclusive.
                if (isFromBgaaAutoCheck && ckbBgaaBalance.isChecked()) {
                    ckbBalance.setChecked(false);
                    isFromBgaaAutoCheck = false;
                } else {
                    if (isChecked) {
                        isUseBgaaPay = false;
                    }
                    // Choosing cash while bgaa is on unchecks the bgaa box, with the flag raised
                    // first so the bgaa listener can recognise the change.
                    if (isChecked && enableBgaaPay) {
                        isFromBgaaAutoCheck = true;
                        ckbBgaaBalance.setChecked(false);
                    }
                    // Recomputes the amounts, collapses or expands the channel list, puts the
                    // third-party box in the opposite state and picks the default channel again.
                    setBalanceSelect(isChecked);
                    setBgaaBalanceSelect(false);
                    setSelectPayType(isChecked);
                    ckbOtherPay.setChecked(!isChecked);
                    setOtherPaySelected(true, 0);
                }
            }
        });

        ckbBgaaBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

               // With bgaa off, any change just runs initPage again, and initPage ends by
               // unchecking this box; that second change fires no new initPage unless the state
               // changes.
               if (!enableBgaaPay){
                   initPage();
               }else {

                   if (b) {
                       isUseBgaaPay = true;
                   }

                   // Mirror of the cash-box rule: a bgaa change made while the cash flag is raised
                   // and cash is checked is reverted and the flag consumed.
                   if (isFromRMBAutoCheck && ckbBalance.isChecked()) {
                       ckbBgaaBalance.setChecked(false);
                       isFromRMBAutoCheck = false;
                   } else {
                       // Choosing bgaa unchecks the cash box first, then applies the bgaa
                       // selection and moves the third-party box to the opposite state.
                       if (b) {
                           isFromRMBAutoCheck = true;
                           ckbBalance.setChecked(false);
                       }
                       setBalanceSelect(false);
                       setBgaaBalanceSelect(b);
                       setSelectPayType(b);
                       ckbOtherPay.setChecked(!b);
                       setOtherPaySelected(true, 0);
                   }
               }
            }
        });

        scrollView = (ScrollView) findViewById(R.id.sv_anim_scroll);
        balanceStr = "";
    }

    @Override
    public void initData() {

        getWaitPayOrderInfoByOrderId();
    }

    //获取支付方式
    public void getBusinessPayMethod() {
        // onResume calls this on every return to the page, so the channel switches, and initPage
        // after them, are refreshed each time.
        EasySupportApi.getInstance().getBusinessPayMethod(customerId, orderId, new BaseApiRequest(this) {
            @Override
            public void onSuccess2(JSONObject json) {
                ApiResponse response = new ApiResponse(json);
                if (response.isSuccess()) {
                    try {
                        isAlipay = response.getResultInt("enableAlipay");//支付宝支付是否开启
                        isWechatpay = response.getResultInt("enableWechatpay");// 微信支付是否开启
                        isBalancePay = response.getResultInt("enableAccountBalance");//账户余额支付是否开启
                        canUseDepositTips = response.getResultString("canUseDepositTips");//账户余额支付提示语

                        isCanUseDeposit = response.getResultInt("isCanUseDeposit");//是否可以使用储值
                        isLakalaPay = response.getResultInt("enableLakalaPay");//拉卡拉支付是否开启
                        isOnlineBankPay = response.getResultInt("enableOnlineBankPay");//网上银行支付是否开启
                        isOpenAccountBalancePwdPay = response.getResultInt("isOpenAccountBalancePwdPay");//是否开启余额支付密码功能
                        isUnionPay = response.getResultInt("enableUnionPay");//银联支付是否开启
                        isEasyPay = response.getResultInt("enableWingPay");//翼支付是否开启
                        isHasSetAccountBalancePwdPay = response.getResultInt("isHasSetAccountBalancePwdPay");//是否设置了余额支付密码
                        accountBalanceTips = response.getResultString("accountBalanceTips");
                        int businessAppType = response.getResultInt("businessAppType");
                        int businessAccountType = response.getResultInt("businessAccountType");
                        // enableBgaaPay is read from the raw result with optBoolean, which yields
                        // false when the key is absent, so bgaa stays hidden by default.
                        JSONObject res = new JSONObject(response.getResult());
                        enableBgaaPay = res.optBoolean("enableBgaaPay");
                        int vis = enableBgaaPay ? View.VISIBLE : View.GONE;
                        setViewVisibleOrHide(tvBgaaAmount, vis);
                        setViewVisibleOrHide(tvBgaaAmount2, vis);
                        setViewVisibleOrHide(bgaaBalanceRl, vis);
                        // Nested if: the bgaa box is unchecked only when bgaa is off.
                        if (!enableBgaaPay)
                        if (ckbBgaaBalance != null)
                            setCBValue(ckbBgaaBalance, false);

                        // A business with a positive app type and account type 0 never offers
                        // wechat, whatever enableWechatpay says.
                        if (businessAppType > 0 && businessAccountType == 0) {
                            isWechatpay = 0;
                        }
                        // Any JSONException above leaves this flag false, so initPage waits for a
                        // later resume whose parse succeeds.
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

    /**
     * Visibility setter that ignores null views; all optional views go through it.
     */
    private void setViewVisibleOrHide(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void getWaitPayOrderInfoByOrderId() {
        // Serves both the first load and the check before each payment; standardCallback tells the
        // two apart by isFirstLoading, and its toast is turned off because its own handlers report
        // errors.
        startLoading();
        standardCallback.setToastEnabled(false);
        EasySupportApi.getInstance().getWaitPayOrderInfoByOrderId(customerId, orderId + "", standardCallback);
    }

    //init订单页面
    public void initPage() {
        // Rebuilds visibility and default choices from the current fields. It runs after every
        // pay-method load, after an amount-change dialog, and when a bgaa change happens while
        // bgaa is off.
        if (pageType == 0) {
            tvTitle.setText("");
        } else if (pageType == 1) {
            // 支付失败后的重新支付界面
            tvTitle.setText("");
            setViewVisibleOrHide(llytAmount, View.GONE);
            setViewVisibleOrHide(rlytPayFailure, View.VISIBLE);
        }
        // Each disabled channel hides its row and runs auto-selection again, which takes the first
        // enabled channel in the order alipay, wechat, lakala, online bank, union pay, easy pay.
        // If none is enabled, no icon is marked and otherPayType keeps its value.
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
        if (isOpenAccountBalancePwdPay == 0) {//没有开启余额支付密码
            isBalancePwdPay = false;
            veryfyType = 1;
            setViewVisibleOrHide(rlytUseVerifyCode, View.VISIBLE);
            setViewVisibleOrHide(rlytUsePassword, View.GONE);
            setViewVisibleOrHide(tvSwitchpwd, View.GONE);
        } else {
            tvForgetPwd.setText(isHasSetAccountBalancePwdPay == 1 ? "" : "");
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
            // Masks the stored number in place: for 12345678901 it keeps the first three digits,
            // then four stars, then the digits from index 7, giving 123****8901. The result is
            // still 11 characters, and masking it again on a later initPage gives the same text.
            if (mobile.length() > 10) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            }
            // The highlight span starts at character 20 of the built text and runs for the
            // number's length, so a change to the prefix moves the highlighted part.
            tvVerifyCodeRemark.setText(SpanUtil.highlight(balanceStr + "" + mobile, "", 20, mobile.length() + 20));
            if (enableBgaaPay){
                // bgaa default: a zero balance, or one smaller than the bgaa price, disables the
                // bgaa box. A nonzero balance at least equal to the price selects it, for example
                // price 30 against balance 50.
                if (bgaaAccountAmount <= 0 || (bgaaAccountAmount < bgaaPayAmount)) {
                    needNotBgaaBalancePay();
                }
                if (bgaaPayAmount <= bgaaAccountAmount && bgaaAccountAmount != 0) {
                    useBgaaBalancePay();
                    isUseBgaaPay = true;
                }
            }
            //账户余额为零
            if (accountAmount <= 0) {
                needNotRMBBalancePay();
            }

            // Cash defaults are applied only after bgaa was picked. A nonzero balance below the
            // price turns on combined mode, and a covering balance calls useRMBBalancePay, which
            // also unchecks bgaa. When isUseBgaaPay is false, both branches are skipped.
            if (isUseBgaaPay){
                if (payAmount > accountAmount && accountAmount!=0){
                    useRMBBalancePayAndThirdPay();
                }
                if (payAmount <= accountAmount){
                    useRMBBalancePay();
                }
            }
        }

        // The deposit tip and its divider are shown only for the non-deposit case that comes with
        // a message; nothing here hides them again.
        if (isCanUseDeposit == 0 && !StringUtils2.isBlank(canUseDepositTips)) {
            tvCanUseDepositTips.setText(canUseDepositTips);
            setViewVisibleOrHide(tvCanUseDepositTips, View.VISIBLE);
            setViewVisibleOrHide(findViewById(R.id.line17), View.VISIBLE);
        }
        if (!enableBgaaPay){
            if (ckbBgaaBalance!=null)
            ckbBgaaBalance.setChecked(false);
        }

    }

    /**
     * Cash balance cannot be used: the box is unchecked and disabled, and unchecking fires its
     * listener if it was checked. The code row is hidden, the channel list is opened with a
     * default channel, and the amounts are recomputed without balance.
     */
    private void needNotRMBBalancePay() {
        isBalanceEnough = false;
        if (ckbBalance != null) {//禁用零钱支付
            ckbBalance.setChecked(false);
            ckbBalance.setEnabled(false);
        }
        if (tvBalancePay != null) {
            tvBalancePay.setTextColor(Color.parseColor(""));
        }
        if (tvBalanceAmount != null) {
            tvBalanceAmount.setTextColor(Color.parseColor(""));
        }
        setViewVisibleOrHide(rlytVerifyCode, View.GONE);
        setViewVisibleOrHide(ckbOtherPay, View.GONE);
        if (tvOtherPayText != null) {
            tvOtherPayText.setText("使用第三方平台支付");
        }
        setViewVisibleOrHide(llytOtherPaySelect, View.VISIBLE);
        setOtherPaySelected(true, 0);
        setBalanceSelect(false);
    }

    /**
     * Cash balance covers part of the order. The combined-mode box is shown checked in place of
     * the normal cash box, the code row stays visible because a balance is still spent, and the
     * channel list is opened for the rest.
     */
    private void useRMBBalancePayAndThirdPay() {
        isBalanceEnough = false;
        setCBValue(ckbBalanceBox, true);
        setViewVisibleOrHide(ckbBalanceBox, View.VISIBLE);//勾选零钱支付
        setViewVisibleOrHide(tvBalancePay2, View.VISIBLE);

        //不管是储值还是现金都要使用验证码支付
        setViewVisibleOrHide(ckbBalance, View.GONE);
        setViewVisibleOrHide(rlytVerifyCode, View.VISIBLE);

        //显示其他支付方式信息
        setViewVisibleOrHide(ckbOtherPay, View.GONE);
        if (tvOtherPayText != null) {
            tvOtherPayText.setText("");
        }
        setViewVisibleOrHide(llytOtherPaySelect, View.VISIBLE);
        setOtherPaySelected(true, 0);
        setBalanceSelect(true);
    }

    /**
     * Cash balance covers the order. Cash is checked and bgaa unchecked, the channel list is
     * collapsed behind the third-party box, and tapping the third-party text toggles it in
     * onClick.
     */
    private void useRMBBalancePay() {
        isBalanceEnough = true;
        setCBValue(ckbBalance, true);
        setCBValue(ckbBgaaBalance, false);
        //使用验证码支付
        setViewVisibleOrHide(rlytVerifyCode, View.VISIBLE);
        setViewVisibleOrHide(ckbOtherPay, View.VISIBLE);
        tvOtherPayText.setOnClickListener(this);
        setViewVisibleOrHide(llytOtherPaySelect, View.GONE);
        setViewVisibleOrHide(tvOtherPayAmount, View.GONE);
        setBalanceSelect(true);
    }

    /**
     * bgaa counterpart of needNotRMBBalancePay; it leaves the cash controls as they are apart from
     * the shared code row and channel list.
     */
    private void needNotBgaaBalancePay() {
        isBgaaBalanceEnough = false;
        if (ckbBgaaBalance != null) {
            ckbBgaaBalance.setChecked(false);
            ckbBgaaBalance.setEnabled(false);

        }
        if (tvBgaaBalancePay != null) {
            tvBgaaBalancePay.setTextColor(Color.parseColor(""));
        }
        if (tvBgaaBalanceAmount != null) {
            tvBgaaBalanceAmount.setTextColor(Color.parseColor(""));
        }
        setViewVisibleOrHide(rlytVerifyCode, View.GONE);
        setViewVisibleOrHide(ckbOtherPay, View.GONE);
        if (tvOtherPayText != null) {
            tvOtherPayText.setText("使用第三方平台支付");
        }
        setViewVisibleOrHide(llytOtherPaySelect, View.VISIBLE);
        setOtherPaySelected(true, 0);
        setBgaaBalanceSelect(false);
    }

    /**
     * bgaa counterpart of useRMBBalancePay; the cash box is unchecked so that only one balance is
     * chosen.
     */
    private void useBgaaBalancePay() {
        isBgaaBalanceEnough = true;
        setCBValue(ckbBalance, false);
        setCBValue(ckbBgaaBalance, true);
        //使用验证码支付
        setViewVisibleOrHide(rlytVerifyCode, View.VISIBLE);
        setViewVisibleOrHide(ckbOtherPay, View.VISIBLE);
        if (tvOtherPayText != null) {
            tvOtherPayText.setOnClickListener(this);
        }
        setViewVisibleOrHide(llytOtherPaySelect, View.GONE);
        setViewVisibleOrHide(tvOtherPayAmount, View.GONE);
        setBgaaBalanceSelect(true);
    }

    /**
     * setChecked that ignores null boxes; a state change still fires the box's listener, so calls
     * made from listeners can run other listeners.
     */
    private void setCBValue(CheckBox ckb, boolean b) {
        if (ckb != null)
            ckb.setChecked(b);
    }


    // 需要重新开团时，确认后再提交支付
    public void showReGroupOnDialog(final int payType) {
        // Shown when the check before payment reports isReOpenGroup 1. Cancel makes the pay button
        // usable again, and confirm submits with the pay type worked out before the dialog. The
        // dialog is shown before its custom layout is set on the window.
        final AlertDialog dialog = new AlertDialog.Builder(PayActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_pay);
        dialog.getWindow().findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShouldPay(true);
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPayOrderByOrderId(payType);
                dialog.dismiss();
            }
        });
    }

    /**
     * 开启储值支付
     *
     * @param isSelect
     */
    public void setBalanceSelect(boolean isSelect) {
        // Selecting always clears isThirdPartyPayment. Account 0: nothing is taken from the
        // balance and it is marked not enough. Pay 100 against account 40: 40 is taken and the
        // order goes combined. Pay 100 against account 150: 100 is taken and it is marked enough.
        // With pay 0 and account 0, the first and third cases both match and it ends marked
        // enough.
        isThirdPartyPayment = false;
        if (isSelect) {
            isSelectBalancePay = 1;
            double other = 0;
            //储值金额为零
            if (accountAmount <= 0) {
                isBalanceEnough = false;
                setTextValue(payAmount, 0, payAmount, extraAmount, isBalanceEnough);
            }
            //使用储值支付，且订单金额大于账户余额
            if (payAmount > accountAmount && accountAmount != 0) {
                isBalanceEnough = false;
                setTextValue(payAmount, accountAmount, accountAmount, extraAmount, isBalanceEnough);
                other = accountAmount;
            }
            //使用储值支付，且订单金额小于账户余额
            if (payAmount <= accountAmount) {
                isBalanceEnough = true;
                setTextValue(payAmount, accountAmount, payAmount, extraAmount, isBalanceEnough);
                other = payAmount;
            }
            setBalancePayValue(true, other);
        } else {
            // Deselecting shows nothing taken from the balance and the whole payAmount as the
            // third-party amount.
            isSelectBalancePay = 0;
            setTextValue(payAmount, accountAmount, 0, payAmount, false);
            setBalancePayValue(false, 0);
        }

    }

    public void setBgaaBalanceSelect(boolean isSelect) {
        isThirdPartyPayment = false;
        // Works only when bgaa is on. A zero or short balance leaves the amount taken at 0 and
        // marks it not enough; the else-if branch covers every other case.
        if (enableBgaaPay && isSelect) {
            isSelectBalancePay = 1;
            double other = 0;
            //储值金额为零，或订单金额大于账户余额
            if (bgaaAccountAmount <= 0 || bgaaPayAmount > bgaaAccountAmount) {
                isBgaaBalanceEnough = false;
                setTextValueContainBgaa(bgaaPayAmount, bgaaAccountAmount, bgaaPayAmount, 0, false);
            } else if (bgaaPayAmount <= bgaaAccountAmount) {
                //使用储值支付，且订单金额小于账户余额
                isBgaaBalanceEnough = true;
                setTextValueContainBgaa(bgaaPayAmount, bgaaAccountAmount, bgaaPayAmount, 0, isBgaaBalanceEnough);
                other = bgaaPayAmount;
            }
            setBgaaBalancePayValue(true, other);
        } else {
            // Deselecting, or any call with bgaa off, leaves isBgaaBalanceEnough and
            // isSelectBalancePay as they were.
            setTextValueContainBgaa(bgaaPayAmount, bgaaAccountAmount, bgaaPayAmount, 0, isBgaaBalanceEnough);
            setBgaaBalancePayValue(false, 0);
        }

    }

    /**
     * Writes the header totals (with the current bgaaPayAmount), the cash-balance line, the amount
     * taken from the balance and the third-party amount row, which is visible only for a positive
     * amount.
     */
    public void setTextValue(double amountTotal, double accountValue, double balancePayValue, double otherAmount, boolean isBalanceEnough) {
        setShouldPayValue(amountTotal,bgaaPayAmount);
        balanceStr = "";
        tvBalanceAmount.setText(balanceStr
                + getResources().getString(R.string.order_payfor_text_rmb)
                + getDigitsText(accountValue));
        tvBalancePay2.setText(getResources().getString(R.string.order_payfor_text_rmb2)
                + getDigitsText(balancePayValue));
        if (otherAmount > 0) {
            setViewVisibleOrHide(tvOtherPayAmount, View.VISIBLE);
        } else {
            setViewVisibleOrHide(tvOtherPayAmount, View.GONE);
        }
        tvOtherPayAmount.setText(getResources().getString(R.string.order_payfor_text_rmb2)
                + getDigitsText(otherAmount));
    }

    /**
     * Header totals here use the payAmount field, so a cash-side update is not lost; the
     * third-party row follows the same positive-only rule as setTextValue.
     */
    public void setTextValueContainBgaa(double bgaaPayValue,double bgaaAccountValue,double amountTotal, double otherAmount, boolean isBalanceEnough) {
        balanceStr = "";
        setShouldPayValue(payAmount,bgaaPayValue);
        tvBgaaBalanceAmount.setText(balanceStr
                + getResources().getString(R.string.order_payfor_text_bgaa)
                + getDigitsText(bgaaAccountValue));

        if (otherAmount > 0) {
            setViewVisibleOrHide(tvOtherPayAmount, View.VISIBLE);
        } else {
            setViewVisibleOrHide(tvOtherPayAmount, View.GONE);
        }
        tvOtherPayAmount.setText(getResources().getString(R.string.order_payfor_text_rmb2)
                + getDigitsText(otherAmount));
    }

    private void setShouldPayValue(double amount,double bgaaAmount){
        // Both the normal header and the failure layout show the totals, so a page switching to
        // pageType 1 already shows current figures.
        tvAmount.setText("" + getDigitsText(amount));
        tvAmount2.setText("" + getDigitsText(amount));

        tvBgaaAmount.setText(""+getDigitsText(bgaaAmount));
        tvBgaaAmount2.setText(""+getDigitsText(bgaaAmount));

    }

    private void setBalancePayValue(boolean isShow, double price) {
        if (isShow) {
            String rmb = getDigitsText(price);
            // The highlight begins at character 6 and ends one character past the amount, counted
            // from the start of balanceStr plus the resource text, so changing either moves the
            // span.
            tvBalancePay.setText(SpanUtil.highlight(balanceStr + getResources().getString(R.string.order_payfor_text) + rmb, "", 6, rmb.length() + 7));
        } else {
            tvBalancePay.setText(balanceStr + "");
        }
    }
    private void setBgaaBalancePayValue(boolean isShow, double price) {
        if (isShow) {
            String bgaa = getDigitsText(price);
            // The bgaa span covers the formatted amount from character 7 of its text.
            tvBgaaBalancePay.setText(SpanUtil.highlight("" + bgaa, "", 7, bgaa.length() + 7));
        } else {
            tvBgaaBalancePay.setText("");
        }
    }

    public String getDigitsText(Object price) {
        // Two fixed decimals: 5 becomes 5.00, 0.5 becomes 0.50, 3.456 becomes 3.46. DecimalFormat
        // accepts only Number values here, so the doubles passed in are boxed to Double.
        return new DecimalFormat("0.00").format(price);
    }

    /**
     * 切换余额支付与第三方支付
     *
     * @param isSelectPayType true：使用余额支付，收起第三方支付方式；false：展开第三方支付方式
     */
    public void setSelectPayType(boolean isSelectPayType) {
        // Only the alipay icon is unmarked on the balance side; setOtherPaySelected clears the
        // others the next time it runs.
        if (isSelectPayType) {
            setViewVisibleOrHide(rlytVerifyCode, View.VISIBLE);
            setViewVisibleOrHide(llytOtherPaySelect, View.GONE);
            otherPayType = 0;
            ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        } else {
            setViewVisibleOrHide(rlytVerifyCode, View.GONE);
            setViewVisibleOrHide(llytOtherPaySelect, View.VISIBLE);
            // The scroll runs 100 ms later, so the channel list that was just made visible is
            // already part of the layout when the view scrolls to the bottom.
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
     * 选中第三方支付方式
     *
     * @param isSelect true 时按已开启的支付方式自动选择
     */
    public void setOtherPaySelected(boolean isSelect, int type) {
        // With isSelect true, the type passed in is replaced by the first enabled channel. Clicks
        // pass false so the tapped channel is kept.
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
        // All six icons are cleared first, so at most one ends up marked. A type outside 1 to 5
        // and 7 marks none and leaves otherPayType unchanged.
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
     * 获取储值支付、其他支付 验证码
     */
    public void getAccountVerifyCode() {
        // The button countdown starts before the request, so the button stays locked even when the
        // request fails.
        new CountTimer(btnSendVerifyCode).start();
        EasySupportApi.getInstance().getAccountVerifyCode(customerId, orderId + "", new BaseApiRequest(this) {
            @Override
            public void onSuccess2(JSONObject json) {
                ApiResponse response = new ApiResponse(json);
                if (response.isSuccess()) {
                    try {
                        // Stored so payCheck can compare the typed code locally when the older SMS
                        // check method is in use.
                        verifyCode = response.getResultString("checkCode");//验证码
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("002".equals(response.getCode())) {
                    showCheckDialog(2, response.getMessage());
                } else {
                    showCheckDialog(3, response.getMessage());
                }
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
        // Marks the page as gone so showCheckDialog called later by a pending request or timer
        // shows nothing.
        isFinished = true;
        EventHelper.postBack();
    }

    private void showCheckDialog(final int dialogType, String msg) {
        // Every dialog path makes the pay button usable again first, even when the page is already
        // finished.
        setShouldPay(true);
        if (!isFinished) {
            Activity parentActivity = null;
            // An embedded page builds the dialog on its parent activity, otherwise on itself.
            // alertDialog is replaced on each call, so cancelOrderReturn dismisses only the latest
            // one.
            if (getParent() != null) {
                parentActivity = getParent();
            } else {
                parentActivity = PayActivity.this;
            }
            if (dialogType == 2) {
                msg = "支付期限过了，下次要早点哦。";
            }
            if (parentActivity != null) {
                alertDialog = new AlertDialog.Builder(parentActivity).create();
                Window window = alertDialog.getWindow();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(false);
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setContentView(R.layout.dialog_refund_apply_success);
                TextView tvRightBtn = (TextView) window.findViewById(R.id.tv_refund_apply_title);
                tvRightBtn.setText(msg);
                window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK action by type. 0 rebuilds the page, after amount or balance changes.
                        // 2 cancels the order on the server and leaves through
                        // cancelOrderCallBack. 3 broadcasts a refresh and leaves. Any other type,
                        // 1 in practice, refreshes the order lists, posts finish and notify
                        // events, reloads on system type 4 and closes.
                        if (dialogType == 0) {
                            initPage();
                            alertDialog.dismiss();
                        } else if (dialogType == 2) {
                            cancelOrderCallBack.setToastEnabled(false);
                            EasySupportApi.getInstance().cancelOrder(customerId, orderId + "", cancelOrderCallBack);
                        } else if (dialogType == 3) {
                            OrderBroadcasts.sendOrderStateChangeRefresh(PayActivity.this);
                            cancelOrderReturn();
                        } else {
                            OrderBroadcasts.sendOrderStateChangeRefresh(PayActivity.this);
                            OrderBroadcasts.sendRefreshOrder(PayActivity.this, 1);
                            EventHelper.postFinish();
                            EventHelper.postNotify();
                            if (AppPreferences.getSystemType() == 4) {
                                EventHelper.postReload();
                            }
                            alertDialog.dismiss();
                            finishAnimation();
                        }
                    }
                });
            }
        }
    }

    private void cancelOrderReturn() {
        // Opened from the order list, it broadcasts refreshes for both list tabs. Otherwise it
        // opens the order list on tab 1 before closing.
        if (isOrderListInto == 1) {
            OrderBroadcasts.sendOrderStateChangeRefresh(PayActivity.this);
            OrderBroadcasts.sendRefreshOrder(PayActivity.this, 0);
            OrderBroadcasts.sendRefreshOrder(PayActivity.this, 1);
        } else {
            PageNavigator.openOrdersList(this, 1);
        }
        if (alertDialog != null)
            alertDialog.dismiss();
        finishAnimation();
    }

    /**
     * Both the data callback and onFinish2 lead to cancelOrderReturn, so the page closes whether
     * or not the cancel request returns data.
     */
    private final SafeApiRequest cancelOrderCallBack = new SafeApiRequest(this) {
        @Override
        public void onDataReceived(ApiResponse response) {
            cancelOrderReturn();
        }

        @Override
        public void onFinish2(int i) {
            cancelOrderReturn();
        }
    };

    // 4：余额支付，30：易币支付，其余为第三方支付（含余额组合支付），0：未选择
    public int getPayType() {
        // Full bgaa gives 30 and full cash gives 4. A partial balance gives a combined code per
        // channel (wechat 5, alipay 6, lakala 8, online bank 10, union 20, easy 26), and no
        // balance gives a pure code (1, 2, 7, 9, 19, 25). Example: cash ticked, pay 100, account
        // 40, alipay gives 6. No matching channel gives 0.
        int payType = 4;
        boolean isRMBBalancePay = ckbBalance.isChecked();// 是否选择余额付款
        boolean isBgaaBalancePay = ckbBgaaBalance.isChecked();

        if (isBgaaBalancePay && isBgaaBalanceEnough) {
            payType = 30;
        } else if (isRMBBalancePay && isBalanceEnough){
            payType = 4;
        }else {
            if (isSelectBalancePay == 1) {
                if (otherPayType == 1) {
                    return 5;
                } else if (otherPayType == 2) {
                    return 6;
                } else if (otherPayType == 3) {
                    return 8;
                } else if (otherPayType == 4) {
                    return 10;
                } else if (otherPayType == 5) {
                    return 20;
                } else if (otherPayType == 7) {
                    return 26;
                }
            } else {
                if (otherPayType == 1) {
                    return 1;
                } else if (otherPayType == 2) {
                    return 2;
                } else if (otherPayType == 3) {
                    return 7;
                } else if (otherPayType == 4) {
                    return 9;
                } else if (otherPayType == 5) {
                    return 19;
                } else if (otherPayType == 6) {
                    return 21;
                } else if (otherPayType == 7) {
                    return 25;
                }
            }
            payType = 0;
        }

        return payType;
    }

    // 提交支付
    public void submitPayOrderByOrderId(final int payType) {

        SafeApiRequest callback = new SafeApiRequest(this) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {

                // Balance codes hand a success to PayResultHandler and always return here, so a
                // balance payment never opens a channel page.
                if (payType == 30 || payType == 4) {
                    //余额支付
                    if (response.isSuccess()) {
                        PayResultHandler.handlePayResultWithCode(PayActivity.this, 0, orderNo, orderId + "", payType);
                    }
                    return;
                }

                if (response.isSuccess()) {
                    // Each channel with its own page opens it for both its pure and combined code
                    // and then closes this page. Code 21 goes straight to the success page, and
                    // every other code, wechat, alipay and easy pay among them, goes through
                    // orderPay.
                    if (payType == 7 || payType == 8) {
                        PageNavigator.openLakalaPay(PayActivity.this, orderNo, orderId + "");
                        finishAnimation();
                    } else if (payType == 9 || payType == 10) {
                        PageNavigator.openOnlineBankPay(PayActivity.this, orderNo, orderId + "");
                        finishAnimation();
                    } else if (payType == 19 || payType == 20) {
                        PageNavigator.openUnionPay(PayActivity.this, orderNo, orderId + "");
                        finishAnimation();
                    } else if (payType == 21) {
                        PageNavigator.openPaySucceed(PayActivity.this, orderNo, 0);
                        finishAnimation();
                    } else {
                        orderPay(payType);
                    }
                }
            }

            @Override
            public void onResponseReceived(ApiResponse response) {

                // A warning on a third-party payment opens the finishing dialog. On a balance
                // payment it toasts and reloads the page in failure mode.
                if (response.isWarning()) {
                    if (payType != 4 && payType != 30) {
                        showCheckDialog(1, response.getMessage());
                    } else {
                        ToastUtil.show(PayActivity.this, response.getMessage());
                        setPayFailure();
                    }

                } else if ("003".equals(response.getCode())) {
                    showCheckDialog(1, response.getMessage());
                } else if ("004".equals(response.getCode())) {
                    showCheckDialog(1, response.getMessage());
                } else if ("005".equals(response.getCode())) {
                    showCheckDialog(2, response.getMessage());
                } else if ("006".equals(response.getCode())) {
                    cancelOrderCallBack.setToastEnabled(false);
                    ToastUtil.show(PayActivity.this, response.getMessage());
                    EasySupportApi.getInstance().cancelOrder(customerId, orderId + "", cancelOrderCallBack);
                } else if ("007".equals(response.getCode())) {
                    ToastUtil.show(PayActivity.this, response.getMessage());
                } else if ("008".equals(response.getCode())) {
                    ToastUtil.show(PayActivity.this, response.getMessage());
                    OrderBroadcasts.sendRefreshOrder(PayActivity.this, 0);
                    OrderBroadcasts.sendRefreshOrder(PayActivity.this, 1);
                    PageNavigator.openOrderDetail(PayActivity.this, orderId + "", "0");
                    finishAnimation();
                } else if ("0010".equals(response.getCode())) { // 只是提示信息
                    ToastUtil.show(PayActivity.this, response.getMessage());
                } else if ("0012".equals(response.getCode())) {
                    ToastUtil.show(PayActivity.this, response.getMessage());
                } else if ("0013".equals(response.getCode())) {
                    dealActivityInvaild(response);
                } else if ("0015".equals(response.getCode())) { // 提示设置支付密码
                    showIsModifyPwdDialog(response.getMessage());
                } else {
                    showCheckDialog(3, response.getMessage());
                }
            }

            @Override
            public void onFinish2(int i) {
                setShouldPay(true);
            }
        };
        // Toasts are turned off because onResponseReceived reports every failure itself; onFinish2
        // makes the button usable again afterwards.
        callback.setToastEnabled(false);
        EasySupportApi.getInstance().submitNewPayOrderByOrderId(customerId, orderNo, 2, payType, balancePwd, callback);
    }

    private void showIsModifyPwdDialog(String message) {
        // Built once and reused, so the title keeps the message of the first call. It is 5/6 of
        // the screen wide, 900 px on a 1080 px screen. The right button opens the password page
        // without dismissing; onStop closes the dialog.
        if (modifyPwdDialog == null) {
            int width = DensityUtils.getScreenWidth(this) * 5 / 6;
            modifyPwdDialog = new ConfirmDialog(this, width);
            modifyPwdDialog.getTitleView().setText(message + ",现在确定要去设置？");
            modifyPwdDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyPwdDialog.dismiss();

                }
            });
            modifyPwdDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PayActivity.this, ModifyPayPwdActivity.class);
                    intent.putExtra("IS_SETTING", 1);
                    startActivity(intent, false);
                }
            });
        }
        modifyPwdDialog.show();
    }

    public static final int REQUEST_MODIFY_PWD = 0x01;

    void orderPay(int payType) {
        // The controller is created on first use and kept. Setting isThirdPartyPayment lets
        // onResume check the order status once the user comes back from the payment app.
        if (payAction == null) {
            payAction = new PayFlowController(this, order);
        }
        isThirdPartyPayment = true;
        payAction.pay(customerId, 2, payType, orderNo, 0, balancePwd);
    }

    private void showShouldGoBack() {
        // Built once on the first back press. Confirming opens the order list when the page came
        // from an H5 order check, or from outside the list in retry mode, and then finishes with
        // the events the other pages listen for.
        if (shouldGobackDialog == null) {
            int width = DensityUtils.getScreenWidth(this) * 5 / 6;
            shouldGobackDialog = new ConfirmDialog(this, width);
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
                    if (isFromH5OrderCheck == 1) {
                        PageNavigator.openOrdersList(PayActivity.this, 1);
                    } else if (isOrderListInto == 0 && pageType == 1) {
                        PageNavigator.openOrdersList(PayActivity.this, 1);
                    }
                    EventHelper.postFinish();
                    if (AppPreferences.isShowShoppingCart(PayActivity.this)) {
                        EventBus.getDefault().post((new CartParams()).new CheckFlag(true));
                    }
                    if (AppPreferences.getSystemType() == 4) {
                        EventHelper.postReload();
                    }
                    shouldGobackDialog.dismiss();
                    finishAnimation();
                }
            });
        }
        shouldGobackDialog.show();
    }

    // 支付倒计时
    private void payCountdown(TextView paySountdown) {
        // Remaining time is the server's end time minus the server's current time, so the phone's
        // clock does not affect it. An end time 30 minutes after the server time gives 1,800,000
        // ms. A parse failure leaves 0 and no timer.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endPayMillisecond = 0;
        if (!StringUtils2.isBlank(endPayTime)) {
            try {
                Date endDate = df.parse(endPayTime);
                Date serverDate = df.parse(serverTime);
                endPayMillisecond = endDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (endPayMillisecond > 0) {
            setViewVisibleOrHide(paySountdown, View.VISIBLE);
            CountDownUtil countDownUtil = new CountDownUtil();
            countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence affectedTimeText) {
                    // The highlight starts at character 3 and covers the time text the timer
                    // supplies on each tick.
                    SpannableStringBuilder style = SpanUtil.highlight(affectedTimeText + " 内完成支付，超时订单自动取消。",
                            getResources().getColor(R.color.cart_jiesuan_bg_red), 3, affectedTimeText.length() + 3);
                    paySountdown.setText(style);
                }

                @Override
                public void onFinish() {
                    // When the timer runs out, the expiry dialog opens, and its OK cancels the
                    // order.
                    showCheckDialog(2, "支付期限过了，下次要早点哦~");
                }
            });
            countDownUtil.start(endPayMillisecond, 1000, 2);
            isStartCountdown = true;
        } else {
            // With no time left, the retry page keeps its countdown view with a retry hint while
            // the normal page hides it.
            if (pageType == 1)
                paySountdown.setText("你可以尝试再次支付哦~");
            else {
                setViewVisibleOrHide(paySountdown, View.GONE);
            }
        }
    }

    private SafeApiRequest standardCallback = new SafeApiRequest(this) {
        @Override
        public void onDataReceived(ApiResponse response) throws Exception {
            // The countdown starts only on the first successful response in each page mode,
            // because isStartCountdown stays true after that.
            boolean isSuccess = response.isSuccess();
            try {
                if (isSuccess) {
                    double newBgaaPay = response.getResultDouble("bgaaPayment");
                    double newBgaaAccount = response.getResultDouble("bgaaAccountAmount");
                    double newPay = response.getResultDouble("payment");
                    double newAccount = response.getResultDouble("accountAmount");
                    response.getResultInt("itemNum");
                    orderNo = response.getResultString("orderNo");
                    extraAmount = response.getResultDouble("extraAmount");
                    endPayTime = response.getResultString("endPayTime");
                    serverTime = response.getResultString("serverTime");
                    cashOnDeliveryTips = response.getResultString("cashOnDeliveryTips");
                    int isReOpenGroup = response.getResultInt("isReOpenGroup");
                    if (!isStartCountdown)
                        if (pageType==0)
                            payCountdown(tvPayCountdown);
                        else if (pageType==1)
                            payCountdown(tvPayCountdown2);
                    //第一次加载支付方式
                    if (isFirstLoading) {
                        // First load only stores the amounts and marks the info as loaded; the pay
                        // button has not been tapped yet.
                        isFirstLoading = false;
                        payAmount = newPay;
                        bgaaPayAmount = newBgaaPay;
                        accountAmount = newAccount;
                        bgaaAccountAmount = newBgaaAccount;
                        isLoadedPayInfo = true;
                        if (isLoadedPayMethod && isLoadedPayInfo) {
                            initPage();
                        }
                    } else {
                        // The pay type is worked out from the checkboxes before any field is
                        // updated, so it reflects what the user chose.
                        int payType = getPayType();

                        // Exact double comparison of server values: any change in either price
                        // updates all four amounts and opens dialog 0, which rebuilds the page
                        // instead of paying.
                        final boolean isPayChanged = (newPay != payAmount) || (newBgaaPay != bgaaPayAmount);

                        // 订单金额变更
                        if (isPayChanged) {
                            payAmount = newPay;
                            accountAmount = newAccount;
                            bgaaPayAmount = newBgaaPay;
                            bgaaAccountAmount = newBgaaAccount;
                            showCheckDialog(0, "订单金额已变更，已为您刷新最新订单信息！");
                        } else if (payType == 30 && (newBgaaAccount != bgaaAccountAmount) && (bgaaPayAmount > newBgaaAccount)) {
                            etVerifyCode.setText("");
                            if (!AppPreferences.isNewSmsVerificationCodeCheckMethod())
                                verifyCode = "";
                            bgaaPayAmount = newBgaaPay;
                            bgaaAccountAmount = newBgaaAccount;
                            if (payType == 30) {
                                showCheckDialog(0, "您的账户余额不足，请重新核对。");
                            } else {
                                showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                            }
                        } else if ((payType == 4 || payType == 5 || payType == 6 || payType == 8 || payType == 10 || payType == 12)
                                && (newAccount != accountAmount) && (payAmount > newAccount)) {
                            // Same check for the cash balance on the pure and combined codes: a
                            // changed balance that is now below the price clears the code and
                            // opens dialog 0.
                            etVerifyCode.setText("");
                            if (!AppPreferences.isNewSmsVerificationCodeCheckMethod())
                                verifyCode = "";
                            payAmount = newPay;
                            accountAmount = newAccount;
                            if (payType == 4) {
                                showCheckDialog(0, "您的账户余额不足，请重新核对。");
                            } else {
                                showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                            }
                        } else {
                            // With no change found, the order either asks to reopen the group
                            // first or is submitted straight away with the pay type from above.
                            if (!StringUtils2.isBlank("" + isReOpenGroup)) {
                                if (isReOpenGroup == 1) {
                                    showReGroupOnDialog(payType);
                                } else {
                                    submitPayOrderByOrderId(payType);
                                }
                            } else {
                                submitPayOrderByOrderId(payType);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                setShouldPay(true);
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish2(int i) {
            setShouldPay(true);
        }

        @Override
        public void onResponseReceived(ApiResponse response) {
            // Here code 005 leaves the page and 004 opens the expiry dialog, the reverse of the
            // mapping in submitPayOrderByOrderId.
            if ("005".equals(response.getCode())) {
                showCheckDialog(3, response.getMessage());
            } else if ("004".equals(response.getCode())) {
                showCheckDialog(2, response.getMessage());
            } else if ("006".equals(response.getCode())) {
                cancelOrderCallBack.setToastEnabled(false);
                ToastUtil.show(PayActivity.this, response.getMessage());
                EasySupportApi.getInstance().cancelOrder(customerId, orderId + "", cancelOrderCallBack);
            } else {
                showCheckDialog(3, response.getMessage());
            }
        }
    };

    private final SafeApiRequest cancelReturnOrderDetailCallBack = new SafeApiRequest(this) {
        @Override
        public void onDataReceived(ApiResponse response) {
            OrderBroadcasts.sendRefreshOrder(PayActivity.this, 0);
            OrderBroadcasts.sendRefreshOrder(PayActivity.this, 1);
            PageNavigator.openOrderDetail(PayActivity.this, orderId + "", "0");
        }

        @Override
        public void onFinish2(int i) {
            cancelOrderReturn();
        }
    };

    public void setShouldPay(boolean shouldPay) {
        this.shouldPay = shouldPay;
    }

    //校验订单状态
    public void getOrderStatusByOrderId() {

        // Runs when the user comes back from a third-party payment. Status 1 means the order is
        // still unpaid, so the page reloads in failure mode; any other status goes to
        // PayResultHandler.
        EasySupportApi.getInstance().getOrderStatusByOrderId(customerId, orderId, new BaseApiRequest(this) {
            @Override
            public void onSuccess2(JSONObject json) {
                ApiResponse response = new ApiResponse(json);
                if (response.isSuccess()) {
                    try {
                        int orderStatus = response.getResultInt("orderStatus");
                        if (1 == orderStatus) {
                            setPayFailure();
                        } else {
                            PayResultHandler.handlePayResult(PayActivity.this, 0, orderNo, orderId + "");
                        }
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

    //设置后台支付失败之后显示的界面
    public void setPayFailure() {
        // Raising isFirstLoading makes the reload store fresh amounts instead of paying again. The
        // running countdown is kept, unlike in showFailed.
        pageType = 1;
        setShouldPay(true);
        isFirstLoading = true;
        getWaitPayOrderInfoByOrderId();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When no page of the app is in front, the app is marked inactive, which is what onResume
        // uses to tell a return from the background.
        if (!isAppOnForeground()) {
            App.getContext().setIsActive(false);
        }

        // Open confirmation dialogs are closed when the page stops.
        if (shouldGobackDialog != null && shouldGobackDialog.isShowing()) {
            shouldGobackDialog.dismiss();
        }
        if (modifyPwdDialog != null && modifyPwdDialog.isShowing()) {
            modifyPwdDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume makes the button usable again and reloads the channels, which runs initPage
        // again after the first info load.
        shouldPay = true;
        getBusinessPayMethod();
        // Only a return from the background with a third-party payment started checks the order
        // status.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 forwards the result code and the result text as an IndexLabelEvent; a
        // missing text becomes an empty label.
        if (requestCode == 1000) {
            IndexLabelEvent event = new IndexLabelEvent();
            event.setIndex(resultCode);
            String result = data.getStringExtra("result");
            event.setLabel(TextUtils.isEmpty(result) ? "" : result);
            EventHelper.postIndexLabel(event);
        }
    }

    public void showFailed() {
        // Unlike setPayFailure, it switches the layout at once and clears isStartCountdown so the
        // countdown restarts in the second view.
        tvTitle.setText("");
        setViewVisibleOrHide(llytAmount, View.GONE);
        setViewVisibleOrHide(rlytPayFailure, View.VISIBLE);
        isFirstLoading = true;
        shouldPay = true;
        isStartCountdown = false;
        pageType = 1;
        getWaitPayOrderInfoByOrderId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // A first back press opens the leave confirmation instead of closing; repeats from holding
        // the key are passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showShouldGoBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back://返回确认
                showShouldGoBack();
                break;
            case R.id.btn_send_verify_code://获取验证码
                // The fast-click guard keeps repeated taps from sending more than one code
                // request.
                if (!fastClickAvoider.isFastClick()) {
                    startLoading();
                    getAccountVerifyCode();
                }
                break;
            case R.id.tv_switch_vefication_code://切换为密码支付
                isBalancePwdPay = true;
                // veryfyType and isBalancePwdPay always change together, and payCheck and the pay
                // branch read isBalancePwdPay.
                veryfyType = 0;
                setViewVisibleOrHide(rlytUsePassword, View.VISIBLE);
                setViewVisibleOrHide(rlytUseVerifyCode, View.GONE);
                break;
            case R.id.tv_switch_balance_pwd://切换为验证码支付
                veryfyType = 1;
                isBalancePwdPay = false;
                setViewVisibleOrHide(rlytUsePassword, View.GONE);
                setViewVisibleOrHide(rlytUseVerifyCode, View.VISIBLE);
                break;
            case R.id.tv_forget_balance_pwd://转到设置余额支付密码页面
                Intent intent = new Intent(this, ModifyPayPwdActivity.class);
                intent.putExtra("IS_SETTING", isHasSetAccountBalancePwdPay == 1 ? 0 : 1);
                startActivity(intent, false);
                break;
            case R.id.tv_other_pay_text:
                isThirdPartyPayment = false;
                // With a partial cash balance, the toggle does nothing, because combined mode
                // needs a third-party channel.
                if (payAmount > accountAmount && accountAmount != 0)
                    return;
                // The new selection comes from the third-party box's state before the flip;
                // flipping it then fires its listener, which applies the selection again.
                setBalanceSelect(!ckbOtherPay.isChecked());
                setBgaaBalanceSelect(!ckbOtherPay.isChecked());
                setSelectPayType(!ckbOtherPay.isChecked());
                ckbOtherPay.setChecked(ckbOtherPay.isChecked() ? false : true);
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
                //防抖动设置
                if (!fastClickAvoider.isFastClick()) {
                    // With the older SMS method, the code is checked locally against the cached
                    // one before the order info is fetched again. With the newer method, a
                    // password is encrypted locally and a code is checked by the server, and each
                    // success fetches the order info again, whose response submits the payment.
                    if (shouldPay) {
                        if (!AppPreferences.isNewSmsVerificationCodeCheckMethod()) {
                            if (payCheck()) {
                                setShouldPay(false);
                                getWaitPayOrderInfoByOrderId();
                            }
                        } else {
                            if (!isBalancePay()) {
                                getWaitPayOrderInfo();
                                return;
                            } else {
                                if (isBalancePwdPay) {
                                    balancePwd = etPassword.getText().toString();
                                    if (StringUtils2.isEmpty(balancePwd)) {
                                        setShouldPay(true);
                                        ToastUtil.show(this, "");
                                        return;
                                    }
                                    // The typed password is hashed, then encrypted with the
                                    // customer id, and only that result is sent.
                                    balancePwd = PasswordEncryptor.encrypt(CustomerSession.getCurrentCustomerId() + "", HashUtil.hash(balancePwd), 0);
                                    getWaitPayOrderInfo();
                                } else {
                                    balancePwd = "";
                                    String verifyCode2 = etVerifyCode.getText().toString();
                                    if (StringUtils2.isEmpty(verifyCode2)) {
                                        setShouldPay(true);
                                        ToastUtil.show(this, "");
                                        return;
                                    } else {
                                        // Without a customer session nothing is sent; shouldPay
                                        // was not cleared, so the user can tap again.
                                        if (CustomerSession.customer != null) {
                                            getIsCheckVerifyCode(CustomerSession.customer.getMobile(), CustomerSession.getBusinessId(), verifyCode2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void getWaitPayOrderInfo() {
        // Clears shouldPay before the request so further taps are ignored until standardCallback
        // finishes.
        setShouldPay(false);
        getWaitPayOrderInfoByOrderId();
    }

    // 是否勾选储值或余额支付
    private boolean isBalancePay() {
        // True when any of the three balance boxes is checked; without one, no password or code is
        // needed.
        boolean isBalancePay = ckbBalanceBox.isChecked();
        boolean isBalancePay2 = ckbBalance.isChecked();
        return isBalancePay || isBalancePay2 || ckbBgaaBalance.isChecked();
    }

    public boolean payCheck() {
        // Returns true at once when no balance is used. Otherwise it fills balancePwd or compares
        // the typed code with the one cached by getAccountVerifyCode, and every failure makes the
        // button usable again and shows a toast.
        if (isBalancePay()) {
            if (isBalancePwdPay) {
                //余额支付密码
                balancePwd = etPassword.getText().toString();
                if (StringUtils2.isEmpty(balancePwd)) {
                    setShouldPay(true);
                    ToastUtil.show(this, "");
                    return false;
                }
                balancePwd = PasswordEncryptor.encrypt(CustomerSession.getCurrentCustomerId() + "", HashUtil.hash(balancePwd), 0);
            } else {
                //短信验证码
                balancePwd = "";
                String verifyCode2 = etVerifyCode.getText().toString();
                if (StringUtils2.isEmpty(verifyCode2)) {
                    setShouldPay(true);
                    ToastUtil.show(this, "");
                    return false;
                }

                if (!verifyCode.equals(verifyCode2)) {
                    setShouldPay(true);
                    ToastUtil.show(this, "");
                    return false;
                }
            }
        }
        return true;
    }

    //校验验证码
    public void getIsCheckVerifyCode(String mobile, String businessCode, String checkCode) {
        // Server-side code check for the newer SMS method. Success goes on to the order-info
        // check, and failure makes the button usable again and toasts the server message or a
        // fallback.
        EasySupportApi.getInstance().getIsCheckVerifyCode(mobile, businessCode, checkCode, new SafeApiRequest(this, false, false) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                getWaitPayOrderInfo();
            }

            @Override
            public void onResponseReceived(ApiResponse response) {
                setShouldPay(true);
                ToastUtil.showText(App.getContext(), StringUtils2.isBlank(response.getMessage()) ? "" : response.getMessage());
            }

            @Override
            public void onFinish2(int i) {
            }
        });
    }

    public void dealActivityInvaild(ApiResponse response) {
        // Handles code 0013. With no items still available, it opens the order detail and closes;
        // otherwise it offers to put the available items into the cart.
        JsonHelper helper = new JsonHelper<AvailableGoodsBean>();
        try {
            List<AvailableGoodsBean> availableGoodsBeanList = helper.fromJsonArray(response.getResultString("availableItemList"), AvailableGoodsBean.class);
            if (availableGoodsBeanList == null || availableGoodsBeanList.size() == 0) {
                ToastUtil.showText(this, response.getMessage());
                PageNavigator.openOrderDetailWithList(this, orderId + "", true);
                finishAnimation();
            } else {

                // Builds the ItemIds JSON text by hand, one object per item with its id and count;
                // every object after the first starts with a comma.
                final StringBuffer itemIds = new StringBuffer();
                itemIds.append("{ \"ItemIds\": [");
                for (int i = 0; i < availableGoodsBeanList.size(); i++) {
                    if (0 == i) {
                        itemIds.append(String.format("{\"itemId\":\"%s\"", availableGoodsBeanList.get(i).getLocalItemId()));
                        itemIds.append(String.format(",\"itemCount\":\"%s\"", availableGoodsBeanList.get(i).getNum()));
                        itemIds.append(String.format("", availableGoodsBeanList.get(i).getSkuId()));
                    } else {
                        itemIds.append(String.format(",{\"itemId\":\"%s\"", availableGoodsBeanList.get(i).getLocalItemId()));
                        itemIds.append(String.format(",\"itemCount\":\"%s\"", availableGoodsBeanList.get(i).getNum()));
                        itemIds.append(String.format("", availableGoodsBeanList.get(i).getSkuId()));
                    }
                }
                itemIds.append("]}");
                Logger.e("-----------JsonItemIds:" + itemIds.toString());

                // The dialog's button adds the items to the cart for the guide's store and opens
                // the cart on success. Closing it opens the order detail and closes this page.
                final ProductListDialog dialog = new ProductListDialog(this, availableGoodsBeanList, 0); //活动失效---加入购物车

                dialog.setBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        EasySupportApi.getInstance().batchAddShoppingCart(customerId, itemIds.toString(),
                                CustomerSession.customer.getGuideBean().getStoreId(), new SafeApiRequest(PayActivity.this) {
                                    @Override
                                    public void onDataReceived(ApiResponse response) throws Exception {
                                        PageNavigator.openShoppingCartDefault(PayActivity.this);
                                    }

                                    @Override
                                    public void onFinish2(int i) {

                                    }

                                    @Override
                                    public void onResponseReceived(ApiResponse response) {
                                        super.onResponseReceived(response);
                                        ToastUtil.show(PayActivity.this, response.getMessage());
                                    }
                                });
                    }
                });
                dialog.setIvCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PageNavigator.openOrderDetailWithList(PayActivity.this, orderId + "", true);
                        finishAnimation();
                    }
                });
                dialog.show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
