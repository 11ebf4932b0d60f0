package app.zalletix.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.core.CustomerSession;

/** J25: "contact guider" on a product makes its guider the current one and asks IM for a chat; IM being a stand-in, the user is told chat is not available. */
@RunWith(RobolectricTestRunner.class)
public class ImChatJobTest extends BackendJobTest {

    @Test
    public void contactGuiderTellsChatIsNotAvailable() {
        login();
        server.reply("EasySupport.GetNewItemDetail", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"itemId\":31,\"title\":\"有机牛奶\","
                + "\"price\":\"12.50\",\"storeId\":5,\"guiderId\":12,\"guiderNick\":\"阿兰\"}}");
        Intent start = new Intent().putExtra("itemId", "31").putExtra("storeId", "5");
        ProDetailActivity activity = Robolectric.buildActivity(ProDetailActivity.class, start).setup().get();
        idle();

        activity.findViewById(R.id.rlContactGuider).performClick();
        assertEquals("暂不支持在线聊天", ShadowToast.getTextOfLatestToast());
        assertEquals(12, CustomerSession.getCurrentGuide().getGuiderId());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
