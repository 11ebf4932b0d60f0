/*
 * Callback for receiving the built template views and the header bean with its guider-tab view.
 */
package app.zalletix.presenter.customizedView;

import android.view.View;

import java.util.List;

import app.zalletix.model.javabean.homepage.HomeHeadBean;

public interface CustomViewListFace {
    void getTemplateViewList(List<View> views);

    void showGuiderTabs(HomeHeadBean homeHeadBean, View view);
}
