/*
 * Pays for a membership order. It submits the order number and channel through EasySupportApi,
 * then builds channel-specific pay parameters from the response and starts the payment. Channel 1
 * goes to WechatPayTask, and every other value goes to AlipayOrderPay. Both paths share one
 * IPayCallBack, which opens the member pay success page only for state 0; failure and cancellation
 * trigger nothing here.
 */
package app.zalletix.sdk.pay;

import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import java.text.DecimalFormat;

/**
 * 超级会员购买（H5 发起）：提交会员订单取支付参数，按渠道调起微信（1）或支付宝（2），支付成功后打开会员支付成功页。
 */
public class MemberPayHelper {

    private static final int CHANNEL_WECHAT = 1;

    private final BaseActivity activity;

    public MemberPayHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void pay(final String orderNo, final int payChannelType) {
        // The order and channel are sent first, and payment starts only inside onDataReceived,
        // because the pay parameters come from this response.
        EasySupportApi.getInstance().submitPaySVIPRecharge(orderNo, payChannelType, new SafeApiRequest(activity, true) {
            @Override
            public void onDataReceived(ApiResponse rs) throws Exception {
                IPayCallBack callBack = new IPayCallBack() {
                    @Override
                    public void payCallBack(int state) {
                        if (state == 0) {
                            PageNavigator.openPayVipSuccess(activity, orderNo);
                        }
                    }
                };
                // The price arrives as the string orderPriceStr and is parsed once, then scaled
                // differently for each channel.
                double price = NumberUtils.parseDouble(rs.getResultString("orderPriceStr"));
                if (payChannelType == CHANNEL_WECHAT) {
                    WechatPayTask.WechatPayOrder order = new WechatPayTask.WechatPayOrder();
                    order.setAppId(rs.getResultString("appId"));
                    order.setApiKey(rs.getResultString("apiKey"));
                    order.setMerchantId(rs.getResultString("merchanId"));
                    order.setOrderNo(orderNo);
                    // The order number also serves as the out trade number, on both channels.
                    order.setOutTradeNo(orderNo);
                    order.setNotifyUrl(rs.getResultString("notifyUrl"));
                    order.setTitle(rs.getResultString("title"));
                    // WeChat takes the amount in cents with no decimals: a price of 12.5 becomes
                    // "1250". DecimalFormat("0") rounds, so 0.999 becomes "100".
                    order.setAmount(new DecimalFormat("0").format(price * 100));
                    new WechatPayTask(activity, order, callBack).pay();
                } else {
                    AlipayOrderPay.PayParams params = new AlipayOrderPay.PayParams();
                    params.setPartner(rs.getResultString("parnter"));
                    params.setSellerId(rs.getResultString("seller"));
                    params.setPrivateKey(rs.getResultString("privateKey"));
                    // The response's publickey value goes into the extra-param slot of the Alipay
                    // parameters.
                    params.setExtraParam(rs.getResultString("publickey"));
                    params.setReturnUrl(rs.getResultString("notifyUrl"));
                    params.setOrderNo(orderNo);
                    params.setOutTradeNo(orderNo);
                    params.setSubject(rs.getResultString("title"));
                    params.setBody(rs.getResultString("title"));
                    // Alipay takes the amount in yuan with two decimals: a price of 12.5 becomes
                    // "12.50".
                    params.setTotalFee(new DecimalFormat("0.00").format(price));
                    new AlipayOrderPay(activity, params, callBack).pay();
                }
            }

            // Overrides the request's finish hook with no action.
            @Override
            public void onFinish2(int state) {
            }
        });
    }
}
