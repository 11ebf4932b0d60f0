/*
 * Binds each GoodsBean in the adapter's list to one product row: image, title, price, member and
 * "bgaa" prices, discount labels, stock status, trade-type icon, like count and cart button.
 * getView fills the row and stores the row position under R.id.tag_position on the row, like
 * counter and cart icon, so the two shared click listeners can look the bean up in datas again.
 * The like listener sends a favor request and, on success, edits the bean, refreshes the list and
 * broadcasts ACTION_REFRESH_FAVOR_NUM. The item listener either opens the product page or starts
 * the add-to-cart flow. Flags such as goodsType, isFavorList, isBrandPrefecture and
 * isShowShoppingCart are read on every bind, so setting them before the list is shown decides the
 * row layout.
 */
package app.zalletix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.center.PageNavigator;
import app.zalletix.core.App;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;
import app.zalletix.utils.DiscountUtils;
import app.zalletix.view.productDetail.widget.ProSkuCartHelper;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.Logger;
import com.sylarix.module.util.ViewHolderUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * Set by the four-argument constructor; only a debug log in the item click reads it, while the
 * product page is always opened with the bean's own store id.
 */
public class GoodsAdapter extends U1CityAdapter<GoodsBean> {
    private static final String TAG = GoodsAdapter.class.getName();
    private boolean isFavorList = false;
    private boolean isBrandPrefecture = false;
    private boolean isShowShoppingCart = true;
    DecimalFormat dfTo = new DecimalFormat("0");
    DecimalFormat df = new DecimalFormat("0.00");
    private Activity context;
    /**
     * Set by the four-argument constructor; only a debug log in the item click reads it, while the
     * product page is always opened with the bean's own store id.
     */
    private int storeId = 0;
    private GoodsTagManager goodsTagModelWork;
    /**
     * Selects the list style in getView: 1 shows sales counts, 2, 3, 5, 6 and 7 change the
     * background and like counter, and 4 hides the cart button but shows the like counter.
     */
    private int goodsType = 0;
    private ProSkuCartHelper productListAddCarView;

    public GoodsAdapter() {
        initOption();
    }

    /**
     * Each constructor that takes an activity assigns context before initOption, because the tag
     * manager and cart helper are built from it.
     */
    public GoodsAdapter(Activity context) {
        super(context);
        this.context = context;
        initOption();
    }

    public GoodsAdapter(Activity context, List<GoodsBean> objects) {
        super(context, objects);
        this.context = context;
        initOption();
    }

    public GoodsAdapter(Activity context, boolean isBrandPrefecture, int storeId) {
        super(context);
        this.context = context;
        this.isBrandPrefecture = isBrandPrefecture;
        this.storeId = storeId;
        initOption();
    }




    public void setShowShoppingCart(boolean showShoppingCart) {
        isShowShoppingCart = showShoppingCart;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Builds the helpers that getView and the cart click share, from whatever context is set at
     * call time.
     */
    private void initOption() {
        goodsTagModelWork = GoodsTagManager.getInstance(context);
        productListAddCarView = new ProSkuCartHelper(context);
    }

    public void setIsFavorList(boolean isFavorList) {
        this.isFavorList = isFavorList;
    }

    private View.OnClickListener likeOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The position tag is written in getView on every bind, so it tracks the current row
            // even when a view is reused.
            int position = (Integer) view.getTag(R.id.tag_position);
            final GoodsBean clickBean = datas.get(position);
            if (clickBean == null || StringUtils2.isEmpty(clickBean.getLocalItemId())) {
                return;
            }

            int favorState;
            if (clickBean.getHasLike() == 1) {
                favorState = 0;
                MobclickAgent.onEvent(context, "goodsCancelLikeEvent");
            } else {
                MobclickAgent.onEvent(context, "goodsLikeEvent");
                favorState = 1;
            }
            int itemType = clickBean.getItemType();
            // Any positive item type is sent to the server as 1, so the request only distinguishes
            // 0 from non-zero.
            if (itemType > 0) {
                itemType = 1;
            }
            EasySupportApi.getInstance().submitNewCustomerFavor(itemType, CustomerSession.getCurrentCustomerId() + "", clickBean.getLocalItemId(), favorState, clickBean.getStoreId(), new BaseApiRequest((BaseActivity) getContext()) {
                @Override
                public void onSuccess2(JSONObject jsonObject) {
                    Logger.debug(TAG, jsonObject + "");
                    if (new ApiResponse(jsonObject).isSuccess()) {
                        // The bean's state is checked again here, so the local toggle follows the
                        // state at response time: a liked item loses one like, and an unliked item
                        // gains one.
                        if (clickBean.getHasLike() == 1) {
                            clickBean.setHasLike("0");
                            int num = clickBean.getLikeNum();
                            clickBean.setLikeNum(num - 1 + "");
                            // In the favorites list an unliked item no longer belongs, so it is
                            // dropped before notifyDataSetChanged redraws the rows.
                            if (isFavorList) {
                                datas.remove(clickBean);
                            }
                        } else {
                            clickBean.setHasLike("1");
                            int num = clickBean.getLikeNum();
                            clickBean.setLikeNum(num + 1 + "");
                        }
                        GoodsAdapter.this.notifyDataSetChanged();
                        // 喜欢数量改变，广播通知更新喜欢数量
                        Intent intent = new Intent();
                        intent.setAction("ACTION_REFRESH_FAVOR_NUM");
                        GoodsAdapter.this.getContext().sendBroadcast(intent);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    Logger.debug(TAG, error.getMessage() + "");
                }
            });
        }
    };


