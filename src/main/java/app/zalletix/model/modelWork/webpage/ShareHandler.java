/*
 * Adjusts a ShareContent in place according to the page type of a WebPageBean before it is shared.
 * Type-specific changes run first: a poster flag, analytics events and QR captions. Then general
 * fixes are applied to the description, title, share URL and image. The steps run in a fixed
 * order, so each later step sees what the earlier ones set, and the type 14 description is applied
 * last.
 */
package app.zalletix.model.modelWork.webpage;

import android.app.Activity;

import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareExtraItem;

/**
 * description：为不同的webPage应用不一样的shareContent
 */
public class ShareHandler {


    /**
     * Used only as the context for the analytics events.
     */
    private Activity activity;

    public ShareHandler(Activity activity) {
        this.activity = activity;
    }


    public void applyShareSettings(ShareContent shareContent, WebPageBean webPageBean) {
        switch (webPageBean.getWebPageType()) {
            case 5:
                shareContent.setPosterEnabled(true);
                break;
            case 3:
                MobclickAgent.onEvent(activity, "discoverMainShareEvent");
                // The extra parameter is appended before withShareAgent runs below, so the rewrite
                // sees it. It also makes the URL non-empty, so the rewrite always runs for type 3.
                shareContent.setShareUrl(shareContent.getShareUrl() + "&fromFound=1");
                ShareExtraItem shareExtraItem = new ShareExtraItem();
                shareExtraItem.setQrTitle("扫码查看店铺主页");
                shareContent.setExtraItem(shareExtraItem);
                break;
            case 1:
                MobclickAgent.onEvent(activity, "storeInfoEvent");
                ShareExtraItem shareExtraItem2 = new ShareExtraItem();
                shareExtraItem2.setQrTitle("扫码查看更多资讯信息");
                shareContent.setExtraItem(shareExtraItem2);
                break;
            default:
        }

        // Type 5 always gets this fixed description, replacing any description it already had.
        if (webPageBean.getWebPageType() == 5) {
            shareContent.setDescription("很有意思哟，你也看看~");
        }
        //自定义“标题”解析
        if (StringUtils2.isEmpty(shareContent.getTitle()) && webPageBean.getWebPageType() == 5) {
            // Falls back to the business name from the session guide bean; a null guide bean would
            // throw here.
            shareContent.setTitle(CustomerSession.customer.getGuideBean().getBusinessName());
        }
        //自定义shareUrl解析,追加参数
        if (!StringUtils2.isEmpty(shareContent.getShareUrl())) {
            // Every non-empty share URL is rewritten to carry shareAgentId and storeId.
            shareContent.setShareUrl(UrlParams.withShareAgent(shareContent.getShareUrl()));
        }
        //自定义“imgUrl”解析
        if (StringUtils2.isEmpty(shareContent.getImageUrl())) {
            // When the page gives no image, the session's share image is used.
            shareContent.setImageUrl(CustomerSession.getShareImageUrl());
        }

        //有标题的页面以页面标题作为分享描述
        if (webPageBean.getWebPageType() == 14) {
            // This runs after every other step, so a type 14 page always shares its page title as
            // the description.
            shareContent.setDescription(webPageBean.getTitle());
        }

        Logger.debug("shareBean:" + shareContent.toString());
    }

}
