/*
 * Binds each takeaway product row in a list: the image, a sale-status badge, the name, the current
 * and struck-through prices, an extra member price, and then a quantity stepper, an add-to-cart
 * button or a status note. Every call to getView sets each view's visibility again from the bean,
 * so a recycled row keeps none of its earlier state. The image, cart, add and remove buttons all
 * store the row position in the tag_position tag. The image opens the product page through this
 * class's own listener. The other three buttons use the listener given to
 * setTakeAwayGoodsActionListener.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagManager;

import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;

import java.text.DecimalFormat;

/**
 * 外卖商品数据绑定
 */
public class TakeAwayGoodsAdapter extends U1CityAdapter<TakeAwayGoodsBean> {

    /**
     * Shared by the cart, add and remove buttons of every row. It stays null until
     * setTakeAwayGoodsActionListener is called, and rows bound before then get a null listener.
     */
    private View.OnClickListener takeAwayGoodsActionListener;
    /**
     * Used only for the bgaa member price: 12.5 is shown as "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");//保留两位小数
    public TakeAwayGoodsAdapter(Context context) {
        super(context);
    }

    public void setTakeAwayGoodsActionListener(View.OnClickListener takeAwayGoodsActionListener) {
        this.takeAwayGoodsActionListener = takeAwayGoodsActionListener;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_take_away_goods, null);
        }

        TakeAwayGoodsBean model = getItem(position);
        //控制根一点击无效
        RelativeLayout rlytNoClick = ViewHolderUtils.get(v, R.id.rlyt_no_click);
        // A listener that does nothing still makes this layout clickable, so taps on it stop here
        // and do not reach the list row.
        rlytNoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空点击不响应
            }
        });

        ImageView mIvVipLevel = ViewHolderUtils.get(v, R.id.tv_vip_level);
        ImageView mIvGoods = ViewHolderUtils.get(v, R.id.item_take_away_goods_iv);
        // onClickListener reads this tag back to find the bean for the tapped image.
        mIvGoods.setTag(R.id.tag_position, position);
        mIvGoods.setOnClickListener(onClickListener);
        ImageLoader.getInstance().displayImage(model.getPicUrl(), R.drawable.ic_goods_default, mIvGoods);

        ImageView ivSaleStatus = ViewHolderUtils.get(v, R.id.item_take_away_goods_sale_status_iv);
        // Status 0 hides the badge and 2 shows the sold-out image. Every other value shows the
        // ic_yixiajia image.
        if (model.getItemStatus() == 0) {
            ivSaleStatus.setVisibility(View.GONE);
        } else if (model.getItemStatus() == 2) {
            ivSaleStatus.setVisibility(View.VISIBLE);
            ivSaleStatus.setImageResource(R.drawable.ic_sale_out);
        } else {
            ivSaleStatus.setVisibility(View.VISIBLE);
            ivSaleStatus.setImageResource(R.drawable.ic_yixiajia);
        }

        TextView mTvName = ViewHolderUtils.get(v, R.id.item_take_away_goods_name_tv);
        StringUtils2.setText(mTvName, model.getTitle());
        TextView mTvPrice = ViewHolderUtils.get(v, R.id.item_take_away_goods_price_tv);
        TextView bgaaPrice = ViewHolderUtils.get(v, R.id.bgaa_member_price);
        TextView mTvRawPrice = ViewHolderUtils.get(v, R.id.item_take_away_goods_raw_price_tv);
        // The vip icon shows whenever the bean has a non-empty svip label. Its URL comes from
        // GoodsTagManager, not from the bean.
        if (!StringUtils2.isEmpty(model.getSvipLabel())) {
            ImageLoader.getInstance().displayImage(GoodsTagManager.getInstance(getContext()).getSvipIconUrl(), mIvVipLevel);
            mIvVipLevel.setVisibility(View.VISIBLE);
        } else {
            mIvVipLevel.setVisibility(View.GONE);
        }

        String strPrice, strRawPrice;
        // With a member price above zero, the main text shows the member price and the regular
        // price goes to the raw-price view with strike-through. setFlags replaces all of the
        // paint's flags, so anti-aliasing is passed again with it.
        if (model.getMemberPrice() > 0.0) {
            strPrice = "¥" + model.getMemberPriceText();
            strRawPrice = "¥" + model.getPriceText();
            mTvRawPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvRawPrice.setText(strRawPrice);
        }else{
            strPrice = "¥" + model.getPriceText();
        }

        // Together with the check after the span, the raw price is visible only when the member
        // price is above zero, the price is not zero, and the two differ. Member 8.0 with price
        // 10.0 shows the struck regular price; member 10.0 with price 10.0 hides it.
        if (model.getPrice() == 0.0 || model.getMemberPrice() == model.getPrice()) {
            mTvRawPrice.setVisibility(View.GONE);
        }else{
            mTvRawPrice.setVisibility(View.VISIBLE);
        }
        SpannableStringBuilder style = new SpannableStringBuilder(strPrice);
        // The range covers the last two characters, so for "¥12.50" the "50" gets the 11dp size.
        mTvPrice.setText(SpanUtil.setTextSize(style, DensityUtils.dip2px(getContext(), 11), style.length() - 2, style.length()));

        // Overrides the visibility set above whenever there is no member price. The raw-price text
        // may still hold an earlier row's value, but it stays hidden.
        if (model.getMemberPrice() <= 0.0) {
            mTvRawPrice.setVisibility(View.GONE);
        }

        //bgaa价格显示
        if (model.getBgaaMemberPrice()!=null){
            // Shown only when the bean has a value, with no currency sign: 9.9 appears as "9.90".
            bgaaPrice.setText(""+df.format(model.getBgaaMemberPrice()));
            bgaaPrice.setVisibility(View.VISIBLE);
        }else{
            bgaaPrice.setText("");
            bgaaPrice.setVisibility(View.GONE);
        }

        ImageView mIvCartIn = ViewHolderUtils.get(v, R.id.item_take_away_goods_to_shopcart_iv);
        mIvCartIn.setTag(R.id.tag_position, position);
        mIvCartIn.setOnClickListener(takeAwayGoodsActionListener);

        LinearLayout mLlNumEdit = ViewHolderUtils.get(v, R.id.item_take_away_goods_num_edit_ll);
        ImageView mIvNumAdd = ViewHolderUtils.get(v, R.id.item_take_away_goods_num_add_iv);
        mIvNumAdd.setTag(R.id.tag_position, position);
        mIvNumAdd.setOnClickListener(takeAwayGoodsActionListener);
        ImageView mIvNumRemove = ViewHolderUtils.get(v, R.id.item_take_away_goods_num_remove_iv);
        mIvNumRemove.setTag(R.id.tag_position, position);
        mIvNumRemove.setOnClickListener(takeAwayGoodsActionListener);
        TextView mTvNumEdit = ViewHolderUtils.get(v, R.id.item_take_away_goods_num_tv);
        // The quantity text is set even when the stepper is hidden further down.
        mTvNumEdit.setText(model.getItemNum() + "");

        TextView mTvDescription = ViewHolderUtils.get(v, R.id.item_take_away_goods_description_tv);

        // Status 2 and 1 are checked before pre-sale, so a sold-out or delisted item shows its
        // note even if it is also pre-sale. In all three note cases both the stepper and the cart
        // button are hidden.
        if (model.getItemStatus() == 2) {
            mLlNumEdit.setVisibility(View.GONE);
            mIvCartIn.setVisibility(View.GONE);
            mTvDescription.setVisibility(View.VISIBLE);
            mTvDescription.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
            mTvDescription.setText("卖光啦");
        }else if(model.getItemStatus() == 1){
            mLlNumEdit.setVisibility(View.GONE);
            mIvCartIn.setVisibility(View.GONE);
            mTvDescription.setVisibility(View.VISIBLE);
            mTvDescription.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
            mTvDescription.setText("已下架");
        }else if(model.isPreSale()){
            mLlNumEdit.setVisibility(View.GONE);
            mIvCartIn.setVisibility(View.GONE);
            mTvDescription.setVisibility(View.VISIBLE);
            mTvDescription.setTextColor(getContext().getResources().getColor(R.color.main_color));
            mTvDescription.setText("预售中");
        }else{
            mTvDescription.setVisibility(View.GONE);
            // A quantity of zero shows only the add-to-cart button. Any other quantity shows the
            // stepper instead.
            if (model.getItemNum() == 0) {
                mLlNumEdit.setVisibility(View.GONE);
                mIvCartIn.setVisibility(View.VISIBLE);
            }else{
                mLlNumEdit.setVisibility(View.VISIBLE);
                mIvCartIn.setVisibility(View.GONE);
                // The remove button is red only for a product without SKU that has a positive
                // quantity. A product with SKU always gets the gray image.
                if (!model.isHasSku() && model.getItemNum() > 0) {
                    mIvNumRemove.setImageResource(R.drawable.ic_num_remove_red);
                }else{
                    mIvNumRemove.setImageResource(R.drawable.ic_num_remove_gray);
                }
                //*******库存用完置灰
                if (model.getItemNum() >= model.getStoreCount()) {
                    // Reached when the quantity has met the stock count, e.g. 5 of 5; at 4 of 5
                    // the red image is used. Only the image changes; the click listener stays
                    // attached.
                    mIvNumAdd.setImageResource(R.drawable.ic_num_add_gray);
                }else{
                    mIvNumAdd.setImageResource(R.drawable.ic_num_add_red);
                }
            }
        }

        return v;
    }

    /**
     * Created together with the adapter and shared by every row's product image. It opens the
     * product page with the bean's local item id and its store id as a string.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag holds the position from the last time the row was bound, and it indexes
            // getModels() directly.
            int position = (int) view.getTag(R.id.tag_position);
            PageNavigator.openProductInStore(getContext(),
                    getModels().get(position).getLocalItemId(),
                    getModels().get(position).getStoreId()+"");
        }
    };
}
