package app.zalletix.sdk.IM;

/**
 * Unread count of the IM conversations; cleared means the badge is to be hidden.
 */
public class UnreadRefreshEvent {
    private int unreadNum;
    private boolean allRead;
    private boolean cleared;

    public UnreadRefreshEvent(int unreadNum, boolean allRead, boolean cleared) {
        this.unreadNum = unreadNum;
        this.allRead = allRead;
        this.cleared = cleared;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public boolean isAllRead() {
        return allRead;
    }

    public boolean isCleared() {
        return cleared;
    }
}
