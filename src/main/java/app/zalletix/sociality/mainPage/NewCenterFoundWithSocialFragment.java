/*
 * Hosts a three-page ViewPager (found, social feed, circles) with a TabLayout and switches between
 * two modes based on AppPreferences.isOpenCommunity. When the community is closed it shows only
 * the first page with a plain title. When it is open it shows the tabs and the news and search
 * buttons. onCreateView registers with EventBus and inflates the layout; initView binds the views
 * and builds the pages. Page-change callbacks keep the type field and the button visibility in
 * step with the current page, and click reads type to choose what to search. A StartEvent goes
 * back to page 0 and re-applies the mode, and onDestroy unregisters from EventBus.
 */
package app.zalletix.sociality.mainPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.event.StartEvent;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.found.FoundNewFragment;
import app.zalletix.view.homepage.adapter.ClassifyTabFragmentPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的用户中心の发现
 */
public class NewCenterFoundWithSocialFragment extends BaseFragment {

    @Bind(R.id.mTopBar)
    LinearLayout mTopBar;
    @Bind(R.id.mSocialNewsIbtn)
    ImageButton mSocialNewsIbtn;
    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.mSocialSearchIbtn)
    ImageButton mSocialSearchIbtn;
    @Bind(R.id.mLlEmpty)
    LinearLayout emptyView;
    @Bind(R.id.mNewIndexViewpager)
    ViewPager mNewIndexViewpager;
    @Bind(R.id.mTitleTv)
    TextView mTitleTv;

    /**
     * Parallel lists: the title at index i belongs to the fragment at index i. The order found
     * (0), social (1), circles (2) is what the page listener's position checks depend on.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private ClassifyTabFragmentPagerAdapter mAdapter;

    /**
     * Stays empty until a page event reports position 1 or 2. Position 0 leaves it unchanged, and
     * the search button is hidden on that page.
     */
    private String type = "";       //搜索需要判断类型

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard matters because onCreateView can run again for the same instance, and EventBus
        // throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The inflated view is kept in the inherited field that initView binds against.
        view = super.onCreateView(inflater, container, R.layout.main_center_social_fragment, false, false);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come first, because every later step dereferences the bound fields.
        ButterKnife.bind(this, view);

        mTabLayout.setupWithViewPager(mNewIndexViewpager);

        initTab();
    }

    private void initTab() {
        //发现
        tabTitles.add("");
        FoundNewFragment foundFragment = new FoundNewFragment();
        foundFragment.hideTitle(true);
        fragments.add(foundFragment);

        //好友圈
        tabTitles.add(AppPreferences.getCommunityName());
        MainSocialFragment socialFragment = new MainSocialFragment();
        // The index passed matches this fragment's position in the fragments list.
        socialFragment.setmTabIndex(1);
        fragments.add(socialFragment);

        //圈子
        tabTitles.add("");
        MainCircleFragment circleFragment = new MainCircleFragment();
        circleFragment.setmTabIndex(2);
        fragments.add(circleFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new ClassifyTabFragmentPagerAdapter(getChildFragmentManager());

        // Closed community: the buttons become INVISIBLE, so they keep their space, the plain
        // title replaces the tabs, and the adapter is limited to the first page.
        if (!AppPreferences.isOpenCommunity()) {
            mSocialNewsIbtn.setVisibility(View.INVISIBLE);
            mSocialSearchIbtn.setVisibility(View.INVISIBLE);

            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText("");
            mTabLayout.setVisibility(View.GONE);

            mAdapter.showOnlyFirstTab(true);
        } else {
            //显示导航栏
            mSocialNewsIbtn.setVisibility(View.VISIBLE);
            mSocialSearchIbtn.setVisibility(View.VISIBLE);

            mTitleTv.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);

            mAdapter.showOnlyFirstTab(false);
        }

        // The limit is tabTitles.size() - 1, which is 3 - 1 = 2, so all three pages stay alive
        // instead of being rebuilt when the user switches.
        mNewIndexViewpager.setOffscreenPageLimit(tabTitles.size() - 1);
        mNewIndexViewpager.setAdapter(mAdapter);
        mAdapter.setFragmentsAndTitles(fragments, tabTitles);

        // onPageScrolled fires while dragging, with the position of the page on the left. For
        // example, dragging from page 1 toward page 0 reports 0 and hides the buttons before the
        // swipe settles. onPageSelected repeats the same logic for page changes that do not
        // involve a drag.
        mNewIndexViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 1) type = "socialitys";
                else if (position == 2) type = "circles";

                if (position == 0) {
                    mSocialNewsIbtn.setVisibility(View.INVISIBLE);
                    mSocialSearchIbtn.setVisibility(View.INVISIBLE);
                } else {
                    mSocialNewsIbtn.setVisibility(View.VISIBLE);
                    mSocialSearchIbtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) type = "socialitys";
                else if (position == 2) type = "circles";

                if (position == 0) {
                    mSocialNewsIbtn.setVisibility(View.INVISIBLE);
                    mSocialSearchIbtn.setVisibility(View.INVISIBLE);
                } else {
                    mSocialNewsIbtn.setVisibility(View.VISIBLE);
                    mSocialSearchIbtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The news button always opens the messages page. The search button does nothing while type is
     * still empty, that is, until page 1 or 2 has been reported.
     */
    @OnClick({R.id.mSocialNewsIbtn, R.id.mSocialSearchIbtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.mSocialNewsIbtn:
                PageNavigator.openSocialityMsg(getActivity());
                break;
            case R.id.mSocialSearchIbtn:
                if (!StringUtils2.isEmpty(type)) {
                    PageNavigator.openSearchCircleOrNote(getContext(), type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views. It returns to page 0 first, then
     * re-applies the mode. notifyDataSetChanged follows showOnlyFirstTab so the pager asks the
     * adapter for the new page count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeShow(StartEvent event) {
        mNewIndexViewpager.setCurrentItem(0);

        if (AppPreferences.isOpenCommunity()) {
            mAdapter.showOnlyFirstTab(false);
            mAdapter.notifyDataSetChanged();

            String title = AppPreferences.getCommunityName();
            // The community name may have changed, so the title of page 1 is refreshed. This only
            // happens when the adapter currently exposes more than one page.
            if (mAdapter != null && mAdapter.getCount() > 1) mAdapter.setPageTitle(1, title);

            //显示导航栏
            mTitleTv.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            mSocialNewsIbtn.setVisibility(View.VISIBLE);
            mSocialSearchIbtn.setVisibility(View.VISIBLE);
        } else {
            mAdapter.showOnlyFirstTab(true);
            mAdapter.notifyDataSetChanged();

            mSocialNewsIbtn.setVisibility(View.INVISIBLE);
            mSocialSearchIbtn.setVisibility(View.INVISIBLE);
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText("");
            mTabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Unregisters before super.onDestroy, pairing with the guarded registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
