/*
 * Binds the fragment's seven view fields by resource id and routes taps on the news and search
 * buttons to the fragment's click method; unbind sets those fields back to null. For each view,
 * bind finds the required view in the source, casts it to the field's type and assigns it. The
 * description strings are only used in the error raised when a view is missing or has the wrong
 * type. Both buttons call the same click method, so click must tell them apart by view id.
 */
package app.zalletix.sociality.mainPage;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewCenterFoundWithSocialFragment$$ViewBinder<T extends app.zalletix.sociality.mainPage.NewCenterFoundWithSocialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTopBar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.mTopBar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.mSocialNewsIbtn, "field 'mSocialNewsIbtn' and method 'click'");
    target.mSocialNewsIbtn = finder.castView(view, R.id.mSocialNewsIbtn, "field 'mSocialNewsIbtn'");
    // ButterKnife's debouncing listener drops rapid repeat taps before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.mSocialSearchIbtn, "field 'mSocialSearchIbtn' and method 'click'");
    target.mSocialSearchIbtn = finder.castView(view, R.id.mSocialSearchIbtn, "field 'mSocialSearchIbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mLlEmpty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.mLlEmpty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
    target.mNewIndexViewpager = finder.castView(view, R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
    view = finder.findRequiredView(source, R.id.mTitleTv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.mTitleTv, "field 'mTitleTv'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTopBar = null;
    target.mSocialNewsIbtn = null;
    target.mTabLayout = null;
    target.mSocialSearchIbtn = null;
    target.emptyView = null;
    target.mNewIndexViewpager = null;
    target.mTitleTv = null;
  }
}
