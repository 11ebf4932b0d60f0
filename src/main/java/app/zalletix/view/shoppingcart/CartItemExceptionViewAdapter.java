/*
 * Draws each unavailable cart group as an optional grey subtitle followed by one dimmed goods row
 * per item. Each row carries the item's invalid-type tip in red, and the rows come from
 * CartGoodsRow.
 */
package app.zalletix.view.shoppingcart;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * Goods of the cart that cannot be bought now, grouped as the cart groups them; each line says
 * why it is not available.
 */
public class CartItemExceptionViewAdapter extends BaseQuickAdapter<CartActivityItemBean, BaseViewHolder> {

    /**
     * layoutResId must inflate to a LinearLayout root, because convert casts itemView to one.
     */
    public CartItemExceptionViewAdapter(int layoutResId, List<CartActivityItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartActivityItemBean item) {
        LinearLayout root = (LinearLayout) helper.itemView;
        // Item views are recycled, so the previous group's rows are cleared before this group's
        // are added.
        root.removeAllViews();
        if (!StringUtils2.isEmpty(item.getCartActivityItemSubTitle())) {
            TextView subTitle = new TextView(mContext);
            subTitle.setText(item.getCartActivityItemSubTitle());
            subTitle.setTextColor(Color.parseColor("#999999"));
            root.addView(subTitle);
        }
        // A group with no item list still shows its subtitle, if it has one.
        if (item.getCartItemList() == null) {
            return;
        }
        for (CartItemBean goods : item.getCartItemList()) {
            // A null or empty tip adds no extra line to the row.
            LinearLayout row = CartGoodsRow.create(mContext, goods, goods.getInvalidCartTypeTips(), "#E4393C");
            // An alpha of 0.6 dims the whole row, picture and text alike, which sets these goods
            // apart visually.
            row.setAlpha(0.6f);
            root.addView(row);
        }
    }
}
