/*
 * Offers alias registration for a signed-in customer. Both the constructor and register have empty
 * bodies.
 */
package welrevio.umengcenter.push;

import android.content.Context;

/**
 * 为已登录的顾客注册推送别名。此构建中没有友盟推送 SDK，设备未注册，别名无处可登记，注册不做任何事。
 */
public class PushRegistrar {

    public PushRegistrar(Context context) {
    }

    public void register(String alias, String aliasType) {
    }
}
