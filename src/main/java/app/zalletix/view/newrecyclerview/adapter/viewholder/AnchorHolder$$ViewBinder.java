/*
 * Wires AnchorHolder's tab layout field: bind looks up the required view with id anchor_tab_layout
 * in the source, casts it to TabLayout and stores it, failing with the given field description if
 * the view is absent; unbind sets the field back to null.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.support.design.widget.TabLayout;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AnchorHolder$$ViewBinder<T extends app.zalletix.view.newrecyclerview.adapter.viewholder.AnchorHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anchor_tab_layout, "field 'anchor_tab_layout'");
    target.anchor_tab_layout = finder.castView(view, R.id.anchor_tab_layout, "field 'anchor_tab_layout'");
  }

  @Override public void unbind(T target) {
    target.anchor_tab_layout = null;
  }
}
