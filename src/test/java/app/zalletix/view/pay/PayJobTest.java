/*
 * Exercises the pay flow with Robolectric: the H5 confirm page handing a tradeId to the pay
 * screen, the pay screen loading the order and submitting it by WeChat or balance, and the
 * pay-succeeded screens. setUp caches customer 7 with a mobile and loads it into CustomerSession.
 * Most cases then start through open(), which builds PayActivity for order 100 with trade number
 * NO100. payByWechat() selects WeChat and taps pay, and the reply registered for
 * SubmitNewPayOrderByOrderId decides whether the screen toasts and stays, opens the order detail,
 * or prompts. Results are read from recorded requests, the latest toast and dialog, and the
 * intents the activity started.
 */
package app.zalletix.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.H5.WebJsCaller;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.order.OrderDetailActivity;
import server.BackendServer;

/** J9: the H5 order confirm page hands its pay link to the pay page; the pay page loads the order's amount and pay methods; paying by WeChat submits the order, and the pay stand-in does not report it paid. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("7");
        customer.setMobile("13800138000");
        // The customer is cached first and then loaded, so the session reads it back; requests
        // below expect CustomerId 7 and this mobile.
        AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);
        CustomerSession.loadCustomer(RuntimeEnvironment.getApplication());
    }

    @Test
    public void payByWechatSubmitsTheOrderAndIsNotReportedPaid() {
        PayActivity activity = open();
        String sent = server.requests().toString();
        // CustomerId goes out as the number 7, while OrderId is the string 100 from open()'s tid.
        assertTrue(sent, sent.contains("OldFarmerApi.GetWaitPayOrderInfoByOrderId {\"CustomerId\":7,\"OrderId\":\"100\""));
        assertTrue(((TextView) activity.findViewById(R.id.tv_amount)).getText().toString().contains("25"));

        payByWechat(activity);
        BackendServer.Request submit = null;
        // Keeps the last matching submit; if none was sent, submit stays null and the next line
        // fails with a NullPointerException.
        for (BackendServer.Request r : server.requests()) {
            if (r.method.equals("OldFarmerApi.SubmitNewPayOrderByOrderId")) {
                submit = r;
            }
        }
        // OrderNo is the OrderBean's taobao trade id NO100, not its tid.
        assertEquals("NO100", submit.params.optString("OrderNo"));
        assertEquals(1, submit.params.optInt("PayType"));
        // Drains every started intent; one without a component compares as an empty class name, so
        // only an explicit PaySucceedActivity start fails here.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), PaySucceedActivity.class.getName().equals(next.getComponent() == null ? "" : next.getComponent().getClassName()));
        }
    }

    @Test
    public void refusedPaymentShowsTheReasonOrTheOrder() {
        // Code 007 with a message: the message is expected as a toast while the pay screen stays
        // open.
        server.reply("OldFarmerApi.SubmitNewPayOrderByOrderId", "{\"Code\":\"007\",\"Message\":\"库存不足\",\"Result\":\"\"}");
        PayActivity activity = open();
        payByWechat(activity);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A new reply for the same method is registered before the second tap, and the test
        // expects it to be the one used.
        server.reply("OldFarmerApi.SubmitNewPayOrderByOrderId", "{\"Code\":\"008\",\"Message\":\"订单已支付\",\"Result\":\"\"}");
        payByWechat(activity);
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        Intent detail = null;
        // Keeps the last started intent; the order detail for order 100 is expected to be the
        // final start, with the pay screen finishing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            detail = next;
        }
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100", detail.getStringExtra("order_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterThePayPasswordPromptAsksToLeave() {
        // Code 0015 is expected to bring up a ConfirmDialog whose title adds a question to the
        // server message.
        server.reply("OldFarmerApi.SubmitNewPayOrderByOrderId", "{\"Code\":\"0015\",\"Message\":\"请先设置支付密码\",\"Result\":\"\"}");
        PayActivity activity = open();
        payByWechat(activity);
        ConfirmDialog prompt = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先设置支付密码,现在确定要去设置？", prompt.getTitleView().getText().toString());
        // After the prompt's left button, back is expected to raise a separate ConfirmDialog whose
        // right button finishes the screen.
        prompt.getLeftButton().performClick();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ConfirmDialog leave = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        leave.getRightButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void balancePayWithAWrongCodeIsRefusedByTheServer() {
        // Enables balance payment and gives both balances 100 against a payment of 25, so the
        // balance checkbox and verify code field are in play.
        server.reply("OldFarmerApi.GetBusinessPayMethod", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"enableAccountBalance\":1,\"isCanUseDeposit\":1,\"enableBgaaPay\":true}}");
        server.reply("OldFarmerApi.GetWaitPayOrderInfoByOrderId", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"payment\":25.0,\"accountAmount\":100,\"bgaaPayment\":25.0,\"bgaaAccountAmount\":100,\"orderNo\":\"NO100\"}}");
        PayActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.ckb_bgaa_balance)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText("1111");
        // Same one-second advance as payByWechat, letting delayed work from the checkbox and text
        // change run before pay is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_pay).performClick();
        idle();

        // The code check must carry setUp's mobile and no submit may follow; no reply is set for
        // GetIsCheckVerifyCode here, so the refusal is what the backend answers for 1111.
        assertTrue(sent(), sent().contains("EasySupport.GetIsCheckVerifyCode {\"Mobile\":\"13800138000\""));
        assertFalse(sent(), sent().contains("OldFarmerApi.SubmitNewPayOrderByOrderId"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderConfirmPageHandsPayOrderToThePayScreen() {
        // With native pay set to 1, openAction starts the confirm web page from the application
        // context, so the intent is read from the application's shadow rather than an activity's.
        AppPreferences.setOpenNativePay(RuntimeEnvironment.getApplication(), "1");
        new WebJsCaller(RuntimeEnvironment.getApplication()).openAction("tmallShopId=7");
        Intent confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        U1CityWebViewActivity page = Robolectric.buildActivity(U1CityWebViewActivity.class, confirm).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webview);
        // Calls the page's WebViewClient directly with a pay URL under the H5 home, as a
        // navigation would; tradeId 100 must become the tid of the OrderBean handed to
        // PayActivity.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, CustomerSession.getH5HomeUrl() + "/pay/payOrder?tradeId=100");

        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("100", ((OrderBean) pay.getSerializableExtra("model_order")).getTid());
    }

    @Test
    public void paidGiftOrderShowsItsResult() {
        server.reply("OldFarmerApi.GetPaySuccessInfo", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"orderId\":\"100\"}}");
        PayActivity pay = open();
        // The location flag is set before openPaySucceedPage, and with these arguments the started
        // page is expected to be GiftPaySucceedActivity, which is then replayed into a real
        // activity.
        AppPreferences.setLocationFlag(true);
        PageNavigator.openPaySucceedPage(pay, "NO100", 0, -1);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(GiftPaySucceedActivity.class.getName(), next.getComponent().getClassName());
        GiftPaySucceedActivity activity = Robolectric.buildActivity(GiftPaySucceedActivity.class, next).setup().get();
        idle();
        assertTrue(sent(), sent().contains("OldFarmerApi.GetPaySuccessInfo {\"CustomerId\":7"));
        // The order number shown is NO100, passed to openPaySucceedPage above.
        assertEquals("订单NO100已成功支付", ((TextView) activity.findViewById(R.id.mGiftPaySucceedTv1)).getText().toString());
    }

    @Test
    public void unsettledPaymentIsAskedAgain() {
        // Code 001 with an empty Result object is expected to leave the payment unsettled, so
        // PaySucceedActivity should ask again.
        server.reply("OldFarmerApi.GetPaySuccessInfo", "{\"Code\":\"001\",\"Message\":\"\",\"Result\":{}}");
        Intent start = new Intent().putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", "NO100");
        Robolectric.buildActivity(PaySucceedActivity.class, start).setup();
        idle();
        // The first idle runs the initial query; advancing 1.5 seconds and idling again runs any
        // query scheduled after a delay, so at least two are expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        idle();

        int queries = 0;
        for (BackendServer.Request r : server.requests()) {
            queries += r.method.equals("OldFarmerApi.GetPaySuccessInfo") ? 1 : 0;
        }
        assertTrue(sent(), queries >= 2);
    }

    /**
     * Order 100 with trade id NO100, flagged as coming from the H5 order check; idle lets the
     * start-up requests finish before the caller asserts.
     */
    private PayActivity open() {
        OrderBean order = new OrderBean();
        order.setTid("100");
        order.setTaobaoTradeId("NO100");
        Intent start = new Intent().putExtra("model_order", order).putExtra("IS_FROM_H5_ORDER_CHECK", 1);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, start).setup().get();
        idle();
        return activity;
    }

    private void payByWechat(PayActivity activity) {
        activity.findViewById(R.id.iv_wechatpay_select).performClick();
        // Advances one second so delayed work from selecting WeChat runs before pay is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_pay).performClick();
        idle();
    }
}
