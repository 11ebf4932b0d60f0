/*
 * Binds SmallCartDialog's shop-name text view and pull-to-refresh swipe list into the target's
 * fields by id. It also attaches a debounced listener to the clear-cart view that calls the
 * target's no-argument onClick. unbind nulls both fields but leaves the listener on its view.
 */
package app.zalletix.view.dailog;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;

public class SmallCartDialog$$ViewBinder<T extends SmallCartDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView checks the found view against TextView and reports the field name if the type does
    // not match.
    target.tv_shop_name = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'"), R.id.tv_shop_name, "field 'tv_shop_name'"));
    target.mListView = ((PullToRefreshSwipeListView) finder.castView((View) finder.findRequiredView(source, R.id.mListView, "field 'mListView'"), R.id.mListView, "field 'mListView'"));
    View view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens one confirmation dialog instead of two.
    view = (View) finder.findRequiredView(source, R.id.tv_clear_cart, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_shop_name = null;
    target.mListView = null;
  }
}
