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
 * send method ends in openWebPage.
 */
public class WebJsCaller {
    private Context context;

    public WebJsCaller(Context context) {
        this.context = context;
    }
    public void sendEvent(String pageType, String id) {
        // An empty page type or "0" means there is no page to open, so nothing happens.
        if (StringUtils2.isEmpty(pageType) || "0".equals(pageType))
            return;
        openWebPage(WebPageFactory.buildEventPage(pageType, id));
    }

    public void sendSimpleEvent(String id) {
        // Here the id, not a page type, is the value checked, and "0" counts the same as empty.
        if (StringUtils2.isEmpty(id) || "0".equals(id))
            return;

        openWebPage(WebPageFactory.buildSimplePage(id));
    }

    public void sendEventWithFlag(String pageType, String id, String extra, boolean flag) {
        if (StringUtils2.isEmpty(pageType) || "0".equals(pageType))
            return;
        openWebPage(WebPageFactory.buildFlaggedPage(pageType, id, extra, flag));
    }

    public void sendSecondaryEvent(String pageType, String id) {
        if (StringUtils2.isEmpty(pageType) || "0".equals(pageType))
            return;

        openWebPage(WebPageFactory.buildSecondaryPage(pageType, id));
    }

    public void sendTertiaryEvent(String pageType, String id) {
        if (StringUtils2.isEmpty(pageType) || "0".equals(pageType))
            return;

        openWebPage(WebPageFactory.buildTertiaryPage(pageType, id));
    }

    public void sendQuaternaryEvent(String pageType, String id) {
        if (StringUtils2.isEmpty(pageType) || "0".equals(pageType))
            return;
        openWebPage(WebPageFactory.buildQuaternaryPage(pageType, id));
    }

    public void sendSecondaryDefaultEvent(String id) {
        // Only emptiness is checked here; an id of "0" still opens a page.
        if (StringUtils2.isEmpty(id))
            return;

        // The store-selecting flag is written before the page opens; this path stores false, while
        // sendTertiaryDefaultEvent stores true.
        AppPreferences.setSelectingStoreFlag(false);

        openWebPage(WebPageFactory.buildSecondaryDefaultPage(id));
    }

    public void sendTertiaryDefaultEvent(String id) {
        if (StringUtils2.isEmpty(id))
            return;

        AppPreferences.setSelectingStoreFlag(true);

        openWebPage(WebPageFactory.buildTertiaryDefaultPage(id));
    }

    public void sendPlainEvent(String id) {
        if (StringUtils2.isEmpty(id))
            return;

        openWebPage(WebPageFactory.buildPlainPage(id));
    }

    public void sendPairEvent(String id, String name) {
        // Only the name is required; the id is passed on even when empty.
        if (StringUtils2.isEmpty(name))
            return;

        openWebPage(WebPageFactory.buildPairPage(id, name));
    }

    public void sendPairEventChecked(String id, String name) {
        if (StringUtils2.isEmpty(name))
            return;

        openWebPage(WebPageFactory.buildCheckedPairPage(id, name));
    }

    public void sendIdEvent(String id) {
        // No checks are made here; the id goes to the factory exactly as given.
        openWebPage(WebPageFactory.buildIdPage(id));
    }

    public void sendDefaultEvent() {
        openWebPage(WebPageFactory.buildDefaultPage());
    }

    public void sendSecondaryFixedEvent() {
        openWebPage(WebPageFactory.buildSecondaryFixedPage());
    }

    public void sendQuinaryDefaultEvent() {
        openWebPage(WebPageFactory.buildQuinaryFixedPage());
    }

    public void sendQuaternaryDefaultEvent() {
        openWebPage(WebPageFactory.buildQuaternaryFixedPage());
    }

    public void sendTertiaryFixedEvent() {
        openWebPage(WebPageFactory.buildTertiaryFixedPage());
    }

    public void sendSenaryDefaultEvent() {
        openWebPage(WebPageFactory.buildSenaryFixedPage());
    }

    public void sendGroupEvent(String pageType, String id) {
        openWebPage(WebPageFactory.buildGroupPage(pageType, id));
    }

    public void sendTripleEvent(String pageType, String id, String bussinessId) {
        openWebPage(WebPageFactory.buildTriplePage(pageType, id, bussinessId));
    }

    //跳转到指定的一个页面
    public void openWebPage(WebPageBean webPageBean) {
        Intent intent = new Intent(context, U1CityWebViewActivity.class);
        // The bean travels as an intent extra, so WebPageBean must stay Parcelable or Serializable
        // for putExtra to accept it.
        intent.putExtra("WEB_PAGE_BEAN", webPageBean);

        // BaseActivity contexts go through their own startActivity(intent, false) overload.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void sendFlagEvent(String flagName) {
        openWebPage(WebPageFactory.buildFlagPage(flagName));
    }

    public void sendCheckedEvent(String pageIndex) {
        if (StringUtils2.isEmpty(pageIndex))
            return;

        openWebPage(WebPageFactory.buildCheckedPage(pageIndex));
    }

    public void sendHeaderEvent(String pageHeaderType) {
        if (StringUtils2.isEmpty(pageHeaderType))
            return;

        openWebPage(WebPageFactory.buildHeaderPage(pageHeaderType));
    }

    public void sendStoreHeaderEvent(String defaultPageIndex) {
        // The business id comes from CustomerSession at call time, not from the caller.
        openWebPage(WebPageFactory.buildStoreHeaderPage(CustomerSession.getBusinessId(), defaultPageIndex));
    }

    public void sendStoreListEvent(String defaultPageIndex) {
        openWebPage(WebPageFactory.buildStoreListPage(CustomerSession.getBusinessId(), defaultPageIndex));
    }

    public void sendStoreDetailEvent(String defaultPageIndex) {
        openWebPage(WebPageFactory.buildStoreDetailPage(CustomerSession.getBusinessId(), defaultPageIndex));
    }
}
