/*
 * Drives the coupon screens against the test backend. Building the list screen sends a coupon-list
 * request for the logged-in customer, and a tap on the first row starts the voucher detail with
 * that row's record id. The detail screen then shows the tips from its own detail request. A
 * second case has the backend refuse the list and checks that the server's message reaches a toast
 * while the list stays empty.
 */
package app.zalletix.view.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import server.BackendServer;

/** J12: my coupons are asked for the saved customer, listed, and one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        // Logs in before each case, so the list request has a customer to carry; the first case
        // expects CustomerId 7.
        login();
    }

    @Test
    public void couponListShowsTheCouponsAndOpensOne() {
        NewCouponActivity activity = Robolectric.buildActivity(NewCouponActivity.class).setup().get();
        idle();

        // Takes the newest recorded request, so it has to be read right after idle() and before
        // anything else is sent.
        BackendServer.Request sent = server.requests().get(server.requests().size() - 1);
        assertEquals("EasySupport.GetCustomerCouponList", sent.method);
        assertEquals("7", sent.params.optString("CustomerId"));
        ListView list = (ListView) activity.findViewById(R.id.lv_coupon);
        // A ListView makes no child rows until it is measured and laid out; without these two
        // calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("满100减10"));

        // The item listener handles the click; the shadow records the started activity instead of
        // launching it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoucherDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R1", detail.getStringExtra("recordId"));

        // The reply is queued before the detail screen is built, because that screen asks for the
        // detail during setup and the idle after it.
        server.reply("EasySupport.GetCouponDetail", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"useCouponTerminalTips\":\"线上线下通用，可叠加5%积分\"}}");
        // Building from the captured intent hands recordId R1 to the detail screen.
        VoucherDetailNewActivity voucher = Robolectric.buildActivity(VoucherDetailNewActivity.class, detail).setup().get();
        idle();
        assertTrue(((TextView) voucher.findViewById(R.id.voucher_explain)).getText().toString().startsWith("1.线上线下通用，可叠加5%积分，购买商品时"));
    }

    @Test
    public void refusedCouponListShowsTheServerMessage() {
        // Code 002 with a message is the refusal case; it is queued before the screen is built,
        // which is when the list is requested.
        server.reply("EasySupport.GetCustomerCouponList", "{\"Code\":\"002\",\"Message\":\"请先登录\",\"Result\":\"\"}");
        NewCouponActivity activity = Robolectric.buildActivity(NewCouponActivity.class).setup().get();
        idle();

        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_coupon)).getAdapter().getCount());
    }
}
