/*
 * Renders one home-page goods module as a titled grid of product cells inside a RecyclerView row.
 * The constructor binds the views with ButterKnife and attaches one inner BaseAdapter to the
 * ExactlyGridView. setData then pushes the module bean into that adapter and re-attaches the
 * "more" link and the cell click handlers. The adapter fills each cell through a per-cell
 * ViewCache, loads pictures once layout has happened, and sets discounts, prices and tag icons.
 * The cart icon fetches item detail from EasySupportApi before ProSkuCartHelper shows the SKU
 * picker. Both click handlers read mHomeGoodsModulesBean, so setData must run before any click can
 * work.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.productDetail.widget.ProSkuCartHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.JsonParser2;
import com.sylarix.module.request.Logger;
import com.sylarix.module.request.SafeApiRequest;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Row holder for a grid module; the adapter is created once in the constructor and reused, so
 * rebinding only swaps the bean it displays.
 */
public class GridViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    ExactlyGridView multitudeGoodsGv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;

    /**
     * Shared tag manager that supplies the SVIP, bonded and direct-mail icon URLs and their sizes
     * for every cell.
     */
    private GoodsTagManager goodsTagModelWork;
    /**
     * Starts as the Activity passed to the constructor; the click handlers may replace it, and
     * later cells use whatever value it holds then.
     */
    private Context mContext;
    private Activity activity;
    /**
     * Set by setData and read at click time by both listeners, so a click always acts on the most
     * recently bound module.
     */
    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    MultitudeGoodsGvAdapter multitudeGoodsGvAdapter;
    private String mPageType ;
    /**
     * Formats prices with exactly two decimals, for example 12.5 becomes "12.50" and 3 becomes
     * "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Shows the SKU selection for the cart icon once the item detail has been fetched.
     */
    private ProSkuCartHelper productListAddCarView;
    private DecimalFormat dfTo = new DecimalFormat("0.00");
    private LayoutInflater mInflater;
    private int likeFlag = 0;

    public GridViewHolder(View itemView,Activity context) {
        super(itemView);
        // Binding has to come first, because the lines below call multitudeGoodsGv, which
        // ButterKnife fills in.
        ButterKnife.bind(this, itemView);
        activity = context;
        mContext = context;
        goodsTagModelWork = GoodsTagManager.getInstance(context);
        productListAddCarView = new ProSkuCartHelper(context);
        mInflater = LayoutInflater.from(mContext);
        multitudeGoodsGvAdapter = new MultitudeGoodsGvAdapter();
        multitudeGoodsGv.setAdapter(multitudeGoodsGvAdapter);
        // Keeps the nested grid from taking focus inside the RecyclerView row.
        multitudeGoodsGv.setFocusable(false);


    }

    /**
     * Becomes true only after setData has given the adapter a module whose item total is above
     * zero.
     */
    public boolean hasData(){
        return multitudeGoodsGvAdapter.getCount()>0;
    }

    public void setData(BaseDataBean<HomeGoodsModulesBean> baseDataBean,String pageType,int position){
        mHomeGoodsModulesBean = baseDataBean.getData();
        // The adapter receives the bean first; this also recomputes its cart flag and redraws the
        // grid before the header views are updated.
        multitudeGoodsGvAdapter.setData(mHomeGoodsModulesBean);
        Logger.e(mHomeGoodsModulesBean.toString());
        mPageType = pageType;
        // The whole title row is hidden when the module has no title, so the grid starts at the
        // top of the item.
        if (!StringUtils2.isEmpty(mHomeGoodsModulesBean.getModularTitle())) {

            modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());
            modularTitleLL.setVisibility(View.VISIBLE);
        }else {
            modularTitleLL.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(mHomeGoodsModulesBean.getIsShowMore()+"")) {

            // Only the values 1 and 0 change the "more" link; any other value leaves the
            // visibility the recycled row already had.
            if(mHomeGoodsModulesBean.getIsShowMore() == 1){
                goodsMoreTv.setVisibility(View.VISIBLE);
            }else if(mHomeGoodsModulesBean.getIsShowMore() == 0){
                goodsMoreTv.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind; it reads the fields when tapped, not when it is
        // created.
        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(final View view) {
                                                 if (!(mContext instanceof Activity))
                                                     mContext = BusinessCommon.getActivityFromContext(mContext);

                                                 // The context of the tapped view is used for the
                                                 // analytics event and for starting the next screen.
                                                 mContext = view.getContext();
                                                 MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForMoreClickEvent");
                                                 Intent intent = new Intent();
                                                 // NationalPavilionActivity receives the module id,
                                                 // the page type, the store id as text, and the label
                                                 // "更多商品" ("more goods").
                                                 intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
                                                 // The page type arrives as text and is passed on as
                                                 // an int parsed by NumberUtils.toInt.
                                                 intent.putExtra("pageType", NumberUtils.toInt(mPageType));
                                                 intent.putExtra("storeId", "" + mHomeGoodsModulesBean.getStoreId());
                                                 intent.putExtra("moreGoods", "更多商品");
                                                 Logger.e(mHomeGoodsModulesBean.getModularId() + "");
                                                 intent.setClass(mContext, NationalPavilionActivity.class);
                                                 mContext.startActivity(intent);

                                             }
                                         }
        );

        multitudeGoodsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast to Activity below needs an Activity, so a wrapped context is first
                // converted through BusinessCommon.
                if (!(mContext instanceof Activity)) {
                    mContext = BusinessCommon.getActivityFromContext(mContext);
                }
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForGoodsClickEvent");
                // The grid position i indexes getModularDataList directly, so grid cells map one
                // to one to list entries.
                HomeGoodsModulesBean.ModularData modularData = mHomeGoodsModulesBean.getModularDataList().get(i);

                PageNavigator.openProductInStore((Activity) mContext, String.valueOf(modularData.getLocalItemId()), modularData.getStoreId() + "");
            }
        });
    }

    /**
     * Grid adapter for the module's goods; its count comes from the bean's item total, and each
     * position reads the matching entry of getModularDataList.
     */
    class MultitudeGoodsGvAdapter extends BaseAdapter {
        private HomeGoodsModulesBean data;
        private boolean isScrolling = false;
        private boolean isShowCart = false;

        public void setIsScrolling(boolean isScrolling) {
            this.isScrolling = isScrolling;
        }

        /**
         * data must not be null, because getIsShowCart is called on it at once; the cart flag is
         * cached here for getView.
         */
        public void setData(HomeGoodsModulesBean data) {
            this.data = data;
            isShowCart = this.data.getIsShowCart() == 1;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 before any data arrives, so an unbound grid draws no cells.
            return data != null ? data.getItemTotal() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the bean; the item click handler looks up the bean
            // by position instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled cell reuses the ViewCache stored in its tag, so its child views are
            // looked up only once.
            ViewCache viewCache;
            if (view == null) {
                // Inflated with no parent, so the root's layout params come from the GridView when
                // it adds the cell.
                view = mInflater.inflate(R.layout.item_multitude_goods_view, null);
                viewCache = new ViewCache(view);
                view.setTag(viewCache);
            }else {
                viewCache = (ViewCache) view.getTag();
            }
            final HomeGoodsModulesBean.ModularData item = data.getModularDataList().get(i);
            final ImageView goodsPic = (ImageView) viewCache.findView(R.id.goods_pic);
            TextView discount = (TextView) viewCache.findView(R.id.discount);
            TextView discountBgaa = (TextView) viewCache.findView(R.id.discount_bgaa);
            TextView title = (TextView) viewCache.findView(R.id.title);
            TextView memberPrice = (TextView) viewCache.findView(R.id.member_price);
            TextView price = (TextView) viewCache.findView(R.id.price_tv);
            TextView bgaaMemberPrice = (TextView) viewCache.findView(R.id.bgaa_member_price);
            ImageView goodsAttribute = (ImageView) viewCache.findView(R.id.goods_attribute);
            ImageView goodsState = (ImageView) viewCache.findView(R.id.goods_state);
            TextView isPreSale = (TextView) viewCache.findView(R.id.is_pre_sale);
            final ImageView toCart = (ImageView) viewCache.findView(R.id.iv_to_cart);
            ImageView viplevel = (ImageView) viewCache.findView(R.id.tv_vip_level);
            // The SVIP icon shows only when the item has a label, and every labelled item shows
            // the same icon URL from the tag manager.
            if (StringUtils2.isEmpty(item.getSviplabel())) {
                viplevel.setVisibility(View.GONE);
            } else {
                viplevel.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(goodsTagModelWork.getSvipIconUrl(), viplevel);
            }
            // Clearing the listener matters because cells are recycled: without it, a cell reused
            // in a module with no cart would still react to taps.
            if (!isShowCart) {
                toCart.setVisibility(View.GONE);
                toCart.setOnClickListener(null);
            } else {
                if (data.getIsShowCart() == 1) {
                    toCart.setImageResource(R.drawable.ic_shopping_car_red);
                    toCart.setVisibility(View.VISIBLE);
                } else
                    toCart.setVisibility(View.GONE);

                toCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Request parameters for the item detail call: the current customer, the
                        // item and store ids, fixed "0" item and stock types, and the coordinates
                        // held by App.
                        Map<String, String> param = new HashMap<>();
                        param.put("CustomerId", String.valueOf(CustomerSession.getCustomerId()));
                        param.put("ItemId", item.getLocalItemId() + "");
                        param.put("ItemType", "0");
                        param.put("StoreId", "" + item.getStoreId());
                        param.put("StockType", "0");
                        param.put("Longitude", String.valueOf(App.getContext().customerLng));
                        param.put("Latitude", String.valueOf(App.getContext().customerLat));

                        EasySupportApi.getInstance().getNewItemDetail(param, new SafeApiRequest(activity) {
                            @Override
                            public void onDataReceived(ApiResponse result) throws Exception {
                                ProDetailBean proDetailBean =
                                        new JsonParser2<ProDetailBean>().fromJson(result.getResult(), ProDetailBean.class);

                                // The SKU picker opens only when the item is not pre-sale and its
                                // status parses to 0. A non-zero status shows "商品库存不足"
                                // (insufficient stock). A pre-sale item with status 0 shows that
                                // pre-sale goods cannot be added to the cart.
                                if (proDetailBean.getIsPreSale() == 0
                                        && NumberUtils.toInt(proDetailBean.getItemStatus()) == 0) {
                                    productListAddCarView.fetchSkuAndShow((Activity) mContext, view,
                                            proDetailBean.getStoreId(), proDetailBean.getLocalItemId() + "", proDetailBean.getStoreCount() + "");
                                } else if (NumberUtils.toInt(proDetailBean.getItemStatus()) != 0)
                                    ToastUtil.show(mContext, "商品库存不足");
                                else
                                    ToastUtil.show(mContext, "预售商品暂无法加入购物车");
                            }

                            @Override
                            public void onError(int errorCode) {
                            }
                        });
                    }
                });
                toCart.setVisibility(View.VISIBLE);
            }
            // The picture reloads only when the cell's stored URL tag differs from this item's
            // URL, so rebinding the same item does not fetch it again.
            boolean isReload = false;

            if (!StringUtils2.isEmpty(item.getPicUrl())) {
                // An empty tag means the cell has never shown a picture, so the URL is stored and
                // a load is requested.
                if (StringUtils2.isEmpty((String) goodsPic.getTag(R.id.tag_picurl))) {
                    goodsPic.setTag(R.id.tag_picurl, item.getPicUrl());
                    isReload = true;
                } else {
                    if (!item.getPicUrl().equals(goodsPic.getTag(R.id.tag_picurl))) {
                        goodsPic.setTag(R.id.tag_picurl, item.getPicUrl());
                        isReload = true;
                    }
                }
                if (isReload) {
                    // square picture: half of the screen width minus 30dp of spacing
                    int dimensionPixelSize = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 30)) / 2;
                    goodsPic.setLayoutParams(new RelativeLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
                    // Loading waits for the next layout pass. The listener removes itself, so it
                    // runs once.
                    goodsPic.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                            view.removeOnLayoutChangeListener(this);
                            // The tag is checked again because the recycled cell may have been
                            // bound to another item before layout ran; a stale load is dropped.
                            if (!item.getPicUrl().equals(view.getTag(R.id.tag_picurl))) {
                                return;
                            }
                            // Asks ImageUrlUtils for a 400-size variant of the URL instead of the
                            // full picture.
                            String newImageUrl = ImageUrlUtils.getSizedUrl(mContext, item.getPicUrl(), 400);

                            ImageLoader.getInstance().load(newImageUrl, R.drawable.list_loading_goods2, goodsPic);

                        }
                    });
                }
            }
            if (!StringUtils2.isEmpty(item.getDiscount())) {
                String discount1 = DiscountUtils.formatDiscount(item.getDiscount());
                // The discount shows only when the formatted text parses to a non-zero number; for
                // example "8.5" becomes "8.5折", and "0" hides the badge.
                if (!StringUtils2.isEmpty(discount1) && NumberUtils.toDouble(discount1) != 0) {
                    discount.setText(discount1 + "折");
                    discount.setVisibility(View.VISIBLE);
                } else
                    discount.setVisibility(View.GONE);
            } else
                discount.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(item.getBgaaDiscount())) {
                String discount1 = DiscountUtils.formatDiscount(item.getBgaaDiscount());
                // Unlike the check above, zero is recognised here only by the exact text "0".
                if (!StringUtils2.isEmpty(discount1) && !discount1.equalsIgnoreCase("0")) {
                    discountBgaa.setText(discount1 + "折");
                    discountBgaa.setVisibility(View.VISIBLE);
                } else
                    discountBgaa.setVisibility(View.GONE);
            } else
                discountBgaa.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(item.getTitle())) {
                // Pre-sale titles get two ideographic spaces in front, which indent the text where
                // the pre-sale tag is made visible below.
                if (item.getIsPreSale() == 1) {
                    title.setText("　　" + item.getTitle());
                } else if (item.getIsPreSale() == 0) {
                    title.setText(item.getTitle());
                }

            }
            if (!StringUtils2.isEmpty(item.getIsPreSale() + "")) {
                if (item.getIsPreSale() == 1) {
                    isPreSale.setVisibility(View.VISIBLE);
                } else if (item.getIsPreSale() == 0) {
                    isPreSale.setVisibility(View.GONE);
                }
            }
            // INVISIBLE rather than GONE keeps the member block's space, so cells without a member
            // price keep the same layout.
            if (item.getMemberPrice() != null) {
                String memberPriceStr = "" + df.format(item.getMemberPrice());
                view.findViewById(R.id.member).setVisibility(View.VISIBLE);
                memberPrice.setText(memberPriceStr);
            } else {
                view.findViewById(R.id.member).setVisibility(View.INVISIBLE);
                memberPrice.setText("");
            }
            // The plain price view is hidden in every cell; only the member and BGAA prices are
            // shown.
            price.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(item.getBgaaMemberPrice() + "")) {
                bgaaMemberPrice.setVisibility(View.VISIBLE);
                bgaaMemberPrice.setText(df.format(item.getBgaaMemberPrice()) + "");
            } else
                bgaaMemberPrice.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(item.getItemTradeType() + "")) {
                String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
                String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
                // Trade type 1 shows the bonded icon and 2 the direct-mail icon; each resizes the
                // existing layout params before loading.
                if (item.getItemTradeType() == 1) {
                    goodsAttribute.setVisibility(View.VISIBLE);
                    goodsTagModelWork.applyBondedIconSize(goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().load(bondedIconUrl, R.drawable.list_loading_goods2, goodsAttribute);
                } else if (item.getItemTradeType() == 2) {
                    goodsAttribute.setVisibility(View.VISIBLE);
                    goodsTagModelWork.applyDirectMailIconSize(goodsAttribute.getLayoutParams());
                    ImageLoader.getInstance().load(directMailIconUrl, R.drawable.list_loading_goods2, goodsAttribute);

                } else
                    goodsAttribute.setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty(item.getItemStatus() + "")) {
                // Status 1 shows the off-shelf badge, 2 the sold-out badge; any other status hides
                // the badge.
                if (item.getItemStatus() == 1) {

                    goodsState.setImageResource(R.drawable.ic_yixiajia);
                    goodsState.setVisibility(View.VISIBLE);
                } else if (item.getItemStatus() == 2) {
                    goodsState.setImageResource(R.drawable.ic_sale_out);
                    goodsState.setVisibility(View.VISIBLE);
                } else
                    goodsState.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(item.getIsPreSale() + "")) {
                if (item.getIsPreSale() == 1) {
                    isPreSale.setVisibility(View.VISIBLE);
                } else if (item.getIsPreSale() == 0) {
                    isPreSale.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }

    /**
     * Per-cell lookup cache. Each view id is found once with findViewById and remembered, so
     * recycled cells skip searching the view tree again.
     */
    private class ViewCache {
        private View rootView;
        private Map<Integer, View> viewCache = new HashMap();

        public ViewCache(@NonNull View itemView) {
            this.rootView = itemView;
        }

        /**
         * The cast to T is unchecked, so the caller's declared type must match the real view with
         * that id.
         */
        public <T extends View> T findView(int id) {
            View view = null;
            if (this.rootView != null) {
                view = this.viewCache.get(Integer.valueOf(id));
                if (view == null) {
                    view = this.rootView.findViewById(id);
                    this.viewCache.put(Integer.valueOf(id), view);
                }
            }
            return (T) view;
        }
    }


}
