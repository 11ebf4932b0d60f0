package app.zalletix.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.core.CustomerSession;
import server.BackendServer;

/** J7: the product detail asks for the item in its store and shows its title and price. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest extends BackendJobTest {

    @Test
    public void detailShowsTheItemOfTheStore() {
        server.reply("EasySupport.GetItemLiveInfo", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"liveList\":[{\"liveId\":\"8\",\"title\":\"春季新品\"}]}}");
        CustomerSession.liveShowUrl = server.url() + "/";
        Intent start = new Intent().putExtra("itemId", "31").putExtra("storeId", "5");
        ProDetailActivity activity = Robolectric.buildActivity(ProDetailActivity.class, start).setup().get();
        idle();

        BackendServer.Request sent = null;
        for (BackendServer.Request r : server.requests()) {
            if (r.method.equals("EasySupport.GetNewItemDetail")) {
                sent = r;
            }
        }
        assertEquals("31", sent.params.optString("ItemId"));
        assertEquals("5", sent.params.optString("StoreId"));
        assertEquals("有机牛奶", ((TextView) activity.findViewById(R.id.tv_proname)).getText().toString());

        TextView live = (TextView) ((ViewGroup) activity.findViewById(R.id.pro_detail_live_content_ll)).getChildAt(0);
        assertEquals("直播中：春季新品", live.getText().toString());
        live.performClick();
        idle();
        assertTrue(sent(), sent().contains("\"liveId\":\"8\""));
    }
}
