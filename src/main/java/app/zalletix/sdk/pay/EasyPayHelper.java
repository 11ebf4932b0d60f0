/*
 * Builds a payment order from a server response and runs it in two stages: first the order is
 * posted to a processing URL, then signed parameters go to the payment client. The constructor
 * fills an EasyPayModel through initParams, where merchant values pass through PasswordEncryptor
 * with a source string made from order and customer data. startPay posts the order on an IO
 * thread. On the main thread it then either sends MSG_SUBMIT_PAY to the handler, whose
 * handleMessage calls submitPay, or reports failure to the callback and shows a toast. Each new
 * instance replaces the static messageHandler.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.sdk.pay.util.StreamUtils;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.encrypt.PasswordEncryptor;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.request.ApiResponse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as the Callback of its own Handler, so messages sent to messageHandler run handleMessage on
 * the thread whose Looper was current when the constructor ran.
 */
public class EasyPayHelper implements android.os.Handler.Callback{
    public static Handler sharedHandler;

    private static final String TAG = EasyPayHelper.class.getName();

    /**
     *    获取订单成功
     */
    private static final int MSG_ORDER_POSTED = 1;

    /**
     *    提交支付
     */
    private static final int MSG_SUBMIT_PAY = 2;

    /**
     * Static and reassigned by every constructor, so a message sent by any instance is handled by
     * the helper constructed last, and getHandler returns that helper's handler.
     */
    private static Handler messageHandler = null;

    public static android.os.Handler getHandler(){
        return messageHandler;
    }


    private Context context;
    private com.bestpay.app.PaymentTask payClient;
    private OrderBean order;
    private EasyPayModel payModel;
    private int goodsCount;
    private String orderUrl;
    private String encryptedKey;
    private String signSource;

    /**
     * The context must be an Activity because it is cast for the payment client. The handler is
     * created on the calling thread, which needs a Looper, before initParams runs.
     */
    public EasyPayHelper(Context context, ApiResponse response) {
        this.context = context;
        messageHandler = new android.os.Handler(this);
        this.payClient = new com.bestpay.app.PaymentTask((Activity) context);
        initParams(response);
    }

