/*
 * Base class for Robolectric job tests. Before each test a BackendServer starts and
 * CustomerSession is pointed at its URL with no customer. After each test, pending main-looper
 * work runs, sticky events, cached customers and the session are cleared, and the server stops.
 * Subclasses call login to seed a customer, idle to let replies arrive, and sent to inspect
 * requests.
 */
package app.zalletix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.CustomerBean;
import server.BackendServer;

/** Job tests: the back-end stand-in on, the app pointed at it; a customer saved as login saves one. */
public abstract class BackendJobTest {

    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        CustomerSession.serverUrl = server.url();
        CustomerSession.customer = null;
    }

    @After
    public void stopServer() {
        // Queued main-looper work runs first, so pending callbacks do not fire after the database
        // and session are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
        // A null where clause deletes every CustomerInfo row, so a login in one test cannot carry
        // into the next.
        AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).getDatabase().delete("CustomerInfo", null, null);
        CustomerSession.customer = null;
        server.stop();
    }

    protected void login() {
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("7");
        customer.setCustomerName("小方");
        // The customer is cached before loadCustomer is called, so it is in the database when the
        // session loads.
        AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);
        CustomerSession.loadCustomer(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper run while the stand-in answers. */
    protected void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The do-while runs at least one round even for zero millis. The idle after the loop runs
        // work posted during the last 20 ms sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idle() {
        // 800 ms is about 40 rounds of idle plus sleep.
        idle(800);
    }

    /** The requests the stand-in got, as "Method {params}" lines. */
    protected String sent() {
        return server.requests().toString();
    }
}
