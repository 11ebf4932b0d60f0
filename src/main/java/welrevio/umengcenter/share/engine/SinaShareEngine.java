/*
 * Shares to SHARE_MEDIA.SINA through UmengShareHelper after confirming the client is installed.
 * The URL carries platformId=5 only during the call and is restored once the helper returns.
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
 * 新浪分享.
 *
 */
public class SinaShareEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareContent shareContent,final ShareCallback callback) {
        // Both the install check and the share action need an Activity.
        if(!(context instanceof Activity)){
            throw  new IllegalArgumentException("SinaShareEngine中context必须是activity");
        }
        // A missing client ends the request with a toast; no tagging is done and the callback is
        // not called.
        if(!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)){
            ToastUtil.showToast(context,"");
            return;
        }
        Activity activity = (Activity)context;
        String url = shareContent.getUrl();
        if(!StringUtils2.isEmpty(url)){
            // a/b?x=1 becomes a/b?x=1&platformId=5, and a/b becomes a/b?platformId=5.
            if (url.contains("?")) {
                shareContent.setUrl(url+"&platformId=5");
            } else {
                shareContent.setUrl(url+"?platformId=5");
            }
        }
        UmengShareHelper.share(activity,shareContent,SHARE_MEDIA.SINA,callback);
        // Safe to restore here because the helper has already built its web media from the tagged
        // URL.
        shareContent.setUrl(url);
    }

}
