/*
 * Singleton entry point for chat and unread badges with no IM SDK behind it. Every chat-opening
 * method ends in openChat, which only shows a toast saying chat is unavailable. Every login or
 * unread request ends in showUnread, which sets the count to zero and hides the badge view.
 * getIMKit and getIMCore return null, and IMStatus.isLogin relies on that to report not logged in.
 * The manager stores the application context and a list of registered unread holders without
 * duplicates.
 */
package app.zalletix.sdk.IM;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.zalletix.core.App;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.config.ConfigPrefs;
import com.sylarix.module.request.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 会话入口（导购聊天、客服、未读数）。这里没有 IM SDK（阿里 OpenIM 只有替身）：
 * 不会登录，IMKit/IMCore 为 null，打开聊天时提示暂不可用，未读角标保持隐藏。
 */
public class IMSessionManager {

    private static final String KEY_GUIDER_APP_KEY = "EXTRA_GUIDER_APP_KEY";
    private static final String UNAVAILABLE = "暂不支持在线聊天";

    private static IMSessionManager instance;

    private Context context;
    private final List<IMContactParam> unreadListeners = new ArrayList<>();

    public static synchronized IMSessionManager getInstance() {
        if (instance == null) {
            instance = new IMSessionManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Stores the application context instead of the passed one, so this singleton does not
        // keep an activity alive; a null argument throws here.
        this.context = context.getApplicationContext();
    }

    public void initIM(Context context) {
        init(context);
    }

    public Context getContext() {
        return context;
    }

    /** IM SDK 实例，没有 SDK 时为 null */
    public Object getIMKit() {
        return null;
    }

    public Object getIMCore() {
        return null;
    }

    /**
     * Reads guiderAppKey from the response JSON and saves it in ConfigPrefs; a missing key stores
     * optString's default. Any exception, such as one from a null response, is printed and
     * swallowed.
     */
    public void saveGuiderAppKey(ApiResponse response) {
        try {
            ConfigPrefs.putString(App.getContext(), KEY_GUIDER_APP_KEY, response.getResultJson().optString("guiderAppKey"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 登录 IM：没有 SDK，保持未登录，角标显示无未读 */
    public void autoLogin(IMContactParam param) {
        showUnread(param);
    }

    public void restartSession(IMContactParam param) {
        autoLogin(param);
    }

    public void addUnreadListener(IMContactParam param) {
        // Null is skipped and a holder already in the list is not added twice; the badge reset
        // below runs in every case, including for a duplicate.
        if (param != null && !unreadListeners.contains(param)) {
            unreadListeners.add(param);
        }
        showUnread(param);
    }

    public void setUnreadCallback(IMContactParam param) {
        addUnreadListener(param);
    }

    public void removeUnreadListener(IMContactParam param) {
        // Removing a holder that was never added leaves the list unchanged.
        unreadListeners.remove(param);
    }

    public void startSession(Activity activity) {
        openChat(activity);
    }

    public void startContactSession(Activity activity, IMContactParam param) {
        openChat(activity);
    }

    public void startGuiderChat(Activity activity, IMContactParam param) {
        openChat(activity);
    }

    public void openGuideChat(Activity activity, IMContactParam param) {
        openChat(activity);
    }

    public void openChatWithCallback(Activity activity, IMContactParam param) {
        openChat(activity);
    }

    public void openChatWithContext(Activity activity, IMContactParam param) {
        openChat(activity);
    }

    /**
     * Runs the same badge reset as autoLogin before showing the toast.
     */
    public void loginAndOpenChat(Activity activity, IMContactParam param) {
        autoLogin(param);
        openChat(activity);
    }

    public void startCustomerService(Activity activity) {
        openChat(activity);
    }

    public void openCustomerService(Activity activity) {
        openChat(activity);
    }

    public void openServiceChat(Activity activity) {
        openChat(activity);
    }

    public void openChat(Activity activity) {
        // Every chat entry point funnels here, and the toast is its whole effect.
        ToastUtil.show(activity, UNAVAILABLE);
    }

    private void showUnread(IMContactParam param) {
        if (param == null) {
            return;
        }
        // Zero goes through setUnreadNum, which hides an attached view and, when showNum is set on
        // a TextView, writes "0" into it; the view is then also set to GONE directly.
        param.setUnreadNum("0");
        View view = param.getUnreadView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
