/*
 * Wraps a goods module in a BaseDataBean and binds it through a HorizontalViewHolder onto one
 * lazily inflated item_recy view, which every bind reuses.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.view.newrecyclerview.adapter.viewholder.HorizontalViewHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * Goods in a sliding row (宫格商品) module of the old custom pages, drawn by the custom-page list's HorizontalViewHolder.
 */
public class GoodsGridView {

    private final Context context;
    private View view;

    public GoodsGridView(Context context) {
        this.context = context;
    }

    public View getView() {
        if (view == null) {
            // Inflated once without a parent; callers add it to their own container.
            view = LayoutInflater.from(context).inflate(R.layout.item_recy, null);
        }
        return view;
    }

    public void bindData(HomeGoodsModulesBean goodsModule, String pageType) {
        BaseDataBean<HomeGoodsModulesBean> bean = new BaseDataBean<>();
        bean.setData(goodsModule);
        // Each call builds a new holder over the same view, with pageType converted by
        // NumberUtils.toInt before it reaches the holder.
        new HorizontalViewHolder(context, getView(), NumberUtils.toInt(pageType), 0).bind(bean);
    }
}
