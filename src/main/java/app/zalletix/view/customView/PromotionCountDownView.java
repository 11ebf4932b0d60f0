package app.zalletix.view.customView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time left of a promotion, counted down once a second: "距结束 HH:MM:SS", with the days in front
 * when a day or more is left, and "活动已结束" at zero.
 */
public class PromotionCountDownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endAt - SystemClock.elapsedRealtime();
            setText(format(left));
            if (left > 0) {
                handler.postDelayed(this, (left - 1) % 1000 + 1);
            }
        }
    };

    public PromotionCountDownView(Context context) {
        super(context);
    }

    public PromotionCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down the time from serverTime to endTime ("yyyy-MM-dd HH:mm:ss"), measured on the
     * server's clock. Times that cannot be read leave the view as it is.
     */
    public void setTime(String serverTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long millis = format.parse(endTime).getTime() - format.parse(serverTime).getTime();
            handler.removeCallbacks(tick);
            endAt = SystemClock.elapsedRealtime() + millis;
            tick.run();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    static String format(long millis) {
        if (millis <= 0) {
            return "活动已结束";
        }
        long seconds = (millis + 999) / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return "距结束 " + (days > 0 ? days + "天 " : "") + time;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endAt != 0) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
