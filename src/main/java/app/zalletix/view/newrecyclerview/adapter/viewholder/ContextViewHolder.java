/*
 * Keeps an item view and its context, and bind accepts a BaseDataBean without changing anything.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.content.Context;
import android.view.View;

import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

public class ContextViewHolder {
    private Context context;
    private View view;

    public ContextViewHolder(View itemView, Context context) {
        this.view = itemView;
        this.context = context;
    }

    public void bind(BaseDataBean data) {

    }
}
