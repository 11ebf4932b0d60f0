/*
 * Builds one cart goods row in code: a square picture, with lines to its right for the title, the
 * SKU, the price with count and an optional extra line. The row adapters call create and add the
 * returned layout to their own item view. All sizes are derived from 10 dp converted to pixels.
 */
package app.zalletix.view.shoppingcart;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * One cart goods line (picture, title, SKU, price and count), shared by the cart item adapters.
 */
final class CartGoodsRow {

    /**
     * The private constructor leaves only the static methods for callers.
     */
    private CartGoodsRow() {
    }

    static LinearLayout create(Context context, CartItemBean item, String extraLine, String extraColor) {
        // 10 dp in pixels, truncated. At density 3.0 that is 30, which gives a vertical padding of
        // 15 and an 80 dp (240 px) picture.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder drawable shows until the picture has loaded.
        ImageLoader.getInstance().display(item.getPicUrl(), R.drawable.list_loading_goods2, picture);
        row.addView(picture, new LinearLayout.LayoutParams(pad * 8, pad * 8));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        texts.addView(text(context, item.getTitle(), "#333333"));
        texts.addView(text(context, item.getSkuProperty(), "#999999"));
        // With memberPrice 12.5 and itemNum 2 this line reads "¥12.5  x2", with two spaces before
        // the count.
        texts.addView(text(context, "¥" + item.getMemberPrice() + "  x" + item.getItemNum(), "#E4393C"));
        // An empty or null extraLine adds no line, so passing null shows only the three standard
        // lines.
        if (!StringUtils2.isEmpty(extraLine)) {
            texts.addView(text(context, extraLine, extraColor));
        }
        // Zero width with weight 1 lets the text column take all the width the picture leaves.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /**
     * A null or empty value becomes "", so a missing field shows as a blank line and the line
     * order stays the same. color must be a form that Color.parseColor accepts, such as "#333333";
     * otherwise it throws IllegalArgumentException.
     */
    private static TextView text(Context context, String value, String color) {
        TextView tv = new TextView(context);
        tv.setText(StringUtils2.isEmpty(value) ? "" : value);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }
}
