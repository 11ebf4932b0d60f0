/*
 * Runs an Android CountDownTimer and turns the remaining milliseconds at each tick into text in
 * one of three formats, which it hands to a listener. start cancels any running timer first, so
 * one instance drives at most one countdown. The listener is read again at each tick, so it may be
 * set or replaced while the timer runs. getMillisBetween and getRemainMillis work out the starting
 * duration from two time strings.
 */
package app.zalletix.utils;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 倒计时，每次计时回调剩余时间文字。格式：1 "d天HH时mm分ss秒"（不足一天不显示天），2 "HH时mm分ss秒"，
 * 3（及其他）"HH:mm:ss"（小时可超过 24）。
 */
public class CountDownUtil {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private CountDownTimer timer;
    private CountdownListener listener;

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Alias of setCountdownListener.
     */
    public void setListener(CountdownListener listener) {
        setCountdownListener(listener);
    }

    public void start(long millis, long interval, final int type) {
        // Cancelling first stops an earlier timer from still sending ticks to the same listener.
        cancel();
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(format(millisUntilFinished, type));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field makes a second cancel do nothing.
            timer = null;
        }
    }

    /** 从 startTime 到 endTime（yyyy-MM-dd HH:mm:ss）的毫秒数，解析失败为 0 */
    public long getMillisBetween(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA);
        try {
            // Computes endTime minus startTime. If endTime is earlier, the result is negative, and
            // getRemainMillis clamps that to 0.
            return format.parse(endTime).getTime() - format.parse(startTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 以服务器时间计的剩余毫秒数，已过期为 0 */
    public long getRemainMillis(String serverTime, String endTime) {
        return Math.max(0, getMillisBetween(serverTime, endTime));
    }

    /**
     * Example: 90061000 ms is 90061 s, which gives seconds 1, minutes 1 and totalHours 25. Type 1
     * gives 1天01时01分01秒, type 2 gives 25时01分01秒, and any other type gives 25:01:01. Negative input
     * counts as 0, and leftover milliseconds are dropped, so 1999 ms shows as one second.
     */
    static String format(long millis, int type) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long totalHours = totalSeconds / 3600;
        switch (type) {
            case 1:
                long days = totalHours / 24;
                String time = String.format(Locale.CHINA, "%02d时%02d分%02d秒", totalHours % 24, minutes, seconds);
                return days > 0 ? days + "天" + time : time;
            case 2:
                return String.format(Locale.CHINA, "%02d时%02d分%02d秒", totalHours, minutes, seconds);
            default:
                return String.format(Locale.CHINA, "%02d:%02d:%02d", totalHours, minutes, seconds);
        }
    }

    public interface CountdownListener {
        void onTick(CharSequence text);

        void onFinish();
    }
}