    /**
     * Reads order, merchant and product values from the response and fills payModel, encryptedKey,
     * orderUrl and goodsCount. Only JSONException is caught, and it stops the method and leaves
     * later fields unset. A null customer or mobile, or a mobile shorter than four characters,
     * throws out of this method.
     */
    public void initParams(ApiResponse response){
        try {
            String mobile = CustomerSession.customer.getMobile();
            // Keeps the last four characters of the mobile number; for example, 5550001234 gives
            // 1234.
            String lastFour = mobile.substring(mobile.length()-4, mobile.length());
            String shopId = response.getResultString("tmallShopId");
            String orderCode = response.getResultString("orderId");
            String customerId = CustomerSession.customer.getCustomerId()+"";
            // Joined without separators; for example, shopId S1, orderCode O9, customerId 42 and
            // last four 1234 give S1O9421234. This string is the first argument to every
            // PasswordEncryptor.encrypt call below, each with mode 1.
            signSource = shopId + orderCode + customerId + lastFour;
            String key = response.getResultString("merchanKeys");

            encryptedKey = PasswordEncryptor.encrypt(signSource, key, 1);

            long currentTimeMillis = System.currentTimeMillis();

            String merchantId = PasswordEncryptor.encrypt(signSource, response.getResultString("merchanId"), 1);
            String merchantPwd = PasswordEncryptor.encrypt(signSource, response.getResultString("merchanPwd"), 1);
            String merchantName = PasswordEncryptor.encrypt(signSource, response.getResultString("merchanName"), 1);
            String orderAmount = PasswordEncryptor.encrypt(signSource, response.getResultString("orderPriceStr"), 1);

            orderUrl = response.getResultString("orderProcessingUrl");
            String url = response.getResultString("notifyUrl");
            goodsCount = response.getResultInt("num");
            String productName = response.getResultString("title");
            String tid = response.getResultString("orderNo");

            // The OrderBean is created only once, so a second initParams call keeps the first tid
            // and trade id while payModel is rebuilt.
            if(order == null){
                order = new OrderBean();
                order.setTid(orderCode);
                order.setTaobaoTradeId(tid);
            }
            String orderTime = "";
            String orderSeq = tid;
            String description = response.getResultString("description");
            payModel = new EasyPayModel();
            payModel.setMERCHANTID(merchantId);
            payModel.setMERCHANTPWD(merchantPwd);
            String amount = new DecimalFormat("0.00").format(NumberUtils.toDouble(0.0, orderAmount));
            payModel.setORDERAMOUNT(amount);
            payModel.setCUSTOMERID(CustomerSession.customer.getMobile());
            payModel.setBUSITYPE("04");
            payModel.setORDERSEQ(orderSeq);
            orderTime = new SimpleDateFormat("").format(new Date(currentTimeMillis));
            payModel.setORDERTIME(orderTime);
            payModel.setCUSTOMERID(CustomerSession.customer.getMobile());
            payModel.setPRODUCTAMOUNT(amount);
            payModel.setPRODUCTDESC(description);
            payModel.setSUBJECT(productName);
            payModel.setATTACHAMOUNT("0.00");
            payModel.setPRODUCTID("04");
            payModel.setCURTYPE("");
            payModel.setBACKMERCHANTURL(url);

            // The request serial is the order number plus a four-digit random suffix; for example,
            // tid T100 with suffix 0037 gives T1000037.
            String orderReqTranseq = "" + randomSuffix();
            payModel.setORDERREQTRANSEQ(tid+ orderReqTranseq);
            payModel.setSERVICE("mobile.security.pay");
            payModel.setSWTICHACC("true");
            payModel.setSUBMERCHANTID("");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * nextInt(10000) gives 0 to 9999, and the loop left-pads the result to four digits: 7 has
     * length 1, so three zeros are added to give 0007.
     */
    private String randomSuffix(){
        String suffix = "" + new Random().nextInt(10000);
        int length = suffix.length();
        if(length < 4 ){
            for(int i=1;i <= (4 -length);++i)
                suffix = "0" + suffix;
        }

        return suffix;
    }

    /**
     * Only MSG_SUBMIT_PAY is acted on. Returning false lets the Handler's own handleMessage run as
     * well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SUBMIT_PAY:
                submitPay();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Requires initParams to have set payModel and encryptedKey. The SIGN field is set first, and
     * buildPayParams then computes its own signature from the same model and key for the string
     * given to payClient.pay.
     */
    private void submitPay() {
        payModel.setSIGN(EasyPayModel.getSign(payModel, encryptedKey));
        String param = EasyPayModel.buildPayParams(payModel, encryptedKey);
        payClient.pay(param);
    }

    /**
     * Replaces the callback, then posts the body from buildOrderParams to orderUrl on an IO thread
     * and reads back a result code; the subscribers run on the main thread.
     */
    public void startPay(EasyPayCallback payCallback){
        this.callback = null;
        this.callback = payCallback;
        Observable.just(orderUrl)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String urlString) {
                        URL url;
                        String payerrcode = "";
                        HttpURLConnection conn = null;
                        try {
                            url = new URL(orderUrl);
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                            conn.setRequestProperty("Charset", "UTF-8");
                            conn.getOutputStream().write(EasyPayModel.buildOrderParams(payModel, encryptedKey, goodsCount).getBytes());
                            InputStream inStream = conn.getInputStream();
                            // Only the text before the first & is kept; for example, a reply of
                            // 00&x yields 00.
                            payerrcode = StreamUtils.readToString(inStream).split("&")[0];
                            messageHandler.sendEmptyMessage(MSG_ORDER_POSTED);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // any throwable is swallowed; the code read so far is handed on
                            return payerrcode;
                        }
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // Only the exact code 00 goes on to payment. Any other reply, including
                        // the initial value left after an exception, counts as failure.
                        if(TextUtils.equals(result, "00")){
                            // Goes through the handler, so submitPay runs on the handler's Looper
                            // thread.
                            messageHandler.sendEmptyMessage(MSG_SUBMIT_PAY);
                        }else{
                            // The failure is reported only when both the callback and the order
                            // are non-null; the toast is shown either way.
                            if(EasyPayHelper.this.callback != null && order != null)
                                EasyPayHelper.this.callback.orderFailed(order);
                            ToastUtil.show(context, "");
                        }
                    }
                }, new Action1<Throwable>() {
                    // Handles errors the same way as a result other than 00.
                    @Override
                    public void call(Throwable throwable) {
                        if(EasyPayHelper.this.callback != null && order != null)
                            EasyPayHelper.this.callback.orderFailed(order);
                        ToastUtil.show(context, "");
                    }
                });
    }

    /**
     * Reset on each startPay call; it may stay null, which the failure paths check.
     */
    private EasyPayCallback callback;

    /**
     * Package-private; orderFailed receives the OrderBean built in initParams.
     */
    interface EasyPayCallback{
        void orderFailed(OrderBean order);
    }
}
