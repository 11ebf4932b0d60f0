/*
 * Wires a StoreSelectActivity to its layout. bind looks up each required view by id, casts it into
 * the matching field on the target, and hooks the city text and back button to target.click
 * through debouncing listeners. unbind nulls those same fields, so the field lists in the two
 * methods must change together.
 */
package app.zalletix.view.productList.scanerbuy.view;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreSelectActivity$$ViewBinder<T extends StoreSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The city text view is both stored in a field and given a click listener, so one lookup
    // serves both uses. The description string names both uses for the error raised when the view
    // is missing.
    view = finder.findRequiredView(source, R.id.mSelectedCityTv, "field 'mSelectedCityTv' and method 'click'");
    target.mSelectedCityTv = finder.castView(view, R.id.mSelectedCityTv, "field 'mSelectedCityTv'");
    // DebouncingOnClickListener filters out repeated clicks that arrive together before it
    // forwards one to doClick, so target.click runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mChannelsShowTablayout = finder.castView(finder.findRequiredView(source, R.id.mChannelsShowTablayout, "field 'mChannelsShowTablayout'"), R.id.mChannelsShowTablayout, "field 'mChannelsShowTablayout'");
    target.mCitySelectFlowLayout = finder.castView(finder.findRequiredView(source, R.id.mCitySelectFlowLayout, "field 'mCitySelectFlowLayout'"), R.id.mCitySelectFlowLayout, "field 'mCitySelectFlowLayout'");
    target.mContentLl = finder.castView(finder.findRequiredView(source, R.id.mContentLl, "field 'mContentLl'"), R.id.mContentLl, "field 'mContentLl'");
    target.mReginList = finder.castView(finder.findRequiredView(source, R.id.mReginList, "field 'mReginList'"), R.id.mReginList, "field 'mReginList'");
    // This field is bound to data_none_layout, whose id differs from the field name.
    target.mEmptyView = finder.castView(finder.findRequiredView(source, R.id.data_none_layout, "field 'mEmptyView'"), R.id.data_none_layout, "field 'mEmptyView'");
    target.mTopRootLl = finder.castView(finder.findRequiredView(source, R.id.mTopRootLl, "field 'mTopRootLl'"), R.id.mTopRootLl, "field 'mTopRootLl'");
    target.mSclectedSc = finder.castView(finder.findRequiredView(source, R.id.mSclectedSc, "field 'mSclectedSc'"), R.id.mSclectedSc, "field 'mSclectedSc'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
    // The back button only gets a click handler and is stored in no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Releases every view reference that bind assigned.
    target.mSelectedCityTv = null;
    target.mChannelsShowTablayout = null;
    target.mCitySelectFlowLayout = null;
    target.mContentLl = null;
    target.mReginList = null;
    target.mEmptyView = null;
    target.mTopRootLl = null;
    target.mSclectedSc = null;
    target.titleTv = null;
  }
}
