/*
 * Checks the points mall. It asks for the exchange list with the customer id, shows the available
 * and sign-in points and one goods model, and its detail entry opens the points detail. A second
 * build, with a reply that lacks a remaining count, checks that the field stays blank.
 */
package app.zalletix.view.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;

/** J16: the points mall shows the customer's points and the goods to exchange, and opens the points detail. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallJobTest extends BackendJobTest {

    @Test
    public void pointsMallShowsPointsAndGoods() {
        login();
        IntegralParadiseActivity activity = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().get();
        idle();

        // The expected text ends before a closing brace, so further parameters after the id do not
        // matter.
        assertTrue(sent(), sent().contains("EasySupport.GetNewPointExchaneList {\"CustomerId\":\"7\""));
        assertEquals("320", ((TextView) activity.findViewById(R.id.total_point)).getText().toString());
        assertEquals("+5", ((TextView) activity.findViewById(R.id.signPointNum)).getText().toString());
        assertEquals(1, activity.getModels().size());

        // The detail entry's tap starts the points detail, read off the shadow below.
        activity.findViewById(R.id.integral_detail).performClick();
        assertEquals(IntegralDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // goods with no remaining count given show it blank
        server.reply("EasySupport.GetNewPointExchaneList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":1,\"availablePoint\":\"320\","
                + "\"availableExchageList\":[{\"exchageId\":\"4\",\"exchagePointNum\":\"50\",\"picUrl\":\"\",\"title\":\"帆布袋\"}]}}");
        // A fresh screen is built so that it loads the newly queued reply, whose only goods has no
        // remaining-count key.
        activity = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().get();
        idle();
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_amount_limit)).getText().toString());
    }
}
