/*
 * Fills a product strip inside an article page. For page type 1 it loads a goods list from
 * EasySupportApi and shows the item count and up to three thumbnails; past three items it also
 * shows an expand control that opens ArticleGoodsPopWindow with the whole list. Any other type
 * hides the strip. The popup is built once in the constructor and reused for every bind, and
 * bindPage is the entry point that decides whether bindGoods runs.
 */
package app.zalletix.view.H5;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.sylarix.androidframe.common.image.ImageLoader;
import com.sylarix.businessframe.framework.model.image.url.ImageUrlUtils;
import com.sylarix.module.base.BaseActivity;

import java.util.List;

/**
 * 商品列表相关页面
 */
public class ArticleGoodsBinder {
    private View containerView;
    private ArticleGoodsPopWindow goodsPopWindow;
    private Activity activity;

    /**
     * containerView must hold the expand, ellipsize, total and three thumbnail views that
     * bindGoods looks up; animView is passed only to the popup.
     */
    public ArticleGoodsBinder(BaseActivity activity, View containerView,View animView) {
        this.containerView = containerView;
        goodsPopWindow = new ArticleGoodsPopWindow(activity,animView);
        this.activity = activity;
    }

    public void bindPage(WebPageBean page) {
        if (page.getWebPageType() == 1) {
            bindGoods(EasySupportApi.getInstance().createSampleGoodsList());
        } else {
            containerView.setVisibility(View.GONE);
        }
    }

    /**
     * 数据绑定
     */
    private void bindGoods(final List<GoodsBean> goods) {
        // An empty list hides the whole strip, but the child views below are still updated as
        // usual.
        if (goods.size()> 0) {
            containerView.setVisibility(View.VISIBLE);
        } else {
            containerView.setVisibility(View.GONE);
        }

        TextView expandActionView = (TextView) containerView.findViewById(R.id.article_goods_expand_action_tv);
        // The listener captures this call's list, so each rebind replaces it and the popup shows
        // the goods from the latest bind.
        expandActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsPopWindow.showGoods(goods);
            }
        });
        ImageView ellipsizeView = (ImageView) containerView.findViewById(R.id.article_goods_ellipsize_iv);

        TextView totalTextView = (TextView) containerView.findViewById(R.id.article_goods_total_tv);
        totalTextView.setText("" + goods.size() + "");

        // The expand action and the ellipsis appear only when some items do not fit the three
        // thumbnails: 5 goods show both, 3 goods hide both.
        if (goods.size() > 3) {
            expandActionView.setVisibility(View.VISIBLE);
            ellipsizeView.setVisibility(View.VISIBLE);
        } else {
            expandActionView.setVisibility(View.GONE);
            ellipsizeView.setVisibility(View.GONE);
        }

        // Each slot i shows goods.get(i) at a scaled URL (200 is passed to ImageUrlUtils) and
        // hides itself when the list has no item at i or that item is null; with 2 goods the third
        // slot is hidden.
        ImageView firstView = (ImageView) containerView.findViewById(R.id.article_goods_first_riv);
        if (goods != null && goods.size() > 0 && goods.get(0) != null) {
            String iconUrl = ImageUrlUtils.getScaledPicUrl(activity, goods.get(0).getPicUrl(), 200);
            ImageLoader.getInstance().displayImage(iconUrl, firstView);
            firstView.setVisibility(View.VISIBLE);
        } else {
            firstView.setVisibility(View.GONE);
        }
        ImageView secondView = (ImageView) containerView.findViewById(R.id.article_goods_second_riv);
        if (goods != null && goods.size() > 1 && goods.get(1) != null) {
            String iconUrl = ImageUrlUtils.getScaledPicUrl(activity, goods.get(1).getPicUrl(), 200);
            ImageLoader.getInstance().displayImage(iconUrl, secondView);
            secondView.setVisibility(View.VISIBLE);
        } else {
            secondView.setVisibility(View.GONE);
        }
        ImageView thirdView = (ImageView) containerView.findViewById(R.id.article_goods_third_riv);
        if (goods != null && goods.size() > 2 && goods.get(2) != null) {
            String iconUrl = ImageUrlUtils.getScaledPicUrl(activity, goods.get(2).getPicUrl(), 200);
            ImageLoader.getInstance().displayImage(iconUrl, thirdView);
            thirdView.setVisibility(View.VISIBLE);
        } else {
            thirdView.setVisibility(View.GONE);
        }

    }
}
