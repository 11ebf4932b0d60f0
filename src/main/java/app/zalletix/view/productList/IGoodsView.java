/*
 * Marker view type for Mosby MVP; it adds no methods.
 */
package app.zalletix.view.productList;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IGoodsView extends MvpView {
}
