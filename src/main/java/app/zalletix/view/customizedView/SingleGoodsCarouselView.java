/*
 * Inflates the one-goods carousel layout once and, on each bindData call, fills it with a
 * HomeGoodsModulesBean through a new SingleGoodCarouseHolder. getView inflates on first use and
 * returns the same view after that, so every bind reuses it.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.view.newrecyclerview.adapter.viewholder.SingleGoodCarouseHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * One-goods carousel (单个商品滑动) module of the old custom pages, drawn by the custom-page list's SingleGoodCarouseHolder.
 */
public class SingleGoodsCarouselView {

    private final Context context;
    private View view;

    public SingleGoodsCarouselView(Context context) {
        this.context = context;
    }

    public View getView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_custom_page_single_goods_carousel, null);
        }
        return view;
    }

    public void bindData(HomeGoodsModulesBean goodsModule, String pageType) {
        BaseDataBean<HomeGoodsModulesBean> bean = new BaseDataBean<>();
        bean.setData(goodsModule);
        // pageType arrives as a String but the holder takes an int, so NumberUtils.toInt converts
        // it first; for example, "3" becomes 3.
        new SingleGoodCarouseHolder(getView(), NumberUtils.toInt(pageType), 0).bindData(bean);
    }
}
