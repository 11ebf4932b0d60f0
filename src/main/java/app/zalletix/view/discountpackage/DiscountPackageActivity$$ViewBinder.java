/*
 * Looks up each of the activity's views in the given source by resource ID and assigns it to the
 * matching field of the target, then clears those fields again on unbind. bind must run before the
 * activity reads any of these fields, and unbind is the reverse step once the views are no longer
 * needed.
 */
package app.zalletix.view.discountpackage;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class DiscountPackageActivity$$ViewBinder<T extends app.zalletix.view.discountpackage.DiscountPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so binding fails if the ID is absent from the
    // source. The quoted field name is the text used to describe the failing field in that case,
    // and castView then narrows the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    target.mToolbarTitleTv = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'");
    target.mBuyBtn = finder.castView(view, R.id.buy_btn, "field 'mBuyBtn'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    target.mTotalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.save_amount_tv, "field 'mSaveAmountTv'");
    target.mSaveAmountTv = finder.castView(view, R.id.save_amount_tv, "field 'mSaveAmountTv'");
    view = finder.findRequiredView(source, R.id.right_btn_iv, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.right_btn_iv, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.discount_package_content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.discount_package_content_ll, "field 'contentLl'");
    // emptyView is declared as a plain View, so the found view is assigned directly with no cast
    // step.
    view = finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_view_text_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.right_text_ctv, "field 'rightCtv'");
    target.rightCtv = finder.castView(view, R.id.right_text_ctv, "field 'rightCtv'");
    view = finder.findRequiredView(source, R.id.goods_num_eet, "field 'editNumEditText'");
    target.editNumEditText = finder.castView(view, R.id.goods_num_eet, "field 'editNumEditText'");
    view = finder.findRequiredView(source, R.id.discount_bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.discount_bottom_ll, "field 'bottomLl'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null stops the target from holding view references after the
    // views are released. Each field assigned in bind has a matching line here.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbarTitleTv = null;
    target.mBuyBtn = null;
    target.mTotalAmountTv = null;
    target.mSaveAmountTv = null;
    target.mRightBtn = null;
    target.contentLl = null;
    target.emptyView = null;
    target.emptyTv = null;
    target.rightCtv = null;
    target.editNumEditText = null;
    target.bottomLl = null;
  }
}
