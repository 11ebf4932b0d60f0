/*
 * Binds a list of GoodsBean product records to item views in a RecyclerView, showing the image,
 * prices, discount badges, status and trade-type tags, and handling taps on each item. Callers
 * fill the list with addData or clearData and set mode flags (goodsType, brand prefecture,
 * supplier zone, cart icon) beforehand, because onBindViewHolder reads those flags on every bind.
 * Each clickable view carries its adapter position as a tag. The item listener uses it to open the
 * product page or start the add-to-cart flow. The like listener uses it to submit a favourite
 * toggle, then updates the bean and refreshes both this adapter and the wrapping adapter.
 */
package app.zalletix.view.productList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.view.productDetail.widget.ProSkuCartHelper;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.Logger;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "GoodsRcyAdapter";
    private Context context;
    /**
     * Backing list; listeners index into it by the position stored in each view's tag, so it must
     * only change through methods that call notifyDataSetChanged.
     */
    private List<GoodsBean> goodsBeanList = new ArrayList<>();
    private GoodsTagManager goodsTagModelWork;
    /**
     * Display mode read while binding: 1 shows the sales count, 5 and 7 change the background and
     * hide the like button, and 5 also takes the side-style title path.
     */
    private int goodsType;
    private boolean isBrandPrefecture = false;
    private boolean isFavorList = false;
    private boolean isSupplierZone = false;
    private boolean isShowShoppingCart = true;
    /**
     * Store used for navigation only in brand-prefecture or supplier-zone mode; otherwise each
     * bean's own store id is used.
     */
    private int storeId;
    /**
     * Formats prices and the buy-one-get-one price with exactly two decimals, e.g. 79 becomes
     * "79.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Refreshed after a like toggle succeeds, so it must be supplied through addWrapAdapter before
     * any like request can complete.
     */
    private WrapAdapter wrapAdapter;

    /**
     * Fetches SKUs and shows the add-to-cart view when the cart icon is tapped on an item that can
     * be bought.
     */
    private ProSkuCartHelper productListAddCarView;

    public GoodsRcyAdapter(Context context, int storeId) {
        this.context = context;
        this.storeId = storeId;
        this.goodsTagModelWork = GoodsTagManager.getInstance(context);
        productListAddCarView = new ProSkuCartHelper(context);
    }

    public void addStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setSupplierZone(boolean supplierZone) {
        isSupplierZone = supplierZone;
    }

    public void setShowShoppingCart(boolean showShoppingCart) {
        isShowShoppingCart = showShoppingCart;
    }

    /**
     * 批量添加数据
     *
     * @param addList 需要添加的List
     */
    public void addData(List<GoodsBean> addList) {
        // A null list adds nothing, but the adapter is still notified.
        if (addList != null) {
            this.goodsBeanList.addAll(addList);
        }
        notifyDataSetChanged();
    }

    public void setIsBrandPrefecture(boolean isBrand) {
        isBrandPrefecture = isBrand;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        if (goodsBeanList != null) {
            this.goodsBeanList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * 设置商品的类型
     *
     * @param goodsType 商品的类型
     */
    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void addWrapAdapter(WrapAdapter wrapAdapter) {
        this.wrapAdapter = wrapAdapter;
    }

    @Override
    public int getItemCount() {
        return goodsBeanList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every row inflates the same layout.
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_rcy, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsBean goodsBean = goodsBeanList.get(position);
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;

        //商品图片
        String picUrl = goodsBean.getPicUrl();
        // Requests a 400-pixel resized image; the default drawable shows until it loads or if
        // loading fails.
        String imageUrl = com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils.getResizedUrl(App.getContext(), picUrl, 400);
        ImageLoader.getInstance().displayImage(imageUrl, R.drawable.ic_goods_default, viewHolder.goodsIv);

        if (isShowShoppingCart) {
            viewHolder.iv_add_car.setVisibility(View.VISIBLE);
            // The cart icon is red only for items with status 0 that are not pre-sale, matching
            // the check the click listener makes before adding to the cart.
            viewHolder.iv_add_car.setImageResource((goodsBean.getItemStatus() == 0 && goodsBean.getIsPreSale() == 0) ? R.drawable.ic_shopping_car_red : R.drawable.ic_shopping_car_gray);
        }

        //销量
        if (goodsType == 1 && goodsBean.getSaleNum() > 0) {
            setItemBackGroundColor(viewHolder.itemBackgroundRl, R.color.main_bg_view_color);
            viewHolder.hotSaleTv.setVisibility(View.VISIBLE);
            viewHolder.hotSaleTv.setText("销量" + goodsBean.getSaleNum());
        } else {
            viewHolder.hotSaleTv.setVisibility(View.GONE);
        }

        //价格
        double memberPrice = goodsBean.getMemberPrice();
        viewHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        double normalPrice = goodsBean.getPrice();

        Logger.info("GoodsRcyAdapter", "" + normalPrice);

        // A price of zero falls back to the promotion price, e.g. price 0 with promotion price
        // 59.9 shows 59.9 as the normal price.
        if (StringUtils2.isEmpty("" + normalPrice) || normalPrice == 0) {
            normalPrice = Double.valueOf(goodsBean.getPromotionPrice());
        }
        // Runs before setShowSide, so in brand, supplier or type 5 mode any strikethrough
        // visibility set here can be overridden by setShowSide.
        setMemberPrice(viewHolder.priceTv, viewHolder.oldPriceTv, viewHolder.svipLableTv, memberPrice, normalPrice, goodsBean.getSvipLabel(), viewHolder.bgaa_member_price, goodsBean.getBgaaMemberPrice());

        //SPAN设置商品标题
        if (isBrandPrefecture || isSupplierZone || goodsType == 5) {
            setShowSide(goodsBean, viewHolder);
        } else {
            if (1 == goodsBean.getIsPreSale()) {
                setTextFrame(viewHolder.titleTv, "预售" + goodsBean.getTitle(), 0, 2);
            } else {
                StringUtils2.setText(viewHolder.titleTv, goodsBean.getTitle());
            }
        }

        // Case 7 falls through to default, which only breaks, so it ends after hiding the like
        // button.
        switch (goodsType) {
            case 5: {
                setItemBackGroundColor(viewHolder.itemBackgroundRl, R.color.main_bg_view_color);
                viewHolder.likeCb.setVisibility(View.GONE);

                if (1 == goodsBean.getIsPreSale()) {
                    setTextFrame(viewHolder.titleTv, "预售" + goodsBean.getTitle(), 0, 2);
                } else {
                    StringUtils2.setText(viewHolder.titleTv, goodsBean.getTitle());
                }
            }
            break;
            case 7: {
                setItemBackGroundColor(viewHolder.itemBackgroundRl, R.color.main_bg_view_color);
                viewHolder.likeCb.setVisibility(View.GONE);
            }
            default:
                break;
        }

        //商品状态下架或售罄
        viewHolder.toastTv.setVisibility(View.GONE);
        if (goodsBean.getItemStatus() == 1) {
            viewHolder.toastTv.setVisibility(View.VISIBLE);
            viewHolder.toastTv.setText("已下架");
        } else if (goodsBean.getItemStatus() == 2) {
            viewHolder.toastTv.setVisibility(View.VISIBLE);
            viewHolder.toastTv.setText("已售罄");
        } else {
            viewHolder.toastTv.setVisibility(View.GONE);
        }

        //折扣判断
        String discount = "";
        if (!StringUtils2.isEmpty(goodsBean.getDiscount())) {
            discount = goodsBean.getDiscount();
        }
        // The discount badge also depends on memberPrice, since setDiscount hides it when price
        // and member price are equal.
        setDiscount(viewHolder.discountTv, goodsBean, memberPrice, discount);

        String bgaaDiscount = goodsBean.getBgaaDiscount();
        setBgaaDiscount(viewHolder.discount_bgaa, bgaaDiscount);
        //海外购和直邮标识
        String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
        String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();

        // Trade type 1 uses the bonded icon and 2 the direct-mail icon, each only when the tag
        // manager returns a non-empty URL; the icon's layout size is applied before loading.
        if (1 == goodsBean.getItemTradeType() && !StringUtils2.isEmpty(bondedIconUrl)) {
            viewHolder.tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.applyBondedIconSize(viewHolder.tagIv.getLayoutParams());
            ImageLoader.getInstance().displayImage(bondedIconUrl, viewHolder.tagIv);
        } else if (2 == goodsBean.getItemTradeType() && !StringUtils2.isEmpty(directMailIconUrl)) {
            viewHolder.tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.applyDirectMailIconSize(viewHolder.tagIv.getLayoutParams());
            ImageLoader.getInstance().displayImage(directMailIconUrl, viewHolder.tagIv);
        } else {
            viewHolder.tagIv.setVisibility(View.GONE);
        }

        // In favourite-list mode every bound item is marked liked, so the liked icon below is
        // chosen.
        if (isFavorList) {
            goodsBean.setHasLike("1");
        }

        //喜欢按钮
        if (isSupplierZone) {
            viewHolder.likeCb.setVisibility(View.GONE);
        } else {
            viewHolder.likeCb.setVisibility(View.GONE);
        }
        if (goodsBean.getHasLike() == 1) {
            viewHolder.likeCb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_selected, 0, 0, 0);
        } else {
            viewHolder.likeCb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_unchecked, 0, 0, 0);
        }

        // The position tag is written on every bind so the listeners look up the bean that is
        // currently shown after views are recycled.
        viewHolder.goodsRl.setOnClickListener(onClickListener);
        viewHolder.goodsRl.setTag(R.id.tag_position, position);

        viewHolder.likeCb.setOnClickListener(likeOnClickListener);
        viewHolder.likeCb.setTag(R.id.tag_position, position);

        viewHolder.iv_add_car.setOnClickListener(onClickListener);
        viewHolder.iv_add_car.setTag(R.id.tag_position, position);
    }

    /**
     * Looks up the item's child views once per holder so binding does not search the view tree
     * again.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsIv = ViewHolderUtils.findView(itemView, R.id.item_goods_iv);
            titleTv = ViewHolderUtils.findView(itemView, R.id.item_goods_title_tv);
            priceTv = ViewHolderUtils.findView(itemView, R.id.item_goods_price_tv);
            oldPriceTv = ViewHolderUtils.findView(itemView, R.id.item_goods_old_price_tv);
            likeCb = ViewHolderUtils.findView(itemView, R.id.item_goods_like_tv);
            toastTv = ViewHolderUtils.findView(itemView, R.id.item_goods_toast_tv);
            discountTv = ViewHolderUtils.findView(itemView, R.id.item_goods_discount_tv);
            discount_bgaa = ViewHolderUtils.findView(itemView, R.id.discount_bgaa);//买一赠一折扣
            bgaa_member_price = ViewHolderUtils.findView(itemView, R.id.bgaa_member_price);//买一赠一价格
            tagIv = ViewHolderUtils.findView(itemView, R.id.item_national_tag);
            iv_add_car = ViewHolderUtils.findView(itemView, R.id.iv_add_car);//加入购物车
            svipLableTv = ViewHolderUtils.findView(itemView, R.id.tv_vip_level);
            goodsRl = ViewHolderUtils.findView(itemView, R.id.item_goods_rl);
            itemBackgroundRl = ViewHolderUtils.findView(itemView, R.id.item_goods_background_rl);
            hotSaleTv = ViewHolderUtils.findView(itemView, R.id.item_goods_sale_num_tv);
        }

        private final ImageView goodsIv;
        private final TextView titleTv;
        private final TextView priceTv;
        private final TextView discount_bgaa;
        private final TextView bgaa_member_price;
        private final TextView oldPriceTv;
        private final TextView discountTv;
        private final TextView likeCb;
        private final ImageView svipLableTv;
        private final TextView toastTv;
        private final ImageView iv_add_car;
        private final ImageView tagIv;
        private final TextView hotSaleTv;
        private final LinearLayout itemBackgroundRl;
        private final RelativeLayout goodsRl;

    }

    /**
     * Used for brand, supplier and type 5 items: the image is stretched to fill its view, and the
     * struck-through price is hidden except for type 5.
     */
    private void setShowSide(GoodsBean goodsBean, GoodsViewHolder viewHolder) {
        viewHolder.goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
        if (goodsType != 5) {
            viewHolder.oldPriceTv.setVisibility(View.GONE);
        }

        StringUtils2.setText(viewHolder.titleTv, goodsBean.getTitle());
    }

    private void setItemBackGroundColor(LinearLayout itemLl, int colorId) {
        // Takes a color resource id, not a color value, and resolves it through the adapter's
        // context.
        itemLl.setBackgroundColor(context.getResources().getColor(colorId));
    }

    /**
     * 会员价
     *
     * @param memberPrice 会员价
     * @param normalPrice 普通价
     */

    private void setMemberPrice(TextView memberPriceTv, TextView normalPriceTv, ImageView svipLableTv, double memberPrice, double normalPrice, String svipLevel, TextView bgaa_member_price, BigDecimal bgaaMemberPrice) {
        // Without an SVIP label the member price is red; with one, the SVIP icon is loaded and the
        // price turns dark grey.
        if (StringUtils2.isEmpty(svipLevel)) {
            svipLableTv.setVisibility(View.GONE);
            memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
        } else {
            svipLableTv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(goodsTagModelWork.getSvipIconUrl(), svipLableTv);
            memberPriceTv.setTextColor(Color.parseColor("#333333"));
        }
        // Example: member 79 and normal 99 show "¥79.00" with "¥99.00" struck through and visible;
        // member 0 shows "¥99.00" and hides the old price.
        if (memberPrice > 0) {
            memberPriceTv.setText("¥" + df.format(memberPrice));
            // When member and normal prices are equal the old price text is left unchanged, but
            // the check below hides it.
            if (memberPrice != normalPrice) {
                normalPriceTv.setText("¥" + df.format(normalPrice));
            }

            if (memberPrice < normalPrice) {
                normalPriceTv.setVisibility(View.VISIBLE);
            } else {
                normalPriceTv.setVisibility(View.GONE);
            }
        } else {
            memberPriceTv.setText("¥" + df.format(normalPrice));
            normalPriceTv.setText("");
            normalPriceTv.setVisibility(View.GONE);
        }

        // The buy-one-get-one price appears only when the bean has one, formatted without a
        // currency sign.
        if (bgaaMemberPrice != null) {
            bgaa_member_price.setText("" + df.format(bgaaMemberPrice));
            bgaa_member_price.setVisibility(View.VISIBLE);
        } else {
            bgaa_member_price.setVisibility(View.GONE);
        }
    }

    /**
     * 文字加框SPAN
     */
    private void setTextFrame(TextView titleTv, String titleStr, int start, int end) {
        // Replaces characters start to end with an image, so callers pass 0 and 2 to cover the
        // two-character pre-sale prefix they put in front of the title.
        SpannableString styledText = new SpannableString(titleStr);
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_pre_sale_xxh);
        // Scales the icon to five sixths of its intrinsic size using integer division, e.g. 60x30
        // becomes 50x25.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - (drawable.getIntrinsicWidth() / 6), drawable.getIntrinsicHeight() - (drawable.getIntrinsicHeight() / 6));//这里设置图片的大小
        styledText.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(styledText);
        titleTv.setMovementMethod(null);
    }

    private void setDiscount(TextView discountTv, GoodsBean goodsBean, double memberPrice, String discount) {
        // Shown only when the price differs from the member price and the discount parses to a
        // value strictly between 0 and 10, e.g. "8.5" gives "8.5折".
        if (goodsBean.getPrice() != memberPrice && !StringUtils2.isEmpty(discount) && NumberUtils.parseDouble(discount) > 0.0 && NumberUtils.parseDouble(discount) < 10.0) {
            String nDiscount = formatDiscount(discount);
            discountTv.setText(nDiscount + "折");
            discountTv.setVisibility(View.VISIBLE);
        } else {
            discountTv.setVisibility(View.GONE);
        }
    }

    private void setBgaaDiscount(TextView discountTv, String discount) {
        // Same range check as setDiscount, but without the price comparison.
        if (!StringUtils2.isEmpty(discount) && NumberUtils.parseDouble(discount) > 0.0 && NumberUtils.parseDouble(discount) < 10.0) {
            String nDiscount = formatDiscount(discount);
            discountTv.setText(nDiscount + "折");
            discountTv.setVisibility(View.VISIBLE);
        } else {
            discountTv.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the fraction only when the first digit after the point is 0, e.g. "8.0" becomes "8"
     * and "8.5" stays; with no point, indexOf gives -1 and the first character is checked instead.
     */
    private String formatDiscount(String discount) {
        if (NumberUtils.parseDouble(discount) > 0) {
            int indexof = discount.indexOf(".");
            String d = String.valueOf(discount.charAt(indexof + 1));
            if (d.equals("0")) {
                discount = discount.substring(0, indexof);
            }
        } else {
            // Zero or non-positive input gives an empty string; both callers already filter these
            // values out.
            discount = "";
        }
        return discount;
    }

    /**
     * 商品条目点击监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position that onBindViewHolder stored, so this listener is shared by the
            // item container and the cart icon and tells them apart by view id.
            int position = (int) v.getTag(R.id.tag_position);
            GoodsBean goodsBean = goodsBeanList.get(position);
            switch (v.getId()) {
                case R.id.item_goods_rl:
                    if (goodsBean != null && !StringUtils2.isEmpty(goodsBean.getLocalItemId())) {
                        // In brand or supplier mode the adapter's storeId is used instead of the
                        // bean's own store.
                        if (isBrandPrefecture || isSupplierZone) {
                            PageNavigator.openProductInStore(context, goodsBean.getLocalItemId(), storeId + "");
                        } else {
                            if (goodsBean.getStoreId() == 0) {
                                // This branch casts the context to BaseActivity, so the adapter
                                // must be created with one when items can have store id 0.
                                Activity mActivity = (BaseActivity) context;
                                PageNavigator.openProductInStore(mActivity, goodsBean.getLocalItemId(), "" + goodsBean.getStoreId());
                            } else {
                                PageNavigator.openProductInStore(context, goodsBean.getLocalItemId(), goodsBean.getStoreId() + "");
                            }
                        }
                    }
                    break;
                case R.id.iv_add_car:
                    // Status is tested before pre-sale, so an unavailable pre-sale item shows the
                    // stock message, not the pre-sale message.
                    if (goodsBean.getIsPreSale() == 0 && goodsBean.getItemStatus() == 0) {
                        // Requires the context to be an Activity; the store, item id and stock
                        // count are passed to the helper, which loads the SKUs and shows the cart
                        // view anchored at v.
                        productListAddCarView.fetchSkuAndShow((Activity) context, v, goodsBean.getStoreId(), goodsBean.getLocalItemId() + "", goodsBean.getStockNum() + "");
                    } else if (goodsBean.getItemStatus() != 0) {
                        ToastUtil.showToast(context, "商品库存不足");
                    } else {
                        ToastUtil.showToast(context, "预售商品暂无法加入购物车");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 喜欢按钮点击监听
     */

    private View.OnClickListener likeOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag(R.id.tag_position);
            Logger.debug(TAG, "position=" + position);
            final GoodsBean goodsBean = goodsBeanList.get(position);
            // Items without a local item id cannot be sent to the favour API, so the tap is
            // ignored.
            if (goodsBean == null || StringUtils2.isEmpty(goodsBean.getLocalItemId())) {
                return;
            }

            int like = 0;

            // like is the requested new state, the opposite of the current one; an analytics event
            // is recorded in either case.
            if (goodsBean.getHasLike() == 1) {
                like = 0;
                MobclickAgent.onEvent(context, "goodsLikeEvent");
            } else {
                like = 1;
                MobclickAgent.onEvent(context, "goodsCancelLikeEvent");
            }

            int itemType = goodsBean.getItemType();
            // Non-positive item types are sent as they are and any positive type becomes 1, e.g. 3
            // becomes 1 and 0 stays 0.
            itemType = itemType <= 0 ? itemType : 1;

            // Requires a logged-in customer in CustomerSession and a BaseActivity context; the
            // bean is changed only after the server reports success.
            EasySupportApi.getInstance().submitNewCustomerFavor(itemType,
                    CustomerSession.customer.getCustomerId() + "", goodsBean.getLocalItemId(), like, goodsBean.getStoreId(), new BaseApiRequest((BaseActivity) context) {
                        @Override
                        public void onSuccess2(JSONObject response) {
                            Logger.debug(TAG, "" + response);
                            if (new ApiResponse(response).isSuccess()) {
                                // Flips the like state and changes the like count by one; in
                                // favourite-list mode an unliked item is removed from the list.
                                if (goodsBean.getHasLike() == 1) {
                                    goodsBean.setHasLike("0");
                                    goodsBean.setLikeNum((goodsBean.getLikeNum() - 1) + "");
                                    if (isFavorList) {
                                        goodsBeanList.remove(goodsBean);
                                    }
                                } else {
                                    goodsBean.setHasLike("1");
                                    goodsBean.setLikeNum((goodsBean.getLikeNum() + 1) + "");
                                }
                                // Both adapters are notified so the wrapping adapter's rows stay
                                // aligned with this list after a removal.
                                notifyDataSetChanged();
                                wrapAdapter.notifyDataSetChanged();

                                //发广播刷新收藏的数量
                                Intent mIntent = new Intent();
                                // Broadcasts so other screens can reload the favourite count.
                                mIntent.setAction("ACTION_REFRESH_FAVOR_NUM");
                                activity.sendBroadcast(mIntent);
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            // On failure the error is only logged; the bean and the list are left
                            // unchanged.
                            Logger.debug(TAG, "" + error.getMessage());
                        }
                    });

        }
    };

}
