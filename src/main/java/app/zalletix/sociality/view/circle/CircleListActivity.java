/*
 * Lists circles in three tabs (all, hot, mine), each a CirclesFragment created with its own type
 * code, and opens on the tab chosen by the int intent extra "Type". initView binds the views,
 * builds the pager and then sets the title. The back button finishes the screen with its
 * animation.
 */
package app.zalletix.sociality.view.circle;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.coupon.NewCouponFragmentAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表
 */

public class CircleListActivity extends BaseActivity {
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;
    @Bind(R.id.mTabLayout)
    TabLayout mTablayout;

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * These are list-type codes, not page positions: ALL 0 maps to page 0, HOT 4 maps to page 1,
     * and MY 1 maps to page 2. The same codes are passed as strings to
     * CirclesFragment.getInstance.
     */
    public static final int ALL_CIRCLE = 0;//全部
    public static final int HOT_CIRCLE = 4;//热门
    public static final int MY_CIRCLE = 1;//我的

    private int currentItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_social_list_layout, R.layout.title_default);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initTabAndViewPager();
        initTopBar();
    }

    private void initTopBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("");
        tv_title.setTextSize(18);
    }

    private void initTabAndViewPager() {
        // Worked cases: Type 4 gives page 1, Type 1 gives page 2, and a missing extra or an
        // unknown value such as 7 gives page 0.
        int type=getIntent().getIntExtra("Type",ALL_CIRCLE);
        switch (type){
            case ALL_CIRCLE:
                currentItem=0;
                break;
            case MY_CIRCLE:
                currentItem=2;
                break;
            case HOT_CIRCLE:
                currentItem=1;
                break;
            default:
                currentItem=0;
                break;
        }

        // Titles and fragments are parallel lists and must stay in the same order.
        mTitles.add("");//全部
        mTitles.add("");//热门
        mTitles.add("");//我的
        mFragments.add(CirclesFragment.getInstance("0"));
        mFragments.add(CirclesFragment.getInstance("4"));
        mFragments.add(CirclesFragment.getInstance("1"));

        NewCouponFragmentAdapter adapter = new NewCouponFragmentAdapter(getSupportFragmentManager(),
                mTitles, mFragments);
        mViewPager.setAdapter(adapter);
        // Linking the tabs after the adapter is set lets TabLayout create one tab per adapter
        // page, using the adapter's titles.
        mTablayout.setupWithViewPager(mViewPager);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 2 keeps all three pages alive.
        mViewPager.setOffscreenPageLimit(2);
        // The starting page is applied last, because ViewPager ignores setCurrentItem while it has
        // no adapter.
        mViewPager.setCurrentItem(currentItem);
    }

    @OnClick({R.id.ibt_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ibt_back://返回上一页
                finishAnimation();
                break;
            default:
                break;
        }
    }
}
