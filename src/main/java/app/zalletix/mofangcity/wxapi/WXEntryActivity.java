/*
 * Inherits all WeChat callback handling unchanged from the Umeng WeChat callback activity.
 */
package app.zalletix.mofangcity.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
