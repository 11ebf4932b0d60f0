/*
 * Binds the back button, title, balance text and the two tappable rows of BgaaMainActivity into
 * its fields by view ID, and nulls them on unbind.
 */
package app.zalletix.view.bgaa;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BgaaMainActivity$$ViewBinder<T extends BgaaMainActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup fails with the quoted field description if the ID is missing, so all five views
    // must be in the layout; castView casts each one to the field's declared type.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibt_back'");
    target.ibt_back = finder.castView(view, R.id.ibt_back, "field 'ibt_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    target.mAccountBalanceTv = finder.castView(view, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    view = finder.findRequiredView(source, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    target.mAccountDetailRl = finder.castView(view, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    view = finder.findRequiredView(source, R.id.account_detail_income, "field 'account_detail_income'");
    target.account_detail_income = finder.castView(view, R.id.account_detail_income, "field 'account_detail_income'");
  }

  @Override
  public void unbind(T target) {

    // Clearing all five fields lets the views be released after the activity unbinds.
    target.ibt_back = null;
    target.mTitleTv = null;
    target.mAccountBalanceTv = null;
    target.mAccountDetailRl = null;
    target.account_detail_income = null;
  }
}
