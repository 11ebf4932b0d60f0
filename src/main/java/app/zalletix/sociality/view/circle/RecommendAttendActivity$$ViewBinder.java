/*
 * Wires RecommendAttendActivity to its layout for ButterKnife. bind looks up each annotated view
 * by id, casts it into the matching field, and hooks tv_all_attend, tv_goon and ibt_back to the
 * activity's single onClick through debouncing listeners. unbind nulls the fields again. ibt_back
 * only gets a click handler and has no field.
 */
package app.zalletix.sociality.view.circle;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;

public class RecommendAttendActivity$$ViewBinder<T extends RecommendAttendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so layout and field names must stay in step.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    target.top_bar = (RelativeLayout) finder.castView(view, R.id.top_bar, "field 'top_bar'");
    view = finder.findRequiredView(source, R.id.solid_line, "field 'solid_line'");
    // No cast here because the field is declared as a plain View.
    target.solid_line = view;
    view = finder.findRequiredView(source, R.id.flexbox_layout, "field 'flexbox_layout'");
    target.flexbox_layout = (FlexboxLayout) finder.castView(view, R.id.flexbox_layout, "field 'flexbox_layout'");
    view = finder.findRequiredView(source, R.id.tv_all_attend, "field 'tv_all_attend' and method 'onClick'");
    target.tv_all_attend = (TextView) finder.castView(view, R.id.tv_all_attend, "field 'tv_all_attend'");
    // DebouncingOnClickListener ignores a second tap that comes before the first has been handled,
    // and then it calls the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goon, "field 'tv_goon' and method 'onClick'");
    target.tv_goon = (TextView) finder.castView(view, R.id.tv_goon, "field 'tv_goon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views.
    target.top_bar = null;
    target.solid_line = null;
    target.flexbox_layout = null;
    target.tv_all_attend = null;
    target.tv_goon = null;
  }
}
