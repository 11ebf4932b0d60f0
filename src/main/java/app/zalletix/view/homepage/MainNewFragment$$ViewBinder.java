/*
 * Connects MainNewFragment's layout to its fields. bind looks up each view by resource id in
 * source, casts it to the field's declared type and stores it on the target. It also wires the
 * retry text and the back-to-top button to the target's onClick. unbind nulls the same nine
 * fields, so bind must run before any of them is read and unbind only after their last use. Each
 * description string names the field, and the method where one is wired, so a missing view is
 * reported by name.
 */
package app.zalletix.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class MainNewFragment$$ViewBinder<T extends app.zalletix.view.homepage.MainNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, so a layout that lacks any of these ids fails
    // during bind instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.mLlEmpty, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.mLlEmpty, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.mEmptyPg, "field 'mEmptyProgress'");
    target.mEmptyProgress = finder.castView(view, R.id.mEmptyPg, "field 'mEmptyProgress'");
    view = finder.findRequiredView(source, R.id.mEmptyIv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.mEmptyIv, "field 'mEmptyIv'");
    view = finder.findRequiredView(source, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    target.mEmptyTipTv = finder.castView(view, R.id.mEmptyViewTip, "field 'mEmptyTipTv'");
    view = finder.findRequiredView(source, R.id.mTvAttention, "field 'mAttentionTv' and method 'onClick'");
    target.mAttentionTv = finder.castView(view, R.id.mTvAttention, "field 'mAttentionTv'");
    // The debouncing wrapper drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ex, "field 'main'");
    target.main = finder.castView(view, R.id.main_ex, "field 'main'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mSwipeRefreshMain'");
    target.mSwipeRefreshMain = finder.castView(view, R.id.main_layout, "field 'mSwipeRefreshMain'");
    view = finder.findRequiredView(source, R.id.floating_top_action_btn, "field 'floatingTopActionBtn' and method 'onClick'");
    target.floatingTopActionBtn = finder.castView(view, R.id.floating_top_action_btn, "field 'floatingTopActionBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_float_top_view, "field 'll_float_top_view'");
    target.ll_float_top_view = finder.castView(view, R.id.ll_float_top_view, "field 'll_float_top_view'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views
    // themselves.
    target.emptyLl = null;
    target.mEmptyProgress = null;
    target.mEmptyIv = null;
    target.mEmptyTipTv = null;
    target.mAttentionTv = null;
    target.main = null;
    target.mSwipeRefreshMain = null;
    target.floatingTopActionBtn = null;
    target.ll_float_top_view = null;
  }
}
