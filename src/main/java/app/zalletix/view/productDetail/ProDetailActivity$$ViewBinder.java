/*
 * Binds each view field of a ProDetailActivity to the view with the matching resource id in a
 * given source, and clears those fields again. bind must run after the layout holding all these
 * ids is in place in the source, since every lookup is required and a missing id or a view of the
 * wrong type raises an error naming the field. unbind sets every field that bind assigned back to
 * null, so the activity no longer holds these view references until bind runs again. Taps on the
 * refresh view are routed to the activity's onClick().
 */
package app.zalletix.view.productDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.menu.MenuView;
import app.zalletix.view.productDetail.widget.ProDetailDeliveryModeUI;
import app.zalletix.view.productDetail.widget.ProDetailMealUI;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve ProDetailActivity or a subclass, because bind and
 * unbind only touch fields declared on ProDetailActivity.
 */
public class ProDetailActivity$$ViewBinder<T extends ProDetailActivity> implements ViewBinder<T> {
  /**
   * The finder decides how ids are looked up in source, so the same binding code works for
   * whatever source the finder accepts. Lookups run top to bottom, and if one fails, bind stops
   * there: the fields above it stay set and the ones below stay unassigned.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Each line follows one pattern: findRequiredView fails if the id is absent, and castView
    // fails if the view cannot be cast to the field's declared type. The quoted text names the
    // field in either error, and the id is passed again so the cast error can cite it.
    target.getProCouponRl = finder.castView(finder.findRequiredView(source, R.id.get_pro_coupon_rl, "field 'getProCouponRl'"), R.id.get_pro_coupon_rl, "field 'getProCouponRl'");
    target.proCouponLl = finder.castView(finder.findRequiredView(source, R.id.top_pro_coupon_ll, "field 'proCouponLl'"), R.id.top_pro_coupon_ll, "field 'proCouponLl'");
    target.productLabelInfoLl = finder.castView(finder.findRequiredView(source, R.id.product_label_info_ll, "field 'productLabelInfoLl'"), R.id.product_label_info_ll, "field 'productLabelInfoLl'");
    target.multiLineProductLabel = finder.castView(finder.findRequiredView(source, R.id.multi_line_product_label, "field 'multiLineProductLabel'"), R.id.multi_line_product_label, "field 'multiLineProductLabel'");
    target.promotionLabelInfoView = finder.castView(finder.findRequiredView(source, R.id.promotion_label_info_view, "field 'promotionLabelInfoView'"), R.id.promotion_label_info_view, "field 'promotionLabelInfoView'");
    target.productProvideTv = finder.castView(finder.findRequiredView(source, R.id.product_provide_tv, "field 'productProvideTv'"), R.id.product_provide_tv, "field 'productProvideTv'");
    target.productSupplierRl = finder.castView(finder.findRequiredView(source, R.id.product_supplier_rl, "field 'productSupplierRl'"), R.id.product_supplier_rl, "field 'productSupplierRl'");
    target.promotionExplainRl = finder.castView(finder.findRequiredView(source, R.id.promotion_explain_rl, "field 'promotionExplainRl'"), R.id.promotion_explain_rl, "field 'promotionExplainRl'");
    target.supplierIcon = finder.castView(finder.findRequiredView(source, R.id.supplier_icon, "field 'supplierIcon'"), R.id.supplier_icon, "field 'supplierIcon'");
    target.groupBorderLineIv = finder.castView(finder.findRequiredView(source, R.id.iv_group_border_line, "field 'groupBorderLineIv'"), R.id.iv_group_border_line, "field 'groupBorderLineIv'");
    target.couponLabelMainLl = finder.castView(finder.findRequiredView(source, R.id.coupon_label_main_ll, "field 'couponLabelMainLl'"), R.id.coupon_label_main_ll, "field 'couponLabelMainLl'");
    target.groupLimitTipsTv = finder.castView(finder.findRequiredView(source, R.id.group_limit_tips_tv, "field 'groupLimitTipsTv'"), R.id.group_limit_tips_tv, "field 'groupLimitTipsTv'");
    target.proDetailLiveContentLl = finder.castView(finder.findRequiredView(source, R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'"), R.id.pro_detail_live_content_ll, "field 'proDetailLiveContentLl'");
    target.proDetailLiveUiLl = finder.castView(finder.findRequiredView(source, R.id.pro_detail_live_ui_ll, "field 'proDetailLiveUiLl'"), R.id.pro_detail_live_ui_ll, "field 'proDetailLiveUiLl'");
    target.mLlytMenu = finder.castView(finder.findRequiredView(source, R.id.mLlytMenu, "field 'mLlytMenu'"), R.id.mLlytMenu, "field 'mLlytMenu'");
    target.mMenuView = finder.castView(finder.findRequiredView(source, R.id.mMenuView, "field 'mMenuView'"), R.id.mMenuView, "field 'mMenuView'");
    target.proDetailDeliveryModeView = finder.castView(finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'"), R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
    target.mealView = finder.castView(finder.findRequiredView(source, R.id.meal_view, "field 'mealView'"), R.id.meal_view, "field 'mealView'");
    // mealView and mealView35 come from two separate ids, so the layout must contain both views
    // even when only one is shown.
    target.mealView35 = finder.castView(finder.findRequiredView(source, R.id.meal_view_aiqin35, "field 'mealView35'"), R.id.meal_view_aiqin35, "field 'mealView35'");
    // The refresh view is kept in a local variable so that a single lookup feeds both the field
    // assignment and the click listener below.
    View view;
    // The message names both the field and the click method, because this one view backs both of
    // them.
    view = finder.findRequiredView(source, R.id.mRefresh, "field 'mRefresh' and method 'onClick'");
    target.mRefresh = finder.castView(view, R.id.mRefresh, "field 'mRefresh'");
    // DebouncingOnClickListener drops a second tap that arrives before it re-enables itself on the
    // next main-thread pass. A quick double tap on mRefresh therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view p0 is not forwarded, because onClick takes no arguments. target is
        // captured as final, so the listener keeps calling onClick on the instance that was bound.
        target.onClick();
      }
    });
    // There is no castView here, so mProContent takes the plain View returned by the lookup. Its
    // field must therefore be declared as View or a supertype.
    target.mProContent = finder.findRequiredView(source, R.id.proContent, "field 'mProContent'");
    target.sVipLl = finder.castView(finder.findRequiredView(source, R.id.ll_super_member, "field 'sVipLl'"), R.id.ll_super_member, "field 'sVipLl'");
    target.llSvipLabel = finder.castView(finder.findRequiredView(source, R.id.ll_svip_label, "field 'llSvipLabel'"), R.id.ll_svip_label, "field 'llSvipLabel'");
    target.tvSvipAdLabel = finder.castView(finder.findRequiredView(source, R.id.tv_svip_ad_label, "field 'tvSvipAdLabel'"), R.id.tv_svip_ad_label, "field 'tvSvipAdLabel'");
    target.tvVipPriceLow = finder.castView(finder.findRequiredView(source, R.id.tv_vip_price_low, "field 'tvVipPriceLow'"), R.id.tv_vip_price_low, "field 'tvVipPriceLow'");
    target.tvVipPriceHigh = finder.castView(finder.findRequiredView(source, R.id.tv_vip_price_high, "field 'tvVipPriceHigh'"), R.id.tv_vip_price_high, "field 'tvVipPriceHigh'");
    target.ivSvipAdLabel = finder.castView(finder.findRequiredView(source, R.id.iv_svip_ad_label, "field 'ivSvipAdLabel'"), R.id.iv_svip_ad_label, "field 'ivSvipAdLabel'");
    target.tvSuperMemberHint = finder.castView(finder.findRequiredView(source, R.id.tv_super_member_hint, "field 'tvSuperMemberHint'"), R.id.tv_super_member_hint, "field 'tvSuperMemberHint'");
    target.tvSvipLabel = finder.castView(finder.findRequiredView(source, R.id.tv_svip_label, "field 'tvSvipLabel'"), R.id.tv_svip_label, "field 'tvSvipLabel'");
    target.ivSvipLabel = finder.castView(finder.findRequiredView(source, R.id.iv_svip_label, "field 'ivSvipLabel'"), R.id.iv_svip_label, "field 'ivSvipLabel'");
    target.mPromotionPriceTv = finder.castView(finder.findRequiredView(source, R.id.mPromotionPriceTv, "field 'mPromotionPriceTv'"), R.id.mPromotionPriceTv, "field 'mPromotionPriceTv'");
    target.mPromotionPriceTip = finder.castView(finder.findRequiredView(source, R.id.mPromotionPriceTip, "field 'mPromotionPriceTip'"), R.id.mPromotionPriceTip, "field 'mPromotionPriceTip'");
    // The fields from here on use underscore names, but they are bound the same way. Each still
    // needs its id in the layout and a type that matches its field.
    target.rl_bgaa_action = finder.castView(finder.findRequiredView(source, R.id.rl_bgaa_action, "field 'rl_bgaa_action'"), R.id.rl_bgaa_action, "field 'rl_bgaa_action'");
    target.bgaa_pro_count_down_type_tv = finder.castView(finder.findRequiredView(source, R.id.bgaa_pro_count_down_type_tv, "field 'bgaa_pro_count_down_type_tv'"), R.id.bgaa_pro_count_down_type_tv, "field 'bgaa_pro_count_down_type_tv'");
    target.tv_bgaa_CountdownTime = finder.castView(finder.findRequiredView(source, R.id.tv_bgaa_CountdownTime, "field 'tv_bgaa_CountdownTime'"), R.id.tv_bgaa_CountdownTime, "field 'tv_bgaa_CountdownTime'");
    target.bgaa_member_price = finder.castView(finder.findRequiredView(source, R.id.bgaa_member_price, "field 'bgaa_member_price'"), R.id.bgaa_member_price, "field 'bgaa_member_price'");
    target.tv_original_price_bgaa = finder.castView(finder.findRequiredView(source, R.id.tv_original_price_bgaa, "field 'tv_original_price_bgaa'"), R.id.tv_original_price_bgaa, "field 'tv_original_price_bgaa'");
    target.tv_promotion_bgaa = finder.castView(finder.findRequiredView(source, R.id.tv_promotion_bgaa, "field 'tv_promotion_bgaa'"), R.id.tv_promotion_bgaa, "field 'tv_promotion_bgaa'");
  }

  /**
   * Clears each of the fields bound above, in the same order. The order has no effect, and calling
   * this before bind only writes nulls. Code that reads these fields after unbind must handle
   * null.
   */
  @Override public void unbind(T target) {
    target.getProCouponRl = null;
    target.proCouponLl = null;
    target.productLabelInfoLl = null;
    target.multiLineProductLabel = null;
    target.promotionLabelInfoView = null;
    target.productProvideTv = null;
    target.productSupplierRl = null;
    target.promotionExplainRl = null;
    target.supplierIcon = null;
    target.groupBorderLineIv = null;
    target.couponLabelMainLl = null;
    target.groupLimitTipsTv = null;
    target.proDetailLiveContentLl = null;
    target.proDetailLiveUiLl = null;
    target.mLlytMenu = null;
    target.mMenuView = null;
    target.proDetailDeliveryModeView = null;
    target.mealView = null;
    target.mealView35 = null;
    // Only the field is cleared here. The click listener set on the refresh view in bind stays
    // attached to that view object.
    target.mRefresh = null;
    target.mProContent = null;
    target.sVipLl = null;
    target.llSvipLabel = null;
    target.tvSvipAdLabel = null;
    target.tvVipPriceLow = null;
    target.tvVipPriceHigh = null;
    target.ivSvipAdLabel = null;
    target.tvSuperMemberHint = null;
    target.tvSvipLabel = null;
    target.ivSvipLabel = null;
    target.mPromotionPriceTv = null;
    target.mPromotionPriceTip = null;
    target.rl_bgaa_action = null;
    target.bgaa_pro_count_down_type_tv = null;
    target.tv_bgaa_CountdownTime = null;
    target.bgaa_member_price = null;
    target.tv_original_price_bgaa = null;
    target.tv_promotion_bgaa = null;
  }
}
