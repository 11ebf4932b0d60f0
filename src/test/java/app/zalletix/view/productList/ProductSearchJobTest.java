/*
 * Checks product search: the screen sends nothing until a keyword is searched, then shows the
 * goods found and opens one. setUp registers a two-item reply, items 31 and 32 in store 5. The
 * first row is built from the adapter and its tap must start ProDetailActivity for the item it
 * shows.
 */
package app.zalletix.view.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.view.productDetail.ProDetailActivity;

/** J6: search products by key word, see the goods found, open one. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        server.reply("EasySupport.GetNewSearchProductListByKeyword", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"total\":2,"
                + "\"localItems\":[{\"title\":\"有机牛奶\",\"localItemId\":\"31\",\"storeId\":5},{\"title\":\"酸奶\",\"localItemId\":\"32\",\"storeId\":5}]}}");
    }

    @Test
    public void searchShowsTheGoodsFoundAndOpensOne() {
        Intent start = new Intent().putExtra("isFromCenter", 0).putExtra("storeId", 5);
        ProSearchActivity activity = Robolectric.buildActivity(ProSearchActivity.class, start).setup().get();
        // Opening the screen alone must send no request; the search only starts from the button.
        assertTrue(server.requests().isEmpty());

        ((EditText) activity.findViewById(R.id.screen_search_et)).setText("牛奶");
        activity.findViewById(R.id.screen_search_btn).performClick();
        idle();

        String sent = server.requests().toString();
        assertTrue(sent, sent.contains("EasySupport.GetNewSearchProductListByKeyword") && sent.contains("牛奶"));
        ListView list = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        assertEquals(2, activity.getModels().size());
        // Builds the first row straight from the adapter, so its views can be read and clicked
        // without layout.
        View row = list.getAdapter().getView(0, null, list);
        TextView title = (TextView) row.findViewById(R.id.item_goods_title_tv);
        assertTrue(title.getText().toString().contains("有机牛奶"));

        row.findViewById(R.id.item_goods_rl).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets itemId "31", the localItemId of the first item in the reply.
        assertEquals("31", detail.getExtras().getString("itemId"));
    }
}
