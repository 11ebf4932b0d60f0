/*
 * Connects a GoodsDisplayDialog to its layout. It assigns the pull-to-refresh grid field and
 * attaches a debounced click listener to the close icon, which calls the dialog's no-argument
 * onClick.
 */
package app.zalletix.view.productList.scanerbuy.view;

import android.view.View;

import app.zalletix.R;

public class GoodsDisplayDialog$$ViewBinder<T extends app.zalletix.view.productList.scanerbuy.view.GoodsDisplayDialog> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshRecyclerView, "field 'pullToRefreshRecyclerView'");
    target.pullToRefreshRecyclerView = finder.castView(view, R.id.pullToRefreshRecyclerView, "field 'pullToRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_close_iv, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the grid field is cleared; the close icon's listener set in bind stays attached.
    target.pullToRefreshRecyclerView = null;
  }
}
