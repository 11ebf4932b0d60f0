/*
 * Opens a live stream by id through a one-shot builder: create stores the activity and id, and
 * start hands them to a new LiveShowPlayPresenter.
 */
package app.zalletix.presenter.liveShow;

import android.app.Activity;

/**
 * 打开直播间：LiveShowLauncher.create(activity, liveId).start()
 */
public class LiveShowLauncher {

    private final Activity activity;
    private final String liveId;

    private LiveShowLauncher(Activity activity, String liveId) {
        this.activity = activity;
        this.liveId = liveId;
    }

    public static LiveShowLauncher create(Activity activity, String liveId) {
        return new LiveShowLauncher(activity, liveId);
    }

    public void start() {
        new LiveShowPlayPresenter(activity).startPlay(liveId);
    }
}
