/*
 * Binds one section of a home or store page into a RecyclerView item view, picking the layout
 * helper that matches the section's type. The adapter calls one setter per bind, passing a
 * BaseDataBean plus sizing or context arguments. Most setters build their helper on the first
 * call, keep it in a field and only rebind data on later calls, so constructor arguments given
 * after the first call are ignored. A few setters build a fresh helper every time, and
 * initNewsArrival and initSpecialSale fill views directly by id. All helpers share the same
 * itemView.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeContentBean;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.NewArrivalBean;
import app.zalletix.view.homepage.NewsArrivalPagerAdapter;
import app.zalletix.view.newrecyclerview.adapter.listener.SingleViewClick;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

/**
 * One instance serves one item view; a field is filled only for the helper types this item has
 * been bound as.
 */
public class CustomViewHolder extends BaseViewHolder {
    private HorizontalViewHolder horizontalViewHolder;
    private SpaceViewHolder itemHolder;
    private SparseArray<BaseDataBean> sp;
    private UnknowTypeHolder unknowTypeHolder;
    private SingleImageHolder singleImageHolder;
    private ViewPagerHolder viewPagerHolder;
    private AllBranceViewHolder allBranceViewHolder;
    /**
     * Filled by unKnowView on each call; no other method here reads it.
     */
    private Activity activity;
    private GuiderInfoHolder guiderInfoHolder;
    private ImagesViewPageHolder imagesViewPageHolder;
    private GridViewHolder gridViewHolder;
    private SmaillPicHorizontalViewHolder fourPicHorizontalViewHolder;
    private BannerThreeImageHolder divideImageHolder;
    private MoreAdRecycyleViewHolder moreAdRecycyleViewHolder;
    private ViewPageBannerHolder viewPageBannerHolder;

    private LiveShowListViewHolder liveShowListViewHolder;
    private PromotionWithSinglePicCarouselViewHolder promotionWithSinglePicCarouselViewHolder;
    private StoreNewsWithSmallPicHolder storeNewsWithSmallPicHolder;
    private StoreNewsWithTitleHolder storeNewsWithTitleHolder;
    private StoreNewsWithGoodsHolder storeNewsWithGoodsHolder;
    private SingleGoodCarouseHolder singleGoodCarouseHolder;
    private BannerByStyleFiveHolder bannerByStyleFiveHolder;
    private BannerByStyleEightHolder bannerByStyleEightHolder;
    private BannerStyleServen styleServen;
    private StoreHotNewsHolder storeHotNewsHolder;
    private PromotionWithLeftSlideHolder mPromotionWithLeftSlideHolder;
    private PromotionWithBigPicLeftSlideHolder mPromotionWithBigPicLeftSlideHolder;
    private StoreVViewHolder storeVView;
    private StoreNesWithSmallTitleViewHolder smallNews;
    private MonthlyBannerPageDynamicHolder mMonthlyBannerPageDynamicHolder;
    private MonthlyLinearDynamicViewHolder mMonthlyLinearDynamicViewHolder;
    private MonthlyGridDynamicViewHolder mMonthlyGridDynamicViewHolder;
    /**
     * Starts at -1 and changes only through setmCurrentPositon.
     */
    private int mCurrentPositon=-1;
    private NewGuideInfoHolder newGuideInfoHolder;
    private AnchorHolder anchorHolder;
    private SocialCircleGridHolder socialCircleGridHolder;
    private SocialCircleLinearHolder socialCircleLinearHolder;

    private ContextViewHolder socialHotTipViewHolder;

    /**
     * The SparseArray is created here; the helper fields stay null until their setter first runs.
     */
    public CustomViewHolder(View itemView) {
        super(itemView);
        sp = new SparseArray<>();
    }

    /**
     * Builds a new SingleImageHolder on every call instead of caching it, so each bind wraps
     * itemView again before setPosition applies the context, banner list and position.
     */
    public void setSingleView(Context context, BaseDataBean<List<BannerAdBean>> data, int pos) {
        singleImageHolder = new SingleImageHolder(itemView, new SingleViewClick() {
            @Override
            public void onClick(int position) {

            }
        });
        singleImageHolder.setPosition(context, data, pos);
    }

