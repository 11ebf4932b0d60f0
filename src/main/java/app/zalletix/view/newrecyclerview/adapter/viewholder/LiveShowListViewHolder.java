package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;

import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * 视频直播 module of the custom pages. Its data (LiveShowBean) carries no list of shows, so the
 * row stays hidden.
 */
public class LiveShowListViewHolder {

    private final View rootView;

    public LiveShowListViewHolder(View itemView) {
        this.rootView = itemView;
    }

    public void bindData(BaseDataBean bean) {
        rootView.setVisibility(View.GONE);
    }
}
