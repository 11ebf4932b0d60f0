/*
 * Binds home-page modules through BaseRecyclerAdapter in a plain RecyclerView inside a bare
 * Activity, with no backend. space builds a type "5" spacer module. layout measures and lays out
 * the list at 480 by 800 and then idles, which is when cells bind and the load-more footer can
 * show. The test checks one bound spacer and the load-more listener's call count before and after
 * loadMoreEnd.
 */
package app.zalletix.view.newrecyclerview.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.newrecyclerview.view.LoadMoreFooterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The home page's module list: modules bind into their layouts and the end of the list asks for the next page. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    /**
     * Height and colour stay strings here, as the bean stores them.
     */
    private static BaseDataBean<SpaceItemBean> space(String height, String color) {
        SpaceItemBean item = new SpaceItemBean();
        item.setSpacingHeight(height);
        item.setSpacingColor(color);
        BaseDataBean<SpaceItemBean> bean = new BaseDataBean<>();
        bean.setModularType("5");
        bean.setData(item);
        return bean;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The idle runs work the adapter posts while laying out, such as the load-more call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindsModulesAndRequestsTheNextPageAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        final BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(new ArrayList<BaseDataBean>(), activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        LoadMoreFooterView footer = new LoadMoreFooterView();
        adapter.setLoadMoreView(footer);
        final int[] requests = {0};
        // The list is passed along with the listener so the adapter can watch it reach its end;
        // requests counts each call.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests[0]++;
            }
        }, list);

        // Two spacer modules fill far less than 800 pixels, so the footer comes into view on the
        // first layout.
        adapter.resetData(Arrays.asList(space("40", "#FF0000"), space("20", "#00FF00")));
        layout(list);

        View first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.space_view);
        assertEquals(Color.RED, ((ColorDrawable) first.getBackground()).getColor());
        // The spacing of "40" ends up as a layout height of 20, not as the raw number.
        assertEquals(20, first.getLayoutParams().height);
        // One request for the one time the footer came into view.
        assertEquals(1, requests[0]);
        assertEquals(LoadMoreView.STATUS_LOADING, footer.getLoadMoreStatus());

        adapter.loadMoreEnd();
        layout(list);
        assertEquals(LoadMoreView.STATUS_END, footer.getLoadMoreStatus());
        // Position 2 is the footer, after the two modules at positions 0 and 1.
        View end = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.load_more_load_end_view);
        assertEquals(View.VISIBLE, end.getVisibility());
        // After loadMoreEnd, the shown end view does not ask again, so the count stays at 1.
        assertEquals(1, requests[0]);
    }
}
