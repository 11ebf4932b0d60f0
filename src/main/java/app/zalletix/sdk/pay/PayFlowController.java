/*
 * Starts payment for an existing order. pay() records the pay method and scene and asks the server
 * for pay parameters. The payRequest callbacks then turn the reply into a pay task for method 1, 2
 * or 25. For methods 1 and 2, the credential fields of the reply are transformed with a key built
 * from order and customer data, then handed to WechatPayTask or AlipayOrderPay, whose status
 * callbacks route to PayResultHandler. Method 25 hands the raw reply to EasyPayHelper and its
 * result arrives later as an IndexLabelEvent, which is why both constructors register on the
 * EventBus; orderId, orderNo and order are shared by the reply handler and that event handler.
 */
package app.zalletix.sdk.pay;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.OrderBroadcasts;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.BackEvent;
import app.zalletix.event.IndexLabelEvent;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.PasswordEncryptor;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFlowController {
    /**
     * Filled from the server reply in onDataReceived; onEasyPayResult ignores events until both
     * are non-blank.
     */
    private String orderId, orderNo;
    private BaseActivity activity;
    private AlertDialog dialog;
    /**
     * Supplied by the two-argument constructor or built lazily from orderId and orderNo; it is the
     * order the failure page shows.
     */
    private OrderBean order = null;
    // Created while the instance is built, before the activity field is set
    private SafeApiRequest payRequest = new SafeApiRequest(activity, false) {

        // Handles the server's pay parameters; the branch is picked from the normalized payType
        // field set in pay(), and any exception inside, such as from a missing field, ends in the
        // default toast of the catch.
        @Override
        public void onDataReceived(ApiResponse rs) {
            Logger.debug("com.sylarix.module.base.BaseFragment", rs.getResult() + "");
            try {
                orderId = rs.getResultString("orderId");
                orderNo = rs.getResultString("orderNo");

                String title = rs.getResultString("title");
                String description = rs.getResultString("description");
                int num = rs.getResultInt("num");
                // Subject falls back to the title when description is blank; it is fixed here,
                // before title may be replaced below, so the Alipay branch still gets the original
                // title as subject.
                String subject = StringUtils2.isBlank(description) ? rs.getResultString("title") : description;

                // An order of several items is labelled with the app name instead of one item's
                // title.
                if (num > 1) {
                    title = App.getContext().getString(R.string.app_name) + "";
                }

                if (PayFlowController.this.payType == 1) {

                    // Kept if a constructor supplied it; otherwise a minimal order is built so the
                    // failure page has an order to show.
                    if (order == null) {
                        order = new OrderBean();
                        order.setTid(orderId);
                        order.setTaobaoTradeId(orderNo);
                    }

                    String wechatAppId = rs.getResultString("appid");
                    // The reply may spell this key either appid or appId.
                    if (StringUtils2.isBlank(wechatAppId))
                        wechatAppId = rs.getResultString("appId");
                    String appKey = rs.getResultString("apiKey");
                    String merchanId = rs.getResultString("merchanId");
                    String tmallShopId = rs.getResultString("tmallShopId");
                    String total_fee = rs.getResultString("orderPriceStr");
                    String customerIdStr = CustomerSession.getCurrentCustomerId() + "";
                    String phoneNum = CustomerSession.customer.getMobile();
                    // Last four characters of the mobile; a number shorter than four throws here
                    // and lands in the catch.
                    String phoneNumString = phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
                    // Key for PasswordEncryptor.transform, joining shop id, order id, customer id
                    // and those four characters; the same key decodes every protected field of
                    // this reply.
                    String encryptFlag = tmallShopId + orderId + customerIdStr + phoneNumString;
                    wechatAppId = PasswordEncryptor.transform(encryptFlag, wechatAppId, 1);
                    appKey = PasswordEncryptor.transform(encryptFlag, appKey, 1);
                    merchanId = PasswordEncryptor.transform(encryptFlag, merchanId, 1);

                    // The price arrives transformed too; it is decoded first, then multiplied by
                    // 100.
                    double pricedouble = NumberUtils.parseDouble(PasswordEncryptor.transform(encryptFlag, total_fee, 1));
                    pricedouble *= 100;

                    String totalFee = pricedouble + "";
                    DecimalFormat df = new DecimalFormat("0");
                    // Pattern 0 drops the fraction: a decoded price of 12.5 becomes 1250.0 and
                    // then the string 1250.
                    totalFee = df.format(Double.parseDouble(totalFee));
                    WechatPayTask.WechatPayOrder wechatOrder = new WechatPayTask.WechatPayOrder();
                    wechatOrder.setAppId(wechatAppId);
                    wechatOrder.setApiKey(appKey);
                    wechatOrder.setOutTradeNo(orderNo + "");
                    wechatOrder.setMerchantId(merchanId);
                    wechatOrder.setOrderNo(PayFlowController.this.orderNo);
                    wechatOrder.setNotifyUrl(rs.getResultString("notifyUrl"));
                    wechatOrder.setTitle(title);
                    wechatOrder.setAmount(totalFee + "");
                    // Status 0 is success; -1 and -2 both show the order result page, but only in
                    // scene 0.
                    new WechatPayTask(PayFlowController.this.activity, wechatOrder, new IPayCallBack() {

                        @Override
                        public void payCallBack(int status) {
                            Logger.debug("com.sylarix.module.base.BaseFragment", "callback:" + status);
                            switch (status) {
                                case 0:
                                    PayResultHandler.handlePayResult(PayFlowController.this.activity, payScene, orderNo, orderId);
                                    break;

                                case -1:
                                    if (payScene == 0) {
                                        PayResultHandler.showOrderResult(PayFlowController.this.activity, order);
                                    }
                                    break;
                                case -2:
                                    if (payScene == 0) {
                                        PayResultHandler.showOrderResult(PayFlowController.this.activity, order);
                                    }
                                    break;
                            }
                        }
                    }).pay();

                } else if (PayFlowController.this.payType == 2) {

                    String parnter = rs.getResultString("parnter");
                    String seller = rs.getResultString("seller");
                    String privateKey = rs.getResultString("privateKey");
                    String publicKey = rs.getResultString("publickey");
                    String total_fee = rs.getResultString("orderPriceStr");
                    String tmalShopId = rs.getResultString("tmallShopId");
                    String accountType = rs.getResultString("accountType");
                    String currency = rs.getResultString("currency");

                    String customerIdStr = CustomerSession.getCurrentCustomerId() + "";
                    String phoneNum = CustomerSession.customer.getMobile();
                    String phoneNumString = phoneNum.substring(phoneNum.length() - 4, phoneNum.length());


                    // Same key as in the payType 1 branch, built from tmallShopId, orderId,
                    // customer id and the last four mobile characters.
                    String encryptFlag = tmalShopId + orderId + customerIdStr + phoneNumString;

                    parnter = PasswordEncryptor.transform(encryptFlag, parnter, 1);
                    seller = PasswordEncryptor.transform(encryptFlag, seller, 1);
                    privateKey = PasswordEncryptor.transform(encryptFlag, privateKey, 1);
                    total_fee = PasswordEncryptor.transform(encryptFlag, total_fee, 1);
                    // Two fixed decimals: a decoded 12.5 is sent as 12.50.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    double dobule = NumberUtils.parseDouble(total_fee);
                    total_fee = decimalFormat.format(dobule);

                    if (order == null) {
                        order = new OrderBean();
                        order.setTid(orderId);
                        order.setTaobaoTradeId(orderNo);
                    }

                    AlipayOrderPay.PayParams params = new AlipayOrderPay.PayParams();
                    params.setPartner(parnter);
                    params.setPrivateKey(privateKey);
                    // publicKey goes in as the extra parameter without the transform applied to
                    // the other keys.
                    params.setExtraParam(publicKey);
                    params.setSellerId(seller);
                    params.setReturnUrl(rs.getResultString("notifyUrl"));
                    params.setOrderNo(orderNo);
                    params.setSubject(subject);
                    params.setBody(title);
                    params.setTotalFee(total_fee);
                    params.setOutTradeNo(orderNo);
                    params.setCurrency(PasswordEncryptor.transform(encryptFlag, currency, 1));
                    // accountType is likewise passed as received, while currency above is
                    // transformed.
                    params.setAccountType(accountType);

                    AlipayOrderPay alipay = new AlipayOrderPay(PayFlowController.this.activity, params, new IPayCallBack() {

                        @Override
                        public void payCallBack(int status) {
                            Logger.debug("com.sylarix.module.base.BaseFragment", "callback:" + status);
                            switch (status) {
                                case 0:
                                    PayResultHandler.handlePayResult(PayFlowController.this.activity, payScene, orderNo, orderId);
                                    break;
                                case -1:
                                    if (payScene == 0) {
                                        PayResultHandler.showOrderResult(PayFlowController.this.activity, order);
                                    }
                                    break;
                                case -2:
                                    if (payScene == 0) {
                                        PayResultHandler.showOrderResult(PayFlowController.this.activity, order);
                                    }
                                    break;
                            }
                        }
                    });
                    alipay.pay();

                } else if (PayFlowController.this.payType == 25) {
                    // EasyPayHelper reads the whole reply itself; success is reported through the
                    // IndexLabelEvent handled in onEasyPayResult, and this callback covers only
                    // failure.
                    new EasyPayHelper(PayFlowController.this.activity, rs).startPay(new EasyPayHelper.EasyPayCallback() {

                        @Override
                        public void orderFailed(OrderBean order) {
                            // This order is the callback's parameter, which hides the field; a
                            // null order shows nothing.
                            if (order != null)
                                PayResultHandler.showOrderResult(PayFlowController.this.activity, order);
                        }

                    });
                }
            } catch (Exception e) {
                ToastUtil.showDefaultMessage(PayFlowController.this.activity);
                e.printStackTrace();
            }
        }

        // Called by SafeApiRequest with a tag; here the tag is ignored and payScene decides
        // whether the product detail refresh is broadcast.
        @Override
        public void onFinish2(int tag) {
            navigateToOrderCenter(payScene);
        }

        // Maps the reply code to a message: 003 means the purchase limit was exceeded, 004 and 005
        // both mean the pay deadline passed, and any other code shows the server's own message.
        @Override
        public void onResponseReceived(ApiResponse response) {
            String code = response.getCode();
            if ("003".equals(code)) {
                ToastUtil.showMessage(PayFlowController.this.activity, "亲，订单中商品数量超过限购数，请重新下单。");
            } else if ("004".equals(code)) {
                ToastUtil.showMessage(PayFlowController.this.activity, "支付期限过了，下次要早点哦！");
            } else if ("005".equals(code)) {
                ToastUtil.showMessage(PayFlowController.this.activity, "支付期限过了，下次要早点哦！");
            } else {
                ToastUtil.showMessage(PayFlowController.this.activity, response.getMessage());
            }
        }
    };
    /**
     * Defaults of method 1 and scene 0 apply until pay() sets them.
     */
    public int payType = 1, payScene = 0;

    /**
     * Registers for IndexLabelEvent and BackEvent; the registration lasts until onActivityDestroy
     * receives a BackEvent.
     */
    public PayFlowController(BaseActivity activity) {
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    /**
     * Same as above, but the given order is shown by the failure page instead of a minimal one.
     */
    public PayFlowController(BaseActivity activity, OrderBean order) {
        this.activity = activity;
        this.order = order;
        EventBus.getDefault().register(this);
    }

    /**
     * 提交支付订单，并根据支付方式发起支付
     *
     * @param payType  支付方式
     * @param orderNo  订单号
     * @param payScene 支付场景
     */
    public void pay(int channelId, int vipPlus, int payType, String orderNo, int payScene, String remark) {

        // Fields are set before the request so the reply handler sees this call's method and
        // scene.
        this.payType = payType;
        this.payScene = payScene;

        // Codes 5, 6 and 26 fold into 1, 2 and 25; any other code stays as given and matches no
        // branch in onDataReceived.
        switch (payType) {
            case 1:
            case 5:
                this.payType = 1;
                break;
            case 2:
            case 6:
                this.payType = 2;
                break;
            case 25:
            case 26:
                this.payType = 25;
        }

        // Request-layer toasts are turned off; error messages come from onResponseReceived.
        payRequest.setToastEnabled(false);
        // The server receives the caller's original payType, such as 6, not the folded value.
        EasySupportApi.getInstance().submitNewPayOrderByOrderId(channelId, orderNo, vipPlus, payType, remark, payRequest);

    }

    /**
     * The tag is the pay scene; only scene 0 sends the product detail refresh broadcast.
     */
    private void navigateToOrderCenter(int tag) {
        if (tag == 0) {
            OrderBroadcasts.sendRefreshProDetailInfo(activity);
        }
    }


    /**
     * Finishes the activity 500 ms later on the Looper of the thread that creates the Handler.
     */
    private void finishActivityDelayed() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                activity.finishAnimation();
            }
        }, 500);

    }

    /**
     * 库存不足dailog显示
     */
    private void showStockShortageDialog() {

        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout when first shown and would replace an earlier setContentView.
        dialog = new AlertDialog.Builder(activity).create();
        Window window = dialog.getWindow();
        dialog.show();
        // Clearing this flag lets the dialog window interact with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_refund_apply_success);
        TextView text_title = (TextView) window.findViewById(R.id.tv_refund_apply_title);
        text_title.setTextColor(activity.getResources().getColor(R.color.dark_text_color));
        text_title.setText("亲，订单中商品库存不足，请重新下单。");
        TextView text_ok = (TextView) window.findViewById(R.id.tv_apply_ok);
        text_ok.setTextColor(activity.getResources().getColor(R.color.dark_text_color));
        text_ok.setText("");
        // The confirm view closes the whole activity, not just the dialog.
        window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finishAnimation();
            }

        });

    }

    /**
     * Result of the payType 25 flow, delivered on the main thread; before a reply has set orderId
     * and orderNo it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEasyPayResult(IndexLabelEvent event) {
        if (!StringUtils2.isBlank(orderId) && !StringUtils2.isBlank(orderNo)) {
            int resultCode = event.getIndex();
            String resultMsg = event.getLabel();

            if (order == null) {
                order = new OrderBean();
                order.setTid(orderId);
                order.setTaobaoTradeId(orderNo);
            }

            Logger.debug("EASYPAY_RESULT", "resultCode: " + resultCode + ",resultMsg: " + resultMsg);

            // Here -1 is success, and every other code, including 0 and 512, shows the failure
            // page in scene 0; only code 0 toasts the event's label.
            switch (resultCode) {
                case -1:
                    ToastUtil.showToast(activity, "");
                    PayResultHandler.handlePayResult(activity, payScene, orderNo, orderId);
                    break;
                case 0:
                    ToastUtil.showToast(activity, resultMsg);
                    if (payScene == 0) {
                        PayResultHandler.showOrderResult(activity, order);
                    }
                    break;
                case 512:
                    ToastUtil.showToast(activity, "");
                    if (payScene == 0) {
                        PayResultHandler.showOrderResult(activity, order);
                    }
                    break;
                default:
                    ToastUtil.showToast(activity, "");
                    if (payScene == 0) {
                        PayResultHandler.showOrderResult(activity, order);
                    }
                    break;
            }
        }
    }

    /**
     * Any BackEvent ends this instance's registration, so later pay events go unheard; the
     * isRegistered check makes a second BackEvent harmless.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityDestroy(BackEvent event) {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

}
