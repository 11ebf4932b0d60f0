/*
 * Backs a ViewPager with a fixed list of fragments and a parallel list of titles. The page count
 * comes from the fragments, so the titles list needs at least as many entries, or getPageTitle
 * throws for the extra pages.
 */
package app.zalletix.view.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments, with the title of each at the same index.
 */
public class NewCouponFragmentAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    /**
     * Both lists are held by reference, so later changes by the caller show through to the pager.
     */
    private final List<Fragment> fragments;

    public NewCouponFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
