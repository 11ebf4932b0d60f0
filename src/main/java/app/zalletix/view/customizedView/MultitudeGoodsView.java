/*
 * Inflates the multi-style goods layout once and fills it through a new GridViewHolder on each
 * bindData call. getView inflates on first use and returns the same view after that. bindData
 * works whether or not getView was called before it, and rebinding reuses that one view.
 */
package app.zalletix.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.newrecyclerview.adapter.viewholder.GridViewHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * Goods grid with several styles (多种样式商品) module of the old custom pages, drawn by the custom-page list's GridViewHolder.
 */
public class MultitudeGoodsView {

    private final Context context;
    private View view;

    public MultitudeGoodsView(Context context) {
        this.context = context;
    }

    public View getView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_custom_page_multitude_goods, null);
        }
        return view;
    }

    public void bindData(HomeGoodsModulesBean goodsModule, String pageType) {
        BaseDataBean<HomeGoodsModulesBean> bean = new BaseDataBean<>();
        bean.setData(goodsModule);
        // The GridViewHolder constructor needs an Activity, so BusinessCommon works one out from
        // the context given to this view's constructor.
        Activity activity = BusinessCommon.getActivityFromContext(context);
        new GridViewHolder(getView(), activity).setData(bean, pageType, 0);
    }
}
