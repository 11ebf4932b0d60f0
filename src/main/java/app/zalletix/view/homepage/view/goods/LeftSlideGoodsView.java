/*
 * Renders a home-page module as a horizontal strip of goods tiles, optionally topped by an
 * advertisement image or a title row and ended by a "more" tile. getItemView inflates the root
 * layout once and caches its child views, and setModel must come after it because it writes into
 * those views. setModel parses the module's raw item data into ModularData, picks the ad or title
 * style, then inflates one tile per item and fills each through bindGoodsItem. bindGoodsItem reads
 * the isAdStyle flag that setModel sets just before the tile loop, so the style decision must come
 * before any tile is bound. The ad image and the "more" tile both open NationalPavilionActivity
 * with the id of whichever module was bound last.
 */
package app.zalletix.view.homepage.view.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.utils.ImageUrlUtils;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.PromotionpListProductModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.utils.image.DisplayOptionsFactory;

import java.text.DecimalFormat;
import java.util.List;

public class LeftSlideGoodsView implements IDynamicRecyleItemView {

    private Context context;
    private LayoutInflater inflater;
    private TradingAreaBaseModel modularModel;
    /**
     * Turns the module's raw item data into ModularData objects in setModel; one instance serves
     * every bind.
     */
    JsonParser2<ModularData> modularDataConverter = new JsonParser2<>();
    private LinearLayout slideContent;

    private LinearLayout modularTitleLayout;
    private TextView modularTitle;
    private View rootView;
    /**
     * Position of the last bound item; -1 means nothing is bound yet, so the first setModel call
     * always binds.
     */
    private int position = -1;
    private RelativeLayout adImageLayout;
    private ImageView adImageView;
    /**
     * Set by setModel from the module style and read by bindGoodsItem to choose each tile's layout
     * variant; a style other than 0 or 3 leaves the previous value in place.
     */
    private boolean isAdStyle = false;

    /**
     * Tile images use the default square placeholder; the ad image uses the same placeholder with
     * ImageScaleType.NONE, so it is decoded without downscaling.
     */
    DisplayImageOptions imageOptions = DisplayOptionsFactory.createDisplayOptions(R.drawable.ic_default_square);
    DisplayImageOptions adImageOptions = DisplayOptionsFactory.createDisplayOptions(R.drawable.ic_default_square, ImageScaleType.NONE);
    List<ModularData> modularDataList;
    /**
     * Formats member prices with exactly two decimals, e.g. "12.5" becomes "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Fetched lazily on the first tile bind and then reused for later tiles.
     */
    private GoodsTagManager tradeHelper;

