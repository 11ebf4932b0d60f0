/*
 * Checks how the tab host handles fragments. The host sits in a bare activity with three tabs of
 * plain fragments, and each test looks fragments up by tab tag in the support fragment manager.
 * After initTab only the first tab's fragment exists, and the others are created on first
 * selection. Switching hides the previous fragment instead of removing it, so the same instance
 * comes back.
 */
package app.zalletix.view.customView;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;

@RunWith(RobolectricTestRunner.class)
public class U1CityFragmentTabHostTest {

    private U1CityFragmentTabHost tabHost;
    private FragmentManager manager;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        tabHost = new U1CityFragmentTabHost(activity);
        tabHost.setId(android.R.id.tabhost);
        root.addView(tabHost);
        activity.setContentView(root);
        manager = activity.getSupportFragmentManager();

        // Called before addTab. The tab tags "0" to "2" given below become the fragment tags the
        // tests look up.
        tabHost.setup(activity, manager, R.id.realtabcontent);
        for (int i = 0; i < 3; i++) {
            tabHost.addTab(tabHost.newTabSpec("" + i).setIndicator("" + i), Fragment.class, null);
        }
        tabHost.initTab();
        // Fragment transactions run on the main looper, so the lookups only see them after this
        // idle.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheFirstTabAndCreatesOthersOnlyWhenChosen() {
        assertFalse(manager.findFragmentByTag("0").isHidden());
        assertNull(manager.findFragmentByTag("1"));
        // The check only requires that the widget is not VISIBLE, so either GONE or INVISIBLE
        // passes.
        assertTrue(tabHost.getTabWidget().getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void switchingHidesTheLastTabAndKeepsItsFragment() {
        Fragment home = manager.findFragmentByTag("0");

        tabHost.setCurrentTab(2);
        idle();
        assertTrue(home.isHidden());
        assertNotNull(manager.findFragmentByTag("2"));
        assertFalse(manager.findFragmentByTag("2").isHidden());

        tabHost.setCurrentTab(0);
        idle();
        // assertSame proves the first fragment was shown again, not recreated.
        assertSame(home, manager.findFragmentByTag("0"));
        assertFalse(home.isHidden());
        assertTrue(manager.findFragmentByTag("2").isHidden());
    }
}
