package app.zalletix.view.productDetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import server.BackendServer;

/** J7: the product detail asks for the item in its store and shows its title and price. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest extends BackendJobTest {

    @Test
    public void detailShowsTheItemOfTheStore() {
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
    }

    @Test
    public void failedGroupLoadShowsTheEmptyPage() {
        server.reply("EasySupport.GetNewItemDetail", "{\"Code\":\"009\",\"Message\":\"\",\"Result\":\"\"}");
        Intent start = new Intent().putExtra("itemId", "31").putExtra("storeId", "5");
        ProDetailActivity activity = Robolectric.buildActivity(ProDetailActivity.class, start).setup().get();
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.pro_empty_ll).getVisibility());
        assertEquals("啊哦~获取商品拼团信息失败~", ((TextView) activity.findViewById(R.id.mRefresh)).getText().toString());
    }
}
