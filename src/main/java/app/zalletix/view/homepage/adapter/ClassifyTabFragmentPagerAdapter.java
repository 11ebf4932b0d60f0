/*
 * Feeds a ViewPager from two parallel lists, fragments and titles, which are always cleared and
 * refilled together. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged
 * makes the pager treat every current page as removed and build it again from getItem. The page
 * count follows the titles list, not the fragments, and showOnlyFirstTab can cap it at one.
 */
package app.zalletix.view.homepage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    private boolean showOnlyFirst;

    public ClassifyTabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void resetDatas() {
        if (mTitles.size() > 0) mTitles.clear();
        if (mFragments.size() > 0) mFragments.clear();
    }

    public void setFragmentsAndTitles(List<? extends Fragment> fragmentList, List<String> titles) {
        resetDatas();
        mFragments.addAll(fragmentList);
        mTitles.addAll(titles);
        notifyDataSetChanged();
    }

    public void showOnlyFirstTab(boolean flag){
        // Only stores the flag and does not call notifyDataSetChanged, so the new count is seen
        // only at the pager's next refresh.
        showOnlyFirst = flag;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // An out-of-range position yields null, for example position 2 when there are three titles
        // but only two fragments, since the count follows the titles.
        if (position >= 0 && position < mFragments.size()) {
            if (mFragments != null && mFragments.size() != 0) {
                fragment = mFragments.get(position);
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // With showOnlyFirst set this returns 1 even when no titles are loaded, and getItem(0)
        // then returns null.
        return mTitles == null ? 0 : (showOnlyFirst ? 1 : mTitles.size());
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }

    public void setPageTitle(int position, String title) {
        // Out-of-range positions are ignored, and the pager is not notified, so a tab strip shows
        // the new title only after it rereads titles.
        if (position >= 0 && position <= mTitles.size() - 1) {
            mTitles.set(position, title);
        }
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void clearDatas(){
        mTitles.clear();
        mFragments.clear();
        this.notifyDataSetChanged();
    }
}
