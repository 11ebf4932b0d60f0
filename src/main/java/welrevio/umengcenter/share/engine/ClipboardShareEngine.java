/*
 * Copies the share link, tagged with a platformId query parameter, to the system clipboard and
 * shows a toast. The tag is set on the ShareContent only while the clip is built, and the original
 * URL is written back afterwards.
 */
package welrevio.umengcenter.share.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 剪贴板分享控制类.
 *
 */
public class ClipboardShareEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareContent shareContent,final ShareCallback callback) {

        String url = shareContent.getUrl();
        if(!StringUtils2.isEmpty(url)){
            // A URL that already has a query string gets the tag after an ampersand; otherwise the
            // tag starts the query. For example, a/b?x=1 becomes a/b?x=1&platformId=7, and a/b
            // becomes a/b?platformId=7.
            if (url.contains("?")) {
                shareContent.setUrl(url+"&platformId=7");
            } else {
                shareContent.setUrl(url+"?platformId=7");
            }
        }
        // 将文本内容放到系统剪贴板里
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("",shareContent.getUrl()));
        // Restores the untagged URL so that later shares reusing this ShareContent do not add a
        // second tag.
        shareContent.setUrl(url);
        ToastUtil.showToast(context,"");
    }
}
