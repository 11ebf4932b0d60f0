/*
 * Shows one home-page module as a horizontally scrolling strip of goods, optionally headed by an
 * advertisement image or a title. The outer holder binds its views when it is built, sets up a
 * horizontal RecyclerView with an inner adapter, and registers itself as that adapter's click
 * listener. bind picks the header, sizes and loads the ad image, then hands the module to the
 * adapter. The adapter builds square cells a third of the screen wide, plus an optional trailing
 * "more" cell, and fills goods cells through bindGoodsItem. Cell clicks return through onGoodClick
 * and onMoreClick, which open product details, the cart SKU picker or the module's full list.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.AppPreferences;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.newrecyclerview.adapter.listener.HorizontalViewHolderClick;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.productDetail.widget.ProSkuCartHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class HorizontalViewHolder implements HorizontalViewHolderClick {
    private Context context;
    private HorizontalAdapter adapter;
    @Bind(R.id.recy)
    RecyclerView recyclerView;
    @Bind(R.id.ad_image_view)
    ImageView adIv;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.modular_title_ll)
    LinearLayout titleLl;
    @Bind(R.id.ad_image_rl)
    RelativeLayout adRl;
    /**
     * Shared by both member-price views and always gives two decimals, so 12.5 is shown as 12.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * The module from the most recent bind call, read later by the ad click handler and by
     * hasBoundData.
     */
    private BaseDataBean<HomeGoodsModulesBean> boundData;
    /**
     * Set by bind: true for style 0, false for style 3. bindGoodsItem reads it to choose the title
     * line count and the cell background. Other style/type pairs leave it as it was.
     */
    private boolean isAdStyle = false;
    /**
     * Kept so the next bind can detach it before adding a new one; otherwise a recycled holder
     * would keep reloading the previous module's image on every layout.
     */
    private View.OnLayoutChangeListener adLayoutListener;

    /**
     * Passed through to the "more" screen; a value of 1 also sets that screen's modularType extra
     * to 1.
     */
    private int pageType;
    private ProSkuCartHelper cartAddHelper;
    private int listStyle;
    private GoodsTagManager productListManager;

    /**
     * True after the first bind call; no method in this class clears it.
     */
    public boolean hasBoundData() {
        return boundData != null;
    }


    public HorizontalViewHolder(Context context, View view, int pageType, int listStyle) {
        this.pageType = pageType;
        this.listStyle = listStyle;
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        productListManager = GoodsTagManager.getInstance(this.context);
        // This layout manager reports that it cannot scroll vertically, so the strip never takes
        // vertical scrolling for itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        cartAddHelper = new ProSkuCartHelper(this.context);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it skips
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        adapter = new HorizontalAdapter();
        // The adapter passes this holder on to every cell holder it creates, so every cell click
        // lands in onGoodClick or onMoreClick here.
        adapter.setClick(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    /**
     * data and data.getData() are dereferenced without checks. Only module type 1 with style 0 or
     * 3 changes the header; any other pair keeps the header visibility left by the previous bind.
     */
    public void bind(final BaseDataBean<HomeGoodsModulesBean> data) {
        this.boundData = data;
        // Style 0: the ad block is shown and the title row is hidden. A tap on the ad either opens
        // the module's full list, when the preference asks for that, or follows the ad link.
        if (data.getData().getModularStyle() == 0 && data.getData().getModularType() == 1) {
            isAdStyle = true;
            adRl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
            adIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppPreferences.isShowMoreOnClick()) {
                        // Reads the field rather than the captured argument, so it uses whichever
                        // module was bound most recently, with -1 as the position.
                        if (HorizontalViewHolder.this.boundData != null && HorizontalViewHolder.this.boundData.getData() != null) {
                            onMoreClick(HorizontalViewHolder.this.boundData.getData(), -1);
                        }
                    } else {
                        // A link needs both a type and a value; if either is empty, the tap does
                        // nothing.
                        if (StringUtils2.isEmpty(data.getAdLinkType()) || StringUtils2.isEmpty(data.getAdLinkValue())) {
                            return;
                        }
                        BaseModel baseModel = new BaseModel();
                        // The link type string becomes the model's int type. The context must be a
                        // BaseActivity, or the cast below fails.
                        baseModel.setType(NumberUtils.toInt(data.getAdLinkType()));
                        baseModel.setLinkId(data.getAdLinkValue());
                        PageNavigator.handleBannerLink((BaseActivity) context, baseModel);
                    }
                }
            });
        } else if (data.getData().getModularStyle() == 3 && data.getData().getModularType() == 1) {
            // Style 3: the ad block is hidden, and the title row appears only when the module has
            // a non-empty title.
            isAdStyle = false;
            adRl.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(data.getData().getModularTitle())) {
                modularTitle.setText(data.getData().getModularTitle());
                titleLl.setVisibility(View.VISIBLE);
            } else {
                titleLl.setVisibility(View.GONE);
            }
        }


        // Removing the old listener before adding a new one keeps at most one ad listener on adIv,
        // tied to the current module's URL.
        if (adLayoutListener != null) {
            adIv.removeOnLayoutChangeListener(adLayoutListener);
            adLayoutListener = null;
        }
        if (!StringUtils2.isEmpty(data.getData().getAdvertisementPicUrl())) {
            // Requests a version of the picture sized for 800. The Glide load runs on every layout
            // change of adIv, so it starts once the view has real bounds, including after the
            // height change below.
            final String imageUrl = ImageUrlUtils.getSizedUrl(App.getContext(), data.getData().getAdvertisementPicUrl(), 800);
            adLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Glide.with(v.getContext()).load(imageUrl).placeholder(R.drawable.list_loading_goods2).centerCrop().into(adIv);
                }
            };
            adIv.addOnLayoutChangeListener(adLayoutListener);
        } else {
            // Without a picture URL the whole ad block is hidden, even for style 0.
            adRl.setVisibility(View.GONE);
        }


        // The ad height is given against a 750-wide design and scaled to the screen. On a
        // 1080-pixel-wide screen the factor is 1080 / 750 = 1.44, so a height of 300 becomes 432
        // pixels. The new layout params cause a relayout, which fires the listener above.
        if (!StringUtils2.isEmpty(data.getData().getAdvertisementHeight() + "")) {
            float adWidth = DensityUtils.getScreenWidth(context) / 750f;
            float adHeight = data.getData().getAdvertisementHeight() * adWidth;
            adIv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) adHeight));
            adIv.requestLayout();
        }
        // Only isShowMore == 1 adds the trailing "more" cell. It is set before setData so that the
        // refresh already uses the right view types.
        if (!StringUtils2.isEmpty(data.getData().getIsShowMore() + "") && data.getData().getIsShowMore() == 1) {
            adapter.isShowMore(true);
        } else {
            adapter.isShowMore(false);
        }
        // The cart flag goes in before the data, because setData calls notifyDataSetChanged and
        // rebinds every cell with the current flag.
        adapter.setIsShowShoppingCart(boundData.getData().getIsShowCart());
        adapter.setData(boundData);
    }


    /**
     * Handles both the whole cell and its cart button, told apart by view id. position indexes the
     * module's goods list.
     */
    @Override
    public void onGoodClick(View view, HomeGoodsModulesBean data, int position) {
        // A cart add needs a non-pre-sale item with status 0. Any non-zero status shows the stock
        // toast whatever the pre-sale flag; a pre-sale item with status 0 shows the pre-sale
        // toast. Adding fetches the SKUs and opens the picker anchored on the tapped view, which
        // needs the context to be an Activity.
        if (view.getId() == R.id.iv_add_car) {
            //加购物车
            if (data.getModularDataList().get(position).getIsPreSale() == 0 && data.getModularDataList().get(position).getItemStatus() == 0) {
                //抓取一下sku，并打开加入购物车
                cartAddHelper.fetchSkuAndShow((Activity) context
                        , view
                        , data.getModularDataList().get(position).getStoreId()
                        , data.getModularDataList().get(position).getLocalItemId() + ""
                        , "");
            } else if (data.getModularDataList().get(position).getItemStatus() != 0) {
                ToastUtil.show(context, "商品库存不足");
            } else {
                //预售商品不能加购物车
                ToastUtil.show(context, "预售商品暂无法加入购物车");
            }
        } else {
            // Any other view opens the product in its store. An analytics event is logged first,
            // but only for the two style/type pairs this holder lays out.
            if (data.getModularStyle() == 0 && data.getModularType() == 1) {
                MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForGoodsClickEvent");
            } else if (data.getModularStyle() == 3 && data.getModularType() == 1) {
                MobclickAgent.onEvent(context, "CustomHomePageSlideForGoodsClickEvent");
            }
            //打开商品详情
            PageNavigator.openProductInStore((Activity) context,
                    data.getModularDataList().get(position).getLocalItemId() + ""
                    , data.getModularDataList().get(position).getStoreId() + "");
        }
    }

    /**
     * Logs the ad-click event on every call, then opens the module's list screen only when
     * isShowMore is 1. position is not used; callers pass -1 from the ad image or the "more"
     * cell's position.
     */
    @Override
    public void onMoreClick(HomeGoodsModulesBean data, int position) {
        MobclickAgent.onEvent(context, "CustomHomePageAdAndGoodsForAdClickEvent");
        //点击更多
        if (data.getIsShowMore() == 1) {
            Intent intent = new Intent();
            intent.putExtra("ModularId", data.getModularId());
            // pageType 1 maps to modularType 1 and every other page type maps to 0; the raw
            // pageType is passed as well.
            if (pageType == 1) {
                intent.putExtra("modularType", 1);
            } else {
                intent.putExtra("modularType", 0);
            }
            intent.putExtra("pageType", pageType);
            intent.putExtra("storeId", data.getStoreId() + "");
            intent.putExtra("isShowCart", data.getIsShowCart());
            Logger.e(data.getModularId() + "");
            intent.setClass(context, NationalPavilionActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Fills one goods cell. Cells are recycled, so most views get an explicit visibility or
     * content here rather than keeping the previous item's state.
     */
    private void bindGoodsItem(int isShowShoppingCart, ViewHolder holder,
                               HomeGoodsModulesBean.ModularData mData, HomeGoodsModulesBean mModule) {
        // Ad-style modules get a two-line title of fixed 30 dp height on a white cell; other
        // modules get one line on the app background colour. The fixed title height is only set in
        // this branch.
        if (isAdStyle) {
            holder.title.setMaxLines(2);
            holder.title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 30f)));
            holder.leftSlideGoodsLl.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.title.setMaxLines(1);
            holder.leftSlideGoodsLl.setBackgroundColor(App.getContext().getResources().getColor(R.color.background_color));
        }



        //显示购物车按钮
        if (1 == isShowShoppingCart) {
            // bind passes the module's own getIsShowCart here, so with a value of 1 the second
            // check also passes and the red cart icon shows.
            holder.iv_add_cart.setVisibility(View.VISIBLE);
            if (mModule.getIsShowCart() == 1) {
                holder.iv_add_cart.setVisibility(View.VISIBLE);
                holder.iv_add_cart.setImageResource(R.drawable.ic_shopping_car_red);
            } else {
                holder.iv_add_cart.setVisibility(View.GONE);
            }
        } else {
            // Any flag other than 1 makes the cart button INVISIBLE, which keeps its space in the
            // cell layout.
            holder.iv_add_cart.setVisibility(View.INVISIBLE);
        }

        // The badge image is the tag manager's shared SVIP icon URL; the item's label only decides
        // whether it is shown.
        if (!StringUtils2.isEmpty(mData.getSviplabel())) {
            ImageLoader.getInstance().loadImage(productListManager.getSvipIconUrl(), holder.svipLabel);
            holder.svipLabel.setVisibility(View.VISIBLE);
        }else {
            holder.svipLabel.setVisibility(View.GONE);
        }
        // The plain price view is always hidden; cells show only the member prices below.
        holder.price.setVisibility(View.GONE);
        // This price has no currency sign, unlike memberPrice. When it is absent the view turns
        // INVISIBLE, so the row keeps its height.
        if (mData.getBgaaMemberPrice() != null) {
            holder.bgaa_member_price.setText( priceFormat.format(mData.getBgaaMemberPrice()));
            holder.bgaa_member_price.setVisibility(View.VISIBLE);
        } else {
            holder.bgaa_member_price.setText("");
            holder.bgaa_member_price.setVisibility(View.INVISIBLE);
        }



        // The product picture is requested sized for 300.
        String url = ImageUrlUtils.getSizedUrl(App.getContext(), mData.getPicUrl(), 300);
        ImageLoader.getInstance().displayImage(url, holder.goodsPic);
        //标题
        if (!StringUtils2.isEmpty(mData.getTitle())) {
            holder.title.setText(mData.getTitle());
        } else {
            holder.title.setText("");
        }

        // Pre-sale items get two full-width spaces before the title, leaving room at its start.
        // With isPreSale 1 the pre-sale label is made visible below.
        if (!StringUtils2.isEmpty(mData.getTitle())) {
            if (mData.getIsPreSale() == 1) {
                holder.title.setText("　　" + mData.getTitle());
            } else if (mData.getIsPreSale() == 0) {
                holder.title.setText(mData.getTitle());
            }
        }

        //显示会员价
        if (mData.getMemberPrice() != null) {
            holder.memberPrice.setText("¥" + priceFormat.format(mData.getMemberPrice()));
            holder.memberPrice.setVisibility(View.VISIBLE);
        } else {
            holder.memberPrice.setText("");
            holder.memberPrice.setVisibility(View.INVISIBLE);
        }

        // DiscountUtils normalises the discount. An empty result or exactly "0" hides it;
        // otherwise the unit character is appended. The second discount below follows the same
        // rule.
        if (!StringUtils2.isEmpty(mData.getDiscount())) {
            String discount = DiscountUtils.formatDiscount(mData.getDiscount());
            if (!StringUtils2.isEmpty(discount) && !discount.equalsIgnoreCase("0")) {
                holder.discount.setText(discount + "折");
                holder.discount.setVisibility(View.VISIBLE);
            } else {
                holder.discount.setVisibility(View.GONE);
            }
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        if (!StringUtils2.isEmpty(mData.getBgaaDiscount())) {
            String discount = DiscountUtils.formatDiscount(mData.getBgaaDiscount());
            if (!StringUtils2.isEmpty(discount) && !discount.equalsIgnoreCase("0")) {
                holder.discount_bgaa.setText(discount + "折");
                holder.discount_bgaa.setVisibility(View.VISIBLE);
            } else {
                holder.discount_bgaa.setVisibility(View.GONE);
            }
        } else {
            holder.discount_bgaa.setVisibility(View.GONE);
        }


        //预售
        if (!StringUtils2.isEmpty(mData.getIsPreSale() + "")) {
            // isPreSale 1 shows the label and 0 hides it. Any other value leaves the visibility
            // the recycled cell already had.
            if (mData.getIsPreSale() == 1) {
                holder.isPreDale.setVisibility(View.VISIBLE);
            } else if (mData.getIsPreSale() == 0) {
                holder.isPreDale.setVisibility(View.GONE);
            }
        } else {
            holder.isPreDale.setVisibility(View.GONE);
        }

        //保税仓,邮寄
        if (!StringUtils2.isEmpty(mData.getItemTradeType() + "")) {
            // Trade type 1 shows the bonded icon and 2 the direct-mail icon, each resized by the
            // tag manager before loading. Any other value hides the badge.
            String bondedIconUrl = productListManager.getBondedIconUrl();
            String directMailIconUrl = productListManager.getDirectMailIconUrl();
            if (mData.getItemTradeType() == 1) {
                holder.goodsAttribute.setVisibility(View.VISIBLE);
                productListManager.applyBondedIconSize(holder.goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(bondedIconUrl, holder.goodsAttribute);
            } else if (mData.getItemTradeType() == 2) {
                holder.goodsAttribute.setVisibility(View.VISIBLE);
                productListManager.applyDirectMailIconSize(holder.goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().displayImage(directMailIconUrl, holder.goodsAttribute);
            } else {
                holder.goodsAttribute.setVisibility(View.GONE);
            }
        } else {
            holder.goodsAttribute.setVisibility(View.GONE);
        }


        //下架,售完
        if (!StringUtils2.isEmpty(mData.getItemStatus() + "")) {
            // Status 1 and 2 each show their own badge drawable; any other value, including 0,
            // hides it. Status 0 is also what onGoodClick requires before adding to the cart.
            if (mData.getItemStatus() == 1) {
                holder.goodsState.setImageResource(R.drawable.ic_yixiajia);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else if (mData.getItemStatus() == 2) {
                holder.goodsState.setImageResource(R.drawable.ic_sale_out);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else {
                holder.goodsState.setVisibility(View.GONE);
            }
        } else {
            holder.goodsState.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the whole module rather than a list. The item count comes from the module's itemTotal,
     * and when showMore is on, the last of those positions is the "more" cell.
     */
    class HorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final static int MOREVIEW = 1;
        private final static int NORMALVIEW = 0;
        private BaseDataBean<HomeGoodsModulesBean> list;
        private Context context;
        private HorizontalViewHolderClick viewHolderClick;
        private boolean showMore = false;
        /**
         * 1 shows the cart button; bind copies this from the module.
         */
        private int isShowShoppingCart;

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        public void setClick(HorizontalViewHolderClick viewHolderClick) {
            this.viewHolderClick = viewHolderClick;
        }

        /**
         * Replaces the module and redraws all cells. A null argument, or one with no module, fails
         * at the log call.
         */
        public void setData(BaseDataBean<HomeGoodsModulesBean> list) {
            Logger.e(list.getData().toString());
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            RecyclerView.ViewHolder holder = null;
            // 一屏显示三个商品
            double i = DensityUtils.getScreenWidth((parent).getContext()) / 3;
            // The cell side is a third of the screen width, for example 1080 / 3 = 360 pixels, so
            // three cells fill one screen. Both cell kinds are made square with that side.
            if (viewType == NORMALVIEW) {
                View view = LayoutInflater.from((parent).getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.mRoot);
                ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
                params.width = (int) i;
                params.height = (int) i;
                relativeLayout.requestLayout();
                // Each cell holder receives the outer holder as its click listener.
                holder = new ViewHolder(view, viewHolderClick);
            } else {
                View view = LayoutInflater.from((parent).getContext()).inflate(R.layout.item_promotion_more, parent, false);
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.mRoot);
                ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
                params.width = (int) i;
                params.height = (int) i;
                relativeLayout.requestLayout();
                holder = new MoreViewHolder(view, viewHolderClick);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // setPosition stores the module and position on the clickable views before filling
            // them, so clicks can read them back. Goods positions index getModularDataList
            // directly, so that list must hold an entry for every goods position.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setPosition(list.getData(), position);
                bindGoodsItem(isShowShoppingCart, (ViewHolder) holder, list.getData().getModularDataList().get(position), list.getData());
            } else if (holder instanceof MoreViewHolder) {
                ((MoreViewHolder) holder).setPosition(list.getData(), position);
            }
        }


        public void isShowMore(boolean more) {
            this.showMore = more;
        }

        @Override
        public int getItemViewType(int position) {
            // With showMore on and itemTotal 5, positions 0 to 3 are goods and 4 is the "more"
            // cell; with showMore off, all 5 are goods.
            return showMore && position == getItemCount() - 1 ? MOREVIEW : NORMALVIEW;
        }


        @Override
        public int getItemCount() {
            // Zero until the first setData, so the strip stays empty until bind runs.
            return list != null ? list.getData().getItemTotal() : 0;
        }
    }


    /**
     * Cell for one product. The binder wires onViewClicked to both the cell layout and the cart
     * button.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.goods_attribute)
        ImageView goodsAttribute;
        @Bind(R.id.goods_state)
        ImageView goodsState;
        @Bind(R.id.discount)
        TextView discount;
        @Bind(R.id.discount_bgaa)
        TextView discount_bgaa;
        @Bind(R.id.iv_add_car)
        ImageView iv_add_cart;
        @Bind(R.id.is_pre_sale)
        TextView isPreDale;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.member_price)
        TextView memberPrice;
        @Bind(R.id.tv_vip_level)
        ImageView svipLabel;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.bgaa_member_price)
        TextView bgaa_member_price;
        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;

        HorizontalViewHolderClick mListener;

        ViewHolder(View view, HorizontalViewHolderClick listener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = listener;
        }

        /**
         * Both clickable views carry the module and position as tags. onViewClicked casts them
         * back, so this must run before any click.
         */
        public void setPosition(HomeGoodsModulesBean data, int position) {
            leftSlideGoodsLl.setTag(R.id.indexTag, position);
            leftSlideGoodsLl.setTag(R.id.senTag, data);
            iv_add_cart.setTag(R.id.indexTag, position);
            iv_add_cart.setTag(R.id.senTag, data);
        }


        /**
         * Dispatches by id to the same listener method, and onGoodClick tells the cart button from
         * the cell by id again.
         */
        @OnClick({R.id.left_slide_goods_ll, R.id.iv_add_car})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.left_slide_goods_ll:
                    //点击商品item
                    if (mListener != null) {
                        mListener.onGoodClick(view, (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.senTag), (int) leftSlideGoodsLl.getTag(R.id.indexTag));
                    }
                    break;
                case R.id.iv_add_car:
                    //加购物车
                    if (mListener != null) {
                        mListener.onGoodClick(view, (HomeGoodsModulesBean) iv_add_cart.getTag(R.id.senTag), (int) iv_add_cart.getTag(R.id.indexTag));
                    }
                    break;
            }
        }
    }

    /**
     * Trailing cell that opens the module's full list; it shows no item data.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.textView8)
        TextView textView8;
        @Bind(R.id.layout_main)
        LinearLayout layout_main;

        HorizontalViewHolderClick mListener;

        MoreViewHolder(View view, HorizontalViewHolderClick mListener) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = mListener;
        }


        public void setPosition(HomeGoodsModulesBean data, int position) {
            layout_main.setTag(R.id.indexTag, position);
            layout_main.setTag(R.id.senTag, data);
        }


        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            //点击更多
            if (mListener != null) {
                // Passes its own position along, which onMoreClick does not use.
                mListener.onMoreClick((HomeGoodsModulesBean) layout_main.getTag(R.id.senTag), (int) layout_main.getTag(R.id.indexTag));
            }
        }
    }
}