    /**
     * The activity is stored on every call, but the UnknowTypeHolder is built only once, with the
     * activity passed the first time.
     */
    public void unKnowView(Activity activity) {
        this.activity = activity;
        if (unknowTypeHolder == null) {
            unknowTypeHolder = new UnknowTypeHolder(itemView, activity);
        }
    }

    /**
     * context, paranert and modelType reach the HorizontalViewHolder constructor only on the first
     * call; later calls with other values change only the bound data.
     */
    public void horizontalViewHolder(Context context, BaseDataBean<HomeGoodsModulesBean> data, int paranert, int modelType) {
        if (horizontalViewHolder == null) {
            horizontalViewHolder = new HorizontalViewHolder(context, itemView, paranert, modelType);
        }
        horizontalViewHolder.bind(data);
    }

    public void spaceItemHolder(BaseDataBean<SpaceItemBean> baseDataBean) {
        if (itemHolder == null) {
            // Unlike the other helpers, SpaceViewHolder receives this view holder rather than
            // itemView.
            itemHolder = new SpaceViewHolder(this);
        }
        itemHolder.bind(baseDataBean);
    }


    /**
     * The first call needs data.getData() to be non-null.
     */
    public void guiderInfoHolder(BaseDataBean<HomeHeadBean> data, Context context, int bannerHieght) {
        if (guiderInfoHolder == null) {
            // Whether a guider id is present (id > 0) is fixed from the first bound bean; later
            // beans with a different id keep the first choice and only rebind.
            guiderInfoHolder = new GuiderInfoHolder(itemView, context, data.getData().getGuiderId() > 0);
        }
        guiderInfoHolder.bindData(data, bannerHieght);
    }


    /**
     * context is used only when the helper is created; modelType is passed on every bind.
     */
    public void divideImageHolder(Context context, BaseDataBean data, int modelType) {
        if (divideImageHolder == null) {
            divideImageHolder = new BannerThreeImageHolder(context, itemView);
        }
        divideImageHolder.bindBanners(data, modelType);
    }

    /**
     * alldistance is fixed by the first call, because the helper is created only once.
     */
    public void setAdStyleFourPicHolder(BaseDataBean structure, int alldistance) {
        if (fourPicHorizontalViewHolder == null) {
            fourPicHorizontalViewHolder = new SmaillPicHorizontalViewHolder(itemView, alldistance);
        }
        fourPicHorizontalViewHolder.setData(structure);
    }

    public void allBranceViewHolder(BaseDataBean data) {
        if (allBranceViewHolder == null) {
            allBranceViewHolder = new AllBranceViewHolder(itemView);
        }
        allBranceViewHolder.bindData(data);
    }


    /**
     * A new ImagesViewPageHolder is built on every call, so the width and height always come from
     * the current arguments.
     */
    public void imagesViewPageHolder(BaseDataBean bannerBeanBaseDataBean, int modelWidth, int bannerHeight) {
        imagesViewPageHolder = new ImagesViewPageHolder(itemView);
        imagesViewPageHolder.bindData(bannerBeanBaseDataBean, modelWidth, bannerHeight);
    }

    /**
     * Also rebuilt on each call, so the activity, ratio and width always follow the latest
     * arguments.
     */
    public void gridViewHolder(BaseDataBean pictureBeanList,String bannerRatio,int modelWidth,Activity activity) {
        gridViewHolder = new GridViewHolder(itemView,activity);
        gridViewHolder.setData(pictureBeanList,bannerRatio,modelWidth);
    }

    public void viewPagerHolder(BaseDataBean baseDataBean) {
        if (viewPagerHolder==null){
            viewPagerHolder = new ViewPagerHolder(itemView);
        }
        viewPagerHolder.bindData(baseDataBean);
    }

    public void liveShowListViewHolder(BaseDataBean baseDataBean) {
        if (liveShowListViewHolder==null){
            liveShowListViewHolder = new LiveShowListViewHolder(itemView);
        }
        liveShowListViewHolder.bindData(baseDataBean);
    }

    public void setPromotionWithSinglePicCarouselViewHolder(BaseDataBean baseDataBean) {
        if (promotionWithSinglePicCarouselViewHolder==null){
            promotionWithSinglePicCarouselViewHolder = new PromotionWithSinglePicCarouselViewHolder(itemView);
        }
        promotionWithSinglePicCarouselViewHolder.bindData(baseDataBean);
    }

