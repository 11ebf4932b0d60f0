/*
 * Checks, under Robolectric, how a DataLoader pages data into a PullToRefreshListView by recording
 * each request its data source receives. Page 1 is requested as a pull-down on setup. Later pages
 * are requested as pull-ups at the end of the list until the total is reached. Page 1 is requested
 * again on a pull-down refresh. The second test checks that the view fires pull-ups only when its
 * mode allows and no refresh is running.
 */
package com.sylarix.module.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.module.base.U1CityAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataLoaderTest {

    /**
     * Each request is logged as the page index at call time plus down or up, so the call order can
     * be compared as one string.
     */
    private final List<String> requests = new ArrayList<>();

    /**
     * For example, page(20, 5) gives item20 to item24; distinct ranges show where each page landed
     * in the adapter.
     */
    private static List<String> page(int from, int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add("item" + (from + i));
        }
        return list;
    }

    @Test
    public void pagesUntilTotalThenStopsAndPullDownStartsOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity);
        final DataLoader loader = new DataLoader(new Fragment(), view);
        U1CityAdapter<String> adapter = new U1CityAdapter<>(activity);
        adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
            @Override
            public View onGetView(int position, View convertView, ViewGroup parent) {
                return new TextView(parent.getContext());
            }
        });
        loader.setAdapter(adapter);
        loader.setPageSize(10);
        loader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean isDrawDown) {
                requests.add(loader.getPageIndex() + (isDrawDown ? "down" : "up"));
            }
        });
        // Setting the data source alone has already requested page 1, and the loader stays
        // refreshing until data arrives.
        assertEquals("[1down]", requests.toString());
        assertTrue(loader.isRefreshing());

        // Pages of 10 against a total of 25 mean loads of 10, then 20, then a last page of 5 that
        // brings the adapter to exactly 25.
        loader.setData(page(0, 10), 25, true);
        assertFalse(loader.isRefreshing());
        view.onLastItemVisible();
        loader.setData(page(10, 10), 25, false);
        view.onLastItemVisible();
        loader.handleData(page(20, 5), 25, true);
        assertEquals(25, adapter.getCount());
        assertEquals("item24", adapter.getItem(24));

        // At 25 of 25 items, another end-of-list adds no request.
        view.onLastItemVisible();
        assertEquals("[1down, 2up, 3up]", requests.toString());
        assertFalse(view.isRefreshing());

        // The refresh page replaces the 25 old rows instead of appending, and the page index is
        // back at 1.
        view.setRefreshing();
        loader.setData(page(100, 10), 12, true);
        assertEquals("[1down, 2up, 3up, 1down]", requests.toString());
        assertEquals(10, adapter.getCount());
        assertEquals("item100", adapter.getItem(0));
        assertEquals(1, loader.getPageIndex());
    }

    @Test
    public void disabledModeDoesNotLoadMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity);
        // A one-element array is used because the anonymous listener cannot assign a captured
        // local int.
        final int[] pulls = new int[1];
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<android.widget.ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<android.widget.ListView> refreshView) {
                pulls[0]++;
            }
        });
        view.setMode(PullToRefreshBase.Mode.DISABLED);
        view.onLastItemVisible();
        assertEquals(0, pulls[0]);
        view.setMode(PullToRefreshBase.Mode.BOTH);
        // The second end-of-list is ignored while the first pull-up's refresh is still running, so
        // the count stays at 1.
        view.onLastItemVisible();
        view.onLastItemVisible();
        assertEquals(1, pulls[0]);
        // Completing the refresh lets the next end-of-list fire again.
        view.onRefreshComplete();
        view.onLastItemVisible();
        assertEquals(2, pulls[0]);
    }
}
