package app.zalletix.view.newrecyclerview.adapter.listener;

import android.view.View;

import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;

public interface HorizontalViewHolderClick {
    void onGoodClick(View view, HomeGoodsModulesBean data, int position);

    void onMoreClick(HomeGoodsModulesBean data, int position);
}
