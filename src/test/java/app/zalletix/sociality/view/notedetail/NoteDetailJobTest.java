package app.zalletix.sociality.view.notedetail;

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
import app.zalletix.sociality.view.circle.CirclesActivity;

/** J19: a note's detail shows its title, author, circle and counts, and leads into its circle. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailJobTest extends BackendJobTest {

    @Test
    public void noteDetailIsShownAndOpensItsCircle() {
        login();
        Intent start = new Intent().putExtra("EXTRA_TOPIC_ID", "11");
        SocialityNoteDetailActivity activity = Robolectric.buildActivity(SocialityNoteDetailActivity.class, start).setup().get();
        idle();

        assertTrue(sent(), sent().contains("CommunityApi.TopicDetail {\"CustomerId\":\"7\",\"TopicId\":\"11\"}"));
        assertEquals("辅食怎么做", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("小米妈妈", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.bottom_follow_num_tv)).getText().toString());
        assertEquals("宝妈圈", ((TextView) activity.findViewById(R.id.note_from_name_tv)).getText().toString());

        activity.findViewById(R.id.note_from_enter_circle_tv).performClick();
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals(CirclesActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("4", circle.getStringExtra("circleId"));
    }
}
