/*
 * Checks the countdown view. It takes a server time and an end time, shows the time left, and
 * ticks once a second on the main looper until it shows the ended text.
 */
package app.zalletix.view.customView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PromotionCountDownViewTest {

    private final PromotionCountDownView view = new PromotionCountDownView(RuntimeEnvironment.getApplication());

    @Test
    public void showsTheTimeLeftOnTheServerClockAndCountsEachSecond() {
        // The end minus the server time is 1 day, 1 h, 2 min and 3 s, so the text includes a day
        // part.
        view.setTime("2026-12-17 10:00:00", "2026-12-18 11:02:03");
        assertEquals("距结束 1天 01:02:03", view.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("距结束 1天 01:02:02", view.getText().toString());
    }

    @Test
    public void endsAtZero() {
        view.setTime("2026-12-17 10:00:00", "2026-12-17 10:00:02");
        assertEquals("距结束 00:00:02", view.getText().toString());

        // Idling 5 s through a 2 s gap checks that the count stops at the ended text instead of
        // going negative.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals("活动已结束", view.getText().toString());
    }
}
