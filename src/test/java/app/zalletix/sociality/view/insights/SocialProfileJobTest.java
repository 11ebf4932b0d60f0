package app.zalletix.sociality.view.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;

/** J21: the customer's own social page shows the profile counts and opens the fans list. */
@RunWith(RobolectricTestRunner.class)
public class SocialProfileJobTest extends BackendJobTest {

    @Test
    public void ownPageShowsCountsAndOpensFans() {
        login();
        MineInsightsActivity activity = Robolectric.buildActivity(MineInsightsActivity.class).setup().get();
        idle();

        assertTrue(sent(), sent().contains("CommunityApi.GetBloggerInfo {\"CustomerId\":\"7\",\"BloggerCustomerId\":\"7\"}"));
        assertEquals("小米妈妈", ((TextView) activity.findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_fans_num)).getText().toString());

        activity.findViewById(R.id.ll_fans).performClick();
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("7", fans.getStringExtra("CustomerId"));
        assertTrue(fans.getBooleanExtra("IsMaster", false));
    }
}
