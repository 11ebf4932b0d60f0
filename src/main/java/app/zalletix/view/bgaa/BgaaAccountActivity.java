/*
 * Shows the account details screen as two fixed tabs, consumption and recharge/income, each backed
 * by a fragment in a ViewPager that the TabLayout follows. initView binds the views, builds the
 * tabs and hooks up the back button, and onDestroy unbinds the views.
 */
package app.zalletix.view.bgaa;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 账号明细:两个tab,分别是:消费和充值与入账
 */

public class BgaaAccountActivity extends RealBaseActivity {

    /**
     * Parallel lists: the title at each index labels the fragment at the same index, so both must
     * be filled in the same order.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_account_bgaa, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        initTabAndViewPager();
        bindEvent();
    }

    private void bindEvent() {

        // throttleFirst lets through at most one back tap per second, so a quick double tap cannot
        // run finishAnimation twice.
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finishAnimation();
            }
        });
    }

    // 设置tabLayout和viewPager
    private void initTabAndViewPager() {
        mTitleTv.setText("账户明细");
        mTitles.add("消费");
        mTitles.add("充值与入账");

        mFragments.add(new BgaaConsumeFragment());
        mFragments.add(new BgaaRechargeFragment());

        AccountBgaaFragmentAdapter fragmentAdapter = new AccountBgaaFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        mViewPager.setAdapter(fragmentAdapter);

        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after the adapter is set.
        mTabLayout.setupWithViewPager(mViewPager);
        // Fixed mode shows both tabs at once across the width instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
