/*
 * Shares to SHARE_MEDIA.QQ. It checks that the client is installed, tags the URL with platformId=1
 * for the duration of the call, delegates to UmengShareHelper and then restores the original URL.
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
 * QQ分享引擎.
 *
 */
public class QQShareEngine implements IShareEngine{

    private static final String LOG_TAG = "QQShareEngine";

    @Override
    public void share(Context context, ShareContent shareContent,final ShareCallback callback) {
        // An Activity is needed both for the install check and for building the share action.
        if(!(context instanceof Activity)){
            throw  new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        // Without the client, a toast is shown and the method returns before tagging, so the
        // callback is not called.
        if(!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)){
            ToastUtil.showToast(context,"");
            return;
        }
        String url = shareContent.getUrl();
        if(!StringUtils2.isEmpty(url)){
           // Uses an ampersand when a query string exists, otherwise a question mark; a/b becomes
           // a/b?platformId=1.
           if (url.contains("?")) {
                shareContent.setUrl(url+"&platformId=1");
            } else {
                shareContent.setUrl(url+"?platformId=1");
            }
        }
        UmengShareHelper.share((Activity)context,shareContent,SHARE_MEDIA.QQ,callback);
        // Restoring here works because UmengShareHelper reads the tagged URL into its web media
        // before share() returns.
        shareContent.setUrl(url);
    }
}
