/*
 * ButterKnife binder for NationalPavilionActivity. bind looks up each of five required views by id
 * in the source and casts it into the matching activity field, and unbind clears the same five
 * fields.
 */
package app.zalletix.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customView.ShoppingCarView;

import butterknife.ButterKnife;

public class NationalPavilionActivity$$ViewBinder<T extends NationalPavilionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup names the target field, so it can appear in the failure
   * message when the id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_nogoods, "field 'imageNogoods'");
    target.imageNogoods = finder.castView(view, R.id.image_nogoods, "field 'imageNogoods'");
    view = finder.findRequiredView(source, R.id.textNoneData, "field 'textNoneData'");
    target.textNoneData = finder.castView(view, R.id.textNoneData, "field 'textNoneData'");
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'listNone'");
    target.listNone = finder.castView(view, R.id.custom_empty_view, "field 'listNone'");
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'");
    target.shoppingCarView = finder.castView(view, R.id.shop_cart_view, "field 'shoppingCarView'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
  }

  /**
   * Dropping the references after unbind lets the destroyed activity's views be released.
   */
  @Override public void unbind(T target) {
    target.imageNogoods = null;
    target.textNoneData = null;
    target.listNone = null;
    target.shoppingCarView = null;
    target.mScrollTopIv = null;
  }
}
