/*
 * A ViewFlipper that turns a list of strings into single-line TextViews and flips between them
 * every 3000 ms, using two 500 ms slide animations set in the constructor. addNotice rebuilds the
 * children and starts flipping only when there is more than one notice. Each child's click sends
 * its own index and text to the listener given to setOnNoticeClickListener.
 */
package app.zalletix.view.homepage.view.hotnews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

/**
 * Scrolling notice line: shows the notices one at a time, rolling up every few seconds; a tap
 * reports the shown notice.
 */
public class NoticeView extends ViewFlipper {

    private OnNoticeClickListener onNoticeClickListener;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The incoming view starts one own-height below and slides to rest; the outgoing view
        // moves from rest to one height above, so the text rolls upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Y offsets are fractions of the view's own height; X stays 0 at both ends.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void addNotice(ArrayList<String> notices) {
        // Flipping stops and the old children are removed first, so calling addNotice again
        // replaces the notices rather than adding to them.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // Index and text are captured per row, so a click reports the notice that row was
            // built from.
            final int position = i;
            final String notice = notices.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after addNotice still
                    // receives clicks; with none set, a tap does nothing.
                    if (onNoticeClickListener != null) {
                        onNoticeClickListener.onNotieClick(position, notice);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single notice stays still; an empty list leaves no children and no flipping.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener onNoticeClickListener) {
        this.onNoticeClickListener = onNoticeClickListener;
    }

    public interface OnNoticeClickListener {
        void onNotieClick(int position, String notice);
    }
}
