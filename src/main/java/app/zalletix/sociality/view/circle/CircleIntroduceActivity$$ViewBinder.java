/*
 * Finds the circle-introduction screen's views by id, assigns five of them to the activity's
 * fields, and sends taps on the join/exit text and on the back button to the activity's onClick.
 * The back button has no field, so it is looked up only to attach its listener. unbind clears only
 * the five fields.
 */
package app.zalletix.sociality.view.circle;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CircleIntroduceActivity$$ViewBinder<T extends app.zalletix.sociality.view.circle.CircleIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_read_accounts, "field 'tv_read_accounts'");
    target.tv_read_accounts = finder.castView(view, R.id.tv_read_accounts, "field 'tv_read_accounts'");
    view = finder.findRequiredView(source, R.id.tv_attend_accounts, "field 'tv_attend_accounts'");
    target.tv_attend_accounts = finder.castView(view, R.id.tv_attend_accounts, "field 'tv_attend_accounts'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // The description is empty here, so an error about a missing or mistyped view would name no
    // field.
    view = finder.findRequiredView(source, R.id.iv_pic, "");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "");
    view = finder.findRequiredView(source, R.id.tv_exit_circle, "field 'tv_exit_circle' and method 'onClick'");
    target.tv_exit_circle = finder.castView(view, R.id.tv_exit_circle, "field 'tv_exit_circle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button is still required, so bind fails if the layout lacks it.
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
    target.tv_read_accounts = null;
    target.tv_attend_accounts = null;
    target.tv_content = null;
    target.iv_pic = null;
    target.tv_exit_circle = null;
  }
}
