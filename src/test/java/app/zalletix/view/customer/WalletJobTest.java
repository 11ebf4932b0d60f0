/*
 * Checks the wallet screens. The wallet asks for the customer's wallet, shows the balance, and
 * opens online recharge with recharge type 2. It also hides each service entry that the backend
 * reports as closed. The recharge case feeds percent gift rules and checks the total, gift
 * included, for a typed amount.
 */
package app.zalletix.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;

/** J13: the wallet shows the customer's balance and leads to online recharge. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends BackendJobTest {

    @Test
    public void walletShowsBalanceAndOpensOnlineRecharge() {
        login();
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idle();

        // sent() is passed as the assertion message, so a failure prints every request that was
        // sent.
        assertTrue(sent(), sent().contains("EasySupport.GetCustomerWallet {\"CustomerId\":\"7\"}"));
        assertEquals("88.50", ((TextView) activity.findViewById(R.id.account_balance_tv)).getText().toString());
        activity.findViewById(R.id.online_recharge_rl).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // With a default of 0, a missing extra fails the assertion instead of matching.
        assertEquals(2, recharge.getIntExtra("rechargeType", 0));
    }

    /** Percent gifts (type 3), typed with no preset amounts, rules out of order: a rule without its percent gives nothing, the highest rule met gives 10% of 300. */
    @Test
    public void onlineRechargeShowsTheAmountWithItsGift() {
        login();
        // The single quotes keep the JSON readable and are swapped for double quotes before the
        // reply is queued. The rules come unsorted: 200 with a gift of 10, then 100 with no
        // presentMoney.
        server.reply("EasySupport.GetOnlineRechargeInfo", ("{'Code':'000','Message':'','Result':{'isOpenRandomRechargeAmount':true,'minRechargeAmount':'1','maxRechargeAmount':'1000',"
                + "'rechargeRule':{'presentType':3,'ruleList':[{'rechargeRuleMoney':'200','presentMoney':'10'},{'rechargeRuleMoney':'100'}]}}}").replace('\'', '"'));
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, new Intent().putExtra("rechargeType", 2)).setup().get();
        idle();
        EditText amount = (EditText) activity.findViewById(R.id.recharge_amount_et);
        amount.requestFocus();
        // Trace: 300 meets both rules. The highest rule met is 200 with 10, and 10 percent of 300
        // is 30, so the total shown is 330.
        amount.setText("300");
        // Idles 1000 ms so that work posted with a delay after the text change also runs.
        idle(1000);
        assertEquals("330", ((TextView) activity.findViewById(R.id.get_gived_total_tv)).getText().toString());
    }

    @Test
    public void closedServicesAreHidden() {
        login();
        // All four isOpen flags are "0", so every service entry tied to them should be hidden.
        server.reply("EasySupport.GetCustomerWallet", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"accountAmount\":\"1\","
                + "\"isOpenRechargeableCard\":\"0\",\"isOpenOnlineRecharge\":\"0\",\"isOpenScanCodePay\":\"0\",\"isOpenAccountBalancePwdPay\":\"0\"}}");
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idle();

        // Five views cover four flags, and each view has to be GONE.
        for (int id : new int[]{R.id.online_recharge_rl, R.id.recharge_card_rl, R.id.rl_my_wallet, R.id.mPayLl, R.id.modify_pay_password_rl}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }
}
