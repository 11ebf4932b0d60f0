/*
 * Drives the refund-apply, return-goods and return-detail screens with Robolectric against the
 * test backend, then checks which backend methods were sent, with what parameters, and what each
 * screen shows. Every refund case goes through open(), which builds the apply screen for order 100
 * and requires the reason list and refund account requests. It then goes through apply(), which
 * confirms the reason picker and taps apply. Replies registered with server.reply before open()
 * decide the branch the screen takes: a filled account, an account lacking details, no account, or
 * a failing picture upload. Assertions read server.requests() in send order, so last() is the most
 * recent call.
 */
package app.zalletix.view.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.businessframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.customView.dialog.SinglePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.view.order.returnrefund.ReturnRefundGoodsSelectionActivity;
import server.BackendServer;

/** J11: apply for a refund of an order: pick a reason from the server's list and submit it; an order's return shows its detail. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        // Runs before every test, so each screen starts with a logged-in session; the requests
        // checked below expect CustomerId 7 under that session.
        login();
    }

    @Test
    public void refundWithAPickedReasonIsSubmitted() {
        RefundOrderApplyActivity activity = open();
        apply(activity);

        // The submit is expected to be the final request. OrderId 100 comes from open()'s
        // OrderBean tid, and ReasonId 2 is the id of the entry the picker confirms from the
        // server's reason list.
        BackendServer.Request submit = last();
        assertEquals("OldFarmerAfterSaleApi.SubmitApplyRefund", submit.method);
        assertEquals("100", submit.params.optString("OrderId"));
        assertEquals("2", submit.params.optString("ReasonId"));
    }

    @Test
    public void refundToAnAccountNotFilledInIsNotSubmitted() {
        // The account reply has refundMethod 1 and accountType 1 but no account details, and the
        // apply tap is then expected to stop at a toast rather than submit.
        server.reply("OldFarmerAfterSaleApi.GetNewCustomerRefundAccount",
                "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"extraAmount\":\"25\",\"refundMethod\":\"1\",\"accountType\":\"1\"}}");
        RefundOrderApplyActivity activity = open();
        apply(activity);

        assertEquals("请先完善退款账户信息", ShadowToast.getTextOfLatestToast());
        // The whole request list is searched as text, so this fails if any recorded request names
        // SubmitApplyRefund.
        assertFalse(server.requests().toString().contains("SubmitApplyRefund"));
    }

    @Test
    public void refundWithNoAccountFromTheServerLeavesTheScreenUsable() {
        // Code 001 with an empty Result leaves the screen without an account, and apply is
        // expected to end with its loading dialog dismissed and nothing submitted.
        server.reply("OldFarmerAfterSaleApi.GetNewCustomerRefundAccount", "{\"Code\":\"001\",\"Message\":\"\",\"Result\":\"\"}");
        RefundOrderApplyActivity activity = open();
        apply(activity);

        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(server.requests().toString().contains("SubmitApplyRefund"));
    }

    @Test
    public void refundWithAPictureThatFailsToUploadLeavesTheScreenUsable() throws Exception {
        // The upload method answers with a bare non-JSON body, and the screen must still close its
        // loading dialog afterwards.
        server.reply("EasySupport.PostEasyPostImageTwoUrl", "busy");
        RefundOrderApplyActivity activity = open();
        // Writes a real 8x8 PNG to a temp file and hands it back as an album result, so apply has
        // a picture to upload before it can submit.
        File picture = File.createTempFile("refund", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onActivityResult(PictureTaker.REQUEST_ALBUM, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        apply(activity);

        // sent() is also the failure message, so a failed check shows what was sent.
        assertTrue(sent(), sent().contains("EasySupport.PostEasyPostImageTwoUrl"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void returnGoodsListsTheOrdersReturnableGoods() {
        // Order 100 has no goods and the reply has empty package lists, so the screen is expected
        // to ask with Type 1 and show its empty view with the no-returnable-goods text.
        OrderBean order = new OrderBean();
        order.setTid("100");
        order.setItemList(new OrderGoodsBean[0]);
        server.reply("EasySupport.GetReturnGoodsListByOrderId", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"returnGoodsPackageList\":[],\"returnMoneyPackageList\":[]}}");
        ReturnRefundGoodsSelectionActivity activity = Robolectric.buildActivity(ReturnRefundGoodsSelectionActivity.class, new Intent().putExtra("model_order", order)).setup().get();
        idle();
        assertTrue(sent(), sent().contains("EasySupport.GetReturnGoodsListByOrderId {\"CustomerId\":\"7\",\"OrderId\":\"100\",\"Type\":\"1\"}"));
        View empty = activity.findViewById(R.id.mLlEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("您还没有可退货商品", ((TextView) empty.findViewById(R.id.textNoneData)).getText().toString());
    }

    @Test
    public void returnDetailFromAnOrderAsksByGoodsId() {
        // The order's goodsId 501 is what the return detail later asks by; with productPrice 80
        // and originalPrice 100 the goods row is expected to show its old price.
        server.reply("OldFarmerOrderApi.GetOrderDetailByOrderId", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"orderList\":"
                + "[{\"tid\":\"T100\",\"orderStatus\":\"4\",\"goodsId\":\"501\",\"returnGoodsStatus\":\"0\",\"itemList\":[{\"productPrice\":80,\"originalPrice\":100,\"num\":1}]}]}}");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", "T100")).setup().get();
        idle();
        android.widget.ListView goods = (android.widget.ListView) order.findViewById(R.id.activity_order_detail_goods_message_elv);
        // The adapter's first row is built directly rather than laid out, so its views can be
        // inspected without scrolling.
        View row = goods.getAdapter().getView(0, null, goods);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_order_detail_goods_old_price_tv).getVisibility());
        order.findViewById(R.id.activity_order_detail_service_ll).performClick();
        // The intent the service row started is replayed into a new activity, because Robolectric
        // records started activities without launching them.
        RefundGoodsOrderDetailsActivity detail = Robolectric.buildActivity(RefundGoodsOrderDetailsActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        idle();

        assertTrue(sent(), sent().contains("OldFarmerAfterSaleApi.GetReturnGoodsInfoByGoodsId {\"CustomerId\":\"7\",\"GoodsId\":\"501\"}"));
        String shown = ((android.widget.TextView) detail.findViewById(R.id.tv_plain_detail)).getText().toString();
        // No reply is registered for GetReturnGoodsInfoByGoodsId in this test, so the reason and
        // amount shown come from what the backend answers for it otherwise.
        assertTrue(shown, shown.contains("退货原因：商品破损") && shown.contains("退款金额：¥12.50"));
    }

    /**
     * Builds order 100 with status 3 and a single empty goods item, opened with REFUND_APPLY_TYPE
     * 1. The assert fails the calling test early when the screen did not request both the reason
     * list and the refund account on start.
     */
    private RefundOrderApplyActivity open() {
        OrderBean order = new OrderBean();
        order.setTid("100");
        order.setOrderStatus("3");
        order.setItemList(new OrderGoodsBean[]{new OrderGoodsBean()});
        Intent start = new Intent().putExtra("REFUND_APPLY_TYPE", 1).putExtra("model_order", order);
        RefundOrderApplyActivity activity = Robolectric.buildActivity(RefundOrderApplyActivity.class, start).setup().get();
        idle();
        String sent = server.requests().toString();
        assertTrue(sent, sent.contains("EasySupport.GetReasonList") && sent.contains("OldFarmerAfterSaleApi.GetNewCustomerRefundAccount"));
        return activity;
    }

    private void apply(RefundOrderApplyActivity activity) {
        activity.findViewById(R.id.ll_refund_cause).performClick();
        ((SinglePickerDialog) ShadowDialog.getLatestDialog()).getConfirmBtn().performClick();
        // Moves the main looper clock forward one second so any work posted with a delay after the
        // picker closes runs before apply is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_apply_btn).performClick();
        idle();
    }

    private BackendServer.Request last() {
        // Needs at least one recorded request: on an empty list the index is -1 and the get fails.
        return server.requests().get(server.requests().size() - 1);
    }
}
