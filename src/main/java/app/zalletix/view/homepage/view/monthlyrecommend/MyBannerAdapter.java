/*
 * PagerAdapter that builds every page view up front: setDatas replaces the store list and calls
 * setViews, which asks OnShowItemViewListener for one view per store and keeps the non-null ones.
 * instantiateItem only attaches these prebuilt views, and getItemPosition returns POSITION_NONE so
 * each notifyDataSetChanged makes the pager drop and request all pages again.
 */
package app.zalletix.view.homepage.view.monthlyrecommend;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.view.homepage.tradingAreaModel.SalerModel;

import com.sylarix.businessframe.Component.pictureSaver.MagnifyImageSaveTool;

import java.util.ArrayList;
import java.util.List;

public class MyBannerAdapter extends PagerAdapter {

    private OnShowItemViewListener onShowListener;
    private List<SalerModel> mBanners;
    private List<View> views;
    private int mHeight;
    private MagnifyImageSaveTool imageSaveTool;

    public MyBannerAdapter(int useMax, OnShowItemViewListener itemListener) {
        // Starts with the adapter's own empty mutable list, so setDatas can clear it and add into
        // it.
        this(new ArrayList<SalerModel>(),useMax,itemListener);
    }

    public MyBannerAdapter(List<SalerModel> banners, int useMax, OnShowItemViewListener itemListener) {
        this.onShowListener = itemListener;
        initData(banners, useMax);
    }

    public void setDatas(List<SalerModel> datas) {
        // Contents are replaced in place in mBanners; with the single-list constructor that is the
        // adapter's own ArrayList, not the caller's list.
        if (this.mBanners !=null && mBanners.size()>0){
            this.mBanners.clear();
        }
        mBanners.addAll(datas);
        setViews();
        notifyDataSetChanged();
    }

    public void initData(List<SalerModel> banners, int useMax) {
        mBanners = banners;
        mHeight = useMax;
        views = new ArrayList<>();
        setViews();
    }

    public void setViews() {
        // Discards all earlier page views so each store's page is built fresh from the current
        // data.
        if (views.size() > 0) {
            this.views.clear();
        }

        if (this.mBanners != null && this.mBanners.size() > 0) {
            for (int i = 0; i < this.mBanners.size(); i++) {
                if (this.onShowListener != null) {
                    View view1 = this.onShowListener.onShow(mBanners.get(i));
                    // Null views are skipped, so views can end up shorter than mBanners.
                    if (view1 != null) {
                        views.add(view1);
                    }
                }
            }
        }

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return mBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page after a data change instead of reusing
        // the old ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A position with no prebuilt view returns null and adds nothing to the pager.
        if (views.size() == 0 || position >= views.size())
            return view;

        view = views.get(position);
        // The same prebuilt view object comes back on every call for a position, so it is added
        // only when it is not already a child of the container.
        if ((container.indexOfChild(view) == -1)) {
            container.addView(view);
        }
        return view;
    }

    public interface OnShowItemViewListener {
        View onShow(SalerModel bannerInfo);
    }
}
