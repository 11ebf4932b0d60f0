/*
 * Builds a promotion module out of two parts: a header row with an icon, a title and an optional
 * "more" label, and a swipeable carousel of single-picture promotion pages with a line indicator.
 * createView must run before setData or bindData, because ButterKnife binds the view fields there
 * and bindData uses them at once. bindData stores the bean, and the inner adapter reads page count
 * and page content from it. Built pages are kept in a position-keyed cache, which each new bind
 * clears. A header click opens NationalPavilionActivity with the module id, store id and whatever
 * pageType was set.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.view.customView.PromotionCountDownView;
import app.zalletix.view.homepage.NationalPavilionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.request.Logger;
import com.viewpagerindicator.LinePageIndicator;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PromotionWithSinglePicCarouselView implements ICustomPageView {

    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    LinePageIndicator mIndicator;

    private Context context;
    private LayoutInflater inflater;

    private PromotionpBean promotionBean;
    private View rootView;
    /**
     * Pages built by instantiateItem, keyed by adapter position, so a page that is swiped away and
     * back is reused rather than inflated again; bindData empties it so pages from an earlier bean
     * are not shown.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();

    /**
     * Read only when the header is clicked, so setPageType may come after bindData as long as it
     * comes before the click.
     */
    private String pageType;

    public PromotionWithSinglePicCarouselView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View createView() {
        // The layout is inflated once; later createView calls return the same root and bind the
        // fields to it again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_custom_page_promotion_with_single_pic_carousel, null);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void setParams(Map mParams) {
    }


    @Override
    public void setData(Object data) {
        // The data must be a PromotionpBean, otherwise the cast throws ClassCastException.
        bindData((PromotionpBean) data);
    }

    public void bindData(final PromotionpBean promotionBean) {
        Logger.e(promotionBean.toString());
        this.promotionBean = promotionBean;
        // The cache must be cleared before the new adapter is set, or the adapter would return the
        // pages of the previous bean.
        pageViews.clear();
        // Fixes the pager height at 130 dp in pixels, e.g. 390 px on a screen with density 3.
        mViewPager.getLayoutParams().height = DensityUtils.dip2px(context, 130);
        PromotionWithSinglePicCarouselPagerAdapter adapter = new PromotionWithSinglePicCarouselPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // The indicator is attached after the adapter is set, because it takes its page count from
        // the pager.
        mIndicator.setViewPager(mViewPager);


        if (StringUtils2.isEmpty(promotionBean.getModularIcon())) {
        } else {
            ImageLoader.getInstance().displayImage(promotionBean.getModularIcon(), R.drawable.list_loading_special_banner, mModuleIconIv);
        }

        if (StringUtils2.isEmpty(promotionBean.getModularTitle())) {
        } else {
            mModuleTitleTv.setText(promotionBean.getModularTitle());
        }

        // Values other than 0 and 1 leave the label visibility and the header clickability as they
        // were.
        if (promotionBean.getIsShowMore() == 1) {
            mModuleMoreTv.setVisibility(View.VISIBLE);
            mModuleHeadRl.setClickable(false);
        } else if (promotionBean.getIsShowMore() == 0) {
            mModuleMoreTv.setVisibility(View.GONE);
            mModuleHeadRl.setClickable(true);
        }

        // The indicator only appears when there is more than one page; with an item total of 1 or
        // 0 it is hidden.
        if (promotionBean.getItemTotal() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }

        // throttleFirst lets the first click through and drops further clicks within one second,
        // so a double tap opens a single activity.
        RxView.clicks(mModuleHeadRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.putExtra("ModularId", promotionBean.getModularId());
                        intent.putExtra("pageType", pageType);
                        intent.putExtra("storeId", promotionBean.getStoreId());
                        Logger.e(promotionBean.getModularId() + "");
                        intent.setClass(context, NationalPavilionActivity.class);
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    public void destoryView() {
        ButterKnife.unbind(this);
    }

    /**
     * The page count comes from getItemTotal, but each page reads getModularDataList at its
     * position, so the list needs at least that many entries or get throws
     * IndexOutOfBoundsException.
     */
    class PromotionWithSinglePicCarouselPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return promotionBean.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page key is the page View itself, as instantiateItem returns it.
            return view == (object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (pageViews.get(position) == null) {
                View convertView = inflater.inflate(R.layout.item_promotion_with_single_pic, null);
                TextView promotionItemTitleTv = (TextView) ButterKnife.findById(convertView, R.id.title_tv);
                PromotionCountDownView promotionCountDownView = (PromotionCountDownView) ButterKnife.findById(convertView, R.id.count_down_pcdv);
                TextView promotionItemMemberPriceTv = (TextView) ButterKnife.findById(convertView, R.id.member_price_tv);
                TextView promotionItemPriceTv = (TextView) ButterKnife.findById(convertView, R.id.price_tv);

                // Empty title or price strings leave the matching text view with whatever the
                // inflated layout holds.
                PromotionpBean.PromotionpItemBean promotionItem = promotionBean.getModularDataList().get(position);

                if (StringUtils2.isEmpty(promotionItem.getTitle())) {
                } else {
                    promotionItemTitleTv.setText(promotionItem.getTitle());
                }

                if (StringUtils2.isEmpty(promotionItem.getMemberPrice())) {
                } else {
                    // Prices get a yuan sign prefix, e.g. "99" becomes "￥99".
                    promotionItemMemberPriceTv.setText("￥" + promotionItem.getMemberPrice());
                }

                if (StringUtils2.isEmpty(promotionItem.getPrice())) {
                } else {
                    promotionItemPriceTv.setText("￥" + promotionItem.getPrice());
                }
                // Every page counts down from the same module-level server time to the same end
                // time, both passed on as strings.
                promotionCountDownView.setTime("" + promotionBean.getServerTime(), "" + promotionBean.getEndTime());
                pageViews.put(position, convertView);
            }

            // A cached view that is still in the container is not added again, since adding a view
            // that already has a parent throws IllegalStateException.
            if (container.indexOfChild(pageViews.get(position)) == -1) {
                container.addView(pageViews.get(position));
            }
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; its cache entry stays, so the next instantiateItem for
            // this position reuses it.
            container.removeView((View) object);
        }

    }
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
