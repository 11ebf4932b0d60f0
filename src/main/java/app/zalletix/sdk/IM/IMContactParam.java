/*
 * Carries display options for a chat target together with an optional view that shows its unread
 * count. Setting the count updates that view at once from the current flags, so set the flags
 * before the count.
 */
package app.zalletix.sdk.IM;

import android.view.View;
import android.widget.TextView;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * Chat target options plus the view that shows its unread count (may be null).
 */
public class IMContactParam {
    private final View unreadView;
    private boolean showNum;
    private boolean showUnread;
    private int unreadNum;

    public IMContactParam(View unreadView) {
        this.unreadView = unreadView;
    }

    public View getUnreadView() {
        return unreadView;
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    public void setShowUnread(boolean showUnread) {
        this.showUnread = showUnread;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
        if (unreadView == null) {
            return;
        }
        // Visible only for a positive count with at least one flag on: a count of 3 with only
        // showUnread shows the view, and a count of 0 hides it whatever the flags are.
        unreadView.setVisibility(unreadNum > 0 && (showNum || showUnread) ? View.VISIBLE : View.GONE);
        // Text is written only into a TextView with showNum set, so a view used as a plain dot
        // keeps its content.
        if (showNum && unreadView instanceof TextView) {
            ((TextView) unreadView).setText(String.valueOf(unreadNum));
        }
    }

    public void setUnreadNum(String unreadNum) {
        // Converts the text with NumberUtils.toInt, then applies the same visibility rules.
        setUnreadNum(NumberUtils.toInt(unreadNum));
    }
}
