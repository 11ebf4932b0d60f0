package app.zalletix.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Every helper passes exactly one event object to EventBus.getDefault().d. The no-argument helpers
 * create a new instance on each call.
 */
public class EventHelper {

    public static void postRefresh() {
        EventBus.getDefault().d(new RefreshEvent());
    }

    /**
     * The caller's event is handed to d as given; this method adds no null check.
     */
    public static void postItem(ItemEvent item) {
        EventBus.getDefault().d(item);
    }

    /**
     * The TextEvent built here has its text left null.
     */
    public static void postText() {
        EventBus.getDefault().d(new TextEvent());
    }

    public static void postCount(CountEvent count) {
        EventBus.getDefault().d(count);
    }

    public static void postShow() {
        EventBus.getDefault().d(new ShowEvent());
    }

    public static void postDismiss() {
        EventBus.getDefault().d(new DismissEvent());
    }

    public static void postCancel() {
        EventBus.getDefault().d(new CancelEvent());
    }

    public static void postLogin() {
        EventBus.getDefault().d(new LoginEvent());
    }

    public static void postHide() {
        EventBus.getDefault().d(new HideEvent());
    }

    public static void postIntValue(IntValueEvent intValue) {
        EventBus.getDefault().d(intValue);
    }

    public static void postPosition(PositionEvent position) {
        EventBus.getDefault().d(position);
    }

    /**
     * Arguments are forwarded in the ModeStateEvent constructor's order: state, index, selected.
     */
    public static void postModeState(int state, int index, boolean selected) {
        EventBus.getDefault().d(new ModeStateEvent(state, index, selected));
    }

    public static void postStatus(StatusEvent status) {
        EventBus.getDefault().d(status);
    }

    public static void postLoad() {
        EventBus.getDefault().d(new LoadEvent());
    }

    public static void postConnect() {
        EventBus.getDefault().d(new ConnectEvent());
    }

    public static void postExit() {
        EventBus.getDefault().d(new ExitEvent());
    }

    public static void postClear() {
        EventBus.getDefault().d(new ClearEvent());
    }

    public static void postReset() {
        EventBus.getDefault().d(new ResetEvent());
    }

    public static void postUpdate() {
        EventBus.getDefault().d(new UpdateEvent());
    }

    public static void postIntPair(IntPairEvent intPair) {
        EventBus.getDefault().d(intPair);
    }

    public static void postNotify() {
        EventBus.getDefault().d(new NotifyEvent());
    }

    public static void postFinish() {
        EventBus.getDefault().d(new FinishEvent());
    }

    public static void postSync() {
        EventBus.getDefault().d(new SyncEvent());
    }

    public static void postConfirm() {
        EventBus.getDefault().d(new ConfirmEvent());
    }

    public static void postExpire() {
        EventBus.getDefault().d(new ExpireEvent());
    }

    public static void postSwitch() {
        EventBus.getDefault().d(new SwitchEvent());
    }

    public static void postIndexLabel(IndexLabelEvent indexLabel) {
        EventBus.getDefault().d(indexLabel);
    }

    public static void postBack() {
        EventBus.getDefault().d(new BackEvent());
    }

    public static void postReload() {
        EventBus.getDefault().d(new ReloadEvent());
    }

    public static void postLogout() {
        EventBus.getDefault().d(new LogoutEvent());
    }

    /**
     * active is set before the call to d, so the object passed already holds the requested state.
     * Without the setter it would be false.
     */
    public static void postToggle(boolean active) {
        ToggleEvent event = new ToggleEvent();
        event.setActive(active);
        EventBus.getDefault().d(event);
    }
}
