/*
 * Lets a LiveShowBean be shown outside the custom-page list by putting a LiveShowListViewHolder
 * over a bare LinearLayout. createView builds the layout and the holder, and bindData wraps the
 * bean in a BaseDataBean for the holder. bindData needs createView to have run first. After
 * destoryView clears the holder, createView is needed again.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.model.javabean.liveShow.LiveShowBean;
import app.zalletix.view.newrecyclerview.adapter.viewholder.LiveShowListViewHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * Live-show module of the old custom pages, drawn by the custom-page list's LiveShowListViewHolder.
 */
public class LiveShowView {

    private final Context context;
    private LiveShowListViewHolder holder;

    public LiveShowView(Context context) {
        this.context = context;
    }

    public View createView() {
        LinearLayout view = new LinearLayout(context);
        holder = new LiveShowListViewHolder(view);
        return view;
    }

    public void bindData(LiveShowBean liveShow) {
        BaseDataBean<LiveShowBean> bean = new BaseDataBean<>();
        bean.setData(liveShow);
        holder.bindData(bean);
    }

    public void destoryView() {
        holder = null;
    }
}
