/*
 * Binds PayDialog's list and pay button: bind finds each view by id in the source, failing if one
 * is absent, and casts it into the matching field.
 */
package app.zalletix.sdk.pay.util.view;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class PayDialog$$ViewBinder<T extends PayDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.third_party_pay_elv, "field 'mExLv'");
    target.mExLv = finder.castView(view, R.id.third_party_pay_elv, "field 'mExLv'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
  }

  @Override public void unbind(T target) {
    // Clearing both fields drops the dialog's view references once unbound.
    target.mExLv = null;
    target.mPayBtn = null;
  }
}
