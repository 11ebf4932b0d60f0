package app.zalletix.view.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.BackendJobTest;
import app.zalletix.R;
import app.zalletix.view.store.StoreSearchActivity;

/** J18: "discover stores" lists the stores last browsed, shows the nearby ones in its head and opens all nearby branches. */
@RunWith(RobolectricTestRunner.class)
public class FindStoresJobTest extends BackendJobTest {

    @Test
    public void browsedAndNearbyStoresAreShown() {
        login();
        FundDistrictStoreListActivity activity = Robolectric.buildActivity(FundDistrictStoreListActivity.class).setup().get();
        idle();

        assertTrue(sent(), sent().contains("EasySupport.GetRecentlyBrowseStoreList {\"CustomerId\":\"7\""));
        assertEquals(2, activity.getModels().size());
        ListView list = activity.getPullToRefreshAdapterViewBase().getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ViewGroup nearby = (ViewGroup) list.findViewById(R.id.ll_content);
        assertEquals(1, nearby.getChildCount());

        android.view.View head = nearby;
        while (head.getParent() != list) {
            head = (android.view.View) head.getParent();
        }
        head.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreSubbranchActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("3", more.getStringExtra("distance"));
    }

    /** A store search that finds nothing asks once and shows the empty view's text. */
    @Test
    public void emptyStoreSearchShowsTheEmptyText() {
        login();
        server.reply("EasySupport.GetStoreList", "{\"Code\":\"000\",\"Message\":\"\",\"Result\":{\"storeList\":[]}}");
        StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
        idle();

        assertEquals(sent(), 1, sent().split("EasySupport.GetStoreList ", -1).length - 1);
        View list = activity.findViewById(R.id.mIRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView tip = (TextView) list.findViewById(R.id.mTvEmptyTip);
        assertEquals("没找到您搜索的店铺，换个词试试吧~", tip.getText().toString());
    }
}
