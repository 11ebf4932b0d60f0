/*
 * Shows a home-page module as a paged carousel of single goods, each page with picture, title,
 * prices, badges and a buy button, under a header with module icon, title, page indicator and an
 * optional "more" link. There are two setup paths, createView followed by bindData or getItemView
 * followed by setModel, and in both the root and its child views must exist before binding.
 * Binding resets the page cache, installs a new SingleGoodsCarouselPagerAdapter and attaches the
 * indicator to the pager. The adapter reads the shared model, imageHeight and itemViews fields,
 * building each page's view once and reusing it whenever the pager asks for that position again.
 */
package app.zalletix.view.homepage.view.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.utils.ImageUrlUtils;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.HomeGoodsModulesModel;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.utils.image.DisplayOptionsFactory;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

public class SingleGoodsCarouselView implements IDynamicRecyleItemView {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Typed view of the bound module, read by the adapter for the page count and page data; null
     * makes the adapter report zero pages.
     */
    private HomeGoodsModulesModel model;
    /**
     * Same object as model, kept as the base type; the "more" click listeners read it at click
     * time.
     */
    private TradingAreaBaseModel baseModel;
    private DisplayImageOptions imageOptions = DisplayOptionsFactory.createDisplayOptions(R.drawable.list_loading_special_banner);
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private ViewPager viewPager;
    private LinePageIndicator indicator;
    private TextView moreButton;
    private TextView modularTitle;
    private ImageView modularIcon;
    private RelativeLayout moreLayout;
    private SingleGoodsCarouselPagerAdapter adapter;
    /**
     * Height for every page picture and for the pager itself: half of the screen width after 30dp
     * is subtracted.
     */
    private int imageHeight;
    private View rootView;
    private GoodsTagManager tradeHelper;

    /**
     * Page views keyed by position; cleared on every rebind so pages from an earlier module are
     * not shown.
     */
    private final SparseArray<View> itemViews = new SparseArray<View>();

    /**
     * Last bound position; -1 means no bind yet, so the first setModel call always binds.
     */
    private int currentPosition = -1;

