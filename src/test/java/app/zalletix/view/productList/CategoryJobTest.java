package app.zalletix.view.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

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

/** J4: the goods tab lists the categories of the store; a second-level category opens its goods list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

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
    public void categoriesAreListedAndOneOpensItsGoods() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.tab_goods).performClick();
        idle();

        assertTrue(server.requests().toString().contains("EasySupport.GetItemCategoryList"));
        ListView first = (ListView) activity.findViewById(R.id.lv_first_level);
        assertEquals("乳品", first.getAdapter().getItem(0));
        GridView second = (GridView) activity.findViewById(R.id.gv_second_level);
        assertEquals("牛奶", second.getAdapter().getItem(0));

        second.performItemClick(null, 0, 0);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsCategoryLevelActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("11", goods.getStringExtra("secondLevelId"));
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
