/*
 * Robolectric tests of the BGAA wallet entry on the me tab and of the wallet page, run against
 * BackendJobTest's fake back end. After login(), replies are stubbed by API method name, an
 * activity is built and the looper drained with idle(). The tests then check views and the sent()
 * request log. Where a test stubs nothing, values such as the balance 12 come from the fake
 * server's own reply.
 */
package app.zalletix.view.bgaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.view.MainActivity;

/** J15: the 我的 tab leads to the BGAA wallet when BGAA is open; the wallet shows the BGAA amount when transfer is
 * open, and leads to the account detail. */
@RunWith(RobolectricTestRunner.class)
public class BgaaJobTest extends BackendJobTest {

    @Test
    public void meTabOpensTheBgaaWalletWhenBgaaIsOpen() {
        login();
        // isOpenBgaa 1 turns the wallet entry on, and bgaaIntegral 30 fills its label.
        server.reply("EasySupport.GetCustomerMineInfo", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"isOpenBgaa\":\"1\",\"bgaaIntegral\":\"30\"}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_me).performClick();
        idle();

        TextView bgaa = (TextView) activity.findViewById(R.id.tv_me_bgaa);
        assertEquals(View.VISIBLE, bgaa.getVisibility());
        assertEquals("BGAA钱包（30 积分）", bgaa.getText().toString());
        // Activities started while MainActivity and its tab were set up are cleared, so the next
        // one read is the one this click starts.
        shadowOf(activity).clearNextStartedActivities();
        bgaa.performClick();
        assertEquals(BgaaMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bgaaWalletShowsAmountAndOpensDetail() {
        login();
        BgaaMainActivity activity = Robolectric.buildActivity(BgaaMainActivity.class).setup().get();
        idle();

        assertTrue(sent(), sent().contains("EasySupport.GetCustomerWallet {\"CustomerId\":\"7\"}"));
        // There is no wallet stub here, so the balance 12 and the visible income entry come from
        // the fake server's own GetCustomerWallet reply.
        assertEquals("12", ((TextView) activity.findViewById(R.id.account_balance_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_detail_income).getVisibility());
        activity.findViewById(R.id.account_detail_rl).performClick();
        assertEquals(BgaaAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedTransferHidesTheIncomeEntry() {
        login();
        // isOpenIntegralTransfer 0 closes transfer, while the amount in the reply is still 12.
        server.reply("EasySupport.GetCustomerWallet", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"isOpenIntegralTransfer\":\"0\",\"bgaaAccountAmount\":\"12\"}}");
        BgaaMainActivity activity = Robolectric.buildActivity(BgaaMainActivity.class).setup().get();
        idle();

        assertEquals(View.GONE, activity.findViewById(R.id.account_detail_income).getVisibility());
        // The amount 12 from the reply is not shown while transfer is closed.
        assertFalse(((TextView) activity.findViewById(R.id.account_balance_tv)).getText().toString().contains("12"));
    }
}
