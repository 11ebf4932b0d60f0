/*
 * Shows a full-screen popup under a given anchor view, listing the goods attached to a web
 * article, and opens a product's store page when its action button is tapped. The constructor
 * builds the popup and its list adapter once, so showGoods can be called repeatedly: each call
 * swaps in a new goods list and shows the same popup again. The outer class and the inner adapter
 * share the activity, which is used for inflation, image URLs and navigation.
 */
package app.zalletix.view.H5;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.PageNavigator;
import app.zalletix.model.javabean.GoodsBean;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;

import java.util.List;

public class ArticleGoodsPopWindow {
    /**
     * Host activity, used to inflate layouts, size thumbnails and start navigation from an item
     * tap.
     */
    private BaseActivity activity;
    private PopupWindow popupWindow;
    private View anchorView;//锚点，  以锚点为基准的弹框
    private ArticleGoodsAdapter goodsAdapter;

    public ArticleGoodsPopWindow(BaseActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        initView();
    }

    /**
     * Runs once from the constructor. It must finish before showGoods, which relies on popupWindow
     * and goodsAdapter being set.
     */
    public void initView() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popwindow_web_article_goods_expand, null);
        // The popup fills the parent in both directions, so the area around the list is part of
        // the popup itself.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty background lets outside touches and the back key reach the popup on older
        // Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow外部区域是否可触摸。
        popupWindow.setOutsideTouchable(true);
        //设置是否可获取焦点
        popupWindow.setFocusable(true);
        ListView goodsLv = (ListView) contentView.findViewById(R.id.web_article_goods_expand_lv);
        goodsAdapter = new ArticleGoodsAdapter();
        goodsLv.setAdapter(goodsAdapter);
        LinearLayout layout=(LinearLayout) contentView.findViewById(R.id.popwindow_ll);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the popwindow_ll container closes the popup, since the full-size window
                // otherwise leaves no outside area to tap.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The adapter gets the list before the popup is shown, so the first layout pass already holds
     * the new rows.
     */
    public void showGoods(List<GoodsBean> goodsArrays) {
        goodsAdapter.setModels(goodsArrays);
        //showAsDropDown 以锚点为基准，所以必须跟锚点建立联系，才能获取  从哪个视图弹出。  后两个参数为 x,y 坐标偏移量
        popupWindow.showAsDropDown(anchorView, 0, DensityUtils.dpToPx(activity, 0.0F));
    }

    /**
     * Binds one row per GoodsBean and doubles as the click listener for every row's action button,
     * so a single listener instance serves the whole list.
     */
    private class ArticleGoodsAdapter extends U1CityAdapter<GoodsBean> implements View.OnClickListener {


        public ArticleGoodsAdapter() {
            super(activity);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when the list has no recycled view to reuse, so every
                // field below is rebound on each call.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_artcle_goods_expand, null);
            }
            GoodsBean goodsBean = getModels().get(position);
            ImageView item_article_goods_expand_riv = (ImageView) ViewHolderUtils.get(convertView, R.id.item_article_goods_expand_riv);
            // Requests a 200-sized thumbnail URL for the goods picture rather than loading the
            // full image.
            String imgUrl = ImageUrlUtils.getThumbnailUrl(activity, goodsBean.getPicUrl(), 200);
            ImageLoader.getInstance().display(imgUrl, item_article_goods_expand_riv);

            TextView goodsNameTv = (TextView) ViewHolderUtils.get(convertView, R.id.item_article_goods_expand_tv);
            StringUtils2.setText(goodsNameTv, goodsBean.getTitle());

            TextView item_article_goods_expand_action_tv = (TextView) ViewHolderUtils.get(convertView, R.id.item_article_goods_expand_action_tv);
            // The row position is stored on the button because one shared listener handles every
            // row. For example, the button in row 3 carries 3, and onClick reads it back to pick
            // the fourth goods item.
            item_article_goods_expand_action_tv.setTag(R.id.tag_position, position);
            item_article_goods_expand_action_tv.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.tag_position);
            GoodsBean goodsBean = getModels().get(position);
            // Both ids are turned into strings by appending an empty string before they are passed
            // to the store product page.
            PageNavigator.openProductInStore((Context) activity, goodsBean.getId() + "", goodsBean.getStoreId() + "");
        }
    }
}
