/*
 * Drives publishing a note through real activities for a logged-in customer.
 * MineInsightsActivity's write entry starts SelectCirclesActivity, which loads circles from the
 * server; picking a circle and tapping next starts PublishNoteActivity with that circle's id.
 * Server replies are overridden per test to cover a narrowed search and a customer with no
 * followed circles. Views are found by their visible text through find.
 */
package app.zalletix.sociality.view.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.sociality.view.publishnote.note.PublishNoteActivity;

/** J20: writing a note starts from the own page, picks one of the followed circles and opens the editor for it. */
@RunWith(RobolectricTestRunner.class)
public class PublishNoteJobTest extends BackendJobTest {

    @Test
    public void pickedCircleOpensTheNoteEditor() {
        login();
        MineInsightsActivity mine = Robolectric.buildActivity(MineInsightsActivity.class).setup().get();
        // Waits about 800 ms so the page's server calls return before the write entry is clicked.
        idle();
        mine.findViewById(R.id.ll_write_insights).performClick();
        Intent select = shadowOf(mine).getNextStartedActivity();
        assertEquals(SelectCirclesActivity.class.getName(), select.getComponent().getClassName());

        SelectCirclesActivity activity = Robolectric.buildActivity(SelectCirclesActivity.class, select).setup().get();
        idle();
        // The request prefix shows the circle list is requested for customer 7 with CircleType 1.
        // sent() doubles as the failure message, so a failure prints what was sent.
        assertTrue(sent(), sent().contains("CommunityApi.GetCircleList {\"CustomerId\":\"7\",\"CircleType\":\"1\""));
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout makes the list build its rows, so find can
        // reach the circle names.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        find(root, "美食圈").performClick();
        activity.findViewById(R.id.tv_next).performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishNoteActivity.class.getName(), editor.getComponent().getClassName());
        // Id "5" comes from the server's circle list reply for the tapped circle.
        assertEquals("5", editor.getStringExtra("communitySocialCircleInfoId"));

        // a search that finds fewer circles than the tapped one's place still lets one be picked
        server.reply("CommunityApi.GetCircleList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":1,\"rows\":[{\"circleId\":\"4\",\"circleName\":\"宝妈圈\"}]}}");
        ((TextView) activity.findViewById(R.id.title_search_cet)).setText("宝妈");
        ((TextView) activity.findViewById(R.id.title_search_cet)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The editor action sends the search. Idling lets the one-row reply arrive before the rows
        // are laid out again.
        idle();
        // Measured and laid out again so the list builds a row for the new data.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        find(root, "宝妈圈").performClick();
        activity.findViewById(R.id.tv_next).performClick();
        // Id "4" is the only row in the overridden reply.
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("communitySocialCircleInfoId"));
    }

    @Test
    public void withoutFollowedCirclesNothingOpens() {
        login();
        // With isHasAttentionCircle "0", clicking write must show the toast and start no activity.
        server.reply("CommunityApi.GetBloggerInfo", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"nickName\":\"小米妈妈\",\"isHasAttentionCircle\":\"0\"}}");
        MineInsightsActivity mine = Robolectric.buildActivity(MineInsightsActivity.class).setup().get();
        idle();
        mine.findViewById(R.id.ll_write_insights).performClick();
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertEquals("您未关注任何圈子，无法发布帖子~", ShadowToast.getTextOfLatestToast());
    }

    private static View find(View view, String text) {
        // Searches depth-first and returns the first TextView whose text equals the string, or
        // null if none matches. contentEquals compares characters, so styled text still matches. A
        // null result makes the caller's performClick throw.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