    public LeftSlideGoodsView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView() {
        // Inflates the layout and looks up the child views only once; later calls return the same
        // root, and setModel relies on the fields cached here.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.layout_left_slide_goods_view, null);
            slideContent = (LinearLayout) rootView.findViewById(R.id.left_slide_content);

            modularTitleLayout = (LinearLayout) rootView.findViewById(R.id.modular_title_ll);
            modularTitle = (TextView) rootView.findViewById(R.id.modular_title);

            adImageView = (ImageView) rootView.findViewById(R.id.ad_image_view);
            adImageLayout = (RelativeLayout) rootView.findViewById(R.id.ad_image_rl);
        }
        return rootView;
    }

    @Override
    public void setModel(TradingAreaBaseModel baseModel, int position, boolean force) {
        // Skips rebinding when the same position comes back unless force is set; a hidden or empty
        // model still records the position.
        if (this.position != position || force) {
            this.position = position;
            this.modularModel = baseModel;
            // An empty inner model list hides the whole module instead of showing an empty strip.
            if (modularModel == null || modularModel.getInnerModelList().size() == 0) {
                rootView.setVisibility(View.GONE);
            } else {
                PromotionpListProductModel model = (PromotionpListProductModel) baseModel;
                rootView.setVisibility(View.VISIBLE);
                modularDataList = modularDataConverter.parseList(model.getModularDataList(), ModularData.class);
                modularModel = baseModel;

                // Clears tiles from an earlier bind so they don't pile up when this view is reused
                // for another position.
                if (slideContent.getChildCount() > 0)
                    slideContent.removeAllViews();

                // Style 0 shows the ad image and hides the title row, and style 3 does the
                // reverse; isAdStyle has to be set here, before the tile loop, because
                // bindGoodsItem reads it.
                if (this.modularModel.getModularStyle() == 0) {
                    isAdStyle = true;
                    adImageLayout.setVisibility(View.VISIBLE);
                    modularTitleLayout.setVisibility(View.GONE);
                } else if (this.modularModel.getModularStyle() == 3) {
                    isAdStyle = false;
                    adImageLayout.setVisibility(View.GONE);
                    modularTitleLayout.setVisibility(View.VISIBLE);
                }

                if (!StringUtils2.isEmpty((((PromotionpListProductModel) modularModel)).getModularTitle())) {
                    modularTitle.setText((((PromotionpListProductModel) modularModel)).getModularTitle());
                }
                LinearLayout.LayoutParams childParmas;
                LinearLayout goodsLayout;
                // Inflates one tile per item; each gets margins of 10 on the sides and 20 below in
                // raw pixels, since setMargins takes pixels.
                for (int i = 0; i < model.getItemTotal(); i++) {

                    goodsLayout = (LinearLayout) inflater.inflate(
                            R.layout.item_left_slide_goods_view, null);
                    bindGoodsItem(goodsLayout, modularDataList.get(i));
                    childParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    childParmas.setMargins(10, 0, 10, 20);
                    goodsLayout.setLayoutParams(childParmas);
                    slideContent.addView(goodsLayout);
                }

                //显示广告
                if (model.getModularStyle() == 0) {
                    // Scales the ad height from a 750-pixel-wide design to the screen width: on a
                    // 1080-pixel screen an advertisement height of 300 gives 1080 / 750 × 300 =
                    // 432 pixels.
                    int height = (int) (DensityUtils.getScreenWidth(context) / 750F * model.getAdvertisementHeight());
                    adImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                    adImageView.requestLayout();
                    // Requests the ad picture resized to 800 before loading it into the ad view.
                    String url = ImageUrlUtils.getResizedUrl(model.getAdvertisementPicUrl(), 800);
                    ImageLoader.getInstance().displayImage(url, adImageView, adImageOptions);
                } else {
                    adImageLayout.setVisibility(View.GONE);
                }

                //更多View
                if (!StringUtils2.isEmpty(model.getIsShowMore() + "") && model.getIsShowMore() == 1) {
                    slideContent.addView(createMoreView());

                    adImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForAdClickEvent");
                            Intent intent = new Intent();
                            // Reads modularModel at click time, so it passes the id of the module
                            // bound most recently, not the one bound when the listener was set.
                            intent.putExtra("ModularId", modularModel.getModularId());
                            Logger.e(modularModel.getModularId() + "");
                            intent.setClass(context, NationalPavilionActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    //根据像素对屏幕进行缩放
    private int computeHeight(int viewWidth, int viewHeight) {
        return viewHeight * (DensityUtils.getScreenWidth(context)) / viewWidth;
    }

    /**
     * Inflates a fresh root and replaces the cached one without looking up its child views, so it
     * does not set up the fields setModel uses.
     */
    public View createView() {

        rootView = inflater.inflate(R.layout.layout_left_slide_goods_view,
                null);
        return rootView;
    }

    /**
     * Fills one tile from a ModularData item: layout variant, prices, picture, title, discount
     * badge, pre-sale label, trade-type icon, item-status overlay and a click handler that opens
     * the product in its store.
     */
    private void bindGoodsItem(LinearLayout parent, final ModularData model) {
        ImageView goodsPic = (ImageView) parent.findViewById(R.id.goods_pic);
        TextView discount = (TextView) parent.findViewById(R.id.discount);
        TextView title = (TextView) parent.findViewById(R.id.title);
        TextView isPreSale = (TextView) parent.findViewById(R.id.is_pre_sale);
        RelativeLayout discountRl = (RelativeLayout) parent.findViewById(R.id.discount_rl);
        ImageView goodsAttribute = (ImageView) parent.findViewById(R.id.goods_attribute);
        ImageView goodsState = (ImageView) parent.findViewById(R.id.goods_state);

        LinearLayout noAdLayout = (LinearLayout) parent.findViewById(R.id.no_ad_ll);
        LinearLayout withAdLayout = (LinearLayout) parent.findViewById(R.id.with_ad_ll);

        TextView memberPrice1 = (TextView) parent.findViewById(R.id.member_price_1);
        TextView memberPrice2 = (TextView) parent.findViewById(R.id.member_price_2);
        TextView originalPrice = (TextView) parent.findViewById(R.id.price);
        LinearLayout goodsContent = (LinearLayout) parent.findViewById(R.id.left_slide_goods_ll);

        //根据模版区分商品布局
        if (isAdStyle) {
            withAdLayout.setVisibility(View.VISIBLE);
            noAdLayout.setVisibility(View.GONE);
            title.setMaxLines(2);
            title.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 30f)));
            goodsContent.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            title.setMaxLines(1);
            withAdLayout.setVisibility(View.GONE);
            noAdLayout.setVisibility(View.VISIBLE);
            goodsContent.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }

        // The struck-through original price appears only when the price string differs from the
        // member price string; the comparison is textual, so "10.0" and "10.00" count as
        // different.
        if (!StringUtils2.isEmpty(model.getPrice() + "") && model.getPrice().compareTo(model.getMemberPrice()) != 0) {
            originalPrice.setText("￥" + model.getPrice());
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPrice.setVisibility(View.VISIBLE);

        } else if (StringUtils2.isEmpty(model.getPrice() + "") || model.getPrice().compareTo(model.getMemberPrice()) == 0) {
            originalPrice.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(model.getPicUrl())) {
            ImageLoader.getInstance().displayImage(model.getPicUrl(), goodsPic,
                    imageOptions);
        }

        if (!StringUtils2.isEmpty(model.getTitle())) {
            title.setText(model.getTitle());
        }

        // A pre-sale item (flag 1) gets its title indented by two full-width spaces, overwriting
        // the plain title set just above.
        if (!StringUtils2.isEmpty(model.getTitle())) {
            if (model.getIsPreSale() == 1) {
                title.setText("\u3000\u3000" + model.getTitle());
            } else if (model.getIsPreSale() == 0) {
                title.setText(model.getTitle());
            }
        }

        if (!StringUtils2.isEmpty(model.getMemberPrice() + "")) {
            // Both member-price views get the same text because only one of the with-ad and no-ad
            // blocks is visible; a non-numeric member price makes Double.parseDouble throw
            // NumberFormatException.
            memberPrice1.setText("￥" + priceFormat.format(Double.parseDouble(model.getMemberPrice())));
            memberPrice2.setText("￥" + priceFormat.format(Double.parseDouble(model.getMemberPrice())));
        }

        // An empty discount leaves the badge at its layout default; a discount that formats to an
        // empty string hides it.
        if (!StringUtils2.isEmpty(model.getDiscount())) {
            String disCount = DiscountUtils.formatDiscount(model.getDiscount());
            if (!StringUtils2.isEmpty(disCount)) {
                discount.setText(disCount + "折\n特惠");
                discountRl.setVisibility(View.VISIBLE);
            } else {
                discountRl.setVisibility(View.GONE);
            }
        }

        if (!StringUtils2.isEmpty(model.getIsPreSale() + "")) {
            if (model.getIsPreSale() == 1) {
                isPreSale.setVisibility(View.VISIBLE);
            } else if (model.getIsPreSale() == 0) {
                isPreSale.setVisibility(View.GONE);
            }
        }

        if (tradeHelper == null) {
            tradeHelper = GoodsTagManager.getInstance(context);
        }
        // Trade type 1 shows the bonded icon and 2 the direct-mail icon, each sized by
        // GoodsTagManager before loading; any other value hides the icon.
        if (!StringUtils2.isEmpty(model.getItemTradeType() + "")) {
            String icon_1 = tradeHelper.getBondedIconUrl();
            String icon_21 = tradeHelper.getDirectMailIconUrl();
            if (model.getItemTradeType() == 1) {
                goodsAttribute.setVisibility(View.VISIBLE);
                tradeHelper.applyBondedIconSize(goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(icon_1, goodsAttribute);
            } else if (model.getItemTradeType() == 2) {
                goodsAttribute.setVisibility(View.VISIBLE);
                tradeHelper.applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(icon_21, goodsAttribute);
            } else {
                goodsAttribute.setVisibility(View.GONE);
            }
        }

        // Status 1 shows the ic_yixiajia overlay and 2 the ic_sale_out overlay; any other value
        // hides it.
        if (!StringUtils2.isEmpty(model.getItemStatus() + "")) {

            if (model.getItemStatus() == 1) {
                goodsState.setImageResource(R.drawable.ic_yixiajia);
                goodsState.setVisibility(View.VISIBLE);
            } else if (model.getItemStatus() == 2) {
                goodsState.setImageResource(R.drawable.ic_sale_out);
                goodsState.setVisibility(View.VISIBLE);
            } else {
                goodsState.setVisibility(View.GONE);
            }
        }

        model.getStoreId();
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the product by its local item id and store id, both passed as strings.
                PageNavigator.openProductInStore(context, model.getLocalItemId() + "", model.getStoreId() + "");
            }
        });
    }

    /**
     * Builds the trailing "more" tile, 140dp square with 5dp side margins, which opens
     * NationalPavilionActivity with the current module id.
     */
    private View createMoreView() {
        View moreView = inflater.inflate(R.layout.item_promotion_more, null);
        LinearLayout.LayoutParams moreViewParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 140f), DensityUtils.dp2px(context, 140f));
        moreViewParams.setMargins(DensityUtils.dp2px(context, 5f), 0, DensityUtils.dp2px(context, 5f), 0);
        moreView.setLayoutParams(moreViewParams);

        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event depends on style and type: style 0 with type 1 logs the
                // ad-and-goods event, style 3 with type 1 logs the slide event, and any other
                // combination logs nothing but still navigates.
                if (modularModel.getModularStyle() == 0 && modularModel.getModularType() == 1) {
                    MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForMoreClickEvent");
                } else if (modularModel.getModularStyle() == 3 && modularModel.getModularType() == 1) {
                    MobclickAgent.onEvent(context, "CustomHomePageSlideForMoreClickEvent");
                }
                Intent intent = new Intent();
                intent.putExtra("ModularId", modularModel.getModularId());
                Logger.e(modularModel.getModularId() + "");
                intent.setClass(context, NationalPavilionActivity.class);
                context.startActivity(intent);
            }
        });
        return moreView;
    }

}
