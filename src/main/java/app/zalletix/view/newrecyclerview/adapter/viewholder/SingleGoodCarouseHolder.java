/*
 * Shows a home-page module of goods as a swipeable pager of product cards, with a line indicator
 * and an optional "more" row. `bindData` stores the module, sets up the header row, indicator,
 * icon and title, then passes the cart flag to the inner adapter and calls `notifyDataSetChanged`.
 * The adapter reads the outer `goodsModule`, `inflater` and `itemViews`, so it reports zero pages
 * until `bindData` has run. It builds each page once per bind and caches it by index, and
 * `bindData` clears that cache so a new module never reuses the old cards. Clicking the "more" row
 * opens `NationalPavilionActivity` with the module id, page type and store id.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.productDetail.widget.ProSkuCartHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

public class SingleGoodCarouseHolder {

    /**
     * These views are null until `ButterKnife.bind` runs in the constructor, so nothing may touch
     * them before then.
     */
    @Bind(R.id.view_pager)
    BannerViewPager viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;


    // Cache of page views, keyed by page index
    private final SparseArray<View> itemViews = new SparseArray<>();
    /**
     * `pageType` is passed on unchanged as the "pageType" extra when the "more" row is clicked.
     */
    private int position, pageType;
    private HomeGoodsModulesBean goodsModule;
    private SingleGoodsCarouselPagerAdapter pagerAdapter;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Always renders two decimals: 12.5 becomes "12.50" and 8 becomes "8.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Shared singleton that supplies the SVIP, bonded and direct-mail icon URLs and the sizes
     * applied to tag views.
     */
    private GoodsTagManager productListHelper;


    /**
     * The view passed in must contain every id bound above, because the pager and indicator are
     * used right after binding.
     */
    public SingleGoodCarouseHolder(View view, int pageType, int position) {
        this.pageType = pageType;
        this.position = position;
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        this.inflater = LayoutInflater.from(context);
        this.productListHelper = GoodsTagManager.getInstance(context);

        pagerAdapter = new SingleGoodsCarouselPagerAdapter();
        // The adapter must be set before `indicator.setViewPager`, because the indicator reads the
        // pager's adapter when attached.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
    }

    /**
     * Dereferences `goodsModule`, so it depends on `bindData` having run first; the row is only
     * clickable when `isShowMore` is 1.
     */
    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        MobclickAgent.onEvent(context, "CustomHomePageCarouselForMoreClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", goodsModule.getModularId());
        intent.putExtra("pageType", pageType);
        // The store id is appended to an empty string so that it travels as a String extra.
        intent.putExtra("storeId", goodsModule.getStoreId() + "");
        Logger.e(goodsModule.getModularId() + "");
        intent.setClass(context, NationalPavilionActivity.class);
        context.startActivity(intent);
    }

    public void bindData(BaseDataBean<HomeGoodsModulesBean> bean) {
        // Drops the pages built for the previous module; without this, `instantiateItem` would
        // return stale cards for indices that are already cached.
        this.itemViews.clear();
        // Stores the module on the "more" row under `senTag`, so code that holds only the view can
        // recover the bean.
        this.goodsMore.setTag(R.id.senTag, bean.getData());
        this.goodsModule = bean.getData();
        // Only the value 1 shows the button and enables clicks; any other value hides it and
        // disables the row.
        if (goodsModule.getIsShowMore() == 1) {
            moreBtn.setVisibility(View.VISIBLE);
            goodsMore.setClickable(true);
        } else {
            moreBtn.setVisibility(View.GONE);
            goodsMore.setClickable(false);
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so single-item modules keep the
        // same height as multi-item ones.
        if (goodsModule.getItemTotal() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }

        ImageLoader.getInstance().displayImage(goodsModule.getModularIcon(), R.drawable.img_news_arrival_title, modularIcon);
        if (!StringUtils2.isEmpty(goodsModule.getModularTitle())) {
            modularTitle.setText(goodsModule.getModularTitle());
            modularTitle.setVisibility(View.VISIBLE);
        } else {
            modularTitle.setVisibility(View.INVISIBLE);
        }
        // The flag is set before the refresh because rebuilt pages read it both for the button
        // label and for the click behaviour.
        pagerAdapter.setIsShowShoppingCart(goodsModule.getIsShowCart());
        // Because `getItemPosition` returns `POSITION_NONE`, this makes the pager destroy its
        // current pages and instantiate fresh ones from the cleared cache.
        pagerAdapter.notifyDataSetChanged();
    }

    class SingleGoodsCarouselPagerAdapter extends PagerAdapter {

        /**
         * A value of 1 makes the buy button add to the cart; any other value sends the user to the
         * product page.
         */
        private int isShowShoppingCart;
        /**
         * Created once per adapter and shared by all pages to fetch SKUs and show the add-to-cart
         * picker.
         */
        public ProSkuCartHelper productListAddCarView;

        public SingleGoodsCarouselPagerAdapter() {
            productListAddCarView = new ProSkuCartHelper(context);
        }


        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        @Override
        public int getCount() {
            // The count comes from `itemTotal`, not from the list size, so `getModularDataList()`
            // must hold at least that many entries or `instantiateItem` fails on `get(position)`.
            return goodsModule != null ? goodsModule.getItemTotal() : 0;

        }

        // Forces all pages to be re-instantiated on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, as returned by `instantiateItem`.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds and fills a page only on a cache miss; later calls for the same index reuse
            // the cached view.
            if (itemViews.get(position) == null) {
                // Inflated without a parent; the container adds it further down.
                View view = inflater.inflate(R.layout.item_single_goods_carousel_only, null);

                TextView memberPriceView = (TextView) view.findViewById(R.id.member_price);
                TextView bgaaMemberPriceView = (TextView) view.findViewById(R.id.bgaa_member_price);
                TextView priceView = (TextView) view.findViewById(R.id.price);
                ImageView goodsPicView = (ImageView) view.findViewById(R.id.goods_pic);
                TextView titleView = (TextView) view.findViewById(R.id.title);
                TextView buyBtnView = (TextView) view.findViewById(R.id.buy_btn);
                TextView discountView = (TextView) view.findViewById(R.id.discount);
                TextView discountBgaaView = (TextView) view.findViewById(R.id.discount_bgaa);
                TextView preSaleView = (TextView) view.findViewById(R.id.is_pre_sale);
                ImageView goodsAttributeView = (ImageView) view.findViewById(R.id.goods_attribute);
                ImageView goodsStateView = (ImageView) view.findViewById(R.id.goods_state);
                ImageView vipLevelView = (ImageView) view.findViewById(R.id.tv_vip_level);
                // Declared final so that the click listener captures this page's item.
                final HomeGoodsModulesBean.ModularData modularData = goodsModule.getModularDataList().get(position);

                buyBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the cart flag on, an item with `isPreSale` 0 and `itemStatus` 0
                        // opens the SKU picker. Any non-zero status shows the first toast, and a
                        // pre-sale item with status 0 shows the second. The context is cast to
                        // Activity, so the holder must be built from an Activity's views.
                        if (isShowShoppingCart == 1) {
                            if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {
                                productListAddCarView.fetchSkuAndShow((Activity) context, v, modularData.getStoreId(), modularData.getLocalItemId() + "", "");
                            } else {
                                if (modularData.getItemStatus() != 0) {
                                    ToastUtil.show(context, "商品库存不足");
                                } else {
                                    ToastUtil.show(context, "预售商品暂无法加入购物车");
                                }
                            }
                        } else {
                            PageNavigator.openProductInStore((Activity) context,
                                    String.valueOf(modularData.getLocalItemId()), modularData.getStoreId() + "");
                        }
                        // The click event is logged after every path, whether the cart, a toast or
                        // the product page was reached.
                        MobclickAgent.onEvent(context, "CustomHomePageCarouselForGoodsClickEvent");
                    }
                });
                // The label is fixed when the page is built; because `bindData` clears the cache,
                // it follows the latest cart flag.
                if (isShowShoppingCart == 1) {
                    buyBtnView.setText("加入购物车");
                } else {
                    buyBtnView.setText("立即购买");
                }


                // Only the presence of a label matters; the icon shown comes from
                // `productListHelper` and the label text itself is not displayed.
                if (StringUtils2.isEmpty(modularData.getSviplabel())) {
                    vipLevelView.setVisibility(View.GONE);
                } else {
                    vipLevelView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(productListHelper.getSvipIconUrl(), vipLevelView);
                }


                if (!StringUtils2.isEmpty(modularData.getPicUrl())) {
                    // Requests the picture at a size of 400 through `ImageUrlUtils` and loads it
                    // with Universal Image Loader.
                    String imageUrl = ImageUrlUtils.buildUrl(context, modularData.getPicUrl(), 400);
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, goodsPicView);
                }
                if (!StringUtils2.isEmpty(modularData.getTitle())) {
                    // The title is set only when `isPreSale` is 0 or 1.
                    if(modularData.getIsPreSale()==1){
                        titleView.setText(modularData.getTitle());
                    }else if(modularData.getIsPreSale()==0){
                        titleView.setText(modularData.getTitle());
                    }
                }
                if (!StringUtils2.isEmpty(modularData.getMemberPrice() + "")) {
                    // For example, a member price of 99.9 displays as "￥99.90".
                    memberPriceView.setText("￥" + priceFormat.format(modularData.getMemberPrice()));
                }
                // This card layout never shows the plain price.
                priceView.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(modularData.getBgaaMemberPrice() + "")) {
                    bgaaMemberPriceView.setVisibility(View.VISIBLE);
                    // Shown with two decimals and no currency sign.
                    bgaaMemberPriceView.setText(priceFormat.format(modularData.getBgaaMemberPrice()) + "");
                } else {
                    bgaaMemberPriceView.setVisibility(View.GONE);
                }
                // When the raw discount is empty, the view keeps its visibility from the layout.
                // Otherwise the formatted value gets the 折 suffix, or the view is hidden if
                // formatting yields an empty string.
                if (!StringUtils2.isEmpty(modularData.getDiscount())) {
                    String discount = DiscountUtils.formatDiscount(modularData.getDiscount());
                    if (!StringUtils2.isEmpty(discount)) {
                        discountView.setText(discount + "折");
                        discountView.setVisibility(View.VISIBLE);
                    } else {
                        discountView.setVisibility(View.GONE);
                    }
                }


                if (!StringUtils2.isEmpty(modularData.getBgaaDiscount())) {
                    String discount = DiscountUtils.formatDiscount(modularData.getBgaaDiscount());
                    // A formatted result of "0" also hides the badge.
                    if (!StringUtils2.isEmpty(discount) && !discount.equalsIgnoreCase("0")) {
                        discountBgaaView.setText(discount + "折");
                        discountBgaaView.setVisibility(View.VISIBLE);
                    } else {
                        discountBgaaView.setVisibility(View.GONE);
                    }
                } else {
                    discountBgaaView.setVisibility(View.GONE);
                }
                if (!StringUtils2.isEmpty(modularData.getIsPreSale() + "")) {
                    // Values other than 0 and 1 leave the badge as inflated.
                    if (modularData.getIsPreSale() == 1) {
                        preSaleView.setVisibility(View.VISIBLE);
                    } else if (modularData.getIsPreSale() == 0) {
                        preSaleView.setVisibility(View.GONE);
                    }
                }


                if (!StringUtils2.isEmpty(modularData.getItemTradeType() + "")) {
                    String bondedIcon = productListHelper.getBondedIconUrl();
                    String directMailIcon = productListHelper.getDirectMailIconUrl();
                    // Type 1 gets the bonded icon and type 2 the direct-mail icon, each sized
                    // through the view's layout params before loading. Any other type hides the
                    // view.
                    if (modularData.getItemTradeType() == 1) {
                        goodsAttributeView.setVisibility(View.VISIBLE);
                        productListHelper.applyBondedIconSize(goodsAttributeView.getLayoutParams());
                        ImageLoader.getInstance().displayImage(bondedIcon, R.drawable.list_loading_goods2, goodsAttributeView);
                    } else if (modularData.getItemTradeType() == 2) {
                        goodsAttributeView.setVisibility(View.VISIBLE);
                        productListHelper.applyDirectMailIconSize(goodsAttributeView.getLayoutParams());
                        ImageLoader.getInstance().displayImage(directMailIcon, R.drawable.list_loading_goods2, goodsAttributeView);
                    } else {
                        goodsAttributeView.setVisibility(View.GONE);
                    }
                }
                if (!StringUtils2.isEmpty(modularData.getItemStatus() + "")) {
                    // Status 1 and status 2 each show their own overlay drawable; any other status
                    // hides the overlay.
                    if (modularData.getItemStatus() == 1) {
                        goodsStateView.setImageResource(R.drawable.ic_yixiajia);
                        goodsStateView.setVisibility(View.VISIBLE);
                    } else if (modularData.getItemStatus() == 2) {
                        goodsStateView.setImageResource(R.drawable.ic_sale_out);
                        goodsStateView.setVisibility(View.VISIBLE);
                    } else {
                        goodsStateView.setVisibility(View.GONE);

                    }

                }


                itemViews.put(position, view);
            }

            // A cached view may still be attached after an earlier instantiate; adding a view that
            // already has a parent throws, hence the check.
            if (container.indexOfChild(itemViews.get(position)) == -1) {
                container.addView(itemViews.get(position));
            }
            return itemViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is detached but stays in `itemViews`, so the same index gets it back until
            // the next `bindData`.
            container.removeView((View) object);

        }
    }
}
