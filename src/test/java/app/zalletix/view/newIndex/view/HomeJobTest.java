package app.zalletix.view.newIndex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.sylarix.businessframe.framework.model.javabean.BaseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.center.PageNavigator;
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

        BaseModel keywordLink = new BaseModel(); // a type-25 home link, as the quick entries build it
        keywordLink.setType(25);
        keywordLink.setLinkId("牛奶");
        PageNavigator.handleBannerLink(activity, keywordLink);
        Intent search = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            search = next;
        }
        assertEquals("牛奶", search.getStringExtra("keyWord"));
    }
}
