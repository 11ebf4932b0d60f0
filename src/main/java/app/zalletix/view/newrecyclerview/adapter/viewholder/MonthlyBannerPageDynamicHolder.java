package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyBannerView;
import app.zalletix.view.homepage.view.monthlyrecommend.MonthlyRecommendModel;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

/**
 * 月度折扣 banner module of the custom pages, drawn by MonthlyBannerView inside the item view.
 */
public class MonthlyBannerPageDynamicHolder {

    private final MonthlyBannerView bannerView;

    public MonthlyBannerPageDynamicHolder(View itemView) {
        Activity activity = BusinessCommon.getActivityFromContext(itemView.getContext());
        bannerView = new MonthlyBannerView(activity);
        ViewGroup rootView = (ViewGroup) itemView;
        rootView.removeAllViews();
        rootView.addView(bannerView.getItemView());
    }

    public void bindData(BaseDataBean bean) {
        bannerView.setModel((MonthlyRecommendModel) bean.getData(), bean.getPosition(), true);
    }
}
