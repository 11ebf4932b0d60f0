/*
 * Drives the login screen against the test backend inherited from BackendJobTest. It checks the
 * requests the screen sends, the toasts it shows and the screen it opens. setUp builds a fresh
 * LoginActivity for each test; askCode and enter fill its fields and click, and last reads the
 * newest logged request. Each click is followed by the inherited idle before anything is asserted.
 * The second test logs in through the inherited login helper and then drives the pregnancy-setting
 * screen by itself.
 */
package app.zalletix.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import app.zalletix.view.MainActivity;
import app.zalletix.view.baby.PregnanSettingActivity;
import server.BackendServer;

/** J2: log in with the phone number and the code the server sent; the customer is saved and the main tabs open. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends BackendJobTest {

    private LoginActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so its views exist and can
        // be found by id.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
    }

    @Test
    public void loginWithTheSentCodeSavesTheCustomerAndOpensTheMainTabs() {
        askCode("13800138000");
        // The request log is searched as one string, so the method name and the JSON object
        // opening with the phone number must appear together, separated by one space.
        assertTrue(server.requests().toString().contains("EasySupport.GetVerifyCode {\"Mobile\":\"13800138000\""));
        enter(R.id.et_verification_code, "2468");
        activity.findViewById(R.id.bt_login).performClick();
        idle();

        BackendServer.Request login = last();
        assertEquals("EasySupport.Login", login.method);
        assertEquals("13800138000", login.params.optString("Mobile"));
        // The typed verification code goes out under the key Password, while the code check in the
        // third test sends it as VerifyCode.
        assertEquals("2468", login.params.optString("Password"));
        assertEquals("小方", CustomerSession.customer.getCustomerName());
        // Appending "" turns the id into its text whatever type getCustomerId returns, so the
        // compare is on the string "9".
        assertEquals("9", CustomerSession.customer.getCustomerId() + "");
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void newCustomersPregnancyStateIsSaved() {
        login();
        // from marks the screen as opened by the login flow, and easyAgentBabyId is passed as the
        // string "0".
        Intent start = new Intent().putExtra("from", PregnanSettingActivity.FROM_LOGIN).putExtra("easyAgentBabyId", "0");
        PregnanSettingActivity setting = Robolectric.buildActivity(PregnanSettingActivity.class, start).setup().get();
        setting.findViewById(R.id.mPreState).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        setting.findViewById(R.id.mSaveBtn).performClick();
        idle();

        // (?s) lets . cross line breaks in the log, and [^}]* keeps the match inside the
        // SubmitCustomerBabyInfo parameter object. [,}] after the 2 means a value such as 20 does
        // not pass, and sent() as the message prints the whole log on a miss.
        assertTrue(sent(), sent().matches("(?s).*EasySupport.SubmitCustomerBabyInfo \\{[^}]*\"BornStatus\":2[,}].*"));
    }

    @Test
    public void wrongCodeOrRefusedLoginKeepsTheCustomerOut() {
        // A three-digit number fails the local check and the toast appears without a backend call,
        // so no idle is needed before reading it.
        enter(R.id.et_phone, "123");
        activity.findViewById(R.id.tv_verification).performClick();
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());

        askCode("13800138000");
        enter(R.id.et_verification_code, "1111");
        activity.findViewById(R.id.bt_login).performClick();
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // With code 1111 the last request is the code check, so no login call follows a failed
        // check.
        assertEquals("EasySupport.GetIsCheckVerifyCode", last().method);
        assertEquals("1111", last().params.optString("VerifyCode"));

        // Only the login reply is replaced and the code check still accepts 2468, so this time the
        // flow reaches Login and the toast shows the refusal's Message field.
        server.reply("EasySupport.Login", "{\"Code\":\"002\",\"Message\":\"账号已停用\",\"Result\":\"\"}");
        enter(R.id.et_verification_code, "2468");
        // Advances the paused main looper by one second, running tasks posted with delays up to
        // then, before the button is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.bt_login).performClick();
        idle();
        assertEquals("EasySupport.Login", last().method);
        assertEquals("账号已停用", ShadowToast.getTextOfLatestToast());
        assertNull(CustomerSession.customer);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Types the number and clicks the send-code link, with a second of looper time on each side of
     * the click, then idles so the code request is in the log.
     */
    private void askCode(String mobile) {
        enter(R.id.et_phone, mobile);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_verification).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void enter(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Newest entry of the server's request log; throws if nothing has been sent.
     */
    private BackendServer.Request last() {
        return server.requests().get(server.requests().size() - 1);
    }
}
