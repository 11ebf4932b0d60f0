/*
 * Dialog with no title bar, built in code: a header with a close mark, a scrolling list with one
 * row per item, and an action button along the bottom. The window size is fixed to a fraction of
 * the screen. Neither button closes the dialog by itself; callers attach behaviour through the two
 * setters and dismiss the dialog there.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.AvailableGoodsBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * Lists goods of an order that can no longer be bought as they were (picture, title, SKU and the
 * reason), with a close button and one action button (type 0: put them back in the cart).
 */
public class ProductListDialog extends Dialog {

    /**
     * Its text depends on the type passed in. The click handler comes only from
     * setBtnClickListener.
     */
    private final TextView actionBtn;
    /**
     * A TextView showing "×" acts as the close control. It does nothing until
     * setIvCloseClickListener is called.
     */
    private final TextView closeIv;

    /**
     * Type 0 labels the action button "加入购物车", and any other type labels it "确定". One row is added
     * for each item in goods, in list order.
     */
    public ProductListDialog(Context context, List<AvailableGoodsBean> goods, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = ConfirmDialog.dp(context, 12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        head.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("以下商品已失效");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Weight 1 with zero width lets the title take all the header space left beside the close
        // mark.
        head.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        closeIv = new TextView(context);
        closeIv.setText("×");
        closeIv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        head.addView(closeIv);
        root.addView(head);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (AvailableGoodsBean item : goods) {
            list.addView(goodsRow(context, item, pad));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // Zero height with weight 1 makes the list fill whatever is left between the header and
        // the action button, and it scrolls when the rows are taller.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        actionBtn = new TextView(context);
        actionBtn.setText(type == 0 ? "加入购物车" : "确定");
        actionBtn.setGravity(Gravity.CENTER);
        actionBtn.setTextColor(Color.WHITE);
        actionBtn.setBackgroundColor(Color.parseColor("#E4393C"));
        root.addView(actionBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConfirmDialog.dp(context, 45)));

        setContentView(root);
        // Runs after setContentView. The window is five sixths of the screen wide and two thirds
        // high, for example 900 × 1280 px on a 1080 × 1920 px screen.
        getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 5 / 6,
                context.getResources().getDisplayMetrics().heightPixels * 2 / 3);
        // Outside touches do not close the dialog, but the back key can still cancel it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds a row with the item's picture on the left and, on the right, its title, SKU text and
     * invalid-cart tip stacked vertically. The vertical padding is half the horizontal padding.
     */
    private static View goodsRow(Context context, AvailableGoodsBean item, int pad) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default drawable is passed to the image loader along with the picture URL.
        ImageLoader.getInstance().display(item.getPicUrl(), R.drawable.ic_img_default, picture);
        int size = ConfirmDialog.dp(context, 60);
        row.addView(picture, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        texts.addView(text(context, item.getTitle(), "#333333"));
        texts.addView(text(context, item.getSkuProperty(), "#999999"));
        texts.addView(text(context, item.getInvalidCartTypeTips(), "#E4393C"));
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private static TextView text(Context context, String value, String color) {
        TextView tv = new TextView(context);
        // Null or empty values are shown as empty text, so each row always keeps its three lines.
        tv.setText(StringUtils2.isEmpty(value) ? "" : value);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        actionBtn.setOnClickListener(listener);
    }

    public void setIvCloseClickListener(View.OnClickListener listener) {
        closeIv.setOnClickListener(listener);
    }
}
