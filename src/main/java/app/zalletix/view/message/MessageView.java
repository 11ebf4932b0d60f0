/*
 * A FrameLayout with one 24dp icon centred in it. A tap first runs the optional guider listener,
 * so the page can choose who to talk to, and then opens the IM session from the Activity behind
 * the view's context. If no Activity can be found, the tap only runs the listener.
 */
package app.zalletix.view.message;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.sdk.IM.IMSessionManager;

/**
 * Message entry icon of the title bars: a tap lets the page set the guide to talk to, then opens
 * the conversation.
 */
public class MessageView extends FrameLayout {

    private final ImageView iconIv;
    private OnSetGuiderBeanListener mOnSetGuiderListener;

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconIv = new ImageView(context);
        iconIv.setBackgroundResource(R.drawable.ic_news_shop);
        // Converts 24dp to pixels. For example, density 3 gives a 72px square icon.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(iconIv, new LayoutParams(size, size, android.view.Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before startSession, so the guide it sets is already in place
                // when the conversation opens.
                if (mOnSetGuiderListener != null) {
                    mOnSetGuiderListener.setGuider();
                }
                Activity activity = BusinessCommon.getActivityFromContext(getContext());
                if (activity != null) {
                    IMSessionManager.getInstance().startSession(activity);
                }
            }
        });
    }

    /**
     * Only the picture changes; the icon keeps its 24dp box and centred place.
     */
    public void setIvBackground(int resId) {
        iconIv.setBackgroundResource(resId);
    }

    public void setmOnSetGuiderListener(OnSetGuiderBeanListener listener) {
        this.mOnSetGuiderListener = listener;
    }

    public interface OnSetGuiderBeanListener {
        void setGuider();
    }
}
