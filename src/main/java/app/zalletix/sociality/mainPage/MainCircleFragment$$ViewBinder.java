/*
 * A ButterKnife view binder for MainCircleFragment. bind looks up six views by id in the source,
 * casts them into the fragment's fields and attaches a click listener to the two "show more" text
 * views, and both listeners call showMoreClick. unbind clears the same six fields, so the fragment
 * keeps no view references after it runs.
 */
package app.zalletix.sociality.mainPage;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MainCircleFragment$$ViewBinder<T extends MainCircleFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not found in the source; the quoted text is used only
   * to build that error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mCircleshowMoreTv, "field 'mCircleshowMoreTv' and method 'showMoreClick'");
    target.mCircleshowMoreTv = finder.castView(view, R.id.mCircleshowMoreTv, "field 'mCircleshowMoreTv'");
    // DebouncingOnClickListener turns rapid repeated taps into one doClick, so showMoreClick is
    // not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showMoreClick(v);
      }
    });
    // The message text names the field mAttendToLickshowMoreTv, while the lookup uses the id
    // mAttendToLikeshowMoreTv; the id is what matters for finding the view.
    view = finder.findRequiredView(source, R.id.mAttendToLikeshowMoreTv, "field 'mAttendToLickshowMoreTv' and method 'showMoreClick'");
    target.mAttendToLickshowMoreTv = finder.castView(view, R.id.mAttendToLikeshowMoreTv, "field 'mAttendToLickshowMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showMoreClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.mCirclrEmptyTeViewView, "field 'mCirclrEmptyTeViewView'");
    target.mCirclrEmptyTeViewView = finder.castView(view, R.id.mCirclrEmptyTeViewView, "field 'mCirclrEmptyTeViewView'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.attendToLikeEmptyView, "field 'attendToLikeEmptyView'");
    target.attendToLikeEmptyView = finder.castView(view, R.id.attendToLikeEmptyView, "field 'attendToLikeEmptyView'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mCircleshowMoreTv = null;
    target.mAttendToLickshowMoreTv = null;
    target.mGridView = null;
    target.mCirclrEmptyTeViewView = null;
    target.mListView = null;
    target.attendToLikeEmptyView = null;
  }
}
