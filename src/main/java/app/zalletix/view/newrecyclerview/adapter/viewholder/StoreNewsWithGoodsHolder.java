package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.customizedView.InfoItemBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;

/**
 * 图片+文字+商品模板: each article as a wide picture with its title and time below.
 */
public class StoreNewsWithGoodsHolder extends StoreNewsHolder {

    public StoreNewsWithGoodsHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected View createItem(InfoItemBean item) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().display(item.getPicUrl(), R.drawable.ic_img_default, picture);
        row.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 160)));
        row.addView(text(item.getTitle(), Color.parseColor("#333333"), 14));
        row.addView(text(item.getCreated(), Color.parseColor("#999999"), 12));
        return row;
    }
}
