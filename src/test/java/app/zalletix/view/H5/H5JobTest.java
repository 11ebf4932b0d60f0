package app.zalletix.view.H5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.integral.IntegralParadiseActivity;

/** J22: an H5 link (the points rule) opens the web screen, which loads the page for this customer. */
@RunWith(RobolectricTestRunner.class)
public class H5JobTest extends BackendJobTest {

    @Test
    public void pointsRuleOpensTheWebPage() {
        login();
        IntegralParadiseActivity mall = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().get();
        idle();
        mall.findViewById(R.id.integral_rule).performClick();
        Intent open = shadowOf(mall).getNextStartedActivity();
        assertEquals(U1CityWebViewActivity.class.getName(), open.getComponent().getClassName());

        U1CityWebViewActivity web = Robolectric.buildActivity(U1CityWebViewActivity.class, open).setup().get();
        String loaded = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("/jfIntroduce?easyAgentId=7"));

        // a phone link on the page leaves file access, mixed content and js-opened windows off for later pages
        WebView page = (WebView) web.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:4008001234");
        assertFalse(page.getSettings().getAllowFileAccess());
        assertFalse(page.getSettings().getJavaScriptCanOpenWindowsAutomatically());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
    }

    /** An order link in the web screen opens the native order detail for that order. */
    @Test
    public void orderLinkOpensTheOrderDetail() {
        login();
        IntegralParadiseActivity mall = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().get();
        idle();
        PageNavigator.openH5Url(mall, CustomerSession.getH5HomeUrl() + "/tradeDetail?tradeId=123&easyAgentId=7");
        Intent open = shadowOf(mall).getNextStartedActivity();

        U1CityWebViewActivity web = Robolectric.buildActivity(U1CityWebViewActivity.class, open).setup().get();
        assertEquals("123", shadowOf(web).getNextStartedActivity().getStringExtra("order_id"));
    }

    /** A coupon page link whose store id ends at a fragment switches to that store. */
    @Test
    public void couponLinkWithFragmentSwitchesTheStore() {
        login();
        IntegralParadiseActivity mall = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().get();
        idle();
        PageNavigator.openH5Url(mall, CustomerSession.getH5HomeUrl() + "/coupon/toHomePage?storeId=12#top");
        Intent open = shadowOf(mall).getNextStartedActivity();

        Robolectric.buildActivity(U1CityWebViewActivity.class, open).setup();
        assertEquals(12, AppPreferences.getCurrentStoreId(mall));
    }
}
