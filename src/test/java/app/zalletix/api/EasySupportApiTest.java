/*
 * Checks EasySupportApi.updateCustomerLoginTime against a local BackendServer. The call's
 * SafeApiRequest callback stores what it receives in the test's fields, awaitReply pumps the main
 * looper until a reply lands, and the asserts read those fields and the server's request log. A
 * fresh server and session URL are set before each test.
 */
package app.zalletix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.core.CustomerSession;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EasySupportApiTest {

    private BackendServer server;
    /**
     * These fields are set only by onDataReceived, onResponseReceived and onFinish2, in that
     * order. JUnit makes a new instance per test, so all of them start null.
     */
    private ApiResponse data;
    private ApiResponse failed;
    private Integer finishState;

    @Before
    public void startServer() {
        server = BackendServer.start();
        CustomerSession.serverUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void updateCustomerLoginTimeSendsTheCustomerAndReadsTheServerTime() throws Exception {
        // Uses the server's own reply for this method, whose serverTime the next assertion reads.
        EasySupportApi.getInstance().updateCustomerLoginTime("7", callback());
        awaitReply();

        assertEquals("2026-12-17 09:00:00", data.getResultString("serverTime"));
        BackendServer.Request sent = null;
        // Keeps the last matching request, so if the call were repeated, the latest one would be
        // checked.
        for (BackendServer.Request request : server.requests()) {
            if (request.method.equals("EasySupport.UpdateCustomerLoginTime")) {
                sent = request;
            }
        }
        assertNotNull(sent);
        assertEquals("7", sent.params.getString("CustomerId"));
    }

    @Test
    public void aFailureCodeFinishesAsFailedWithoutData() {
        // Code "002" with an empty Result makes the call fail: onResponseReceived gets the
        // response, onDataReceived never runs, and onFinish2 reports STATE_FAILED.
        server.reply("EasySupport.UpdateCustomerLoginTime", "{\"Code\":\"002\",\"Message\":\"登录已过期\",\"Result\":\"\"}");
        EasySupportApi.getInstance().updateCustomerLoginTime("7", callback());
        awaitReply();

        assertNull(data);
        assertEquals(SafeApiRequest.STATE_FAILED, finishState.intValue());
        assertEquals("002", failed.getCode());
        assertEquals("登录已过期", failed.getMessage());
    }

    private SafeApiRequest callback() {
        // The cast selects the constructor that takes an Activity for the null argument. Both
        // flags are passed as false.
        return new SafeApiRequest((Activity) null, false, false) {
            @Override
            public void onDataReceived(ApiResponse result) {
                data = result;
            }

            @Override
            public void onResponseReceived(ApiResponse result) {
                failed = result;
            }

            @Override
            public void onFinish2(int state) {
                finishState = state;
            }
        };
    }

    private void awaitReply() {
        // Runs at most 250 rounds of 20 ms, about five seconds, and stops early once a success or
        // a failure is stored. The final idle runs what was posted after the loop stops, before
        // the asserts read finishState.
        for (int i = 0; i < 250 && data == null && failed == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
