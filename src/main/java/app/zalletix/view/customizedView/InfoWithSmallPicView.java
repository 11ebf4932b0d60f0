/*
 * Creates an empty LinearLayout with a StoreNewsWithSmallPicHolder over it, built with 0 as its
 * second argument. It then binds each InfoBean through that holder, wrapped in a BaseDataBean.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.view.newrecyclerview.adapter.viewholder.StoreNewsWithSmallPicHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * Store news with small pictures (小图新闻) module of the old custom pages, drawn by the custom-page list's StoreNewsWithSmallPicHolder.
 */
public class InfoWithSmallPicView {

    private final Context context;
    private StoreNewsWithSmallPicHolder holder;

    public InfoWithSmallPicView(Context context) {
        this.context = context;
    }

    public View createView() {
        LinearLayout view = new LinearLayout(context);
        holder = new StoreNewsWithSmallPicHolder(view, 0);
        return view;
    }

    /**
     * Works only between createView and destoryView, because the holder exists only during that
     * span.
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
