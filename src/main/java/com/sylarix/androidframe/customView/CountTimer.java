/*
 * Runs a 60-second countdown with one-second ticks on a TextView. The first tick disables the view
 * and calls startTimerTvColor, and each tick may show the remaining seconds. onFinish or reset()
 * restores the text saved at construction, re-enables the view and calls endTimerTvColor.
 */
package com.sylarix.androidframe.customView;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码倒计时：60 秒内按钮不可点，文字显示剩余秒数，结束后恢复。
 */
public class CountTimer extends CountDownTimer {

    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }

    private final TextView view;
    private final CharSequence originalText;
    private OnBacllkCountTimer callback;
    private boolean changeTextEnabled = true;
    private boolean started;

    public CountTimer(TextView view) {
        super(60000, 1000);
        this.view = view;
        // Captured once, so text set on the view later is overwritten on restore.
        this.originalText = view.getText();
    }

    public void setCallback(OnBacllkCountTimer callback) {
        this.callback = callback;
    }

    public void setChangeTextEnabled(boolean changeTextEnabled) {
        this.changeTextEnabled = changeTextEnabled;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!started) {
            started = true;
            view.setEnabled(false);
            if (callback != null) {
                callback.startTimerTvColor();
            }
        }
        if (changeTextEnabled) {
            // Rounds up: 59,400 ms left shows 60 and 400 ms shows 1, so any remaining time above
            // zero shows at least 1.
            view.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
        }
    }

    @Override
    public void onFinish() {
        restore();
    }

    /** 取消倒计时并恢复按钮 */
    public void reset() {
        cancel();
        restore();
    }

    private void restore() {
        // Cleared so that a later start disables the view again on its first tick.
        started = false;
        view.setText(originalText);
        view.setEnabled(true);
        if (callback != null) {
            callback.endTimerTvColor();
        }
    }
}
