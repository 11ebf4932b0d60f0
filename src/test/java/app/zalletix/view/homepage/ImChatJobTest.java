package app.zalletix.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.BackendJobTest;
import app.zalletix.R;

import static org.robolectric.Shadows.shadowOf;

/** J25: the message icon of the home title asks IM for a chat; with IM only a stand-in, the user is told chat is not available. */
@RunWith(RobolectricTestRunner.class)
public class ImChatJobTest extends BackendJobTest {

    @Test
    public void messageIconTellsChatIsNotAvailable() {
        login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHeadView head = new HomeHeadView(activity);
        activity.setContentView(head);

        head.findViewById(R.id.messageView).performClick();
        assertEquals("暂不支持在线聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
