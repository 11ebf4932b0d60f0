/*
 * Shows a module's banner list as one banner view from BannerFactory at the given height. The view
 * is hidden when the list is null or empty. bind and bindData do the same thing, and each clears
 * the root first.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import java.util.List;

/**
 * 轮播图: the module's banners in a turning pager, full width, height scaled from the module's.
 */
public class ViewPageBannerHolder {

    private final ViewGroup rootView;

    public ViewPageBannerHolder(View itemView) {
        this.rootView = (ViewGroup) itemView;
    }

    public void bind(BaseDataBean bean, int height) {
        bindData(bean, height);
    }

    public void bindData(BaseDataBean bean, int height) {
        // Clearing first keeps a rebind from stacking a second banner view on top of the first.
        rootView.removeAllViews();
        // Unchecked cast: the bean's data must be a List of BannerAdBean.
        List<BannerAdBean> banners = (List<BannerAdBean>) bean.getData();
        if (banners == null || banners.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        rootView.addView(BannerFactory.createBanner(rootView.getContext(), height, banners));
    }
}
