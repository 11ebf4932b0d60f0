/*
 * Wraps the default EventBus instance so callers can publish app events with one static call, and
 * subscribers for each event class receive them. Helpers that take an event forward the caller's
 * object unchanged, so subscribers see exactly what the caller filled in. postModeState and
 * postToggle instead build their event from plain arguments.
 */
package app.zalletix.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Every helper passes exactly one event object to EventBus.getDefault().post. The no-argument helpers
 * create a new instance on each call.
 */
public class EventHelper {

    public static void postRefresh() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * The caller's event is handed to post as given; this method adds no null check.
     */
    public static void postItem(ItemEvent item) {
        EventBus.getDefault().post(item);
    }

    public static void postText() {
        EventBus.getDefault().post(new TextEvent());
    }

    /**
     * The count is whatever the caller set; a CountEvent that was never set carries 0.
     */
    public static void postCount(CountEvent count) {
        EventBus.getDefault().post(count);
    }

    public static void postShow() {
        EventBus.getDefault().post(new ShowEvent());
    }

    public static void postDismiss() {
        EventBus.getDefault().post(new DismissEvent());
    }

    public static void postCancel() {
        EventBus.getDefault().post(new CancelEvent());
    }

    public static void postLogin() {
        EventBus.getDefault().post(new LoginEvent());
    }

    public static void postHide() {
        EventBus.getDefault().post(new HideEvent());
    }

    /**
     * IntValueEvent has no no-argument constructor, so the caller always chooses the value.
     */
    public static void postIntValue(IntValueEvent intValue) {
        EventBus.getDefault().post(intValue);
    }

    /**
     * PositionEvent must be built with a position, so a posted event always carries one the caller
     * gave.
     */
    public static void postPosition(PositionEvent position) {
        EventBus.getDefault().post(position);
    }

    /**
     * The three arguments go into the ModeStateEvent constructor in the same order. state is not
     * checked, so values other than MODE_NORMAL (0) and MODE_EDIT (1) reach subscribers as given.
     */
    public static void postModeState(int state, int index, boolean selected) {
        EventBus.getDefault().post(new ModeStateEvent(state, index, selected));
    }

    /**
     * The StatusEvent keeps the type passed to its constructor, plus any count or text the caller
     * set before this call.
     */
    public static void postStatus(StatusEvent status) {
        EventBus.getDefault().post(status);
    }

    public static void postLoad() {
        EventBus.getDefault().post(new LoadEvent());
    }

    public static void postConnect() {
        EventBus.getDefault().post(new ConnectEvent());
    }

    public static void postExit() {
        EventBus.getDefault().post(new ExitEvent());
    }

    public static void postClear() {
        EventBus.getDefault().post(new ClearEvent());
    }

    public static void postReset() {
        EventBus.getDefault().post(new ResetEvent());
    }

    public static void postUpdate() {
        EventBus.getDefault().post(new UpdateEvent());
    }

    public static void postIntPair(IntPairEvent intPair) {
        EventBus.getDefault().post(intPair);
    }

    public static void postNotify() {
        EventBus.getDefault().post(new NotifyEvent());
    }

    public static void postFinish() {
        EventBus.getDefault().post(new FinishEvent());
    }

    public static void postSync() {
        EventBus.getDefault().post(new SyncEvent());
    }

    public static void postConfirm() {
        EventBus.getDefault().post(new ConfirmEvent());
    }

    public static void postExpire() {
        EventBus.getDefault().post(new ExpireEvent());
    }

    public static void postSwitch() {
        EventBus.getDefault().post(new SwitchEvent());
    }

    public static void postIndexLabel(IndexLabelEvent indexLabel) {
        EventBus.getDefault().post(indexLabel);
    }

    public static void postBack() {
        EventBus.getDefault().post(new BackEvent());
    }

    public static void postReload() {
        EventBus.getDefault().post(new ReloadEvent());
    }

    public static void postLogout() {
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * The flag is set on a new ToggleEvent before posting, so subscribers read the caller's value
     * through isActive.
     */
    public static void postToggle(boolean active) {
        ToggleEvent event = new ToggleEvent();
        event.setActive(active);
        EventBus.getDefault().post(event);
    }
}
