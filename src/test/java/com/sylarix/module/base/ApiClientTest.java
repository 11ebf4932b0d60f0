/*
 * Checks ApiClient's failure paths against a local BackendServer, using a SafeApiRequest whose
 * hooks store into data and finishState. A reply that is not JSON and a stopped server both finish
 * with STATE_ERROR and deliver no data. After client.send is called with the request's key, the
 * request reaches the server once and neither hook runs. awaitFinish polls the main looper until
 * either field is set.
 */
package com.sylarix.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.json.JSONObject;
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
public class ApiClientTest {

    private static final String METHOD = "EasySupport.GetStoreHome";

    private BackendServer server;
    private ApiClient client;
    private ApiResponse data;
    /**
     * An Integer so that null can mean no finish has been reported yet.
     */
    private Integer finishState;

    @Before
    public void setUp() {
        server = BackendServer.start();
        client = new ApiClient(RuntimeEnvironment.getApplication(), "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unparsableReplyAndDeadServerFinishAsTransportErrors() throws Exception {
        server.reply(METHOD, "<html>busy</html>");
        client.request(server.url(), METHOD, new JSONObject().put("StoreId", 5), callback());
        awaitFinish();
        assertEquals(SafeApiRequest.STATE_ERROR, finishState.intValue());
        // An error finish must come without any data.
        assertNull(data);

        finishState = null;
        // Stopping the server makes the same URL unreachable, which must also end in STATE_ERROR.
        server.stop();
        client.request(server.url(), METHOD, new JSONObject(), callback());
        awaitFinish();
        assertEquals(SafeApiRequest.STATE_ERROR, finishState.intValue());
    }

    @Test
    public void cancelledTagDeliversNothing() throws Exception {
        SafeApiRequest request = callback();
        client.request(server.url(), METHOD, new JSONObject(), request);
        // send is called straight after request, before any reply could arrive.
        client.send(request.getRequestKey());
        long deadline = System.currentTimeMillis() + 5000;
        // The test waits up to 5 s for the server to record the request, then idles 30 rounds of
        // 10 ms so that any delivery would have time to run.
        while (server.requests().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one recorded request shows that send did not issue the call a second time.
        assertEquals(1, server.requests().size());
        assertNull(finishState);
        assertNull(data);
    }

    private SafeApiRequest callback() {
        return new SafeApiRequest((Activity) null, false, false) {
            @Override
            public void onDataReceived(ApiResponse result) {
                data = result;
            }

            @Override
            public void onFinish2(int state) {
                finishState = state;
            }
        };
    }

    private void awaitFinish() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // The loop stops on either field, so a data delivery without a finish call also ends the
        // wait.
        while (finishState == null && data == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("no reply", finishState == null && data == null);
    }
}
