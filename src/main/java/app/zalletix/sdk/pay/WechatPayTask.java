/*
 * Runs one WeChat app payment in two signed steps. First, requestPrepayId runs on a worker thread,
 * posts an MD5-signed XML order and pulls prepay_id from the reply. Then buildPayReq signs a
 * second parameter set around that id, and pay() passes it to IWXAPI.sendReq on the main thread.
 * Both signatures go through sign() with the order's API key, and both nonces come from nonce().
 * Every failure pay() detects reports -1 through the shared static callback.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Xml;

import app.zalletix.sdk.pay.util.Md5Util;
import app.zalletix.sdk.pay.util.StreamUtils;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信 APP 支付：统一下单取 prepay_id，再调起微信。结果由 WXPayEntryActivity 通过 getPayCallBack() 回调
 * （0 成功，-1 失败，-2 取消）。没装微信时直接回调 -1。
 */
public class WechatPayTask {

    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    /**
     * Static, so each constructor call replaces it. getPayCallBack returns the callback of the
     * most recently constructed task, which need not be the one whose payment is returning.
     */
    private static IPayCallBack payCallBack;

    private final Activity activity;
    private final WechatPayOrder order;
    /**
     * Bound to the main looper so the worker thread can hand sendReq, toasts and the failure
     * callback back to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WechatPayTask(Activity activity, WechatPayOrder order, IPayCallBack callBack) {
        this.activity = activity;
        this.order = order;
        payCallBack = callBack;
    }

    public static IPayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void pay() {
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, order.appId);
        api.registerApp(order.appId);
        // Without WeChat no thread starts, and the -1 callback runs synchronously, before pay()
        // returns.
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(activity, "请先安装微信");
            payCallBack.payCallBack(-1);
            return;
        }
        // Network work stays off the main thread, where Android throws
        // NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String prepayId = requestPrepayId();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only failures are reported here. A prepay id that StringUtils2 calls
                        // empty skips sendReq entirely, and a false from sendReq counts as the
                        // same failure; success is left to the callback path.
                        if (StringUtils2.isEmpty(prepayId) || !api.sendReq(buildPayReq(prepayId))) {
                            ToastUtil.show(activity, "微信支付下单失败");
                            payCallBack.payCallBack(-1);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns prepay_id, or null when the network call, reading or parsing throws, or when the
     * reply has no prepay_id element.
     */
    private String requestPrepayId() {
        // TreeMap sorts keys in natural String order, which fixes both the XML element order and
        // the order sign() hashes: appid, body, mch_id, nonce_str, notify_url, out_trade_no, sign,
        // spbill_create_ip, total_fee, trade_type.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", order.appId);
        params.put("mch_id", firstNonEmpty(order.mchId, order.merchantId));
        params.put("nonce_str", nonce());
        params.put("body", firstNonEmpty(order.subject, order.title));
        params.put("out_trade_no", firstNonEmpty(order.outTradeNo, order.tradeNo, order.orderNo));
        params.put("total_fee", firstNonEmpty(order.totalFee, order.amount));
        params.put("spbill_create_ip", "127.0.0.1");
        params.put("notify_url", order.notifyUrl);
        params.put("trade_type", "APP");
        // Computed before the sign entry exists, so the signature covers every other parameter but
        // never itself.
        params.put("sign", sign(params));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Values are HTML-escaped only in the XML body; sign() hashed them unescaped.
            xml.append('<').append(e.getKey()).append('>').append(escapeXml(e.getValue())).append("</").append(e.getKey()).append('>');
        }
        xml.append("</xml>");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(UNIFIED_ORDER_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            OutputStream out = connection.getOutputStream();
            out.write(xml.toString().getBytes("UTF-8"));
            out.close();
            return readXmlValue(StreamUtils.readToString(connection.getInputStream()), "prepay_id");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    private PayReq buildPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = order.appId;
        req.partnerId = firstNonEmpty(order.mchId, order.merchantId);
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonce();
        // Seconds, not milliseconds: 1234567 ms becomes "1234".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // These keys lack underscores and differ from the unified-order names; sorted, they hash
        // as appid, noncestr, package, partnerid, prepayid, timestamp.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        req.sign = sign(params);
        return req;
    }

    /** 参数按名排序拼接 key=value&...&key=商户密钥，MD5 后大写 */
    private String sign(Map<String, String> sortedParams) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sortedParams.entrySet()) {
            // Values StringUtils2 calls empty are skipped. With appid=a1, nonce_str=n1 and an
            // empty body, the input is appid=a1&nonce_str=n1&key= followed by the API key.
            if (!StringUtils2.isEmpty(e.getValue())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        // apiKey enters only this digest input. It is never put into params, so it appears neither
        // in the posted XML nor in the PayReq fields.
        sb.append("key=").append(order.apiKey);
        try {
            return Md5Util.md5Hex(sb.toString()).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Walks pull-parser events and returns the text of the first start tag with that name, at any
     * depth. It returns null if the document ends without one; malformed XML throws to the caller.
     */
    private static String readXmlValue(String xml, String name) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && name.equals(parser.getName())) {
                return parser.nextText();
            }
        }
        return null;
    }

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Returns the first argument StringUtils2 does not call empty, in argument order, else an
     * empty string; callers list the preferred field first.
     */
    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!StringUtils2.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Mutable order data with setters only. The enclosing task reads the private fields directly,
     * and pairs such as mchId/merchantId or totalFee/amount are alternates resolved by
     * firstNonEmpty.
     */
    public static class WechatPayOrder {
        private String appId;
        private String mchId;
        private String merchantId;
        private String apiKey;
        private String notifyUrl;
        private String orderNo;
        private String outTradeNo;
        private String tradeNo;
        private String subject;
        private String title;
        private String totalFee;
        private String amount;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
