/*
 * Shares to SHARE_MEDIA.WEIXIN_CIRCLE through UmengShareHelper. It checks that the WEIXIN client
 * is installed, tags the URL with platformId=4, and swaps title and description when the content
 * asks for it. Only the URL is restored after the call; any swap remains on the ShareContent.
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
 *
 * 微信朋友圈分享.
 */
public class WeixinCircleShareEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareContent shareContent, final ShareCallback callback) {
        if(!(context instanceof Activity)){
            // Both the install check and the share action need an Activity.
            throw new IllegalArgumentException("QQShareEngine中context必须是activity");
        }
        // A missing client ends the request with a toast before any change to the content, and the
        // callback is not called.
        if(!UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)){
            ToastUtil.showToast(context,"");
            return;
        }
        Activity activity = (Activity)context;
        String url = shareContent.getUrl();
        if(!StringUtils2.isEmpty(url)){
           // a/b?x=1 becomes a/b?x=1&platformId=4, and a/b becomes a/b?platformId=4.
           if (url.contains("?")) {
                shareContent.setUrl(url+"&platformId=4");
            } else {
                shareContent.setUrl(url+"?platformId=4");
            }
        }
        // 微信朋友圈标题和描述调换
        if (shareContent.isSwapTitleAndDesc()) {
            // The swap happens before the helper reads the fields. With title A and description B,
            // the shared card gets title B and description A.
            String _d = shareContent.getTitle();
            shareContent.setTitle(shareContent.getDescription());
            shareContent.setDescription(_d);
        }
        UmengShareHelper.share(activity,shareContent,SHARE_MEDIA.WEIXIN_CIRCLE,callback);
        // Restoring is valid because the helper has already copied the tagged URL into its web
        // media.
        shareContent.setUrl(url);
    }
}
