/*
 * Binds GoodsDisplayDialog's views for ButterKnife. bind looks up the pull-to-refresh grid by id,
 * casts it and stores it in the target's field. It also attaches a debounced click listener to the
 * close image that calls the target's no-argument onClick. unbind clears only the grid field.
 */
package app.zalletix.view.dailog;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

public class GoodsDisplayDialog$$ViewBinder<T extends GoodsDisplayDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pullToRefreshRecyclerView = ((PullToRefreshHeadableGridView) finder.castView((View) finder.findRequiredView(source, R.id.pullToRefreshRecyclerView, "field 'pullToRefreshRecyclerView'"), R.id.pullToRefreshRecyclerView, "field 'pullToRefreshRecyclerView'"));
    View view;
    // findRequiredView throws when the id is missing from the layout, so the close image must
    // exist for binding to succeed.
    view = (View) finder.findRequiredView(source, R.id.dialog_close_iv, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind stays on its view; only the field reference is dropped here.
    target.pullToRefreshRecyclerView = null;
  }
}