    public void setViewPageBannerHolder(BaseDataBean baseDataBean) {
        if (viewPageBannerHolder==null){
            viewPageBannerHolder = new ViewPageBannerHolder(itemView);
        }
        // The height comes from the bean itself (getModularHeight), so it can vary from bind to
        // bind even though the helper is reused.
        viewPageBannerHolder.bindData(baseDataBean, baseDataBean.getModularHeight());
    }

    /**
     * context and bottomHeight are captured when the helper is first built.
     */
    public void setStoreHotNewsHolder(BaseDataBean baseDataBean, Context context, int bottomHeight) {
        if (storeHotNewsHolder==null){
            storeHotNewsHolder = new StoreHotNewsHolder(itemView, context, bottomHeight);
        }
        storeHotNewsHolder.bindData(baseDataBean);

    }

    public void setMoreAdRecycyleViewHolder(BaseDataBean baseDataBean) {
        if (moreAdRecycyleViewHolder==null){
            moreAdRecycyleViewHolder = new MoreAdRecycyleViewHolder(itemView);
        }
        // Width and height are read from the bean on each bind and are not fixed at creation.
        moreAdRecycyleViewHolder.bindAdList(baseDataBean, baseDataBean.getModularWidth(), baseDataBean.getModularHeight());
    }


    /**
     * bottomHeight is fixed at creation; later values are ignored.
     */
    public void setStoreNewsWithSmallPicHolder(BaseDataBean baseDataBean, int bottomHeight) {
        if (storeNewsWithSmallPicHolder==null){
            storeNewsWithSmallPicHolder = new StoreNewsWithSmallPicHolder(itemView, bottomHeight);
        }
        storeNewsWithSmallPicHolder.bindData(baseDataBean);
    }

    public void setStoreNewsWithTitleHolder(BaseDataBean baseDataBean) {
        if (storeNewsWithTitleHolder==null){
            storeNewsWithTitleHolder = new StoreNewsWithTitleHolder(itemView);
        }
        storeNewsWithTitleHolder.bindData(baseDataBean);
    }

    public void setStoreNewsWithGoodsHolder(BaseDataBean baseDataBean) {
        if (storeNewsWithGoodsHolder==null){
            storeNewsWithGoodsHolder = new StoreNewsWithGoodsHolder(itemView);
        }
        storeNewsWithGoodsHolder.bindData(baseDataBean);
    }

    /**
     * bottomHeight and height are captured once, by the first call.
     */
    public void setSingleGoodCarouseHolder(BaseDataBean baseDataBean, int bottomHeight, int height) {
        if (singleGoodCarouseHolder==null){
            singleGoodCarouseHolder = new SingleGoodCarouseHolder(itemView, bottomHeight, height);
        }
        singleGoodCarouseHolder.bindData(baseDataBean);
    }

    public void setBannerByStyleFiveHolder(BaseDataBean baseDataBean) {
        if (bannerByStyleFiveHolder==null){
            bannerByStyleFiveHolder = new BannerByStyleFiveHolder(itemView);
        }
        bannerByStyleFiveHolder.setData(baseDataBean);
    }

    public void setBannerByStyleEightHolder(BaseDataBean baseDataBean) {
        if (bannerByStyleEightHolder==null){
            bannerByStyleEightHolder = new BannerByStyleEightHolder(itemView);
        }
        bannerByStyleEightHolder.setData(baseDataBean);
    }

    /**
     * The helper is built without a view; it receives this holder and the context on every bind
     * instead.
     */
    public void setBannerStyleServenHolder(BaseDataBean baseDataBean, Context context) {
        if (styleServen==null){
            styleServen = new BannerStyleServen();
        }
        styleServen.bind(CustomViewHolder.this, baseDataBean, context);
    }

    public void setPromotionWithLeftSlideHolder(BaseDataBean baseDataBean, Context context, boolean isWrap) {
        if (mPromotionWithLeftSlideHolder==null){
            mPromotionWithLeftSlideHolder = new PromotionWithLeftSlideHolder(context, itemView);
        }
        mPromotionWithLeftSlideHolder.bindPromotion(baseDataBean, isWrap);
    }

