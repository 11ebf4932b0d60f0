/*
 * Shares to WeChat friends through UMShareAPI and UmengShareHelper. It first checks that the app
 * is installed, then appends a platform tag to the link. context must be an Activity, because it
 * is cast for both the install check and the share.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 微信好友分享.
 */
public class WeixinShareEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareContent shareContent, ShareCallback callback) {
        if (!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.showToast(context, "未安装微信");
            // When the app is missing, only a toast is shown and the callback is never called.
            return;
        }
        String url = shareContent.getUrl();
        if (!StringUtils2.isEmpty(url)) {
            // For example, .../item becomes .../item?platformId=3, and .../item?id=7 becomes
            // .../item?id=7&platformId=3. An empty url is left as is.
            shareContent.setUrl(url + (url.contains("?") ? "&platformId=3" : "?platformId=3"));
        }
        UmengShareHelper.share((Activity) context, shareContent, SHARE_MEDIA.WEIXIN, callback);
        // Restores the caller's url, so the tagged url exists only during the
        // UmengShareHelper.share call and the tag does not pile up over repeated shares.
        shareContent.setUrl(url);
    }
}
