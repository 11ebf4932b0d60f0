/*
 * Builds one ShareAction for the given platform from a ShareContent, starts it, and maps the
 * result callbacks to ShareCallback codes. A non-empty URL makes the share a web card with a
 * title, a thumbnail and a description; otherwise the image alone is shared. The image comes from
 * a remote URL, a decoded local file or a resource id. The platform engines tag the URL before
 * calling share() and restore it afterwards, which holds because the URL is read into the UMWeb
 * here before share() returns.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sylarix.androidframe.common.file.image.ImageUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.ShareContent;

/**
 * 友盟分享.
 *
 */
public class UmengShareHelper {
    private static final String LOG_TAG = "UMShareAction";


    public static void share(Activity context, ShareContent shareContent, SHARE_MEDIA platform, final ShareCallback callback) {

        ShareAction share = new ShareAction(context);
        UMWeb web = null;

        UMImage image;
        String imagePath = shareContent.getImagePath();
        if (!StringUtils2.isEmpty(imagePath)) {
            if(imagePath.startsWith("http://") || imagePath.startsWith("https://")){
                image = new UMImage(context, imagePath);
            }else{
                File file = new File(imagePath);
                if (!file.exists()) {
                    Logger.error(LOG_TAG, "### 要分享的本地图片不存在");
                    // A missing file or a failed decode leaves image null. The web card then has
                    // no thumbnail, or, when there is no URL, null is passed as the media.
                    image = null;
                } else {
                    Logger.debug(LOG_TAG, "### 要分享的本地图片" + file.getAbsolutePath());
                    // Decoded with 600 and 600 as size bounds, then wrapped as a bitmap image.
                    Bitmap bitmap = ImageUtil.decodeFile(file, null,600,600);
                    if (bitmap == null) {
                        Logger.error(LOG_TAG, "");
                        image = null;
                    } else {
                        image = new UMImage(context, bitmap);//本地图片
                    }

                }
            }


        } else  {
            // With no image path, the resource id from the content is used.
            image = new UMImage(context, shareContent.getImageResId());
        }

        share.setPlatform(platform);
        // Only a non-empty URL creates the web card; its title is set only when the content's
        // title is non-empty.
        if (!StringUtils2.isEmpty(shareContent.getUrl())) {
            web = new UMWeb(shareContent.getUrl());
            if(!StringUtils2.isEmpty(shareContent.getTitle())) {
                web.setTitle(shareContent.getTitle());
            }
            web.setThumb(image);//缩略图
            if(!StringUtils2.isEmpty(shareContent.getDescription())) {
                web.setDescription(shareContent.getDescription());//描述
            } else {
                // A missing description is set explicitly so that getDescription is defined for
                // the SINA check that follows.
                web.setDescription("");
            }
            // For SINA only, an empty description is filled from the title; a title of Sale with
            // no description gives the description Sale.
            if (platform.equals(SHARE_MEDIA.SINA) && StringUtils2.isEmpty(web.getDescription())) {
                web.setDescription(shareContent.getTitle());
            }
        }

        // The web card wins over the bare image, which is shared only when there is no URL.
        if (web != null) {
            share.withMedia(web);
        } else {
            share.withMedia(image);
        }


        share.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            // Result codes passed to the callback are 0 on success, 1 on error and 2 on cancel,
            // each with the platform mapped through toPlatform.
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (callback != null) {
                    callback.onShareComplete(0, toPlatform(platform));
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // The throwable is logged before the callback runs.
                Logger.exception(UmengShareHelper.class.getSimpleName(), t);
                if (callback != null) {
                    callback.onShareComplete(1, toPlatform(platform));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (callback != null) {
                    callback.onShareComplete(2, toPlatform(platform));
                }

            }
        });
        share.share();

    }

    /**
     * Maps QQ, QZONE, WEIXIN, WEIXIN_CIRCLE and SINA to the matching Platform values; any other
     * value gives null.
     */
    private static Platform toPlatform(SHARE_MEDIA shareMedia) {
        return SHARE_MEDIA.QQ.equals(shareMedia) ? Platform.QQ :
                SHARE_MEDIA.QZONE.equals(shareMedia) ? Platform.QZONE :
                        SHARE_MEDIA.WEIXIN.equals(shareMedia) ? Platform.WEIXIN :
                                SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareMedia) ? Platform.WEIXIN_CIRCLE :
                                        SHARE_MEDIA.SINA.equals(shareMedia) ? Platform.SINA : null;

    }

}
