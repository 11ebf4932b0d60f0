/*
 * Lets an InfoBean be shown outside the custom-page list by putting a StoreNewsWithTitleHolder
 * over a bare LinearLayout. createView builds the layout and the holder, and bindData wraps the
 * bean in a BaseDataBean for the holder. createView must run before bindData, because bindData
 * uses the holder it creates. destoryView drops the holder, so createView has to run again before
 * the next bindData.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.model.javabean.customizedView.InfoBean;
import app.zalletix.view.newrecyclerview.adapter.viewholder.StoreNewsWithTitleHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * Store news with titles (标题新闻) module of the old custom pages, drawn by the custom-page list's StoreNewsWithTitleHolder.
 */
public class InfoWithTitleView {

    private final Context context;
    private StoreNewsWithTitleHolder holder;

    public InfoWithTitleView(Context context) {
        this.context = context;
    }

    public View createView() {
        LinearLayout view = new LinearLayout(context);
        holder = new StoreNewsWithTitleHolder(view);
        return view;
    }

    public void bindData(InfoBean info) {
        BaseDataBean<InfoBean> bean = new BaseDataBean<>();
        bean.setData(info);
        holder.bindData(bean);
    }

    public void destoryView() {
        holder = null;
    }
}