    /**
     * On the first call the helper builds its own view, which replaces whatever itemView held;
     * itemView must be a ViewGroup or the cast throws ClassCastException.
     */
    public void setPromotionWithBigPicLeftSlideHolder(BaseDataBean baseDataBean, Context context) {
        if (mPromotionWithBigPicLeftSlideHolder==null){
            mPromotionWithBigPicLeftSlideHolder = new PromotionWithBigPicLeftSlideHolder(context);
            ((ViewGroup) itemView).removeAllViews();
            ((ViewGroup) itemView).addView(mPromotionWithBigPicLeftSlideHolder.createView());
        }
        // Later calls reuse the view added on the first call and only rebind.
        mPromotionWithBigPicLeftSlideHolder.bindData(baseDataBean);
    }



    /**
     * 新品上市
     */
    public void initNewsArrival(BaseDataBean baseDataBean, Context context) {
        // The bean's data must be a HomeContentBean, or the cast throws ClassCastException.
        HomeContentBean data = (HomeContentBean) baseDataBean.getData();
        LinearLayout  newsArrivalLl = (LinearLayout) getView(R.id.layout_news_arrival_ll);
        TextView tv_more = (TextView) getView(R.id.tv_news_arrival_more);
        // The "more" label is shown only when isNewProduct equals 1; any other value hides it with
        // GONE, removing its space.
        if (data.getIsNewProduct()==1){
            newsArrivalLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tv_more.setVisibility(View.VISIBLE);
        }else {
            tv_more.setVisibility(View.GONE);
        }

        LinePageIndicator indicator = (LinePageIndicator) getView(R.id.layout_news_arrival_indicator);
        NewsArrivalPagerAdapter adapter = new NewsArrivalPagerAdapter((BaseActivity)context);
        ViewPager newsArrivalViewPager = (ViewPager) getView(R.id.layout_news_arrival_viewpager);
        // The pager height is the screen width minus 30dp, scaled to a 35:69 ratio, multiplying
        // before dividing so integer division loses less. For example, a 1080px screen at density
        // 3 gives (1080 - 90) * 35 / 69 = 34650 / 69 = 502px.
        newsArrivalViewPager.getLayoutParams().height = (DensityUtils.getScreenWidth(context)
                - DensityUtils.dip2px(context, 30.0F))
                * 35 / 69;
        // The adapter is attached here even when the list turns out empty, so the pager always has
        // one.
        newsArrivalViewPager.setAdapter(adapter);
        // getNewLocalItems() must not be null; an empty list hides the whole new-arrival block.
        if (data.getNewLocalItems().size()>0)
        {
            newsArrivalLl.setVisibility(View.VISIBLE);
            // The adapter is set again after its list is filled, so the pager reads the new items,
            // and it starts at the first page before the indicator is linked.
            adapter.setNewArrivalBeen(data.getNewLocalItems());
            newsArrivalViewPager.setAdapter(adapter);
            newsArrivalViewPager.setCurrentItem(0);
            indicator.setViewPager(newsArrivalViewPager);
        }
        else
        {
            newsArrivalLl.setVisibility(View.GONE);

        }
        // The indicator appears only when there are at least two pages; INVISIBLE keeps its space
        // in the layout, unlike GONE.
        if(data.getNewLocalItems().size()>1){
            indicator.setVisibility(View.VISIBLE);
        }else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 特卖专区
     */
    public void initSpecialSale(BaseDataBean baseDataBean, Context context)
    {
        // Unchecked cast: the bean's data must be a List of NewArrivalBean.
        List<NewArrivalBean> data = (List<NewArrivalBean>) baseDataBean.getData();
        LinearLayout ad_ll = (LinearLayout) getView(R.id.llyt_ad);
        // The ad block starts hidden and is shown below only when the list has an item.
        ad_ll.setVisibility(View.GONE);

        ImageView banner = (ImageView) getView(R.id.head_home_fragment_special_sales_banner_iv);
        // The banner height is one third of the screen width, e.g. 1080px gives 360px.
        banner.getLayoutParams().height = DensityUtils.getScreenWidth(context) / 3;
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Only the first item's banner URL is shown; any further items are not used here. The
        // drawable is shown while the image loads.
        if (data.size() > 0) {
            NewArrivalBean newArrivalBean = data.get(0);
            ad_ll.setVisibility(View.VISIBLE);
            ImageLoader.getInstance()
                    .displayImage(newArrivalBean.getBannerUrl(), R.drawable.list_loading_special_banner, banner);
        } else {
            ad_ll.setVisibility(View.GONE);
        }
    }


    /**
     * context is used only to build the StoreVViewHolder the first time.
     */
    public void setStoreStylePullTableHolder(BaseDataBean baseDataBean, Context context) {
        if (storeVView==null){
            storeVView = new StoreVViewHolder(itemView, context);
        }
        storeVView.setData(baseDataBean);
    }

    public void setStoreNewsWithSmallTitleHolder(BaseDataBean baseDataBean) {
        if (smallNews==null){
            smallNews =new StoreNesWithSmallTitleViewHolder(itemView);
        }
        smallNews.bindData(baseDataBean);
    }

    public void setMonthlyBannerPagerHolder(BaseDataBean baseDataBean) {
        if (mMonthlyBannerPageDynamicHolder==null){
            mMonthlyBannerPageDynamicHolder = new MonthlyBannerPageDynamicHolder(itemView);
        }
        mMonthlyBannerPageDynamicHolder.bindData(baseDataBean);
    }

    public void setMonthlyLinearHolder(BaseDataBean baseDataBean) {
        if (mMonthlyLinearDynamicViewHolder==null){
            mMonthlyLinearDynamicViewHolder = new MonthlyLinearDynamicViewHolder(itemView);
        }
        mMonthlyLinearDynamicViewHolder.bindData(baseDataBean);
    }

    public void setMonthlyGridHolder(BaseDataBean baseDataBean) {
        if (mMonthlyGridDynamicViewHolder==null){
            mMonthlyGridDynamicViewHolder =new MonthlyGridDynamicViewHolder(itemView);
        }
        mMonthlyGridDynamicViewHolder.bindData(baseDataBean);
    }

    /**
     * Returns -1 if setmCurrentPositon has not been called.
     */
    public int getmCurrentPositon() {
        return mCurrentPositon;
    }

    public void setmCurrentPositon(int mCurrentPositon) {
        this.mCurrentPositon = mCurrentPositon;
    }

    public void setGuideModularHolder(BaseDataBean baseDataBean) {
        if (newGuideInfoHolder==null){
            newGuideInfoHolder = new NewGuideInfoHolder(itemView);
        }
        newGuideInfoHolder.bindData(baseDataBean);
    }

    /**
     * The AnchorHolder is created, given position 1 and registered with the listener only on the
     * first call; a listener passed later is ignored, and a null listener at that first call means
     * none is ever registered.
     */
    public void setAnchorModularHolder(BaseDataBean baseDataBean,Context context,AnchorHolder.ClickItem itemListener) {
        if (anchorHolder==null){
            anchorHolder = new AnchorHolder(itemView,context);
            anchorHolder.setPosition(1);
            if (itemListener!=null){
                AnchorHolder.register(anchorHolder,itemListener);
            }
        }
        anchorHolder.bindTabs(baseDataBean);
    }

    public void setSocialModularHolder(BaseDataBean baseDataBean,int style,Context context) {
        // Style 0 uses the grid helper and style 1 the linear helper; any other value binds
        // nothing. If the style of one item changes between binds, both helpers can end up built
        // on the same itemView.
        if (style==0){
            if (socialCircleGridHolder==null){
                socialCircleGridHolder = new SocialCircleGridHolder(itemView,context);
            }
            socialCircleGridHolder.bindData(baseDataBean);
        }
        if (style==1){
            if (socialCircleLinearHolder==null){
                socialCircleLinearHolder = new SocialCircleLinearHolder(itemView,context);
            }
            socialCircleLinearHolder.bindData(baseDataBean);
        }
    }

    /**
     * context is used only when the ContextViewHolder is first built; later calls only rebind.
     */
    public void setSocialHotTipHolder(BaseDataBean baseDataBean,Context context) {
        if (socialHotTipViewHolder==null){
            socialHotTipViewHolder = new ContextViewHolder(itemView,context);
        }
        socialHotTipViewHolder.bind(baseDataBean);
    }
}
