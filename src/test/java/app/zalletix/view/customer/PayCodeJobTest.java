/*
 * Drives the payment code flow. The code screen starts a service, which the test runs by hand
 * while idling in 100 ms steps until the screen finishes or about 8 s pass. It then checks the
 * sent requests, the masked code, the balance, and the result screen started with the paid amount.
 * Two more cases check that the enlarged QR screen takes its image URL from a sticky event posted
 * while it was stopped, and from a new intent.
 */
package app.zalletix.view.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.event.SearchEvent;

/** J14: the payment code screen asks for a code, shows it masked, polls its status and shows the paid result. */
@RunWith(RobolectricTestRunner.class)
public class PayCodeJobTest extends BackendJobTest {

    @Test
    public void payCodeIsShownThenPaidResultOpens() {
        login();
        ScanPayForQCCodeActivity activity = Robolectric.buildActivity(ScanPayForQCCodeActivity.class).setup().get();
        // Robolectric does not start services by itself, so the intent is captured here and the
        // service is built from it below.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(PayForServer.class.getName(), service.getComponent().getClassName());

        // startCommand(0, 1) passes flags 0 and start id 1.
        ServiceController<PayForServer> timer = Robolectric.buildService(PayForServer.class, service).create().startCommand(0, 1);
        try {
            // At most 80 steps of 100 ms; the loop stops as soon as the screen finishes on the
            // paid result.
            for (int i = 0; i < 80 && !activity.isFinishing(); i++) {
                idle(100);
            }
        } finally {
            // Destroying the service in finally stops its timer even when the loop throws.
            timer.destroy();
        }
        assertTrue(sent(), sent().contains("EasySupport.GetPayCodeInfo {\"CustomerId\":\"7\"}"));
        // The 18-digit code keeps its first four and last four digits and masks the ten between
        // them.
        assertEquals("1234**********5678", ((TextView) activity.findViewById(R.id.tv_code_nums)).getText().toString());
        assertEquals("零钱 (剩余¥88.50)", ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(sent(), sent().contains("EasySupport.QueryPayStatus {\"PayCode\":\"123456789012345678\"}"));

        Intent result;
        // Started intents with no component are skipped until the explicit intent of the result
        // screen.
        do {
            result = shadowOf(activity).getNextStartedActivity();
        } while (result != null && result.getComponent() == null);
        assertEquals(ResultScanPayForQCActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("9.90", result.getStringExtra("payAccount"));
        assertTrue(activity.isFinishing());
    }

    /** The enlarged QR code keeps a refreshed code that came while it was in the background. */
    @Test
    public void enlargedQrCodeKeepsTheCodeRefreshedInTheBackground() {
        ActivityController<ScanPayForQCImageActivity> screen = Robolectric.buildActivity(ScanPayForQCImageActivity.class,
                new Intent().putExtra("imageQc", "http://qr/1.png")).setup();
        // Stopping the screen first means the sticky event arrives while it is in the background.
        screen.pause().stop();
        SearchEvent refreshed = new SearchEvent();
        refreshed.setQuery("http://qr/2.png");
        // postSticky keeps the event, so it can still be delivered when the screen comes back.
        EventBus.getDefault().postSticky(refreshed);
        idle(100);
        screen.restart().start().resume();
        // imageUrl is a private field, so it is read by reflection.
        assertEquals("http://qr/2.png", ReflectionHelpers.getField(screen.get(), "imageUrl"));
    }

    /** A new intent to the open enlarged QR code shows its own image. */
    @Test
    public void enlargedQrCodeShowsTheImageOfANewIntent() {
        ActivityController<ScanPayForQCImageActivity> screen = Robolectric.buildActivity(ScanPayForQCImageActivity.class,
                new Intent().putExtra("imageQc", "http://qr/1.png")).setup();
        // Delivering newIntent between pause and resume follows how a running activity receives a
        // new intent.
        screen.pause().newIntent(new Intent().putExtra("imageQc", "http://qr/3.png")).resume();
        assertEquals("http://qr/3.png", ReflectionHelpers.getField(screen.get(), "imageUrl"));
    }
}
