/*
 * Checks the home tab of MainActivity against the inherited backend, with a customer logged in by
 * setUp. A test can replace a method's reply through server.reply before building MainActivity,
 * then runs the looper, forces a measure and layout at a fixed size and reads the view tree.
 * count, find and texts walk that tree recursively: count totals shown TextViews with an exact
 * text, find returns the first such TextView depth first, and texts flattens all texts into one
 * pipe-separated string. The first test also calls PageNavigator.handleBannerLink directly and
 * reads the intents it starts.
 */
package app.zalletix.view.newIndex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.businessframe.framework.model.javabean.BaseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.view.MainActivity;
import app.zalletix.view.dailog.OpenStoreDailog;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

/** J3: the home tab asks for the store's page templates, and shows one tab per template. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        // Static field; reset so that MainActivity opens on the home tab.
        MainActivity.lastTabCurrent = 0;
        login();
    }

    @Test
    public void homeShowsTheStoresTemplateTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.mHomeIndexTablayout);
        // Two tabs are expected, one per template in the backend's reply, and the first tab's
        // title is checked as text.
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        String sent = server.requests().toString();
        // The template request must carry CustomerId 7 as a JSON number, the customer id the
        // session holds after the inherited login.
        assertTrue(sent, sent.contains("EasySupport.GetHomeTemplateTitleList {\"CustomerId\":7"));

        // A type 25 link carries a search keyword as its link id.
        BaseModel keywordLink = new BaseModel(); // a type-25 home link, as the quick entries build it
        keywordLink.setType(25);
        keywordLink.setLinkId("牛奶");
        PageNavigator.handleBannerLink(activity, keywordLink);
        Intent search = null;
        // Drains Robolectric's started-activity queue and keeps the last intent, so intents
        // started earlier by MainActivity are skipped. If nothing was started, search stays null
        // and the next line throws.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            search = next;
        }
        assertEquals("牛奶", search.getStringExtra("keyWord"));

        BaseModel guideLink = new BaseModel(); // a guide link without a guide id, no guide chosen: the customer's own guide
        guideLink.setType(10);
        guideLink.setLinkId("0");
        // Link id "0" names no guide, so the guide id set on the session customer here is what the
        // guide screen should receive, as the int 3.
        CustomerSession.customer.setmBelongGuideId("3");
        PageNavigator.handleBannerLink(activity, guideLink);
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("guiderId", 0));
    }

    /** Goods modules with pictures (a grid, a sliding row with its ad) lay out, and the title's search shows. */
    @Test
    public void homeLaysOutGoodsModulesWithPictures() {
        // Two goods that both modules below reuse; their picture URLs point at the loopback
        // address.
        String goods = "[{\"localItemId\":31,\"storeId\":5,\"title\":\"有机牛奶\",\"picUrl\":\"http://127.0.0.1/p.png\",\"memberPrice\":\"12.50\"},"
                + "{\"localItemId\":32,\"storeId\":5,\"title\":\"全麦面包\",\"picUrl\":\"http://127.0.0.1/q.png\",\"memberPrice\":\"8.00\"}]";
        // The style 1 module has a title, and the style 0 module has an advertisement picture with
        // its height.
        server.reply("EasySupport.GetStoreHome", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":2,\"homeDataList\":["
                + "{\"modularType\":1,\"modularStyle\":1,\"modularTitle\":\"今日推荐\",\"itemTotal\":\"2\",\"isShowMore\":\"0\",\"modularDataList\":" + goods + "},"
                + "{\"modularType\":1,\"modularStyle\":0,\"advertisementPicUrl\":\"http://127.0.0.1/ad.png\",\"advertisementHeight\":\"300\",\"itemTotal\":\"2\",\"isShowMore\":\"0\",\"modularDataList\":" + goods + "}]}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // idle, then a second of looper time, then idle again: this runs posted tasks, then
        // delayed ones, then whatever those tasks posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        View root = activity.getWindow().getDecorView();
        // Forces a real measure and layout at 1080 by 1920 so the list creates its cells before
        // the tree is read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        assertTrue(sent(), sent().contains("EasySupport.GetStoreHome"));
        // Each module shows both goods, so two titles times two modules gives 4. count only counts
        // shown views, so hidden or unlaid cells would lower the total.
        assertEquals(4, count(root, "有机牛奶") + count(root, "全麦面包"));
        assertTrue(activity.findViewById(R.id.mHomeStoreHeadSearch).isShown());
    }

    private static int count(View view, String text) {
        // Scores 1 if this view is a shown TextView with exactly this text, else 0, then adds the
        // counts of every child when the view is a group.
        int n = view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    /** Modules that once crashed or were dropped: promotions (3/0, 3/1; goods side by side), monthly banner (50), lives (6), stores (7, also without a store list), circle (8), hot words (9), a spacer without colour (5). */
    @Test
    public void homeShowsEveryModuleType() {
        // Written with single quotes for readability and turned into JSON by replacing each ' with
        // a double quote, so no text here may contain an apostrophe.
        server.reply("EasySupport.GetStoreHome", ("{'Code':'000','Message':'','Result':{'total':7,'homeDataList':["
                + "{'modularType':3,'modularStyle':'0','promotionStatus':1,'promotionStatusInfo':'即将开始','modularDataList':[{'itemType':1,'title':'牛奶','bgaaMemberPrice':1.5},{'itemType':1,'title':'酸奶'}]},"
                + "{'modularType':3,'modularStyle':'1','promotionStatus':3,'promotionStatusInfo':'已结束','modularDataList':[{'itemType':1,'title':'面包','bgaaMemberPrice':2},{'itemType':1,'title':'蛋糕'}]},"
                + "{'modularType':50,'modularStyle':'0','modularTitle':'月度推荐','modularDataList':[{'storeId':'5','storeName':'东店'}]},"
                + "{'modularType':6,'modularStyle':'0','modularDataList':[{'liveId':'9','title':'店长直播'}]},"
                + "{'modularType':7,'modularStyle':'0','modularDataList':[{'storeId':'5','storeName':'东店'}]},"
                + "{'modularType':7,'modularStyle':'22','modularTitle':'品牌汇'},"
                + "{'modularType':5,'modularStyle':'0','modularDataList':[{'spacingHeight':'20'}]},"
                + "{'modularType':8,'modularStyle':'0'},{'modularType':9,'modularStyle':'0'}]}}").replace('\'', '"'));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();

        RecyclerView list = ((PullToRefreshRecycleViewEx) activity.findViewById(R.id.main_ex)).getRefreshableView();
        // A 9000-pixel height lets all nine modules lay out as children at once, because
        // RecyclerView only creates cells for the area it has.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 9000);
        String shown = texts(list);
        for (String text : new String[] {"即将开始", "已结束", "月度推荐", "店长直播", "东店", "品牌汇"}) {
            // texts puts a pipe after each text and at the start of each group, so a group holding
            // "a" and "b" gives "|a|b|". Wrapping the search in pipes therefore demands an exact
            // text, not part of a longer one.
            assertTrue(shown, shown.contains("|" + text + "|"));
        }
        assertFalse(shown, shown.contains("圈子") || shown.contains("模块") || shown.contains("会员价格"));
        for (int i = 0; i < list.getChildCount(); i++) {
            // No module cell may be 1000 pixels tall or taller.
            assertTrue(list.getChildAt(i).getHeight() < 1000);
        }
        for (String secondGoods : new String[] {"酸奶", "蛋糕"}) { // each promotion shows its second goods beside the first
            View cell = find(list, secondGoods);
            assertNotNull(secondGoods, cell); // a cell as wide as the list leaves the second goods unlaid
            // Climbs from the found text to the view whose parent is the nearest RecyclerView
            // above it, which is the goods cell itself.
            while (!(cell.getParent() instanceof RecyclerView)) {
                cell = (View) cell.getParent();
            }
            // The cell's right edge must lie within its list's width, so the second goods sits
            // beside the first rather than past the edge.
            assertTrue(secondGoods, cell.getRight() <= ((View) cell.getParent()).getWidth());
        }

        activity.findViewById(R.id.store_image_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenStoreDailog);
        // Dismissed so that the dialog does not cover the later click.
        ShadowDialog.getLatestDialog().dismiss();
        String liveShowUrl = CustomerSession.liveShowUrl;
        // Static field swapped to the local server so the live click's URL request is logged, and
        // restored once the click has run.
        CustomerSession.liveShowUrl = server.url() + "/";
        ((View) activity.findViewById(R.id.screen_row_iv).getParent()).performClick();
        idle();
        CustomerSession.liveShowUrl = liveShowUrl;
        // The request must carry the live id from the type 6 module, "9", as a string.
        assertTrue(sent(), sent().contains("getRTMPPlayURL {") && sent().contains("\"liveId\":\"9\""));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView) {
            // A TextView ends the search on its branch whether or not it matches; groups are
            // searched child by child and the first hit wins.
            return text.equals(((TextView) view).getText().toString()) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "|";
        }
        // Groups open with a pipe, so the first text in a list is pipe-delimited too.
        String all = "|";
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            all += texts(((android.view.ViewGroup) view).getChildAt(i));
        }
        return all;
    }
}
