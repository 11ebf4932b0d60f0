/*
 * Offers disable() for turning push off; its body is empty.
 */
package welrevio.umengcenter.push;

import android.content.Context;

/**
 * 关闭推送（用户在设置中关闭通知）。此构建中没有友盟推送 SDK，推送本就未开启，无需关闭。
 */
public class UmengPushHelper {

    public UmengPushHelper(Context context) {
    }

    public void disable() {
    }
}
