/*
 * Checks CountDownUtil's time arithmetic and its ticking on the main looper. A test registers a
 * listener through listen() that records each tick text and the finish flag. It then starts a
 * count with a total, an interval and a format number, and drives the main looper with idle or
 * idleFor before reading what was recorded.
 */
package app.zalletix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountDownUtilTest {

    private final CountDownUtil countDown = new CountDownUtil();
    private final List<String> ticks = new ArrayList<>();
    private boolean finished;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void listen() {
        countDown.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence text) {
                ticks.add(text.toString());
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        });
    }

    @Test
    public void remainingTimeIsTakenFromTheServerClockAndNeverNegative() {
        // 90061000 is 1 day, 1 hour, 1 minute and 1 second (86400000 + 3600000 + 60000 + 1000),
        // measured from the first time to the second.
        assertEquals(90061000L, countDown.getRemainMillis("2026-12-17 10:00:00", "2026-12-18 11:01:01"));
        // A deadline already past gives 0, while getMillisBetween keeps the sign: one hour back is
        // -3600000.
        assertEquals(0L, countDown.getRemainMillis("2026-12-17 10:00:00", "2026-12-17 09:00:00"));
        assertEquals(-3600000L, countDown.getMillisBetween("2026-12-17 10:00:00", "2026-12-17 09:00:00"));
        assertEquals(0L, countDown.getRemainMillis("", "2026-12-17 09:00:00"));
    }

    @Test
    public void payDeadlineTicksEverySecondUntilItFinishes() {
        listen();
        // 3000 ms ticking every 1000 in format 2 shows 00时00分03秒 on the first tick.
        countDown.start(3000, 1000, 2);
        idle();
        assertEquals("00时00分03秒", ticks.get(0));

        // idleFor moves the looper clock on 5 seconds, past the 3 second total.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertTrue(finished);
        assertTrue(ticks.contains("00时00分01秒"));
    }

    @Test
    public void promotionFormatShowsDaysAndGroupFormatShowsTotalHours() {
        listen();
        // The same 90061000 ms splits off days in format 1 as 1天01时01分01秒, and format 3 folds them
        // into hours as 25:01:01.
        countDown.start(90061000L, 1000, 1);
        idle();
        countDown.start(90061000L, 1000, 3);
        idle();
        // cancel stops the second count before its texts are checked. ticks.get(1) being the hours
        // format shows that no second tick of the first run came in between.
        countDown.cancel();
        assertEquals("1天01时01分01秒", ticks.get(0));
        assertEquals("25:01:01", ticks.get(1));
    }
}
