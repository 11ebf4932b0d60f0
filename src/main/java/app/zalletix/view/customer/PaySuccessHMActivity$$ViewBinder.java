/*
 * Binds tvTitle, and sends clicks on the back and ibt_back views to onViewClicked of
 * PaySuccessHMActivity. Both listeners are DebouncingOnClickListener, which ignores a click that
 * follows another before the first has been dispatched. unbind clears only tvTitle, so the
 * listeners stay on the views.
 */
package app.zalletix.view.customer;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessHMActivity$$ViewBinder<T extends PaySuccessHMActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Both back views are required, so a layout missing either one fails at bind time rather than
    // leaving a control unwired.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
