/*
 * Fills order goods rows from an array supplied by setOrderGoodsModels together with a type. The
 * other setters (points, pre-sale, BGAA pay type) hold adapter-wide flags that every row reads.
 * These setters do not call notifyDataSetChanged, so they take effect on the next redraw, for
 * example the one triggered by setOrderGoodsModels. getView fills a row with the image, title and
 * tags, then either a points line or a price block, then the shipping, SKU and svip labels.
 * Tapping a row reads back its position tag and opens the product in its store.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.order.OrderGoodsBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.util.ViewHolderUtils;

import java.text.DecimalFormat;

public class OrderGoodsAdapter extends BaseAdapter {
    /**
     * Entries may be null; getView returns such a row without filling it or setting its click
     * listener.
     */
    private OrderGoodsBean[] orderGoodsBeen;

    private LayoutInflater inflater;
    /**
     * Formats amounts with two decimals: 12.5 becomes "12.50" and 99 becomes "99.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Only 0 and 1 are tested: 0 shows getNum() as the quantity, any other value shows
     * getReturnNum(), and 1 also hides the original price.
     */
    private int type = -1;
    private Context context;
    private boolean isIntegrationGoods = false;
    private int goodsIntegration = 0;
    private boolean isPreSaleGoods;
    /**
     * A null value equals neither "0" nor "2", so the BGAA price stays hidden and the normal price
     * stays visible.
     */
    private String bgaaPayType;

    public OrderGoodsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public String getBgaaPayType() {
        return bgaaPayType;
    }

    public void setBgaaPayType(String bgaaPayType) {
        this.bgaaPayType = bgaaPayType;
    }

    public void setIntegrationGoods(boolean isIntegrationGoods) {
        this.isIntegrationGoods = isIntegrationGoods;
    }

    public void setPreSaleGoods(boolean isPreSaleGoods) {
        this.isPreSaleGoods = isPreSaleGoods;
    }

    public void setGoodsIntegration(int value) {
        goodsIntegration = value;
    }

    /**
     * Replaces the array and the type together and redraws, which also applies any flags set
     * earlier.
     */
    public void setOrderGoodsModels(OrderGoodsBean[] orderGoodsModels, int type) {
        this.orderGoodsBeen = orderGoodsModels;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows.
        return orderGoodsBeen == null ? 0 : orderGoodsBeen.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderGoodsBean orderGoodsModel = orderGoodsBeen[position];
        if (convertView == null) {
            // Only new rows are inflated; a recycled row keeps its old content until the fields
            // below overwrite it.
            convertView = inflater.inflate(R.layout.item_order_detail_goods, null);
        }
        if (orderGoodsModel != null) {
            ImageView itemOrderDetailGoodsIv = (ImageView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_iv);
            ImageLoader.getInstance().displayImage(orderGoodsModel.getPicPath(), itemOrderDetailGoodsIv);
            TextView itemOrderDetailGoodsDescriptionTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_description_tv);
            StringUtils2.setText(itemOrderDetailGoodsDescriptionTv, orderGoodsModel.getTitle());
            TextView integrationTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_integration_tv);
            TextView itemOrderDetailGoodsPriceTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_price_tv);
            TextView itemOrderDetailGoodsOldPriceTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_old_price_tv);
            TextView bgaaTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_bgaa_price_tv);
            TextView itemOrderDetailGoodsNumTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_num_tv);
            //会员专享标签
            TextView memberNoticeTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_member_notice_tv);
            if (StringUtils2.isEmpty(orderGoodsModel.getDiscountTag())) {
                memberNoticeTv.setVisibility(View.GONE);
            } else {
                memberNoticeTv.setVisibility(View.VISIBLE);
                memberNoticeTv.setText(orderGoodsModel.getDiscountTag());
            }

            //预售标签
            TextView preSaleNoticeTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_persale_notice_tv);
            //设置整齐
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) memberNoticeTv.getLayoutParams();
            // Both branches set the margin and the visibility because rows are recycled; the 9dp
            // margin leaves a gap after the pre-sale tag in front of the member tag.
            if (isPreSaleGoods) {
                params.leftMargin = DensityUtils.dip2px(context, 9f);
                preSaleNoticeTv.setVisibility(View.VISIBLE);
            } else {
                params.leftMargin = 0;
                preSaleNoticeTv.setVisibility(View.GONE);
            }

            // In points mode the price, original price and quantity are set to a single space
            // instead of being hidden, and their visibility is left unchanged.
            if (isIntegrationGoods && goodsIntegration > 0) {
                integrationTv.setVisibility(View.VISIBLE);
                integrationTv.setText(goodsIntegration + " 积分");
                itemOrderDetailGoodsPriceTv.setText(" ");
                itemOrderDetailGoodsOldPriceTv.setText(" ");
                itemOrderDetailGoodsNumTv.setText(" ");
            } else {
                integrationTv.setVisibility(View.GONE);
                String oldPrice = "¥" + df.format(orderGoodsModel.getOriginalPrice());
                double price = orderGoodsModel.getProductPrice();
                double bgaaPrice = orderGoodsModel.getBgaaMemberPrice();
                // A non-empty package price replaces the product price; if it fails to parse, the
                // product price is kept.
                if (!StringUtils2.isEmpty(orderGoodsModel.getPackagePrice())) {
                    try {
                        price = NumberUtils.toDouble(orderGoodsModel.getPackagePrice());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                boolean isplay = false;
                // Example: price 79 with original 99 shows "¥79.00" next to a struck-through
                // "¥99.00". With price 99 and original 99, the original is hidden. With price 0,
                // the original becomes the main price and isplay stays false.
                if (price > 0) {
                    itemOrderDetailGoodsPriceTv.setText("¥" + df.format(price));
                    // setFlags replaces all paint flags, so anti-aliasing is set again together
                    // with strike-through.
                    itemOrderDetailGoodsOldPriceTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    itemOrderDetailGoodsOldPriceTv.setText(oldPrice);
                    isplay = price < orderGoodsModel.getOriginalPrice() ? true : false;
                    if (isplay) {
                        itemOrderDetailGoodsOldPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        itemOrderDetailGoodsOldPriceTv.setVisibility(View.GONE);
                    }
                } else {
                    itemOrderDetailGoodsPriceTv.setText(oldPrice);
                    itemOrderDetailGoodsOldPriceTv.setText(" ");
                }

                // The BGAA text is always formatted but shown only for pay type "0" or "2".
                bgaaTv.setText("BGAA" + df.format(bgaaPrice));
                // This runs after the block above, so the original price keeps the visibility
                // chosen there in both branches.
                if (!"0".equals(bgaaPayType) && !"2".equals(bgaaPayType)) {
                    itemOrderDetailGoodsOldPriceTv.setVisibility(isplay ? View.VISIBLE : View.GONE);
                    bgaaTv.setVisibility(View.GONE);
                } else {
                    itemOrderDetailGoodsOldPriceTv.setVisibility(isplay ? View.VISIBLE : View.GONE);
                    bgaaTv.setVisibility(View.VISIBLE);
                }

                //判断是否获得BGAA支付，隐藏人民币价格。
                if ("2".equals(bgaaPayType)) {
                    itemOrderDetailGoodsPriceTv.setVisibility(View.GONE);
                } else {
                    itemOrderDetailGoodsPriceTv.setVisibility(View.VISIBLE);
                }

                // The quantity source depends on type, as described at the type field.
                if (type == 0) {
                    itemOrderDetailGoodsNumTv.setText("x" + orderGoodsModel.getNum());
                } else {
                    itemOrderDetailGoodsNumTv.setText("x" + orderGoodsModel.getReturnNum());
                }
                // This runs after every earlier visibility decision, so type 1 always ends with
                // the original price hidden.
                if (type == 1) {
                    itemOrderDetailGoodsOldPriceTv.setVisibility(View.GONE);
                }
            }
            //包邮标签
            TextView freeExpressNoticeTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_free_express_notice_tv);
            // Only the exact value 1 shows the free-shipping tag.
            if (orderGoodsModel.getIsFreeShipping() == 1) {
                freeExpressNoticeTv.setVisibility(View.VISIBLE);
            } else {
                freeExpressNoticeTv.setVisibility(View.GONE);
            }
            TextView itemOrderDetailGoodsSkuTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_sku_tv);
            if (!StringUtils2.isEmpty(orderGoodsModel.getProductSKU())) {
                itemOrderDetailGoodsSkuTv.setText(orderGoodsModel.getProductSKU());
            } else {
                itemOrderDetailGoodsSkuTv.setText(" ");
            }

            TextView svipTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_order_detail_goods_svip_tv);
            if (StringUtils2.isEmpty(orderGoodsModel.getSvipLabel())) {
                svipTv.setVisibility(View.GONE);
            } else {
                svipTv.setText(orderGoodsModel.getSvipLabel());
                svipTv.setVisibility(View.VISIBLE);
            }

            // The shared listener has no other way to know which row was tapped, so the position
            // is stored on the row view.
            convertView.setTag(R.id.tag_position, position);
            convertView.setOnClickListener(onClickListener);
        }
        return convertView;
    }


    /**
     * One listener serves all rows. A tap does nothing when the entry is null or has no local item
     * id; otherwise it passes the store id as a string.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);
            OrderGoodsBean orderGoodsBean = orderGoodsBeen[position];
            if (orderGoodsBean != null) {
                if (!StringUtils2.isEmpty(orderGoodsBean.getLocalItemId())) {
                    PageNavigator.openProductInStore(context, orderGoodsBean.getLocalItemId(), String.valueOf(orderGoodsBean.getStoreId()));
                }
            }
        }
    };
}
