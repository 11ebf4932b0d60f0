/*
 * Connects CenterHomeFragment's annotated fields and click handler to the views in its layout.
 * bind looks up each view by id, stores it in the matching package-private field, and attaches
 * debouncing listeners. The three clickable views all call the fragment's single onViewClicked,
 * which switches on the view id. unbind clears the same ten fields, so the fragment drops its view
 * references.
 */
package app.zalletix.view.centerpage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CenterHomeFragment$$ViewBinder<T extends CenterHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails binding with an
   * error that names the field or method from the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found first, then castView checks it against the field's declared type, using
    // the same description in its error message.
    view = finder.findRequiredView(source, app.zalletix.R.id.mLlEmpty, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, app.zalletix.R.id.mLlEmpty, "field 'emptyLl'");
    view = finder.findRequiredView(source, app.zalletix.R.id.mEmptyIv, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, app.zalletix.R.id.mEmptyIv, "field 'emptyIv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    target.mEmptyTipTv = finder.castView(view, app.zalletix.R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    view = finder.findRequiredView(source, app.zalletix.R.id.mTvAttention, "field 'mEmptyBtn' and method 'onViewClicked'");
    target.mEmptyBtn = finder.castView(view, app.zalletix.R.id.mTvAttention, "field 'mEmptyBtn'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, app.zalletix.R.id.mEmptyPg, "field 'mEmptyProgress'");
    target.mEmptyProgress = finder.castView(view, app.zalletix.R.id.mEmptyPg, "field 'mEmptyProgress'");
    view = finder.findRequiredView(source, app.zalletix.R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
    target.mNewIndexViewpager = finder.castView(view, app.zalletix.R.id.mNewIndexViewpager, "field 'mNewIndexViewpager'");
    view = finder.findRequiredView(source, app.zalletix.R.id.mHomeIndexTablayout, "field 'mHomeIndexTablayout'");
    target.mHomeIndexTablayout = finder.castView(view, app.zalletix.R.id.mHomeIndexTablayout, "field 'mHomeIndexTablayout'");
    view = finder.findRequiredView(source, app.zalletix.R.id.messageView, "field 'messageView'");
    target.messageView = finder.castView(view, app.zalletix.R.id.messageView, "field 'messageView'");
    view = finder.findRequiredView(source, app.zalletix.R.id.mTopBar, "field 'mHeader'");
    target.mHeader = finder.castView(view, app.zalletix.R.id.mTopBar, "field 'mHeader'");
    view = finder.findRequiredView(source, app.zalletix.R.id.mTvSearch, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = finder.castView(view, app.zalletix.R.id.mTvSearch, "field 'mTvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for clicks. No field holds it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, app.zalletix.R.id.iv_icon_shangquan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are nulled here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.emptyLl = null;
    target.emptyIv = null;
    target.mEmptyTipTv = null;
    target.mEmptyBtn = null;
    target.mEmptyProgress = null;
    target.mNewIndexViewpager = null;
    target.mHomeIndexTablayout = null;
    target.messageView = null;
    target.mHeader = null;
    target.mTvSearch = null;
  }
}
