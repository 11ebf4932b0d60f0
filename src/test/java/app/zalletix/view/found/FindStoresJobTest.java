/*
 * Runs the store-discovery screens against the test backend. The browsed-stores list is checked
 * for its request, its two models and its nearby head, and tapping the head opens all branches
 * with distance 3. The branch list gets a simulated GPS fix and opens the tapped branch's details,
 * and an empty store search asks once and shows its empty tip. The main screen's centre tab is
 * checked for one request of each kind, store cards whose names lie inside the card, and collected
 * and recommended lists without extra rows.
 */
package app.zalletix.view.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.view.MainActivity;
import app.zalletix.view.store.StoreSearchActivity;

/** J18: "discover stores" lists the stores last browsed, shows the nearby ones in its head and opens all nearby branches;
 * the centre tab's stores list the collected and recommended stores under a strip of store cards. */
@RunWith(RobolectricTestRunner.class)
public class FindStoresJobTest extends BackendJobTest {

    @Test
    public void browsedAndNearbyStoresAreShown() {
        login();
        FundDistrictStoreListActivity activity = Robolectric.buildActivity(FundDistrictStoreListActivity.class).setup().get();
        idle();

        // The expected text ends before a closing brace, so further parameters after the customer
        // id do not matter.
        assertTrue(sent(), sent().contains("EasySupport.GetRecentlyBrowseStoreList {\"CustomerId\":\"7\""));
        assertEquals(2, activity.getModels().size());
        ListView list = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // findViewById on the list also searches its header views, so it finds the nearby
        // container inside the head.
        ViewGroup nearby = (ViewGroup) list.findViewById(R.id.ll_content);
        assertEquals(1, nearby.getChildCount());

        // Climbs from the container up to the list's direct child, which is the header row whose
        // click opens the branch list.
        android.view.View head = nearby;
        while (head.getParent() != list) {
            head = (android.view.View) head.getParent();
        }
        head.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreSubbranchActivity.class.getName(), more.getComponent().getClassName());
        // distance arrives as a string extra.
        assertEquals("3", more.getStringExtra("distance"));
    }

    /** All branches: a tap on the first branch opens that branch's details. */
    @Test
    public void tappedBranchOpensItsDetails() throws Exception {
        login();
        // The locator is a process-wide singleton; drop the one an earlier test tied to its own application.
        java.lang.reflect.Field locator = welrevio.amapcenter.AmapLocator.class.getDeclaredField("instance");
        locator.setAccessible(true);
        // The field is static, so the object argument to set is null.
        locator.set(null, null);
        // The location permissions are granted before the location is simulated.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setTime(System.currentTimeMillis());
        // The simulated fix becomes the last known GPS location for the screen to read.
        shadowOf((android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        // The reply holds two branches; the first, store 5, is the one tapped.
        server.reply("EasySupport.GetStoreListByLocation", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":"
                + "{\"total\":2,\"list\":[{\"storeId\":\"5\",\"storeName\":\"西湖店\"},{\"storeId\":\"6\",\"storeName\":\"中山店\"}]}}");
        MoreSubbranchActivity activity = Robolectric.buildActivity(MoreSubbranchActivity.class).setup().get();
        idle();

        ListView list = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Header rows take the first adapter positions, so this is the first branch's position.
        int first = list.getHeaderViewsCount();
        // getChildAt takes a visible index, so the first visible position is subtracted; the
        // position passed to the click is the adapter one.
        list.performItemClick(list.getChildAt(first - list.getFirstVisiblePosition()), first, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubbranchInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The branch is read back as its Serializable bean, and the store id is checked on that
        // bean.
        assertEquals("5", ((app.zalletix.model.javabean.found.SubbranchInfoBean) detail.getSerializableExtra("subbranchInfo")).getStoreId());
    }

    /** A store search that finds nothing asks once and shows the empty view's text. */
    @Test
    public void emptyStoreSearchShowsTheEmptyText() {
        login();
        // An empty storeList is the no-result case.
        server.reply("EasySupport.GetStoreList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"storeList\":[]}}");
        StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
        idle();

        // Splitting on the method name with limit -1 keeps trailing empty parts, so the piece
        // count minus one is how often the request was sent. The trailing space keeps longer
        // method names from matching.
        assertEquals(sent(), 1, sent().split("EasySupport.GetStoreList ", -1).length - 1);
        // Measured and laid out so that its rows, the empty one included, exist.
        View list = activity.findViewById(R.id.mIRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView tip = (TextView) list.findViewById(R.id.mTvEmptyTip);
        assertEquals("没找到您搜索的店铺，换个词试试吧~", tip.getText().toString());
    }

    /** One request each, one card per store with its name on the card, and both store lists without filler. */
    @Test
    public void storesTabListsCollectedAndRecommendedStoresOnce() {
        login();
        // lastTabCurrent is static and keeps its value between tests in one run, so it is reset to
        // the first tab before the main screen is built.
        MainActivity.lastTabCurrent = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // This tap opens the centre tab checked below.
        activity.findViewById(R.id.mIvTradingArea).performClick();
        idle();

        assertEquals(sent(), 1, sent().split("EasySupport.GetCustomFoundList ", -1).length - 1);
        assertEquals(sent(), 1, sent().split("EasySupport.GetNewCustomerFound ", -1).length - 1);
        // The centre tab's fragment sits in realtabcontent, and its first child fragment holds the
        // stores view.
        Fragment centre = activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        View stores = centre.getChildFragmentManager().getFragments().get(0).getView();
        ListView all = ((PullToRefreshListView) stores.findViewById(R.id.fragment_found_all_store_ptr)).getRefreshableView();
        // An exact 1080 by 4000 size lets the list lay out its rows in one pass, so the loop below
        // sees them.
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, 4000);

        ViewGroup cards = (ViewGroup) stores.findViewById(R.id.left_slide_content);
        assertEquals(2, cards.getChildCount());
        // Index 1 is the card expected to carry 西湖店.
        ViewGroup card = (ViewGroup) cards.getChildAt(1);
        TextView name = (TextView) card.findViewById(R.id.store_name_tv);
        assertEquals("西湖店", name.getText().toString());
        // Maps the name's bounds into the card's coordinates, so the check below tests whether the
        // name lies within the card's height.
        android.graphics.Rect onCard = new android.graphics.Rect(0, 0, name.getWidth(), name.getHeight());
        card.offsetDescendantRectToMyCoords(name, onCard);
        assertTrue(onCard.toString(), onCard.top >= 0 && onCard.bottom <= card.getHeight());

        ListView collected = (ListView) stores.findViewById(R.id.elv_collect_store);
        assertEquals(1, collected.getChildCount());
        assertEquals("中山店", ((TextView) collected.getChildAt(0).findViewById(R.id.tv_subbranch_name)).getText().toString());
        // The collected store is shown without the nearest tag.
        assertEquals(View.GONE, collected.getChildAt(0).findViewById(R.id.mNearestTag).getVisibility());
        StringBuilder recommended = new StringBuilder();
        for (int i = 0; i < all.getChildCount(); i++) {
            TextView shopName = (TextView) all.getChildAt(i).findViewById(R.id.tv_favor_shop_name);
            // Rows without this view are skipped.
            if (shopName != null) {
                recommended.append(shopName.getText()).append(';');
            }
        }
        // Exactly one recommended store, followed by its separator.
        assertEquals("湖滨旗舰店;", recommended.toString());
    }
}
