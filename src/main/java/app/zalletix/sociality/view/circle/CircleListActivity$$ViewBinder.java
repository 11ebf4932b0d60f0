/*
 * Binds CircleListActivity's tab layout and pager by id and sends back-button taps to its click
 * method; unbind clears the two fields.
 */
package app.zalletix.sociality.view.circle;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CircleListActivity$$ViewBinder<T extends app.zalletix.sociality.view.circle.CircleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named mTablayout while the id is mTabLayout; lookup goes by the id only.
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.mTabLayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTablayout = null;
    target.mViewPager = null;
  }
}
