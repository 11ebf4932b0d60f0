/*
 * Binds NewIndexFragment's nine view fields to views in its layout and wires the refresh button to
 * the fragment's onClick; unbind clears the same fields. For each field, findRequiredView looks up
 * the id and castView converts it to the field's type, and both take a description naming the
 * field that is reported if the view is absent or has the wrong type.
 */
package app.zalletix.view.newIndex.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.homepage.HomeHeadView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewIndexFragment$$ViewBinder<T extends NewIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mLlEmpty, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.mLlEmpty, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.mEmptyIv, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.mEmptyIv, "field 'emptyIv'");
    view = finder.findRequiredView(source, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    target.mEmptyTipTv = finder.castView(view, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    // The same found view serves both the field and the click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.mTvAttention, "field 'mEmptyBtn' and method 'onClick'");
    target.mEmptyBtn = finder.castView(view, R.id.mTvAttention, "field 'mEmptyBtn'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on refresh starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.mHomeHeader, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.mHomeHeader, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
    target.mNewIndexViewpager = finder.castView(view, R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
    view = finder.findRequiredView(source, R.id.mHomeIndexTablayout, "field 'mHomeIndexTablayout'");
    target.mHomeIndexTablayout = finder.castView(view, R.id.mHomeIndexTablayout, "field 'mHomeIndexTablayout'");
    view = finder.findRequiredView(source, R.id.mIvHomeStoreCategory, "field 'mIvHomeStoreCategory'");
    target.mIvHomeStoreCategory = finder.castView(view, R.id.mIvHomeStoreCategory, "field 'mIvHomeStoreCategory'");
    view = finder.findRequiredView(source, R.id.mEmptyPg, "field 'emptyViewPg'");
    target.emptyViewPg = finder.castView(view, R.id.mEmptyPg, "field 'emptyViewPg'");
  }

  /**
   * Nulling every bound field stops the fragment from holding views after its layout is gone; bind
   * must run again before any of them is used.
   */
  @Override public void unbind(T target) {
    target.emptyLl = null;
    target.emptyIv = null;
    target.mEmptyTipTv = null;
    target.mEmptyBtn = null;
    target.mHeader = null;
    target.mNewIndexViewpager = null;
    target.mHomeIndexTablayout = null;
    target.mIvHomeStoreCategory = null;
    target.emptyViewPg = null;
  }
}
