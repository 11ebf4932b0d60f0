/*
 * Singleton front for the IM account. Initialisation, reconnecting and unread tracking all
 * delegate to IMSessionManager, using one IMContactParam without a view as the shared unread
 * holder.
 */
package app.zalletix.sdk.IM;

import app.zalletix.core.App;

/**
 * IM 账号（当前导购/客服联系人）。没有 IM SDK，登录与未读都交给 IMSessionManager（始终未登录、无未读）。
 */
public class AccountManager {

    private static AccountManager instance;

    /**
     * Built without a view, so setUnreadNum only stores the number and changes no UI.
     */
    private final IMContactParam unread = new IMContactParam(null);

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Initialises the session manager with the application context only when it has none yet, so
     * repeated calls do not replace the stored context.
     */
    public void initAccount() {
        if (IMSessionManager.getInstance().getContext() == null) {
            IMSessionManager.getInstance().init(App.getContext());
        }
    }

    public void refreshAccount() {
        initAccount();
    }

    public void switchAccount() {
        reset();
        initAccount();
    }

    public void reset() {
        IMSessionManager.getInstance().removeUnreadListener(unread);
    }

    public void connect() {
        IMSessionManager.getInstance().autoLogin(unread);
    }

    public void refreshContact() {
        connect();
    }

    public void refreshUnread() {
        IMSessionManager.getInstance().addUnreadListener(unread);
    }
}
