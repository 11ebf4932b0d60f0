/*
 * Turns each kind of page request into a WebPageBean through WebPageFactory and launches the web
 * view activity with it. The guarded methods return early on an empty id or url, and some also on
 * "0". The shorter aliases further down hand their arguments straight to the factory with no
 * checks. The order-check and gift-receiver entry points write a shared store-selecting preference
 * before launching. The launch step chooses how to start the activity based on the kind of Context
 * this object holds.
 */
package app.zalletix.presenter.H5;

import android.content.Context;
import android.content.Intent;

import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.webpage.WebPageFactory;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;

/**
 * Builds a WebPageBean for each kind of page request and opens it in U1CityWebViewActivity; every
 * open method ends in openWebPage.
 */
public class WebJsCaller {
    /**
     * Used both to build the Intent and to start it; whether it is a BaseActivity decides the
     * launch path in openWebPage.
     */
    private Context context;

    public WebJsCaller(Context context) {
        this.context = context;
    }
    public void openArticlePage(String articleId, String storeId) {
        // An empty article id or "0" means there is no page to open, so nothing happens.
        if (StringUtils2.isEmpty(articleId) || "0".equals(articleId))
            return;
        openWebPage(WebPageFactory.newArticlePage(articleId, storeId));
    }

    public void openAnnouncementPage(String id) {
        if (StringUtils2.isEmpty(id) || "0".equals(id))
            return;

        openWebPage(WebPageFactory.newAnnouncementPage(id));
    }

    /**
     * Only pageType is guarded; id and extra may be empty and are passed to the factory unchanged.
     */
    public void openStorePage(String pageType, String id, String extra, boolean flag) {
        if (StringUtils2.isEmpty(pageType) || "0".equals(pageType))
            return;
        openWebPage(WebPageFactory.newStorePage(pageType, id, extra, flag));
    }

    /**
     * The three payment pages share one rule: a pageType of null, empty or "0" opens nothing,
     * while id is never checked.
     */
    public void openLakalaPayPage(String pageType, String id) {
        if (StringUtils2.isEmpty(pageType) || "0".equals(pageType))
            return;

        openWebPage(WebPageFactory.newLakalaPayPage(pageType, id));
    }

    public void openBankPayPage(String pageType, String id) {
        if (StringUtils2.isEmpty(pageType) || "0".equals(pageType))
            return;

        openWebPage(WebPageFactory.newBankPayPage(pageType, id));
    }

    public void openUnionPayPage(String pageType, String id) {
        if (StringUtils2.isEmpty(pageType) || "0".equals(pageType))
            return;
        openWebPage(WebPageFactory.newUnionPayPage(pageType, id));
    }

    public void openOrderCheckPage(String id) {
        if (StringUtils2.isEmpty(id))
            return;

        // The store-selecting flag is written before the page opens; this path stores false, while
        // openGiftReceiverPage stores true.
        AppPreferences.setSelectingStoreFlag(false);

        openWebPage(WebPageFactory.newOrderCheckPage(id));
    }

    public void openGiftReceiverPage(String id) {
        if (StringUtils2.isEmpty(id))
            return;

        AppPreferences.setSelectingStoreFlag(true);

        openWebPage(WebPageFactory.newGiftReceiverPage(id));
    }

    /**
     * Only emptiness is checked here, so "0" still opens a page, and the store-selecting flag is
     * left as it was.
     */
    public void openWaterOrderCheckPage(String id) {
        if (StringUtils2.isEmpty(id))
            return;

        openWebPage(WebPageFactory.newWaterOrderCheckPage(id));
    }

    public void openTitledPage(String title, String url) {
        // Only the url is required; the title is passed on even when empty.
        if (StringUtils2.isEmpty(url))
            return;

        openWebPage(WebPageFactory.newTitledPage(title, url));
    }

    /**
     * Same guard as openTitledPage, but the bean comes from the Type40 factory method.
     */
    public void openTitledPageType40(String title, String url) {
        if (StringUtils2.isEmpty(url))
            return;

        openWebPage(WebPageFactory.newTitledPageType40(title, url));
    }

    public void openUserRegisterPage(String title) {
        // No checks are made here; the title goes to the factory exactly as given.
        openWebPage(WebPageFactory.newUserRegisterPage(title));
    }

    /**
     * These no-argument pages always open, since there is nothing to validate.
     */
    public void openDjqIntroducePage() {
        openWebPage(WebPageFactory.newDjqIntroducePage());
    }

    public void openJfIntroducePage() {
        openWebPage(WebPageFactory.newJfIntroducePage());
    }

    public void openJfOverviewPage() {
        openWebPage(WebPageFactory.newJfOverviewPage());
    }

    public void openHyIntroducePage() {
        openWebPage(WebPageFactory.newHyIntroducePage());
    }

    public void openGroupBuyingPage() {
        openWebPage(WebPageFactory.newGroupBuyingPage());
    }

    public void openScanBuyExplainPage() {
        openWebPage(WebPageFactory.newScanBuyExplainPage());
    }

    /**
     * Neither id is checked, so empty or null values reach the factory.
     */
    public void openRedeemConfirmPage(String couponId, String skuId) {
        openWebPage(WebPageFactory.newRedeemConfirmPage(couponId, skuId));
    }

    public void openCouponPage(String tmallShopId, String couponId, String storeId) {
        openWebPage(WebPageFactory.newCouponPage(tmallShopId, couponId, storeId));
    }

    /**
     * Overload that builds the same bean as openTitledPage but skips its empty-url check.
     */
    public void openWebPage(String title, String url) {
        openWebPage(WebPageFactory.newTitledPage(title, url));
    }

