/*
 * Subclasses implement pushEvent to act on one received push message.
 */
package welrevio.umengcenter.push;

import com.umeng.message.entity.UMessage;

/**
 * 推送消息（通知点击或自定义消息）的处理
 */
public abstract class PushEventListener {
    public abstract void pushEvent(UMessage message);
}
