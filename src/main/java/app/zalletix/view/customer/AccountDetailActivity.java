/*
 * Shows the account-detail screen: a title plus a fixed-mode tab strip over a ViewPager with two
 * fragments, and a back button that closes the screen. The overloaded onCreate passes the content
 * and title layouts to the base activity, and initView binds the views before setting up the tabs
 * and the back button.
 */
package app.zalletix.view.customer;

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

public class AccountDetailActivity extends RealBaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_account_detail,R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();

        // Must run before initTabAndViewPager, because that method uses the bound title, tab and
        // pager fields.
        ButterKnife.bind(this);

        initTabAndViewPager();
        bindEvent();

    }

    private void bindEvent(){
        // throttleFirst passes only the first click in each one-second window, so a fast double
        // tap calls finishAnimation once.
        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                });

    }

    private void initTabAndViewPager(){
        mTitleTv.setText("账户明细");

        // Titles and fragments are added in the same order, so tab i is labelled by title i and
        // shows fragment i.
        mTitles.add("消费");
        mTitles.add("充值与入账");

        mFragments.add(new ConsumptionFragment());
        mFragments.add(new RechargeAndAccountFragment());

        AccountDetailFragmentAdapter accountDetailFragmentAdapter = new AccountDetailFragmentAdapter(getSupportFragmentManager(),mTitles,mFragments);
        mViewPager.setAdapter(accountDetailFragmentAdapter);

        // Called after setAdapter so the tabs are built from the adapter that is already attached.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
