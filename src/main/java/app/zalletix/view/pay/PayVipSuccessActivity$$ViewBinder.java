/*
 * Binds the views of PayVipSuccessActivity for ButterKnife. bind looks up each required view by id
 * in the source, casts it into a field of the target, and sends clicks on the go-to text and on
 * the back button to the target's one click method. unbind later clears the four view fields.
 */
package app.zalletix.view.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayVipSuccessActivity$$ViewBinder<T extends app.zalletix.view.pay.PayVipSuccessActivity> extends Object implements ButterKnife.ViewBinder<T> {
  public PayVipSuccessActivity$$ViewBinder() {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, app.zalletix.R.id.mValidata, "field 'mValidata'");
    target.mValidata = (TextView) finder.castView(view, app.zalletix.R.id.mValidata, "field 'mValidata'");
    // The description names both a field and a method because this view is stored in a field and
    // also gets a click listener.
    view = (View) finder.findRequiredView(source, app.zalletix.R.id.mGoTo, "field 'mGoTo' and method 'click'");
    target.mGoTo = (TextView) finder.castView(view, app.zalletix.R.id.mGoTo, "field 'mGoTo'");
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick, so one tap
    // cannot start the navigation twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.click(view);
        }
      });
    view = (View) finder.findRequiredView(source, app.zalletix.R.id.topTv, "field 'topTv'");
    target.topTv = (TextView) finder.castView(view, app.zalletix.R.id.topTv, "field 'topTv'");
    view = (View) finder.findRequiredView(source, app.zalletix.R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, app.zalletix.R.id.tv_title, "field 'mTitle'");
    // The back button is looked up only to attach its listener, so no field holds it and unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.click(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listeners set in bind stay on the views.
    target.mValidata = null;
    target.mGoTo = null;
    target.topTv = null;
    target.mTitle = null;
  }
}
