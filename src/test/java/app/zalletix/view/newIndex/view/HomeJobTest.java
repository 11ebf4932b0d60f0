package app.zalletix.view.newIndex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.view.MainActivity;

/** J3: the home tab asks for the store's page templates, and shows one tab per template. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        MainActivity.lastTabCurrent = 0;
        login();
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
}
