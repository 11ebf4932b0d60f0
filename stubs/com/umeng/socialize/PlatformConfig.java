// Stand-in for the Umeng share SDK's platform keys (com.umeng.socialize, not served): the keys are only held.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId;
    public static String weixinSecret;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }
}
