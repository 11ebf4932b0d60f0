/*
 * Base for a dynamic home view: it keeps the activity, an inflater built from it and the layout
 * id. getLayoutId runs inside this constructor, before any subclass fields are set, so an override
 * must not rely on them. The default of -1 stands for no layout.
 */
package app.zalletix.view.homepage.base;

import android.app.Activity;
import android.view.LayoutInflater;

import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

public abstract class BaseDynamicView implements IDynamicView {
    protected Activity activity;

    protected TradingAreaBaseModel tradingAreaModel;

    protected int layoutId;

    protected LayoutInflater layoutInflater;
    public BaseDynamicView(Activity activity) {
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        layoutId = getLayoutId();
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

}
