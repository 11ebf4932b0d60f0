/*
 * Pulses the given icon by scaling it up and back on both axes together.
 */
package app.zalletix.view.customView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 分享引导：分享图标放大缩小闪动几次，提示可分享得积分。
 */
public class ShareGuideAnimator {

    private static final int REPEAT = 3;

    public void start(ImageView shareIcon) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(shareIcon, "scaleX", 1f, 1.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(shareIcon, "scaleY", 1f, 1.3f, 1f);
        // A repeat count of 3 means each animator runs four times in all. Each run goes from scale
        // 1 to 1.3 and back to 1.
        scaleX.setRepeatCount(REPEAT);
        scaleY.setRepeatCount(REPEAT);
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet set = new AnimatorSet();
        // The set duration applies to each child animator, so one pulse lasts 600 ms and the four
        // runs take about 2.4 s.
        set.setDuration(600);
        set.playTogether(scaleX, scaleY);
        set.start();
    }
}
