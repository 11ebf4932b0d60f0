/*
 * Shows the center home page. It loads a list of home templates from the server and builds one
 * MainNewFragment page per template in a ViewPager with tabs, or shows an empty view with a
 * refresh button when the list is empty. initData starts the request, setDate rebuilds titles,
 * pages and tab visibility from the result, and initTab swaps in icon tabs when the preference
 * asks for them. For system types 2 and 3 only the first template is shown, with tabs hidden and a
 * changed header. The fragment also listens on EventBus for ToggleEvent to hide or show its
 * header.
 */
package app.zalletix.view.centerpage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.ToggleEvent;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.found.FundDistrictStoreListActivity;
import app.zalletix.view.homepage.MainNewFragment;
import app.zalletix.view.homepage.adapter.ClassifyTabFragmentPagerAdapter;
import app.zalletix.view.message.MessageView;
import app.zalletix.view.newIndex.model.HomeTemplateModel;
import app.zalletix.view.newIndex.model.NewHomeModel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.image.options.ImageOptionsFactory;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.SafeApiRequest;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterHomeFragment extends BaseFragment {
    @Bind(R.id.mLlEmpty)
    LinearLayout emptyLl;
    @Bind(R.id.mEmptyIv)
    ImageView emptyIv;
    @Bind(R.id.mEmptyViewTip)
    TextView mEmptyTipTv;
    @Bind(R.id.mTvAttention)
    TextView mEmptyBtn;
    @Bind(R.id.mEmptyPg)
    ProgressBar mEmptyProgress;
    @Bind(R.id.mNewIndexViewpager)
    ViewPager mNewIndexViewpager;
    @Bind(R.id.mHomeIndexTablayout)
    TabLayout mHomeIndexTablayout;
    @Bind(R.id.messageView)
    MessageView messageView;
    @Bind(R.id.mTopBar)
    RelativeLayout mHeader;
    @Bind(R.id.mTvSearch)
    TextView mTvSearch;
    /**
     * Created on the first setDate and reused after that, so later loads only replace its
     * fragments and titles.
     */
    private ClassifyTabFragmentPagerAdapter mAdapter;
    /**
     * Index i of tabTitles matches index i of fragments, and both are cleared and refilled on each
     * setDate.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<MainNewFragment> fragments = new ArrayList<>();
    /**
     * Static, so the value is shared by all instances; initData resets it to 0 before each
     * request.
     */
    public static int mStoreId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout, and the result is kept in the inherited view field,
        // which initView binds again.
        view = super.onCreateView(inflater, container, R.layout.center_fragment_layout, false, false);
        // The isRegistered check prevents a second register when the view is created again for the
        // same instance; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this, view);
        initHeader();
        super.initView();
    }

    private void initHeader() {
        // When the message view asks for a guider, the session's current guide is replaced with a
        // new, empty GuideBean.
        messageView.setmOnSetGuiderListener(new MessageView.OnSetGuiderBeanListener() {
            @Override
            public void setGuider() {
                CustomerSession.setCurrentGuide(new GuideBean());
            }
        });
        // System types 2 and 3 get a different message icon and white search hint text; other
        // types keep the layout's defaults.
        if (AppPreferences.getSystemType() == 2 || AppPreferences.getSystemType() == 3) {
            messageView.setIvBackground(R.drawable.ic_news_shop_white);
            mTvSearch.setHintTextColor(Color.parseColor("#FFFFFF"));

        }
    }

    @Override
    public void initData() {
        super.initData();
        mStoreId = 0;//默认传0
        // The refresh button also calls this. When the response is not a success, nothing is
        // shown, so the empty view stays as it was; onFinish2 hides the progress.
        EasySupportApi.getInstance().getHomeTemplateTitleList(CustomerSession.getCurrentCustomerId(), mStoreId, "1", new SafeApiRequest(getActivity()) {
            @Override
            public void onDataReceived(ApiResponse response) throws Exception {
                if (response.isSuccess()) {
                    NewHomeModel model = new JsonParser2<NewHomeModel>().parse(response.getResult(), NewHomeModel.class);
                    setDate(model);
                }

            }

            @Override
            public void onFinish2(int statusCode) {
                // Null-checked because the response can arrive after onDestroyView, when unbind
                // has set the bound fields to null.
                if (mEmptyProgress != null) mEmptyProgress.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 设置数据
     */
    private void setDate(NewHomeModel model) {
        //防止重复添加 清楚数据
        if (tabTitles.size() > 0) tabTitles.clear();
        // Clearing both lists first keeps titles and pages from piling up when initData runs
        // again.
        if (fragments.size() > 0) fragments.clear();
        // The adapter is attached and the tab layout is linked to the pager only once; later loads
        // reuse them.
        if (mAdapter == null) {
            mAdapter = new ClassifyTabFragmentPagerAdapter(getChildFragmentManager());
            mNewIndexViewpager.setAdapter(mAdapter);
            mHomeIndexTablayout.setupWithViewPager(mNewIndexViewpager);
        }
        // A null list and a zero-length list both lead to the empty view.
        if (model.getAppHomeTemplateTitleList() == null || model.getAppHomeTemplateTitleList().length == 0) {
            //無頁面顯示出空頁面
            emptyIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_image_shop));
            // The tip text is set only when status is 0; any other status leaves whatever text the
            // tip already had.
            if (model.getStatus() == 0) mEmptyTipTv.setText("暂无数据");
            mEmptyBtn.setText("刷新");
            mEmptyProgress.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            mHomeIndexTablayout.setVisibility(View.GONE);
            mNewIndexViewpager.setVisibility(View.GONE);
        } else {
            mEmptyProgress.setVisibility(View.GONE);
            emptyLl.setVisibility(View.GONE);
            mNewIndexViewpager.setVisibility(View.VISIBLE);
            // For system types 2 and 3, only the first template becomes a page and the tab bar
            // stays hidden. Unlike the loop below, this branch does not copy the model's storeId
            // onto the template.
            if ((AppPreferences.getSystemType() == 2 || AppPreferences.getSystemType() == 3)) {
                mHeader.setBackgroundResource(R.drawable.shadow);
                mHomeIndexTablayout.setVisibility(View.GONE);
                HomeTemplateModel homeTemplateModel = model.getAppHomeTemplateTitleList()[0];
                tabTitles.add(homeTemplateModel.getTitle());
                homeTemplateModel.setTemplateType(1);
                MainNewFragment mainNewFragment = new MainNewFragment();
                mainNewFragment.setIsTradeCircle(true);
                mainNewFragment.setTemplateModel(homeTemplateModel, false);
                fragments.add(mainNewFragment);
            } else {
                for (HomeTemplateModel homeTemplateModel : model.getAppHomeTemplateTitleList()) {
                    // Each template gets the store id from the response before its page is
                    // created.
                    homeTemplateModel.setStoreId(model.getStoreId());

                    MainNewFragment mainNewFragment = new MainNewFragment();
                    mainNewFragment.setIsTradeCircle(true);
                    tabTitles.add(homeTemplateModel.getTitle());

                    homeTemplateModel.setTemplateType(1);
                    mainNewFragment.setTemplateModel(homeTemplateModel, false);
                    fragments.add(mainNewFragment);
                }
                // Tabs appear only for two or more templates; a single page shows no tab bar.
                if (model.getAppHomeTemplateTitleList().length > 1) {
                    mHomeIndexTablayout.setVisibility(View.VISIBLE);
                } else {
                    mHomeIndexTablayout.setVisibility(View.GONE);
                }
            }
            // Keeps every page loaded: with 3 tabs the limit is 2, so from any tab the other two
            // stay alive. With a single tab the value is 0, which ViewPager raises to its default
            // of 1.
            mNewIndexViewpager.setOffscreenPageLimit(tabTitles.size() - 1);
            // Hands the freshly filled fragment and title lists, in matching order, to the
            // adapter.
            mAdapter.setFragmentsAndTitles(fragments, tabTitles);


            //显示tab ，且tab上带有图片
            if (AppPreferences.isCenterMainIndexShowTabs()) {
                // Tab i is paired with template i, matching the order in which the loop branch
                // added pages.
                for (int i = 0; i < model.getAppHomeTemplateTitleList().length; i++) {
                    initTab(model.getAppHomeTemplateTitleList()[i], i);
                }
            }
            // Always returns to the first page after a load, including a reload from the refresh
            // button.
            mNewIndexViewpager.setCurrentItem(0);
        }



    }

    /**
     * 初始化tab
     */
    private void initTab(HomeTemplateModel titleModel, int position) {
        // Templates without an icon keep the default text tab.
        if (!StringUtils2.isEmpty(titleModel.getTitleIcon())) {
            TabLayout.Tab tabAt = mHomeIndexTablayout.getTabAt(position);
            // Inflated with no parent, so the view is attached only when it is set as the tab's
            // custom view.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_customer_view_layout, null);
            ImageView mTabImg = (ImageView) tabView.findViewById(R.id.mTabIv);
            ImageLoader.getInstance().displayImage(titleModel.getTitleIcon(), mTabImg, ImageOptionsFactory.create(R.drawable.ic_default_square));
            tabAt.setCustomView(tabView);


        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the callbacks in this class check them
        // for null. The EventBus unregistration pairs with the register call in onCreateView.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideTop(ToggleEvent recentCouponCountEvent) {
        if (mHeader != null) {
            // An active event hides the header and an inactive one shows it again. The mHeader
            // check covers events that arrive after the view is unbound.
            if (recentCouponCountEvent.isActive()) {
                mHeader.setVisibility(View.GONE);
            } else {
                mHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_icon_shangquan, R.id.mTvSearch,R.id.mTvAttention})
    public void onViewClicked(View view) {
        // One handler serves the three clickable views, told apart by id, and the binder debounces
        // each of them.
        switch (view.getId()) {
            case R.id.iv_icon_shangquan:
                // Opens FundDistrictStoreListActivity with no extras.
                Intent intent = new Intent(getActivity(), FundDistrictStoreListActivity.class);
                startActivity(intent);
                break;
            case R.id.mTvSearch:
                // Opens product search through PageNavigator with 0 and true. getActivity() must
                // be a BaseActivity for this cast.
                PageNavigator.openProSearch((BaseActivity) getActivity(), 0, true);
                break;
            case R.id.mTvAttention:
                // Refresh hides the tabs and shows the progress bar before reloading; the empty
                // view stays visible until a non-empty result arrives.
                if (mHomeIndexTablayout != null) {
                    mHomeIndexTablayout.setVisibility(View.GONE);
                }
                mEmptyProgress.setVisibility(View.VISIBLE);
                initData();
                break;
        }
    }
}
