/*
 * Exercises the customer's own social pages against a local BackendServer. MineInsightsActivity
 * loads the blogger profile and starts FansActivity. A recreated MineInsightsActivity requests
 * both note lists again. SocialityMsgActivity's praise entry starts ReceiveLikeActivity, whose
 * rows open SocialityNoteDetailActivity. Each test logs in, builds the activities, idles for
 * replies, then checks the requests through sent() or the request log, plus the started intents.
 */
package app.zalletix.sociality.view.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.sociality.view.message.ReceiveLikeActivity;
import app.zalletix.sociality.view.message.SocialityMsgActivity;
import app.zalletix.sociality.view.notedetail.SocialityNoteDetailActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/** J21: the customer's own social page shows the profile counts and opens the fans list; the messages' 赞 entry
 * lists the likes the notes got. */
@RunWith(RobolectricTestRunner.class)
public class SocialProfileJobTest extends BackendJobTest {

    @Test
    public void ownPageShowsCountsAndOpensFans() {
        login();
        MineInsightsActivity activity = Robolectric.buildActivity(MineInsightsActivity.class).setup().get();
        idle();

        // Both ids are 7 because the page shows the logged-in customer's own profile. The name and
        // fans count come from the server's GetBloggerInfo reply.
        assertTrue(sent(), sent().contains("CommunityApi.GetBloggerInfo {\"CustomerId\":\"7\",\"BloggerCustomerId\":\"7\"}"));
        assertEquals("小米妈妈", ((TextView) activity.findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_fans_num)).getText().toString());

        activity.findViewById(R.id.ll_fans).performClick();
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        // The fans screen receives the customer's own id and IsMaster true. Because
        // getBooleanExtra defaults to false, a missing extra fails the assert.
        assertEquals("7", fans.getStringExtra("CustomerId"));
        assertTrue(fans.getBooleanExtra("IsMaster", false));
    }

    /** After the page is recreated (e.g. on rotation) both tabs still list the customer's own notes. */
    @Test
    public void recreatedPageStillListsTheOwnNotes() {
        login();
        server.reply("CommunityApi.GetBloggerInfo", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"nickName\":\"小米妈妈\",\"unPublishTopicNum\":3}}");
        ActivityController<MineInsightsActivity> controller = Robolectric.buildActivity(MineInsightsActivity.class).setup();
        idle();
        // Counts the requests sent so far, so only those sent after recreate are checked below.
        int before = server.requests().size();
        controller.recreate();
        idle();
        ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();

        // subList(before, size) holds only the requests sent after the recreate, and each assert
        // prints it on failure.
        String after = server.requests().subList(before, server.requests().size()).toString();
        assertTrue(after, after.contains("CommunityApi.GetTopicList {\"CustomerId\":\"7\",\"TopicType\":\"1\",\"TopicDataType\":\"1\""));
        assertTrue(after, after.contains("CommunityApi.GetTopicList {\"CustomerId\":\"7\",\"TopicType\":\"1\",\"TopicDataType\":\"2\""));
    }

    @Test
    public void praiseEntryListsTheLikesAndOpensTheNote() {
        login();
        // One like row, with a nickname and communityTopicId "11", replaces the server's usual
        // reply.
        server.reply("CommunityApi.GetTopicLikeList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":1,\"rows\":[{\"nickName\":\"小米妈妈\",\"communityTopicId\":\"11\"}]}}");
        SocialityMsgActivity messages = Robolectric.buildActivity(SocialityMsgActivity.class).setup().get();
        // The messages screen is clicked without idling, so the click does not wait for any of
        // that screen's own requests.
        messages.findViewById(R.id.tv_msg_praise).performClick();
        Intent likesIntent = shadowOf(messages).getNextStartedActivity();
        assertEquals(ReceiveLikeActivity.class.getName(), likesIntent.getComponent().getClassName());
        ReceiveLikeActivity likes = Robolectric.buildActivity(ReceiveLikeActivity.class, likesIntent).setup().get();
        idle();

        assertTrue(sent(), sent().contains("CommunityApi.GetTopicLikeList {\"CustomerId\":\"7\""));
        ListView list = ((PullToRefreshListView) likes.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        // Position getHeaderViewsCount() is the first data row, since a ListView's header views
        // take the first positions of its adapter.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row text is the reply's nickname followed by " 赞了你".
        assertEquals("小米妈妈 赞了你", ((TextView) row.findViewById(R.id.tv_praiseer)).getText().toString());
        // Clicking the row must start the note detail with the row's communityTopicId as
        // EXTRA_TOPIC_ID.
        row.performClick();
        Intent note = shadowOf(likes).getNextStartedActivity();
        assertEquals(SocialityNoteDetailActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("11", note.getStringExtra("EXTRA_TOPIC_ID"));
    }
}
