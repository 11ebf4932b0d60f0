/*
 * Wraps CountDownUtil and makes every digit of each tick's text bold before handing the text on.
 * The format is read when start is called, so setTimeFormat must come before start to affect that
 * countdown. The wrapper calls the listener given to setCountdownListener on every tick and at the
 * finish.
 */
package app.zalletix.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * 活动倒计时：剩余时间里的数字加粗。格式 1 为 "d天HH时mm分ss秒"，默认 "HH:mm:ss"（见 CountDownUtil）。
 */
public class TimerUtil {

    private final CountDownUtil countDownUtil = new CountDownUtil();
    /**
     * The default of 3 selects the HH:mm:ss format in CountDownUtil.
     */
    private int timeFormat = 3;

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setCountdownListener(final CountdownListener listener) {
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence text) {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        // Each digit gets its own span, which leaves the unit characters and
                        // colons in normal weight.
                        builder.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                listener.onTick(builder);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }

    public void start(long millis, long interval) {
        countDownUtil.start(millis, interval, timeFormat);
    }

    public void cancel() {
        countDownUtil.cancel();
    }

    public interface CountdownListener {
        void onTick(SpannableStringBuilder text);

        void onFinish();
    }
}