    /**
     * Shared by the whole row and the cart icon; view.getId() tells which of the two was tapped.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag(R.id.tag_position);
            Logger.debug(TAG, "position=" + position);
            final GoodsBean clickGoodsBean = datas.get(position);
            switch (view.getId()) {
                case R.id.item_goods_rl:
                    if (clickGoodsBean == null || StringUtils2.isEmpty(clickGoodsBean.getLocalItemId())) {
                        return;
                    } else if (isBrandPrefecture) {
                        Logger.debug("BrandPrefectureStoreId", String.valueOf(storeId));
                        PageNavigator.openProductInStore(getContext(), clickGoodsBean.getLocalItemId(), clickGoodsBean.getStoreId() + "");
                    } else {
                        // Both branches open the product in the bean's own store; the only
                        // difference is the context type passed and how the store id is turned
                        // into a string.
                        if (clickGoodsBean.getStoreId() == 0) {
                            PageNavigator.openProductInStore((BaseActivity) getContext(), clickGoodsBean.getLocalItemId(), clickGoodsBean.getStoreId() + "");
                        } else {
                            PageNavigator.openProductInStore(getContext(), clickGoodsBean.getLocalItemId(), String.valueOf(clickGoodsBean.getStoreId()));
                        }
                    }

                    break;
                case R.id.iv_add_cart:
                    // 加入购物车
                    if (clickGoodsBean.getIsPreSale() != 1 && clickGoodsBean.getItemStatus() == 0) {
                        // 扫码购物时请求单品规格信息
                        if(context instanceof CaptureActivity){
                            ProDetailBean bean=new ProDetailBean();
                            bean.setLocalItemId(clickGoodsBean.getLocalItemId());
                            ((CaptureActivity)context).requestItemSkuInfo(bean,1);
                        }else if(context instanceof ScannerCameraActivity){
                            ProDetailBean bean=new ProDetailBean();
                            bean.setLocalItemId(clickGoodsBean.getLocalItemId());
                            ((ScannerCameraActivity)context).requestItemSkuInfo(bean,1);
                        }else {
                            productListAddCarView.fetchSkuAndShow(context, view, clickGoodsBean.getStoreId(), clickGoodsBean.getLocalItemId(), clickGoodsBean.getStoreCount() + "");
                        }

                    } else if (clickGoodsBean.getItemStatus() != 0) {
                        ToastUtil.show(context, "商品库存不足");
                    } else {
                        ToastUtil.show(context, "预售商品暂无法加入购物车");
                    }
                    break;
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no view to reuse, so every field below must be set
        // on every bind to clear values left by an earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods, null);
        }
        ImageView mIvImage = ViewHolderUtils.get(convertView, R.id.item_goods_iv);
        TextView mTvTitle = ViewHolderUtils.get(convertView, R.id.item_goods_title_tv);
        TextView mTvPrice = ViewHolderUtils.get(convertView, R.id.item_goods_price_tv);
        TextView mTvOldPrice = ViewHolderUtils.get(convertView, R.id.item_goods_old_price_tv);
        TextView bgaa_member_price = ViewHolderUtils.get(convertView, R.id.bgaa_member_price);
        TextView discount_bgaa = ViewHolderUtils.get(convertView, R.id.discount_bgaa);
        TextView mTvLikeNum = ViewHolderUtils.get(convertView, R.id.item_goods_like_tv);
        final TextView mTvOutOfStock = ViewHolderUtils.get(convertView, R.id.item_goods_toast_tv);
        final TextView discount = ViewHolderUtils.get(convertView, R.id.item_goods_discount_tv);
        // 商品跨境 电商标志 图标
        ImageView mTvNational = ViewHolderUtils.get(convertView, R.id.item_national_tag);
        ImageView mTvVipLevel = ViewHolderUtils.get(convertView, R.id.tv_vip_level);
        ImageView iv_add_cart = ViewHolderUtils.get(convertView, R.id.iv_add_cart);
        RelativeLayout mRlItem = ViewHolderUtils.get(convertView, R.id.item_goods_rl);
        RelativeLayout mRlItemBg = ViewHolderUtils.get(convertView, R.id.item_goods_background_rl);

        final GoodsBean goodsBean = datas.get(position);
        if (goodsBean != null) {
            // 设置商品图片
            String image_url = goodsBean.getPicUrl();
            // The picture URL is requested at a width of 400 before loading, with ic_goods_default
            // shown as the placeholder.
            image_url = ImageUrlUtils.getSizedUrl(App.getContext(), image_url, 400);
            ImageLoader.getInstance().displayImage(image_url, R.drawable.ic_goods_default, mIvImage);

            // 是否显示购物车
            if (isShowShoppingCart && goodsType != 4) {
                iv_add_cart.setVisibility(View.VISIBLE);
                if (goodsBean.getItemStatus() == 0 && goodsBean.getIsPreSale() != 1) {
                    iv_add_cart.setImageResource(R.drawable.ic_shopping_car_red);
                } else {
                    iv_add_cart.setImageResource(R.drawable.ic_shopping_car_gray);
                }
            } else {
                iv_add_cart.setVisibility(View.GONE);
            }

            TextView mIvSaleNum = ViewHolderUtils.get(convertView, R.id.item_goods_sale_num_tv);
            // Only list type 1 shows sales counts, and only when the count is above zero, for
            // example "销量12" for 12 sales.
            if (goodsType == 1) {
                if (goodsBean.getSaleNum() > 0) {
                    setItemBackGroundColor(mRlItemBg, R.color.background_color);
                    mIvSaleNum.setVisibility(View.VISIBLE);
                    mIvSaleNum.setText("销量" + goodsBean.getSaleNum());
                } else {
                    mIvSaleNum.setVisibility(View.GONE);
                }
            } else {
                mIvSaleNum.setVisibility(View.GONE);
            }
            double memberPrice = goodsBean.getMemberPrice();
            double price = goodsBean.getPrice();
            Logger.info(TAG,price+"");
            // A price of 0 falls back to the promotion price, parsed with NumberUtils.toDouble.
            // Text that is not numeric gives 0.
            setMemberPrice(mTvPrice, mTvOldPrice, mTvVipLevel, memberPrice, StringUtils2.isEmpty(price + "") || price == 0 ? NumberUtils.toDouble(goodsBean.getPromotionPrice()) : price,goodsBean.getSvipLabel());
            setBgaaMemberPrice(goodsBean.getBgaaMemberPrice() + "", bgaa_member_price);
            mTvLikeNum.setText(goodsBean.getLikeNum() + "");
            // Brand-area rows get a 1px padding and a stretched image; otherwise pre-sale items
            // get a two-character prefix that setTextFrame turns into a badge image.
            if (isBrandPrefecture) {
                mRlItem.setPadding(1, 1, 1, 1);
                mIvImage.setScaleType(ImageView.ScaleType.FIT_XY);
                StringUtils2.setText(mTvTitle, goodsBean.getTitle());
            } else if (1 == goodsBean.getIsPreSale()) {
                setTextFrame(mTvTitle, "预售" + goodsBean.getTitle(), 0, 2);
            } else {
                StringUtils2.setText(mTvTitle, goodsBean.getTitle());

            }
            // Types not listed here keep the background and like-counter visibility left by the
            // previous bind of a reused view.
            switch (goodsType) {
                case 5:
                    setItemBackGroundColor(mRlItemBg, R.color.background_color);
                    mTvLikeNum.setVisibility(View.GONE);
                    break;
                case 4:
                    mTvLikeNum.setVisibility(View.VISIBLE);
                    setItemBackGroundColor(mRlItemBg, android.R.color.white);
                    break;
                case 6:
                    mTvLikeNum.setVisibility(View.GONE);
                    setItemBackGroundColor(mRlItemBg, android.R.color.white);
                    break;
                case 3:
                    setItemBackGroundColor(mRlItemBg, R.color.background_color);
                    break;
                case 7:
                    setItemBackGroundColor(mRlItemBg, R.color.white);
                    mTvLikeNum.setVisibility(View.GONE);
                    break;
            }
            if (goodsType == 2) {
                mTvLikeNum.setVisibility(View.GONE);
                setItemBackGroundColor(mRlItemBg, R.color.white);
            } else {
                mTvOutOfStock.setVisibility(View.GONE);
            }
            // The item status decides the stock label after the type handling above: 1 shows the
            // off-shelf text, 2 shows the sold-out text, and any other value hides it.
            if (goodsBean.getItemStatus() == 1) {
                mTvOutOfStock.setVisibility(View.VISIBLE);
                mTvOutOfStock.setText("已下架");
            } else if (goodsBean.getItemStatus() == 2) {
                mTvOutOfStock.setVisibility(View.VISIBLE);
                mTvOutOfStock.setText("已售罄");
            } else {
                mTvOutOfStock.setVisibility(View.GONE);
            }
            // 处理折扣
            String discountText = !StringUtils2.isEmpty(goodsBean.getDiscount()) ? goodsBean.getDiscount() : "";
            setDiscount(discount, goodsBean, memberPrice, discountText);
            // The bgaa discount is shown only when it is not empty and formats to something other
            // than "0", with the "折" suffix added.
            if (!StringUtils2.isEmpty(goodsBean.getBgaaDiscount())) {
                String bgaa = DiscountUtils.formatDiscount(goodsBean.getBgaaDiscount());
                if (!StringUtils2.isEmpty(bgaa)&&!bgaa.equalsIgnoreCase("0")) {
                    discount_bgaa.setText(bgaa + "折");
                    discount_bgaa.setVisibility(View.VISIBLE);
                } else {
                    discount_bgaa.setVisibility(View.GONE);
                }
            } else {
                discount_bgaa.setVisibility(View.GONE);
            }

            String crossBorderTagUrl = goodsTagModelWork.getBondedIconUrl();
            String taxFreeTagUrl = goodsTagModelWork.getDirectMailIconUrl();
            // Trade type 1 uses the bonded icon and type 2 the direct-mail icon; each is shown
            // only if the tag manager has a URL for it, and the size is applied to the layout
            // params before loading.
            if (1 == goodsBean.getItemTradeType() && !StringUtils2.isEmpty(crossBorderTagUrl)) {//跨境电商标志
                mTvNational.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyBondedIconSize(mTvNational.getLayoutParams());
                ImageLoader.getInstance().displayImage(crossBorderTagUrl, mTvNational);
            } else if (2 == goodsBean.getItemTradeType() && !StringUtils2.isEmpty(taxFreeTagUrl)) {//tax free 免税标志
                mTvNational.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyDirectMailIconSize(mTvNational.getLayoutParams());
                ImageLoader.getInstance().displayImage(taxFreeTagUrl, mTvNational);
            } else {
                mTvNational.setVisibility(View.GONE);
            }

            // Every row in the favorites list is forced to liked, so the icon shows as selected
            // and the next tap sends an unlike.
            if (isFavorList) {
                goodsBean.setHasLike("1");
            }

            if (goodsBean.getHasLike() == 1) {
                mTvLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_selected, 0, 0, 0);
            } else {
                mTvLikeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_unchecked, 0, 0, 0);
            }
            mRlItem.setOnClickListener(onClickListener);
            mRlItem.setTag(R.id.tag_position, position);
            mTvLikeNum.setOnClickListener(likeOnClickListener);
            mTvLikeNum.setTag(R.id.tag_position, position);
            iv_add_cart.setOnClickListener(onClickListener);
            iv_add_cart.setTag(R.id.tag_position, position);
        }

        return convertView;
    }

    /**
     * Hides the label when the list price equals the member price, the discount is empty, or it
     * parses to 0 or less or to 10 or more; for example "8.0" is shown as "8折" and "8.5" as
     * "8.5折".
     */
    private void setDiscount(TextView discount, GoodsBean goodsBean, double memberPrice, String d) {
        if (goodsBean.getPrice() == memberPrice || StringUtils2.isEmpty(d) || NumberUtils.toDouble(d) <= 0 || NumberUtils.toDouble(d) >= 10) {
            discount.setVisibility(View.GONE);
        } else {
            d = formatDiscount(d);
            discount.setText(d + "折");
            discount.setVisibility(View.VISIBLE);
        }
    }

