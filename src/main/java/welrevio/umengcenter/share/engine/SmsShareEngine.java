/*
 * Opens the SMS composer with a body made of the title, or a fixed invitation text when the title
 * is empty, followed by the share link tagged with platformId=8. The tagged link is built locally,
 * so the ShareContent is left untouched.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylarix.androidframe.common.text.StringUtils2;

import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 短信分享.
 *
 */
public class SmsShareEngine implements IShareEngine  {

    @Override
    public void share(Context context, ShareContent shareContent,final ShareCallback callback) {

        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,smsToUri);
        // Defaults to the ampersand form. An empty URL drops both the link and the tag, and a URL
        // without a question mark switches to the question-mark form, for example a/b becomes
        // a/b?platformId=8.
        String platformFlag = "&platformId=8";
        String url = shareContent.getUrl();
        if(StringUtils2.isEmpty(url)) {
            url = "";
            platformFlag = "";
        } else if(!url.contains("?")) {
            platformFlag = "?platformId=8";

        }
        String title = "";
        if(!StringUtils2.isEmpty(shareContent.getTitle())) {
          title = shareContent.getTitle();
        } else {
           title = "我刚发现一个很棒的东东，你可以看看。链接地址:";
        }
        // The link is appended straight after the title, with no separator.
        title += url + platformFlag;
        intent.putExtra("sms_body", title);
        intent.setType("vnd.android-dir/mms-sms");
        context.startActivity(intent);
    }
}
