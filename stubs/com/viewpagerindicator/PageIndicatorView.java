// Stand-in for ViewPagerIndicator 2.4.1 (com.viewpagerindicator, served only as an apklib): follows a ViewPager's current page.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * No outer page-change listener can be set, unlike the library's indicators, which pass each page
 * event on to one.
 */
abstract class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    protected final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ViewPager mViewPager;
    protected int mCurrentPage;

    PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintSelected.setColor(0xFFFFFFFF);
        paintUnselected.setColor(0x88888888);
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    protected int getPageCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    /**
     * Offsets are dropped, so the highlight jumps on selection instead of following a drag.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