    public SingleGoodsCarouselView(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public View createView(){
        rootView = inflater.inflate(
                R.layout.layout_single_goods_carousel_view, null);
        // Example: on a 1080-pixel screen at density 3, 30dp is 90 pixels, so the height is (1080
        // − 90) / 2 = 495.
        imageHeight = (DensityUtils.getScreenWidth(context) -  DensityUtils.dp2px(context,30)) / 2;
        itemViews.clear();
        return rootView;
    }

    /**
     * Requires createView first, since it looks up child views in rootView; a null model or one
     * with no items hides the root instead.
     */
    public void bindData(HomeGoodsModulesModel model){
        this.model = model;
        this.baseModel = model;
        if(this.model!=null&&this.model.getItemTotal()>0) {
            moreLayout = (RelativeLayout) rootView
                    .findViewById(R.id.goods_more);
            moreButton = (TextView) rootView.findViewById(R.id.more_btn);
            modularIcon=(ImageView) rootView.findViewById(R.id.modular_icon);
            modularTitle=(TextView)rootView.findViewById(R.id.modular_title);
            indicator = (LinePageIndicator) rootView.findViewById(R.id.indicator);
            viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

            // Gives the pager the same height as imageHeight so each page picture fills it.
            viewPager.getLayoutParams().height =(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,30)) / 2;
            adapter = new SingleGoodsCarouselPagerAdapter();
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            indicator.setViewPager(viewPager);


            // An isShowMore of 1 shows the "more" button and 0 hides it; any other value leaves
            // both the button and the clickable state as they were.
            if (model.getIsShowMore() == 1) {
                moreButton.setVisibility(View.VISIBLE);
                moreLayout.setClickable(false);
            } else if (model.getIsShowMore() == 0) {
                moreButton.setVisibility(View.GONE);
                moreLayout.setClickable(true);
            }

            // With a single item the indicator is INVISIBLE rather than GONE, so the header keeps
            // its height.
            if (model.getItemTotal()>1){
                indicator.setVisibility(View.VISIBLE);
            }
            else {
                indicator.setVisibility(View.INVISIBLE);
            }

            if(!StringUtils2.isEmpty(model.getModularIcon())){
                    ImageLoader.getInstance().displayImage(model.getModularIcon(), modularIcon, imageOptions);
            }
            if(!StringUtils2.isEmpty(model.getModularTitle()))
            {
                modularTitle.setText(model.getModularTitle());
            }

            // The listener reads baseModel, which this method and setModel both assign.
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ModularId", baseModel.getModularId());
                    Logger.e(baseModel.getModularId() + "");
                    intent.setClass(context, NationalPavilionActivity.class);
                    context.startActivity(intent);
                }
            });
        }else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getItemView() {
        // Inflates and caches the root and child views once; setModel uses the pager, indicator
        // and header views found here, so this must run first.
        if(rootView == null){
            rootView = inflater.inflate(
                    R.layout.layout_single_goods_carousel_view, null);
            imageHeight = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context,30)) / 2;
            moreLayout = (RelativeLayout) rootView
                    .findViewById(R.id.goods_more);
            moreButton = (TextView) rootView.findViewById(R.id.more_btn);
            modularIcon=(ImageView) rootView.findViewById(R.id.modular_icon);
            modularTitle=(TextView)rootView.findViewById(R.id.modular_title);
            indicator = (LinePageIndicator) rootView.findViewById(R.id.indicator);
            viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

            viewPager.getLayoutParams().height =imageHeight;
        }
        return rootView;
    }

    @Override
    public void setModel(TradingAreaBaseModel baseModel, int position, boolean force) {
        // Rebinds only for a new position or when forced.
        if(currentPosition != position || force) {
            this.currentPosition = position;
            this.baseModel = baseModel;
            viewPager.setCurrentItem(0);
            // The model is cleared and the page cache emptied before the new adapter is set, so
            // the pager sees zero pages and builds nothing from stale data; the model is assigned
            // afterwards and notifyDataSetChanged makes the pager load the new pages.
            model = null;
            itemViews.clear();
            adapter = new SingleGoodsCarouselPagerAdapter();
            viewPager.setAdapter(adapter);

            model = (HomeGoodsModulesModel) baseModel;
            adapter.notifyDataSetChanged();
            // Re-attaching the indicator makes it follow the new adapter's page count.
            indicator.setViewPager(viewPager);

            // Unlike bindData, this path does not hide a module with zero items; the header is
            // still filled.
            if (model.getIsShowMore() == 1) {
                moreButton.setVisibility(View.VISIBLE);
                moreLayout.setClickable(false);
            } else if (model.getIsShowMore() == 0) {
                moreButton.setVisibility(View.GONE);
                moreLayout.setClickable(true);
            }

            if (model.getItemTotal() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }

            if(!StringUtils2.isEmpty(model.getModularIcon())){
                ImageLoader.getInstance().displayImage(model.getModularIcon(), modularIcon, imageOptions);
            }
            if(!StringUtils2.isEmpty(model.getModularTitle()))
            {
                modularTitle.setText(model.getModularTitle());
            }

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ModularId", SingleGoodsCarouselView.this.baseModel.getModularId());
                    Logger.e(SingleGoodsCarouselView.this.baseModel.getModularId() + "");
                    intent.setClass(context, NationalPavilionActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Pages are built from model.getInnerModelList() by position, so the item total must not
     * exceed the size of that list.
     */
    class SingleGoodsCarouselPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // Page count follows the item total, or zero while the model is being swapped.
            return model==null?0:model.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds and fills a page only on the first request for a position; later requests
            // reuse the cached view, so a page keeps the data it was first built with until the
            // next rebind.
            if (itemViews.get(position) == null) {
                View itemView = inflater
                        .inflate(R.layout.item_single_goods_carousel, null);
                TextView memberPrice = (TextView) itemView.findViewById(R.id.member_price);
                TextView productPrice = (TextView) itemView.findViewById(R.id.price);
                ImageView goods_pic=(ImageView)itemView.findViewById(R.id.goods_pic);
                TextView title=(TextView)itemView.findViewById(R.id.title);
                TextView buyBtn=(TextView)itemView.findViewById(R.id.buy_btn);
                TextView discount=(TextView)itemView.findViewById(R.id.discount);
                TextView isPreSale=(TextView)itemView.findViewById(R.id.is_pre_sale);
                RelativeLayout discountRl=(RelativeLayout)itemView.findViewById(R.id.discount_rl);
                ImageView goodsAttribute=(ImageView)itemView.findViewById(R.id.goods_attribute);
                ImageView goodsState=(ImageView)itemView.findViewById(R.id.goods_state);

                final ModularData modularData=model.getInnerModelList().get(position);
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is cast to BaseActivity, so this view only works when
                        // created with such an activity.
                        PageNavigator.openProductInStoreWithId((BaseActivity)context, modularData.getLocalItemId()+"", modularData.getStoreId()+"");
                    }
                });
                // Every page picture uses the shared imageHeight, and the picture is requested
                // resized to 400.
                goods_pic.getLayoutParams().height=imageHeight;
                if(!StringUtils2.isEmpty(modularData.getPicUrl())){
                    String url = ImageUrlUtils.getResizedUrl(modularData.getPicUrl(), 400);
                    ImageLoader.getInstance().displayImage(url, goods_pic, imageOptions);
                }
                if(!StringUtils2.isEmpty(modularData.getTitle())){
                    if(modularData.getIsPreSale()==1) {
                        // Pre-sale titles (flag 1) are indented by three full-width spaces; the
                        // pre-sale label is made visible for the same flag further down.
                        title.setText("\u3000\u3000\u3000" + modularData.getTitle());
                    }
                    else if(modularData.getIsPreSale()==0){
                        title.setText(modularData.getTitle());
                    }
                }

                if(!StringUtils2.isEmpty(modularData.getMemberPrice()))
                {
                    // The member price is shown with two decimals and no currency sign, e.g. "99"
                    // becomes "99.00"; a non-numeric value makes Double.parseDouble throw
                    // NumberFormatException.
                    memberPrice.setText(priceFormat.format(Double.parseDouble(modularData.getMemberPrice())));
                }
                // The original price is shown struck through only when it differs textually from
                // the member price; otherwise it is INVISIBLE, keeping its space so the page
                // layout does not shift.
                if(!StringUtils2.isEmpty(modularData.getPrice())&&!modularData.getPrice().equals(modularData.getMemberPrice())){
                    double priceDouble=Double.parseDouble( modularData.getPrice());
                    productPrice.setText("原价：￥"+priceFormat.format(priceDouble));
                    productPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
                    productPrice.setVisibility(View.VISIBLE);
                }
                else if(StringUtils2.isEmpty(modularData.getPrice())||modularData.getPrice().compareTo(modularData.getMemberPrice())==0){
                    productPrice.setVisibility(View.INVISIBLE);
                }
                // An empty discount leaves the badge at its layout default; one that formats to an
                // empty string hides it.
                if(!StringUtils2.isEmpty(modularData.getDiscount())){
                    String disCount = DiscountUtils.formatDiscount(modularData.getDiscount());
                    if(!StringUtils2.isEmpty(disCount)){
                        discount.setText(disCount + "折\n特惠");
                        discountRl.setVisibility(View.VISIBLE);
                    }else{
                        discountRl.setVisibility(View.GONE);
                    }
                }
                if(!StringUtils2.isEmpty(modularData.getIsPreSale()+"")){
                    if(modularData.getIsPreSale()==1) {
                        isPreSale.setVisibility(View.VISIBLE);
                    }
                    else if(modularData.getIsPreSale()==0){
                        isPreSale.setVisibility(View.GONE);
                    }
                }
                if(tradeHelper==null){
                    tradeHelper= GoodsTagManager.getInstance(context);
                }
                // Trade type 1 uses the bonded icon and 2 the direct-mail icon, each sized by
                // GoodsTagManager; other values hide the icon.
                if(!StringUtils2.isEmpty(modularData.getItemTradeType()+"")){
                    String icon_1 = tradeHelper.getBondedIconUrl();
                    String icon_21 =tradeHelper.getDirectMailIconUrl();
                    if (modularData.getItemTradeType() == 1) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        tradeHelper.applyBondedIconSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(icon_1, goodsAttribute);
                    } else if (modularData.getItemTradeType() == 2) {
                        goodsAttribute.setVisibility(View.VISIBLE);
                        tradeHelper.applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                        ImageLoader.getInstance().displayImage(icon_21, goodsAttribute);
                    } else {
                        goodsAttribute.setVisibility(View.GONE);
                    }
                }
                // Status 1 overlays ic_yixiajia and 2 overlays ic_sale_out; other values hide the
                // overlay.
                if(!StringUtils2.isEmpty(modularData.getItemStatus()+"")){
                    if (modularData.getItemStatus() == 1) {
                        goodsState.setImageResource(R.drawable.ic_yixiajia);
                        goodsState.setVisibility(View.VISIBLE);
                    } else if (modularData.getItemStatus() == 2) {
                        goodsState.setImageResource(R.drawable.ic_sale_out);
                        goodsState.setVisibility(View.VISIBLE);
                    } else {
                        goodsState.setVisibility(View.GONE);
                    }
                }
                itemViews.put(position, itemView);
            }

            // A cached view may still be attached from an earlier request, so it is added only
            // when the container does not already hold it.
            if (container.indexOfChild(itemViews.get(position)) == -1) {
                container.addView(itemViews.get(position));
            }

            return itemViews.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {

            // Removes the cached view for this position when one exists, otherwise the container
            // child at that index; the view stays in itemViews so the next request for this
            // position reuses it.
            if((itemViews.size() > position)
                    && itemViews.get(position) != null){
                container.removeView(itemViews.get(position));
            }else if(container.getChildAt(position) != null){
                container.removeViewAt(position);
            }
        }
    }
}
