/*
 * Drives a multi-type RecyclerView page. The constructor maps each integer view type to a layout,
 * and convert sends each bound item to the matching CustomViewHolder setup method, passing along
 * the page type, centre flag, cache flag, context and anchor listener held here. Binding is gated
 * by hasToConvert, which skips a holder whose adapter position has not changed since its last
 * bind. refresh clears those stored positions on every holder that onCreateDefViewHolder has
 * collected. Setters such as setPageType and setAnchorLister only affect binds that happen after
 * they are called.
 */
package app.zalletix.view.newrecyclerview.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.newrecyclerview.adapter.viewholder.AnchorHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.CustomViewHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * function:自定义页面recyclerview的适配器
 */
public class BaseRecyclerAdapter extends BaseMultiItemQuickAdapter<BaseDataBean, CustomViewHolder> {

    /**
     * Holds whatever getActivityFromContext returns for the constructor argument; convert casts it
     * to Activity for type 6 and for types without a case, so it must be an Activity there.
     */
    private Context context;
    /**
     * Passed unchanged to the holders for types 5, 3, 6, 12, 40 and 42; type 6 receives it as a
     * string, and this class never interprets the value itself.
     */
    private int pageType;

    /**
     * Passed unchanged to the holders for types 5, 3 and 6 only.
     */
    private int isCenter;
    /**
     * Defaults to true; only the type 300 holder receives it.
     */
    private boolean isCache = true;
    /**
     * Every holder created by onCreateDefViewHolder is appended and none is removed, so refresh
     * also reaches holders that are currently off screen.
     */
    private List<CustomViewHolder> viewHolders = new ArrayList<>();

    /**
     * Stored by setAnchorLister and handed to each type 30001 holder when it is converted; null
     * until set.
     */
    private AnchorHolder.ClickItem clickItem;

