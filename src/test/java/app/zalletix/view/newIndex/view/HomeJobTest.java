package app.zalletix.view.newIndex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.R;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.view.MainActivity;
import server.BackendServer;

/** J3: the home tab asks for the store's page templates, and shows one tab per template. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        CustomerSession.serverUrl = server.url();
        MainActivity.lastTabCurrent = 0;
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("7");
        AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);
        CustomerSession.loadCustomer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).getDatabase().execSQL("delete from customerinfo");
        CustomerSession.customer = null;
    }

    @Test
    public void homeShowsTheStoresTemplateTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.mHomeIndexTablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        String sent = server.requests().toString();
        assertTrue(sent, sent.contains("EasySupport.GetHomeTemplateTitleList {\"CustomerId\":7"));
    }

    private void idle() {
        for (int i = 0; i < 20; i++) {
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
