/*
 * Share callback screen that inherits all of its behaviour from the Umeng Weibo callback activity.
 */
package app.zalletix.mofangcity.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
