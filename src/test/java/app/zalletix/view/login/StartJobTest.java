/*
 * Runs the launcher flow with Robolectric and checks which screen each path opens. Unlike the job
 * tests that extend BackendJobTest, it starts its own BackendServer, points CustomerSession at it
 * and clears the static session and tab fields before each test. Afterwards it stops the server
 * and empties the customerinfo table, so a customer cached by one test cannot send the next test's
 * launch to the main tabs. launch builds the launcher, moves the clock past its delay and returns
 * the intent it fired; idle pumps the main looper in rounds with real sleeps between them.
 */
package app.zalletix.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.zalletix.R;
import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.MeFragment;
import app.zalletix.view.homepage.ProductsClassifyFragment;
import app.zalletix.view.newIndex.view.NewIndexFragment;
import app.zalletix.view.shoppingcart.NewShoppingCartFragment;
import server.BackendServer;

/** The start job: launcher → guide → login on a first run; launcher → main tabs with a saved customer. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Must be set before any activity starts so that its requests reach this server.
        CustomerSession.serverUrl = server.url();
        CustomerSession.customer = null;
        // Static field; without this reset MainActivity could open on a tab left by an earlier
        // test.
        MainActivity.lastTabCurrent = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        // The saved-customer test writes a row through cacheCustomer, and deleting it here keeps
        // the first-run test's precondition of no saved customer.
        AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).getDatabase().execSQL("delete from customerinfo");
        CustomerSession.customer = null;
    }

    @Test
    public void firstRunWithoutCustomerGoesThroughTheGuideToLogin() {
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ((ViewPager) guideActivity.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The view that ends the guide depends on AppPreferences.hasGoBtnInGuide(), so the test
        // clicks whichever one this build uses.
        guideActivity.findViewById(AppPreferences.hasGoBtnInGuide() ? R.id.btn_go : R.id.iv).performClick();
        Intent login = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // A second launch, after the guide has been passed, goes to login rather than to the guide
        // again.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void savedCustomerOpensTheMainTabsEachWithItsFragment() {
        AppPreferences.setGuideShown(false);
        CustomerBean customer = new CustomerBean();
        customer.setCustomerId("7");
        customer.setCustomerName("小方");
        // A customer cached in the database is what should make launch open MainActivity instead
        // of the guide.
        AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);

        Intent main = launch();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(activity);
        // Opening the tabs with a saved customer sends UpdateCustomerLoginTime to the server.
        assertTrue(server.requests().toString().contains("EasySupport.UpdateCustomerLoginTime"));

        // buttons and fragments are paired by index, so both arrays must keep the same length and
        // order, for example tab_home with NewIndexFragment.
        int[] buttons = {R.id.tab_home, R.id.tab_goods, R.id.tab_shop_cart, R.id.tab_me};
        Class<?>[] fragments = {NewIndexFragment.class, ProductsClassifyFragment.class, NewShoppingCartFragment.class, MeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            idle(activity);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            assertEquals(fragments[i], shown.getClass());
        }
        activity.findViewById(R.id.mIvTradingArea).performClick();
        idle(activity);
        // The trading-area button shows the fragment whose tag is "2" in the tab container.
        assertEquals("2", activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getTag());
    }

    /** Starts the launcher, lets its delay pass and returns the screen it opened. */
    private Intent launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Two seconds of looper time runs the launcher's delayed task; the activity must then be
        // finishing and must have started its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    /**
     * Twenty rounds of idle with 20 ms real sleeps give about 400 ms for work on other threads to
     * post back to the main looper. The final idle runs whatever the last sleep let in.
     */
    private void idle(Activity activity) {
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
