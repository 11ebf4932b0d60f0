/*
 * Adapter that lists the goods of an offline order. setOrderOffLineGoodsModels wraps the array as
 * a list and refreshes the adapter. getView builds a new row on each call. Each row has a square
 * picture on the left and, beside it, the title, the SKU and a price-times-count line. All sizes
 * come from a 10dp base.
 */
package app.zalletix.view.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineGoodsBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.module.base.U1CityAdapter;

import java.util.Arrays;

/**
 * Goods of an in-store (offline) order: picture, title, SKU, price and count.
 */
public class OrderOffLineGoodsAdapter extends U1CityAdapter<OrderOffLineGoodsBean> {

    public OrderOffLineGoodsAdapter(Context context) {
        super(context);
    }

    public void setOrderOffLineGoodsModels(OrderOffLineGoodsBean[] goods) {
        // A null array is passed on as null; otherwise Arrays.asList wraps the array without
        // copying it, so later writes to the array show in the list.
        setModels(goods == null ? null : Arrays.asList(goods));
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        OrderOffLineGoodsBean goods = getItem(position);
        // 10dp by hand: at density 3.0 pad is 30px, which makes the picture 210px square.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getPicPath takes the row position as its argument.
        ImageLoader.getInstance().display(goods.getPicPath(position), R.drawable.list_loading_goods2, picture);
        row.addView(picture, new LinearLayout.LayoutParams(pad * 7, pad * 7));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        texts.addView(text(context, goods.getTitle(), "#333333"));
        texts.addView(text(context, goods.getProductSKU(), "#999999"));
        // Example line: a price text of 9.90 and a count of 2 show as ¥9.90  x2.
        texts.addView(text(context, "¥" + goods.getProductPriceText() + "  x" + goods.getNum(), "#333333"));
        // Width 0 with weight 1 lets the text column take all the width left beside the picture.
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private static TextView text(Context context, String value, String color) {
        TextView tv = new TextView(context);
        // Null values become empty text.
        tv.setText(value == null ? "" : value);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }
}
