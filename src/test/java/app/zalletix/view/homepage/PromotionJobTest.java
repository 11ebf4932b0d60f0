/*
 * Runs three promotion pages against queued backend replies: a timed promotion's goods list, a
 * full-reduction goods grid with pictures, and a modular page with a banner. Each test builds its
 * screen from an intent with the ids that page needs, idles so the reply is handled, and lays out
 * the list so its rows exist. It then checks texts and visibility. The first two also tap a goods'
 * buy button and check the screen that starts, the second after a further item-detail reply.
 */
package app.zalletix.view.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.productDetail.ProDetailActivity;
import server.BackendServer;

/** J5: a promotion page asks for its goods, shows the promotion and its goods, and a goods' buy button opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobTest extends BackendJobTest {

    @Test
    public void promotionShowsItsGoodsAndOpensOne() {
        // promotionStatus, priceType and svipSummary are given in the reply, but only the name,
        // the tips and the item are asserted.
        server.reply("EasySupport.GetPromotionItemList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":1,\"promotionName\":\"周末秒杀\","
                + "\"promotionStatus\":3,\"priceType\":\"1\",\"promotionTips\":\"仅限金卡会员\",\"svipSummary\":\"开通SVIP再享9折\","
                + "\"itemList\":[{\"localItemId\":\"31\",\"title\":\"有机牛奶\",\"storeId\":\"5\",\"price\":\"15.00\",\"promotionPrice\":\"9.90\"}]}}");
        Intent start = new Intent().putExtra("storeId", "5").putExtra("promotionId", "88");
        PromotionItemActivity activity = Robolectric.buildActivity(PromotionItemActivity.class, start).setup().get();
        idle();

        // The newest request is the list request, and its PromotionId comes from the promotionId
        // extra.
        BackendServer.Request sent = server.requests().get(server.requests().size() - 1);
        assertEquals("EasySupport.GetPromotionItemList", sent.method);
        assertEquals("88", sent.params.optString("PromotionId"));
        assertEquals("周末秒杀", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ListView list = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Rows without title_tv, such as headers, come first; the loop walks to the first goods
        // row among the laid-out children.
        int row = 0;
        while (list.getChildAt(row).findViewById(R.id.title_tv) == null) {
            row++;
        }
        assertTrue(((TextView) list.getChildAt(row).findViewById(R.id.title_tv)).getText().toString().contains("有机牛奶"));
        assertEquals(View.GONE, activity.findViewById(R.id.mLlEmpty).getVisibility());
        // The tips view is found through the list, so it can sit inside a list header.
        assertEquals("仅限金卡会员", ((TextView) list.findViewById(R.id.limit_level_tips_tv)).getText().toString());

        // The goods row's buy button opens the detail, with the row's localItemId passed as
        // itemId.
        list.getChildAt(row).findViewById(R.id.btn_buy).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("itemId"));
    }

    @Test
    public void fullCutGoodsWithPicturesLayOut() {
        // picUrl points at the test server, so the picture load has a reachable URL.
        server.reply("EasySupport.GetFullReduceItemList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":1,\"fullReduceName\":\"满100减10\","
                + "\"itemList\":[{\"localItemId\":\"31\",\"title\":\"有机牛奶\",\"picUrl\":\"" + server.url() + "/p.png\",\"memberPrice\":\"9.90\",\"price\":\"15.00\",\"itemType\":1}]}}");
        Intent start = new Intent().putExtra("storeId", "5").putExtra("fullReduceId", "7");
        ProFullCutActivity activity = Robolectric.buildActivity(ProFullCutActivity.class, start).setup().get();
        idle();

        AbsListView grid = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        int row = 0;
        while (grid.getChildAt(row).findViewById(R.id.title) == null) {
            row++;
        }
        assertEquals("有机牛奶", ((TextView) grid.getChildAt(row).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mLlEmpty).getVisibility());

        // buying the pre-sale item on promotion checks out with its promotion flag
        server.reply("EasySupport.GetNewItemDetail", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"localItemId\":\"31\",\"itemType\":1,"
                + "\"isPreSale\":1,\"groupLimitQuantity\":1,\"isPromotion\":\"1\",\"memberPrice\":\"9.90\"}}");
        // The detail reply is queued before the tap, whose handling asks for the item detail; its
        // isPromotion "1" is what the checkout URL has to carry.
        grid.getChildAt(row).findViewById(R.id.btn_bugnow).performClick();
        idle();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        // The started screen gets a WebPageBean, and the flag is checked in its URL.
        String url = ((WebPageBean) checkout.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        assertTrue(url, url.contains("isPromotion=1"));
    }

    @Test
    public void modularPageLaysOutItsBanner() {
        login();
        // With advertisementHeight 300 and an empty modularItemList, the banner is sized while the
        // empty view shows.
        server.reply("EasySupport.GetModularItemList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"modularTitle\":\"进口馆\","
                + "\"modularBannerUrl\":\"" + server.url() + "/b.png\",\"advertisementHeight\":300,\"modularItemList\":[],\"total\":0}}");
        // ModularId is an int extra, unlike the string ids used by the other pages.
        Intent start = new Intent().putExtra("ModularId", 9).putExtra("storeId", "5");
        NationalPavilionActivity activity = Robolectric.buildActivity(NationalPavilionActivity.class, start).setup().get();
        idle();

        AbsListView grid = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals("进口馆", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // A positive height shows the banner header was sized after the reply.
        assertTrue(grid.findViewById(R.id.header_top_iv).getHeight() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.custom_empty_view).getVisibility());
    }
}