    /**
     * Passes an empty title, so only the url shapes the page; openCustom does the same.
     */
    public void openUrl(String url) {
        openWebPage(WebPageFactory.newTitledPage("", url));
    }

    /**
     * Builds the Type40 page like openTitledPageType40, without the url check.
     */
    public void openCouponCenter(String title, String url) {
        openWebPage(WebPageFactory.newTitledPageType40(title, url));
    }

    /**
     * link fills the title slot and brigeUrl the url slot of the titled page.
     */
    public void openExtended(String link, String brigeUrl) {
        openWebPage(WebPageFactory.newTitledPage(link, brigeUrl));
    }

    public void openCustom(String url) {
        openWebPage(WebPageFactory.newTitledPage("", url));
    }

    //交易确认
    public void openAction(String para) {
        // Builds the same page as openOrderCheckPage, but with no empty check and no write to the
        // store-selecting flag.
        openWebPage(WebPageFactory.newOrderCheckPage(para));
    }

    //按需(送水)交易确认
    public void openTarget(String para) {
        openWebPage(WebPageFactory.newWaterOrderCheckPage(para));
    }

    //送礼收货人确认
    public void openLocated(String para) {
        // Unlike openGiftReceiverPage, this leaves the store-selecting flag as it was and does not
        // check para.
        openWebPage(WebPageFactory.newGiftReceiverPage(para));
    }

    //扫码购订单结算
    public void openQuery(String para) {
        // Same page as openScanOrderCheckPage, without its empty check.
        openWebPage(WebPageFactory.newScanOrderCheckPage(para));
    }

    public void openWaterOrder(String para) {
        openWebPage(WebPageFactory.newPayWaterOrderPage(para));
    }

    /**
     * Same page as openAnnouncementPage, but an empty id or "0" still opens it.
     */
    public void openDetail(String id) {
        openWebPage(WebPageFactory.newAnnouncementPage(id));
    }

    //资讯
    public void openItem(String id, String storeId) {
        openWebPage(WebPageFactory.newArticlePage(id, storeId));
    }

    /**
     * The id argument goes into the coupon-id position of the coupon page.
     */
    public void openItemInStore(String tmallShopId, String id, String storeId) {
        openWebPage(WebPageFactory.newCouponPage(tmallShopId, id, storeId));
    }

    public void openWithLocation(String tmallShopId, String storeId, String location, boolean isStorePage) {
        openWebPage(WebPageFactory.newStorePage(tmallShopId, storeId, location, isStorePage));
    }

    /**
     * The business id comes from the current session and the location from the cached preference,
     * with the store flag fixed to true.
     */
    public void openStoreInfo(String storeId) {
        openWebPage(WebPageFactory.newStorePage(CustomerSession.getBusinessId(), storeId, AppPreferences.getLocationCache(), true));
    }

    /**
     * The parameter order here is storeId then tmallShopId, while the factory takes tmallShopId
     * first. openWithSuffix and openWithPrefix swap the order the same way.
     */
    public void openWithSecondParam(String storeId, String tmallShopId) {
        openWebPage(WebPageFactory.newInviteMemberPage(tmallShopId, storeId));
    }

    public void openWithSuffix(String storeId, String tmallShopId) {
        openWebPage(WebPageFactory.newPaidMemberPage(tmallShopId, storeId));
    }

    public void openWithPrefix(String storeId, String tmallShopId) {
        openWebPage(WebPageFactory.newMemberPrivilegePage(tmallShopId, storeId));
    }

    //积分概览
    public void showAll() {
        // Opens the same page as openJfOverviewPage; showIntegralRule likewise matches
        // openJfIntroducePage.
        openWebPage(WebPageFactory.newJfOverviewPage());
    }

    //积分规则
    public void showIntegralRule() {
        openWebPage(WebPageFactory.newJfIntroducePage());
    }

    //拼团介绍
    public void openGroupIntroduce() {
        openWebPage(WebPageFactory.newGroupBuyingPage());
    }

    //跳转到指定的一个页面
    public void openWebPage(WebPageBean webPageBean) {
        Intent intent = new Intent(context, U1CityWebViewActivity.class);
        // U1CityWebViewActivity must read the bean back under this exact key.
        intent.putExtra("WEB_PAGE_BEAN", webPageBean);

        // An Activity-based context starts the page within its own task through BaseActivity's
        // two-argument startActivity.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, such as the application context; without it startActivity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openScanPayPage(String title) {
        openWebPage(WebPageFactory.newScanPayPage(title));
    }

    public void openScanOrderCheckPage(String para) {
        if (StringUtils2.isEmpty(para))
            return;

        openWebPage(WebPageFactory.newScanOrderCheckPage(para));
    }

    public void openPayWaterOrderPage(String para) {
        if (StringUtils2.isEmpty(para))
            return;

        openWebPage(WebPageFactory.newPayWaterOrderPage(para));
    }

    /**
     * The member pages take the business id from CustomerSession instead of the caller, so only
     * the store id varies.
     */
    public void openInviteMemberPage(String storeId) {
        openWebPage(WebPageFactory.newInviteMemberPage(CustomerSession.getBusinessId(), storeId));
    }

    public void openPaidMemberPage(String storeId) {
        openWebPage(WebPageFactory.newPaidMemberPage(CustomerSession.getBusinessId(), storeId));
    }

    public void openMemberPrivilegePage(String storeId) {
        openWebPage(WebPageFactory.newMemberPrivilegePage(CustomerSession.getBusinessId(), storeId));
    }
}