    private void setItemBackGroundColor(RelativeLayout mRlTitleLayout, int color) {
        mRlTitleLayout.setBackgroundColor(getContext().getResources().getColor(color));
    }

    /**
     * A positive member price is shown with two decimals, and its last two characters are drawn at
     * 11dp, so for 12.5 the text "12.50" has a smaller "50". A zero or negative member price shows
     * the given price instead. The old-price view is hidden in both cases, and the SVIP icon
     * appears only when svipTag is not empty.
     */
    private void setMemberPrice(TextView tvForMemberPrice, TextView tvForOldMemberPrice, ImageView tvFormemberPriceLevel, double memberPrice, double price,String svipTag) {

        if (!StringUtils2.isEmpty(svipTag)) {
            tvFormemberPriceLevel.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(GoodsTagManager.getInstance(context).getSvipIconUrl(), tvFormemberPriceLevel);
        } else {
            tvFormemberPriceLevel.setVisibility(View.GONE);
        }
        if (memberPrice > 0) {
            String str = df.format(memberPrice);
            Logger.info(TAG,"price ="+str);
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            tvForMemberPrice.setText(SpanUtil.setAbsoluteSizeSpan(builder, DensityUtils.dip2px(context, 11), str.length() - 2, str.length()));
            tvForOldMemberPrice.setVisibility(View.GONE);
        } else {
            tvForMemberPrice.setText(df.format(price));
            tvForOldMemberPrice.setText("");
            tvForOldMemberPrice.setVisibility(View.GONE);
        }
    }