    /**
     * Several types share one layout (102 and 103; 41, 42 and 43; 44 and 70; 300 and 301) and
     * differ only in the holder method or argument convert uses for them; type 0 is registered but
     * has no case, so it reaches the default branch.
     */
    public BaseRecyclerAdapter(List<? extends BaseDataBean> data, Context context) {
        super(data);
        this.context = BusinessCommon.getActivityFromContext(context);
        //根据ViewType添加Item一个布局   使用addItemType(type, layoutResId)添加
        addItemType(50, R.layout.monthly_bannerpager_layout);
        addItemType(501, R.layout.monthly_linear_layout);
        addItemType(502, R.layout.monthly_grid_layout);
        addItemType(100, R.layout.item_singleimg);
        addItemType(102, R.layout.item_divide);
        addItemType(103, R.layout.item_divide);
        addItemType(109, R.layout.item_custom_page_smallpic);
        addItemType(3, R.layout.item_recy);
        addItemType(13, R.layout.view_pager);
        addItemType(5, R.layout.item_custom_page_single_goods_carousel);
        addItemType(6, R.layout.item_custom_page_multitude_goods);
        addItemType(7, R.layout.item_custom_page_live_show);
        addItemType(70, R.layout.item_custom_page_all_branch);
        addItemType(21, R.layout.item_custom_page_v_branch); /*v 客户页面联系方式*/
        addItemType(12, R.layout.layout_dymatic_item);
        addItemType(10, R.layout.modular_space_decoration); /*空白模块*/
        addItemType(0, R.layout.item_modular_unknow); /*未知模块*/
        addItemType(40, R.layout.layout_store_news);  /*门店头条、动态*/
        addItemType(101, R.layout.item_banner_viewpage); /*轮播图*/
        addItemType(43, R.layout.item_custom_page_info); //图片+文字+商品 模板
        addItemType(41, R.layout.item_custom_page_info); //标题 模板
        addItemType(44, R.layout.item_custom_page_all_branch); //小标题+图片+时间+正文新闻模板
        addItemType(42, R.layout.item_custom_page_info); //四格图
        addItemType(106, R.layout.item_banner_images_viewpage);         //banner 单图或多图（不带标题）
        addItemType(104, R.layout.item_banner_more_ad_recycle);         //banner 4格图
        addItemType(105, R.layout.item_banner_four_pic);                //banner 五格图
        addItemType(108, R.layout.left_and_right_banner);
        addItemType(107, R.layout.banner_top_bottom);
        addItemType(302, R.layout.item_custom_page_promotion_with_single_pic_carousel);  /*单张图片月度折扣 */
        addItemType(300, R.layout.item_custom_page_promotion_with_left_slide);     /*月度折扣  商品 模板*/
        addItemType(301, R.layout.item_custom_page_promotion_with_left_slide);     /*月度折扣 大图 模板*/
        addItemType(510, R.layout.layout_guide_modular);     /*进店导航*/
        addItemType(1001, R.layout.layout_news_arrival);     /*新品到货*/
        addItemType(2001, R.layout.item_main_ad);     /*特卖会*/

        // The holder for this type receives clickItem at bind time, so setAnchorLister should be
        // called before this row is first bound.
        addItemType(30001, R.layout.item_main_anchor);     /*锚点切换*/

        addItemType(80, R.layout.item_social_circle_grid);     /*社群（门店动态） 大图*/
        addItemType(81, R.layout.item_social_circle_linear);     /*社群（门店） 小图*/
        addItemType(90, R.layout.item_social_hot_tip);     /*热搜词*/
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    private boolean isScrolling;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setIsCenter(int isCenter) {
        this.isCenter = isCenter;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public boolean isCache() {
        return isCache;
    }

    /**
     * 刷新数据
     *
     * @param list 数据列表
     */
    public void resetData(@NonNull List<? extends BaseDataBean> list) {
        // Both nulls return silently despite the @NonNull annotation, leaving the current rows in
        // place.
        if (list == null || mData == null) {
            return;
        }
        // The size is taken before clear, because afterwards it would be 0 and the removal notice
        // would cover no rows.
        int size = mData.size();
        mData.clear();
        notifyItemRangeRemoved(0, size);
        mData.addAll(list);
        // Because convert skips holders whose position is unchanged, new data landing on an
        // already-bound position is only drawn after refresh() has cleared the stored positions.
        notifyDataSetChanged();
    }

    public void setData(@NonNull List<? extends BaseDataBean> list) {
        // Appends only when rows already exist; on an empty adapter the list is dropped, so a
        // first load has to go through the constructor or resetData.
        if (mData.size() != 0) {
            addData((List) list);
        }

    }

    @Override
    protected void convert(CustomViewHolder holder, BaseDataBean item) {

        // Set before the hasToConvert check, so the item's recorded position stays current even
        // when its views are not rebound.
        item.setPosition(holder.getLayoutPosition());

        if(hasToConvert(holder)) {
            // Each case calls exactly one holder method; some pass a fixed extra argument that
            // separates types sharing a layout, e.g. 102 passes 2 and 103 passes 3, 80 passes 0
            // and 81 passes 1.
            switch (holder.getItemViewType()) {

                case 100:        //单图
                    holder.setSingleView(context, item, holder.getAdapterPosition());
                    break;
                case 102:   //片50%
                    holder.divideImageHolder(context, item, 2);
                    break;
                case 103:   //片30%
                    holder.divideImageHolder(context, item, 3);
                    break;
                case 5:   //单个商品滑动
                    holder.setSingleGoodCarouseHolder(item, pageType, isCenter);
                    break;
                case 109:   //商品四格图片
                    holder.setAdStyleFourPicHolder(item, 5);
                    break;
                case 3:   //横向滑动
                    holder.horizontalViewHolder(context, item, pageType, isCenter);
                    break;
                case 13:   //自定义viewpager 滑动
                    holder.viewPagerHolder(item);
                    break;
                case 6:   //多个商品横滑
                    // Casts context to Activity, which throws if getActivityFromContext returned
                    // anything else.
                    holder.gridViewHolder(item, "" + pageType, isCenter, (Activity) context);
                    break;
                case 7:   //视频直播
                    holder.liveShowListViewHolder(item);
                    break;
                case 70:   //全部分类 品牌馆 加盟馆
                    holder.allBranceViewHolder(item);
                    break;
                case 21:   //v 客户页面联系方式
                    holder.setStoreStylePullTableHolder(item, context);
                    break;
                case 12:   //导购详情
                    // Uses the base adapter's mContext rather than the context field, as case 107
                    // does too.
                    holder.guiderInfoHolder(item, mContext, pageType);
                    break;
                case 10:   //空白视图
                    holder.spaceItemHolder(item);
                    break;
                case 40:   //门店头条、动态
                    holder.setStoreHotNewsHolder(item, context, pageType);
                    break;
                case 41:   //标题+正文新闻模板(有分割线)
                    holder.setStoreNewsWithTitleHolder(item);
                    break;
                case 101:   //轮播图
                    holder.setViewPageBannerHolder(item);
                    break;
                case 42:   //标题+正文新闻模板(四格图)
                    holder.setStoreNewsWithSmallPicHolder(item, pageType);
                    break;
                case 43:   //图片+文字+商品 模板
                    holder.setStoreNewsWithGoodsHolder(item);
                    break;
                case 44:   //小标题+图片+时间+正文新闻模板
                    holder.setStoreNewsWithSmallTitleHolder(item);
                    break;
                // The default sits mid-switch, but Java still takes it only when no case matches,
                // such as type 0; it also casts context to Activity.
                default:   //未知布局
                    holder.unKnowView((Activity) context);
                    break;
                case 106:   //单图或多幅图片  广告模板
                    holder.imagesViewPageHolder(item, item.getModularWidth(), item.getModularHeight());
                    break;
                case 104:   //4格图
                    holder.setMoreAdRecycyleViewHolder(item);
                    break;
                case 105:   //五格图
                    holder.setBannerByStyleFiveHolder(item);
                    break;
                case 108:   //八格图
                    holder.setBannerByStyleEightHolder(item);
                    break;
                case 300:   //月度折扣 商品 模板
                    // The only case that receives isCache.
                    holder.setPromotionWithLeftSlideHolder(item, context, isCache);
                    break;
                case 301:   //月度折扣 商品 模板
                    holder.setPromotionWithBigPicLeftSlideHolder(item, context);
                    break;
                case 302:   //月度折扣 商品 模板
                    holder.setPromotionWithSinglePicCarouselViewHolder(item);
                    break;
                case 107:   // 三格图
                    holder.setBannerStyleServenHolder(item, mContext);
                    break;
                case 50:   // 月度折扣banner
                    holder.setMonthlyBannerPagerHolder(item);
                    break;
                case 502:   // 月度折扣两排模板
                    holder.setMonthlyGridHolder(item);
                    break;
                case 501:   // 月度折扣一排模板
                    holder.setMonthlyLinearHolder(item);
                    break;
                case 510:   // 进店导航
                    holder.setGuideModularHolder(item);
                    break;
                case 1001:   // 新品到货模板
                    holder.initNewsArrival(item, context);
                    break;
                case 2001:   // 特卖会
                    holder.initSpecialSale(item, context);
                    break;
                case 30001:   // 锚点切换
                    // clickItem is read at each convert, so a listener set later only reaches this
                    // row on its next real rebind.
                    holder.setAnchorModularHolder(item, context, clickItem);
                    break;
                case 80:   // 社群门店大图
                    holder.setSocialModularHolder(item, 0, context);
                    break;
                case 81:   // 社群门店小图
                    holder.setSocialModularHolder(item, 1, context);
                    break;
                case 90:   // 热搜词
                    holder.setSocialHotTipHolder(item, context);
                    break;
            }
        }
    }

    @Override
    protected CustomViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The base class builds the holder; keeping a reference here lets refresh reset it later.
        CustomViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        viewHolders.add(holder);
        return holder;
    }

    /**
     * 是否需要更新：位置变化时才重新绑定
     */
    private boolean hasToConvert(CustomViewHolder holder) {
        // Worked case: a holder last bound at position 4 and bound again at 4 gives false and
        // keeps its views; bound at 7 it gives true and now stores 7; after refresh stores -1, any
        // valid position gives true.
        boolean on = holder.getAdapterPosition() != holder.getmCurrentPositon();
        holder.setmCurrentPositon(holder.getAdapterPosition());
        return on;
    }

    /**
     * Forces the next convert of every created holder to rebind by setting its stored position to
     * -1, which a valid adapter position never equals.
     */
    public void refresh() {
        for (CustomViewHolder holder : viewHolders) {
            holder.setmCurrentPositon(-1);
        }
    }

    /**
     * Returns the internal list itself, so callers see later additions and any change they make
     * affects refresh.
     */
    public List<CustomViewHolder> getCustomViewHolder() {
        return viewHolders;
    }

    public void setAnchorLister(AnchorHolder.ClickItem clickItem) {
        this.clickItem = clickItem;
    }
}
