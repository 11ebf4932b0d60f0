/*
 * Butter Knife binder for TimeCountDownView. bind looks up each required view in the source by id
 * and casts it into the matching target field, and fails with the quoted field description if a
 * view is missing.
 */
package app.zalletix.view.productDetail.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class TimeCountDownView$$ViewBinder<T extends TimeCountDownView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_time_hour, "field 'tvTimeHour'");
    target.tvTimeHour = finder.castView(view, R.id.tv_time_hour, "field 'tvTimeHour'");
    view = finder.findRequiredView(source, R.id.ll_time_hour, "field 'llTimeHour'");
    target.llTimeHour = finder.castView(view, R.id.ll_time_hour, "field 'llTimeHour'");
  }

  /**
   * Clears the same five fields that bind set, so the target stops holding references to the
   * inflated views.
   */
  @Override public void unbind(T target) {
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvTimeHour = null;
    target.llTimeHour = null;
  }
}