    public void setBgaaMemberPrice(String bgaaMemberPrice, TextView bgaaPrice) {
        if (!StringUtils2.isEmpty(bgaaMemberPrice) && NumberUtils.toDouble(bgaaMemberPrice) > 0) {
            bgaaPrice.setVisibility(View.VISIBLE);
            bgaaPrice.setText(df.format(NumberUtils.toDouble(bgaaMemberPrice)) + "");
        } else {
            bgaaPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the characters from start to end (the two-character pre-sale prefix in getView)
     * with the pre-sale drawable, shrunk to five sixths of its natural size; 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private void setTextFrame(TextView tv_product_name, String Text, int start, int end) {
        SpannableString ss = new SpannableString(Text);
        Drawable d = getContext().getResources().getDrawable(R.drawable.ic_pre_sale_xxh);
        d.setBounds(0, 0, d.getIntrinsicWidth() - d.getIntrinsicWidth() / 6, d.getIntrinsicHeight() - d.getIntrinsicHeight() / 6);
        //用d这个图片填充相应的字符
        ImageSpan span = new ImageSpan(d);

        ss.setSpan(span, start, end, 33);
        tv_product_name.setText(ss);
        tv_product_name.setMovementMethod(null);

    }

    /**
     * Returns the ratio of lps to rps on a ten-point scale with one decimal, for example lps 80
     * and rps 100 give "8.0"; rps 0 gives "10".
     */
    private String getDiscount(double rps, double lps) {
        String discount;
        if (rps == 0) {
            discount = "10";
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            discount = df.format(lps / rps * 10);
        }
        return discount;
    }

    /**
     * Drops the decimal part when the first digit after the dot is 0, so "9.0" becomes "9" while
     * "9.5" stays; input that parses to 0 or less gives an empty string.
     */
    private String formatDiscount(String d) {
        String discount = "";
        if (NumberUtils.toDouble(d) > 0) {
            int dotindex = d.indexOf(".");
            String lastNumber = String.valueOf(d.charAt(dotindex + 1));
            if (lastNumber.equals("0")) {
                discount = d.substring(0, dotindex);
            } else {
                discount = d;
            }
        }

        return discount;
    }
}
