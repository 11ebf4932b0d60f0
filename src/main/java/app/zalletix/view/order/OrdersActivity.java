/*
 * Hosts the order list tabs: one OrderFragment per entry of DATA_TYPES, titled by TITLES at the
 * same index, in a ViewPager tied to a TabLayout. The starting tab comes from the intent's
 * EXTRA_ORDER_TAB_ID. Later ACTION_CHANGE_ORDER_TAB broadcasts with the same extra switch tabs
 * while the page is open. Both paths go through showTab, which ignores out-of-range indexes.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.coupon.NewCouponFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单：每个订单状态一页 OrderFragment；EXTRA_ORDER_TAB_ID 或广播 ACTION_CHANGE_ORDER_TAB 选页.
 */
public class OrdersActivity extends RealBaseActivity {

    /**
     * Codes handed to each OrderFragment; they must keep the same length and order as TITLES,
     * since tab i shows DATA_TYPES[i] under TITLES.get(i).
     */
    private static final int[] DATA_TYPES = {0, 1, 3, 5};
    private static final List<String> TITLES = Arrays.asList("全部", "待付款", "待发货", "待收货");
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_tab_pager_host, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        for (int dataType : DATA_TYPES) {
            fragments.add(OrderFragment.newInstance(dataType));
        }
        viewPager = (ViewPager) findViewById(R.id.vp_host_pager);
        // A limit equal to the tab count keeps every fragment alive while swiping, so revisited
        // tabs are not rebuilt.
        viewPager.setOffscreenPageLimit(DATA_TYPES.length);
        viewPager.setAdapter(new NewCouponFragmentAdapter(getSupportFragmentManager(), TITLES, fragments));
        ((TabLayout) findViewById(R.id.tl_host_tabs)).setupWithViewPager(viewPager);
        // A missing extra gives 0, the first tab.
        showTab(getIntent().getIntExtra("EXTRA_ORDER_TAB_ID", 0));
        setIntentFilter(new IntentFilter("ACTION_CHANGE_ORDER_TAB"));
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        // A broadcast without the extra also falls back to 0 and selects the first tab.
        showTab(intent.getIntExtra("EXTRA_ORDER_TAB_ID", 0));
    }

    private void showTab(int tab) {
        // Example: tab 2 selects the third page, while 4 or -1 are ignored and the current page
        // stays.
        if (tab >= 0 && tab < DATA_TYPES.length) {
            viewPager.setCurrentItem(tab);
        }
    }
}
