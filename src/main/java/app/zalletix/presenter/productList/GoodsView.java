/*
 * View side of the product list screen: progress, typed data, empty state.
 */
package app.zalletix.presenter.productList;

import android.app.Activity;

public interface GoodsView {
    Activity getActivity();

    void showProgress(int type);

    void hideProgress();

    void setData(Object data, int type);

    void setEmptyView();
}
