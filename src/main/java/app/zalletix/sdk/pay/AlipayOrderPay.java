/*
 * Builds an Alipay mobile order string from PayParams, signs it with an RSA private key and hands
 * the signed string to PayTask on a new thread. pay() joins the results of buildOrderParam(),
 * sign() and getSignType() into one payload. The worker thread posts either the SDK result or a
 * failure code as a Message to the handler field. The handler turns that message into a toast and
 * an integer code for IPayCallBack.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import org.apache.commons.lang.StringUtils;

/**
 * 创建订单信息
 */

public class AlipayOrderPay {

    private Context context;
    private PayParams payParams;
    private IPayCallBack payCallBack;

    private static final String ALGORITHM_RSA = "RSA";
    private static final String SIGN_ALGORITHM_SHA1_RSA = "SHA1WithRSA";
    private static final String CHARSET_UTF8 = "UTF-8";

    /**
     * context must be an Activity, because run() casts it for PayTask. payCallBack may be null, in
     * which case results only produce toasts.
     */
    public AlipayOrderPay(Context context, PayParams params, IPayCallBack payCallBack) {
        this.context = context;
        this.payParams = params;
        this.payCallBack = payCallBack;
    }

    public void pay() {
        String orderInfo = buildOrderParam();

        String sign = sign(orderInfo);
        // When signing fails, pay() stops after the toast and the callback is never called.
        if (sign == null) {
            ToastUtil.showMessage(context, "支付参数填写有误");
            return;
        }
        // URL-encoding escapes the base64 characters '+', '/' and '=' inside the '&'-joined
        // payload. If encoding throws, the unencoded base64 text is used instead.
        try {
            sign = URLEncoder.encode(sign, CHARSET_UTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // This yields, for example,
        // partner="p"&...&it_b_pay="30m"&sign="ab%2B%3D"&sign_type="RSA". The sign_type part is
        // appended after signing, so it is not covered by the signature.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        // PayTask.pay blocks, so it runs on its own thread. Its outcome comes back through handler
        // rather than being returned.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                Message msg = Message.obtain();
                // Any exception thrown by alipay.pay is turned into an SDK_EXCEPTION_FLAG message,
                // so the callback still fires.
                try {
                    String result = alipay.pay(payInfo);
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = SDK_EXCEPTION_FLAG;
                    handler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Each value is wrapped in double quotes and joined with '&' in a fixed order, and a null
     * getter result is written as the text null. payType 2 switches the amount key from total_fee
     * to rmb_fee and also adds forex_biz="FP". currency and return_url are appended only when they
     * are non-empty.
     */
    private String buildOrderParam() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("partner=\"%s\"", payParams.getPartner()));
        sb.append(String.format("&seller_id=\"%s\"", payParams.getSellerId()));
        sb.append(String.format("&out_trade_no=\"%s\"", payParams.getOutTradeNo()));
        sb.append(String.format("&subject=\"%s\"", payParams.getSubject()));
        sb.append(String.format("&body=\"%s\"", payParams.getBody()));
        if (payParams.getPayType() == 2) {
            sb.append(String.format("&rmb_fee=\"%s\"", payParams.getTotalFee()));
        } else {
            sb.append(String.format("&total_fee=\"%s\"", payParams.getTotalFee()));
        }
        sb.append(String.format("&notify_url=\"%s\"", payParams.getNotifyUrl()));
        sb.append(String.format("&service=\"%s\"", "mobile.securitypay.pay"));
        sb.append(String.format("&payment_type=\"%s\"", "1"));
        sb.append(String.format("&_input_charset=\"%s\"", CHARSET_UTF8.toLowerCase()));
        // 设置未付款交易的超时时间
        sb.append(String.format("&it_b_pay=\"%s\"", "30m"));

        if (!StringUtils.isEmpty(payParams.getCurrency())) {
            sb.append(String.format("&currency=\"%s\"", payParams.getCurrency()));
        }
        if (payParams.getPayType() == 2) {
            sb.append(String.format("&forex_biz=\"%s\"", "FP"));
        }
        if (!StringUtils.isEmpty(payParams.getReturnUrl())) {
            sb.append(String.format("&return_url=\"%s\"", payParams.getReturnUrl()));
        }

        return sb.toString();
    }

    /**
     * Signs the UTF-8 bytes of content with SHA1WithRSA, using the PKCS#8 key held in payParams,
     * and returns the signature as base64. Any failure, such as an undecodable key or an algorithm
     * error, is printed and yields null, which pay() reports as bad parameters.
     */
    public String sign(String content) {
        String sign = null;
        try {
            // 解码由base64编码的私钥
            byte[] privateData = Base64Util.decode(payParams.getPrivateKey());
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
            // 取私钥
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateData);
            PrivateKey priKey = keyFactory.generatePrivate(keySpec);
            // 用私钥对信息生成数字签名
            Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHM_SHA1_RSA);
            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET_UTF8));
            byte[] signedData = signature.sign();
            sign = Base64Util.encode(signedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * These are the Message.what codes that the worker thread in pay() sends to handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static final int SDK_EXCEPTION_FLAG = 3;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs AlipayOrderPay.
     * That thread needs a Looper, and every toast and callback runs on it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    int payResultTag = 0;
                    // Status codes map to callback values as follows: "9000" gives 0 and "8000"
                    // (result being confirmed) gives -1. "6001" (user cancelled) gives -2, and
                    // anything else, including a null status, gives -1. Because of this, a caller
                    // cannot tell a pending result from a failure by the code alone.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showMessage(context, "支付成功");
                        payResultTag = 0;
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showMessage(context, "支付结果确认中");
                        payResultTag = -1;
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showMessage(context, "您取消了支付");
                        payResultTag = -2;
                    } else {
                        ToastUtil.showMessage(context, "支付失败");
                        payResultTag = -1;
                    }
                    if (payCallBack != null) {
                        payCallBack.payCallBack(payResultTag);
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastUtil.showMessage(context, "检查结果为：" + msg.obj);
                    break;
                }
                // This reports the same toast and code -1 as an unrecognised status.
                case SDK_EXCEPTION_FLAG: {
                    ToastUtil.showMessage(context, "支付失败");
                    if (payCallBack != null) {
                        payCallBack.payCallBack(-1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Adds Alipay-specific fields to BasePayParams. returnUrl starts as "", so buildOrderParam
     * leaves out return_url unless it is set. buildOrderParam never reads extraParam.
     */
    public static class PayParams extends BasePayParams {
        private String partner; // 合作者身份ID
        private String sellerId; // 卖家支付宝账号
        private String privateKey; // 私钥
        private String returnUrl = ""; // 页面跳转同步通知页面路径
        private String extraParam;

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getPartner() {
            return partner;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public void setExtraParam(String extraParam) {
            this.extraParam = extraParam;
        }

        public String getExtraParam() {
            return extraParam;
        }
    }
}
