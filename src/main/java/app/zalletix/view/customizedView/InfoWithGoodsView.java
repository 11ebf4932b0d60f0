/*
 * Creates an empty LinearLayout with a StoreNewsWithGoodsHolder over it, then binds each InfoBean
 * through that holder, wrapped in a BaseDataBean.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.view.newrecyclerview.adapter.viewholder.StoreNewsWithGoodsHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * Store news with pictures and goods (图文商品新闻) module of the old custom pages, drawn by the custom-page list's StoreNewsWithGoodsHolder.
 */
public class InfoWithGoodsView {

    private final Context context;
    private StoreNewsWithGoodsHolder holder;

    public InfoWithGoodsView(Context context) {
        this.context = context;
    }

    public View createView() {
        LinearLayout view = new LinearLayout(context);
        holder = new StoreNewsWithGoodsHolder(view);
        return view;
    }

    /**
     * Works only after createView and before destoryView, because those two calls set and clear
     * the holder this method uses.
     */
    public void bindData(InfoBean info) {
        BaseDataBean<InfoBean> bean = new BaseDataBean<>();
        bean.setData(info);
        holder.bindData(bean);
    }

    public void destoryView() {
        holder = null;
    }
}
