/*
 * Checks RemoteClient against a local BackendServer, making one request for each kind of reply:
 * success, failure code and transport error. Each reply must reach just one of the three callback
 * hooks, which write a short summary into outcome. await polls the main looper until outcome is
 * set, so each step clears outcome first and waits for its reply before the next request. The
 * server is started before each test and stopped after it.
 */
package com.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteClientTest {

    private static final String METHOD = "EasySupport.GetStoreList";

    private BackendServer server;
    private RemoteClient client;
    /**
     * Null means no hook has run yet; each step resets it before its request.
     */
    private String outcome;

    @Before
    public void setUp() {
        server = BackendServer.start();
        client = new RemoteClient(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getCarriesMethodAndParamsAndEachReplyReachesItsHook() throws Exception {
        // Code 000 counts as success, so this reply goes to onResult.
        server.reply(METHOD, "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":3,\"storeList\":[{\"storeId\":1}]}}");
        RequestParams params = new RequestParams();
        params.put("StoreId", "5");
        client.request(server.url(), RemoteClient.GET, METHOD, params, callback());
        await();
        // total 3 is read from the reply and list=1 counts the single element in storeList.
        assertEquals("success total=3 list=1", outcome);
        assertEquals(METHOD, server.requests().get(0).method);
        // The server records the method and the parameters of the GET call.
        assertEquals("5", server.requests().get(0).params.getString("StoreId"));

        outcome = null;
        // Code 002 goes to onFail, which receives the code and the message.
        server.reply(METHOD, "{\"Code\":\"002\",\"Message\":\"门店已关闭\",\"Result\":\"\"}");
        client.request(server.url(), RemoteClient.POST, METHOD, params, callback());
        await();
        assertEquals("fail 002 门店已关闭", outcome);

        outcome = null;
        // With the server stopped the same URL can't be reached, so the request ends in onError
        // with a VolleyError.
        server.stop();
        client.request(server.url(), RemoteClient.GET, METHOD, params, callback());
        await();
        assertEquals("error", outcome);
    }

    private RemoteRequestCallback callback() {
        return new RemoteRequestCallback(RuntimeEnvironment.getApplication()) {
            @Override
            public void onResult(RemoteResponse r) {
                try {
                    // A parse error becomes "bad ..." here, so the assertion prints the cause
                    // instead of waiting until the deadline.
                    outcome = "success total=" + r.getTotal() + " list=" + r.getArray("storeList").length();
                } catch (Exception e) {
                    outcome = "bad " + e;
                }
            }

            @Override
            public void onFail(RemoteResponse r) {
                outcome = "fail " + r.getCode() + " " + r.getMessage();
            }

            @Override
            public void onError(VolleyError error) {
                outcome = "error";
            }
        };
    }

    private void await() throws InterruptedException {
        // The wait is up to 10 s; idle runs the callbacks posted to the main looper, and the sleep
        // gives the network thread time to answer.
        long deadline = System.currentTimeMillis() + 10000;
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no reply", outcome);
    }
}
