/*
 * Checks the goods tab of MainActivity: it requests the store's categories, shows first- and
 * second-level names from the backend's reply, and a second-level tap opens
 * GoodsCategoryLevelActivity for that category. setUp resets the static starting tab before
 * logging in. The opened category screen's cart button is then expected to start
 * ShoppingCartActivity.
 */
package app.zalletix.view.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.shoppingcart.ShoppingCartActivity;

/** J4: the goods tab lists the categories of the store; a second-level category opens its goods list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest extends BackendJobTest {

    @Before
    public void setUp() {
        // Static, so it is reset before every test to make MainActivity start on the first tab.
        MainActivity.lastTabCurrent = 0;
        login();
    }

    @Test
    public void categoriesAreListedAndOneOpensItsGoods() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.tab_goods).performClick();
        idle();

        assertTrue(server.requests().toString().contains("EasySupport.GetItemCategoryList"));
        ListView first = (ListView) activity.findViewById(R.id.lv_first_level);
        assertEquals("乳品", first.getAdapter().getItem(0));
        GridView second = (GridView) activity.findViewById(R.id.gv_second_level);
        assertEquals("牛奶", second.getAdapter().getItem(0));

        // Tapping position 0 must start the category screen with secondLevelId "11", the id of the
        // first second-level entry in the backend's reply.
        second.performItemClick(null, 0, 0);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsCategoryLevelActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("11", goods.getStringExtra("secondLevelId"));

        GoodsCategoryLevelActivity level = Robolectric.buildActivity(GoodsCategoryLevelActivity.class, goods).setup().get();
        level.findViewById(R.id.shop_cart_view).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }
}
