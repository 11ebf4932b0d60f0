/*
 * Binds the tab layout, view pager and title text of BgaaAccountActivity into its fields by view
 * ID, and clears those fields again on unbind.
 */
package app.zalletix.view.bgaa;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BgaaAccountActivity$$ViewBinder<T extends BgaaAccountActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field description if the ID is absent from the
    // layout; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
  }

  @Override
  public void unbind(T target) {

    // Nulling the fields lets the views be released once the activity unbinds.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTitleTv = null;
  }
}
