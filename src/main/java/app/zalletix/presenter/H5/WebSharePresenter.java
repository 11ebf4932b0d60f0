/*
 * Gathers the share data for a web page into one ShareContent and shows the share dialog.
 * shareWebPage records the page url and asks the JS handler for the title, content and picture.
 * The three setters then fill the title, content and image URL of that same object.
 * shareWithIntegral refreshes the customer's share config and applies the page settings. It then
 * picks a dialog that offers points for articles or items when those are enabled, and a plain
 * styled dialog otherwise.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.ShareHelper;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.modelWork.webpage.ShareHandler;
import app.zalletix.sdk.share.ShareIntegralCallback;
import app.zalletix.utils.AppPreferences;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.view.ContainerShareUi;
import welrevio.umengcenter.share.view.ProductShareUi;

/**
 * 处理分享
 */

public class WebSharePresenter {

    private WebSourceJsHandler jsHandler;
    /**
     * One ShareContent is built up across calls, so values set by the setters persist into the
     * later shareWithIntegral dialog.
     */
    private ShareContent shareHelper = new ShareContent();

    public WebSharePresenter(@NonNull WebSourceJsHandler jsHandler) {
        this.jsHandler = jsHandler;
    }


    public void shareWebPage(WebPageBean webPageBean) {
        // Pages not flagged as share pages leave the content untouched.
        if (webPageBean.isSharePage()) {
            shareHelper.setTargetUrl(webPageBean.getWebPageUrl());

            // The return values of these calls are not used here; the data arrives through the
            // setters below.
            jsHandler.getShareTitle();
            jsHandler.getShareContent();
            jsHandler.getSharePicUrl();
        }
    }

    public void shareToWechat(String picUrl) {
        // An empty value is ignored, so any earlier title stays in place.
        if (StringUtils2.isEmpty(picUrl))
            return;
        // The argument is stored as the share title.
        shareHelper.setTitle(picUrl);
    }

    public void shareToQq(String picUrl) {
        if (StringUtils2.isEmpty(picUrl))
            return;
        // The argument is stored as the share body text.
        shareHelper.setContent(picUrl);
    }

    public void shareToWeibo(String picUrl) {
        if (StringUtils2.isEmpty(picUrl))
            return;
        shareHelper.setImageUrl(picUrl);
    }

    public void shareWithIntegral(final WebPageBean webPageBean, final Activity activity) {
        EasySupportApi.getInstance().getCustomerDetailInfo(CustomerSession.getCurrentCustomerId(), new SafeApiRequest(activity, false, false) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                try {
                    // The response is saved before the business config is read back from
                    // AppPreferences below.
                    AppPreferences.saveShareConfig(response);
                    new ShareHandler(activity).applyShareSettings(shareHelper, webPageBean);
                    ShareBusinessConfigBean shareBusinessConfigBean = AppPreferences.getShareBusinessConfig();
                    // Example: an article page with article points on shows the article points and
                    // limit, converted to strings with + "", under share type 2. A type 19 page
                    // with item points on shows the item values under share type 1.
                    if (webPageBean.getWebPageType() == 1 && shareBusinessConfigBean.isOpenShareArticleSendIntegral()) {
                        ShareIntegralCallback shareIntegralCallback = new ShareIntegralCallback(activity);
                        shareIntegralCallback.setShareType(2);
                        shareIntegralCallback.setShareId(webPageBean.getId());
                        ProductShareUi productShareUi = new ProductShareUi(activity);
                        productShareUi.showPointsLimit(shareBusinessConfigBean.getShareArticleIntegralNum() + "", shareBusinessConfigBean.getMaxArticleIntegralNum() + "", 2);
                        ShareManager.getInstance().showShare(activity, shareHelper, ShareHelper.getPlatforms(shareHelper), productShareUi, shareIntegralCallback);

                    } else if (webPageBean.getWebPageType() == 19 && shareBusinessConfigBean.isOpenShareItemSendIntegral()) {
                        ShareIntegralCallback shareIntegralCallback = new ShareIntegralCallback(activity);
                        shareIntegralCallback.setShareType(1);
                        shareIntegralCallback.setShareId(webPageBean.getId());
                        ProductShareUi productShareUi = new ProductShareUi(activity);
                        productShareUi.showPointsLimit(shareBusinessConfigBean.getShareItemIntegralNumString(), shareBusinessConfigBean.getMaxItemIntegralNumString(), 1);

                        ShareManager.getInstance().showShare(activity, shareHelper, ShareHelper.getPlatforms(shareHelper), productShareUi, shareIntegralCallback);
                    } else {
                        // The fallback dialog only supplies its background, text, highlight and
                        // button colours from app resources.
                        ContainerShareUi shareUi = new ContainerShareUi(activity) {
                            @Override
                            public int getBackgroundResId() {
                                return R.drawable.share_dialog_bg;
                            }

                            @Override
                            public int getTextColorResId() {
                                return R.color.dark_text_color;
                            }

                            @Override
                            public int getHighlightColorResId() {
                                return R.color.main_color;
                            }

                            @Override
                            public int getButtonTextColorResId() {
                                return R.color.white;
                            }
                        };

                        // No points callback is passed, so this share path earns no integral.
                        ShareManager.getInstance().showShare(activity, shareHelper, ShareHelper.getPlatforms(shareHelper), shareUi, null);
                    }

                } catch (Exception e) {
                    // Any failure while applying settings or building the dialog is printed, and
                    // no dialog is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish2(int finishType) {

            }
        });
    }
}
