/*
 * Reads a feature switch from string resources. Only the exact value "1" counts as on; any other
 * value, "true" included, means off.
 */
package app.zalletix.utils;

import app.zalletix.R;
import app.zalletix.core.App;

public class AppUtils {

    /**	开关：自定义页面是否启用锚点标签 */
    public static boolean isAnchorEnabled() {
        return "1".equals(App.getContext().getResources().getString(R.string.is_open_anchor));
    }
}
