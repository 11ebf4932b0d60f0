/*
 * Hosts a classify tab: a ViewPager holding the goods classification page, plus a brand page when
 * AppPreferences.isBrandOpen() is true. The pager is linked to a TabLayout that is hidden when
 * only one page exists. The same fragments list feeds the pager adapter and onRefresh, which
 * forwards the refresh to the added BaseFragment pages.
 */
package app.zalletix.view.homepage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.utils.AppPreferences;
import app.zalletix.view.homepage.adapter.ClassifyTabFragmentPagerAdapter;
import app.zalletix.view.productList.BrandShowFragment;
import app.zalletix.view.productList.GoodsClassFragment;

import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页"分类"标签：商品分类，开启品牌时另有品牌页.
 */
public class ProductsClassifyFragment extends BaseFragment {

    private ClassifyTabFragmentPagerAdapter adapter;
    /**
     * Filled in initView; also walked by onRefresh.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_products_classify, true, false);
    }

    @Override
    public void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.classify_view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.classify_tab_layout);
        List<String> titles = new ArrayList<>();
        fragments.add(new GoodsClassFragment());
        titles.add("分类");
        // Titles are appended in step with fragments, so index i of one matches index i of the
        // other.
        if (AppPreferences.isBrandOpen()) {
            fragments.add(new BrandShowFragment());
            titles.add("品牌");
        }
        adapter = new ClassifyTabFragmentPagerAdapter(getChildFragmentManager());
        adapter.setFragmentsAndTitles(fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab bar appears only with two pages; with just the classify page it is hidden.
        tabLayout.setVisibility(titles.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        for (Fragment fragment : fragments) {
            // Only pages already added to a fragment manager and of type BaseFragment are
            // refreshed; others are skipped.
            if (fragment.isAdded() && fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onRefresh();
            }
        }
    }
}
