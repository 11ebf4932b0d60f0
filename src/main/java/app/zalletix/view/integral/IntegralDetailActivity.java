/*
 * Shows a points detail screen with two tabbed pages, IntegralIncomeFragment then
 * IntegralExpenditureFragment, in a ViewPager linked to a TabLayout. NewCouponFragmentAdapter
 * drives the pager. The title strings and the fragment list are passed in the same order, so tab i
 * labels page i.
 */
package app.zalletix.view.integral;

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
 * 积分明细：收入（IntegralIncomeFragment）与支出（IntegralExpenditureFragment）两页.
 */
public class IntegralDetailActivity extends RealBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is the tab host with the default title bar.
        super.onCreate(savedInstanceState, R.layout.activity_tab_pager_host, R.layout.title_default);
    }

    @Override
    public boolean isFirstLoading() {
        return false;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("积分明细");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Copied into an ArrayList, which can grow or shrink, unlike the fixed-size list that
        // Arrays.asList returns.
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(new IntegralIncomeFragment(), new IntegralExpenditureFragment()));
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_host_pager);
        viewPager.setAdapter(new NewCouponFragmentAdapter(getSupportFragmentManager(), Arrays.asList("收入", "支出"), fragments));
        ((TabLayout) findViewById(R.id.tl_host_tabs)).setupWithViewPager(viewPager);
    }
}
