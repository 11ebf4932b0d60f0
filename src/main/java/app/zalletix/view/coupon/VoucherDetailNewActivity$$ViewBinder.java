/*
 * Binds the coupon-detail screen's layout views into fields on the activity and clears them again.
 * bind runs once per inflated layout and fills 27 fields, one for each resource id. unbind sets
 * the same 27 fields back to null. Both methods must list the same fields, or a view would outlive
 * the screen or be left unset.
 */
package app.zalletix.view.coupon;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.widget.MyTextView;

/**
 * Butter Knife-style binder made for VoucherDetailNewActivity and its subclasses. It writes
 * straight into the target's package-visible fields, so those fields must keep the names and types
 * used here.
 */
public class VoucherDetailNewActivity$$ViewBinder<T extends VoucherDetailNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call looks up the id in source and fails with the quoted field
     * description if the view is absent, so a layout without any of these ids cannot be bound.
     * castView then checks the view against the field's type and reports the same description on a
     * mismatch. The lookups run in order, so the first missing id stops binding, and the fields
     * after it stay null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mScrollRoot = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.mScrollRoot, "field 'mScrollRoot'"), R.id.mScrollRoot, "field 'mScrollRoot'");
        target.rightBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rightBtn, "field 'rightBtn'"), R.id.tv_rightBtn, "field 'rightBtn'");
        target.sendTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sendTv, "field 'sendTv'"), R.id.sendTv, "field 'sendTv'");
        target.sendTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sendTitle, "field 'sendTitle'"), R.id.sendTitle, "field 'sendTitle'");
        target.mVoucherExplain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.voucher_explain, "field 'mVoucherExplain'"), R.id.voucher_explain, "field 'mVoucherExplain'");
        target.mCouponValueTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_value, "field 'mCouponValueTv'"), R.id.coupon_value, "field 'mCouponValueTv'");
        target.mHeadImageIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_image_iv, "field 'mHeadImageIv'"), R.id.head_image_iv, "field 'mHeadImageIv'");
        target.mBackBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibt_back, "field 'mBackBtn'"), R.id.ibt_back, "field 'mBackBtn'");
        // The top-bar line is held as a plain View, so no castView check is needed for it.
        target.mTopBarLine = (View) finder.findRequiredView(source, R.id.solid_line, "field 'mTopBarLine'");
        target.mQrCodeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.qr_code_iv, "field 'mQrCodeIv'"), R.id.qr_code_iv, "field 'mQrCodeIv'");
        target.mUseCouponTerminalTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'"), R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'");
        target.mCouponCodeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_code, "field 'mCouponCodeTv'"), R.id.coupon_code, "field 'mCouponCodeTv'");
        target.mLimitTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTimeTv'"), R.id.limit_time, "field 'mLimitTimeTv'");
        target.mCouponFromTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_from, "field 'mCouponFromTv'"), R.id.coupon_from, "field 'mCouponFromTv'");
        target.mLimitRangeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.limit_range, "field 'mLimitRangeTv'"), R.id.limit_range, "field 'mLimitRangeTv'");
        target.mCompactStoreShowMoreIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mCompactStoreShowMoreIv, "field 'mCompactStoreShowMoreIv'"), R.id.mCompactStoreShowMoreIv, "field 'mCompactStoreShowMoreIv'");
        target.mRemarkTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ramark_tv, "field 'mRemarkTv'"), R.id.ramark_tv, "field 'mRemarkTv'");
        target.mRemarkLabelTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ramark_label, "field 'mRemarkLabelTv'"), R.id.ramark_label, "field 'mRemarkLabelTv'");
        target.mReceiveInfoRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.receive_info_rl, "field 'mReceiveInfoRl'"), R.id.receive_info_rl, "field 'mReceiveInfoRl'");
        target.mReceiveInfoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.receive_info, "field 'mReceiveInfoTv'"), R.id.receive_info, "field 'mReceiveInfoTv'");
        target.mLimitRangeRightArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'"), R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'");
        target.mReceiveInfoRightArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'"), R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'");
        target.mLimitStoreRl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.limit_store_rl, "field 'mLimitStoreRl'"), R.id.limit_store_rl, "field 'mLimitStoreRl'");
        target.mCouponDetailBtnLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'"), R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'");
        // This field's name differs from its resource id, so renaming either side needs the id
        // string and the description updated together.
        target.mCouponCompactStores = (MyTextView) finder.castView((View) finder.findRequiredView(source, R.id.mCouponDetailCompactStore, "field 'mCouponCompactStores'"), R.id.mCouponDetailCompactStore, "field 'mCouponCompactStores'");
        target.mWithMoreTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mWithMoreTv, "field 'mWithMoreTv'"), R.id.mWithMoreTv, "field 'mWithMoreTv'");
        target.mCanUserDepositTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'"), R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'");
    }

    /**
     * Releases every view reference taken in bind, so the activity no longer holds views once it
     * is torn down. It must be kept in step with bind whenever a field is added or removed.
     */
    @Override
    public void unbind(T target) {
        // Nulls are written in the same order as bind for easy comparison. The order has no effect
        // on behaviour.
        target.mScrollRoot = null;
        target.rightBtn = null;
        target.sendTv = null;
        target.sendTitle = null;
        target.mVoucherExplain = null;
        target.mCouponValueTv = null;
        target.mHeadImageIv = null;
        target.mBackBtn = null;
        target.mTopBarLine = null;
        target.mQrCodeIv = null;
        target.mUseCouponTerminalTipsTv = null;
        target.mCouponCodeTv = null;
        target.mLimitTimeTv = null;
        target.mCouponFromTv = null;
        target.mLimitRangeTv = null;
        target.mCompactStoreShowMoreIv = null;
        target.mRemarkTv = null;
        target.mRemarkLabelTv = null;
        target.mReceiveInfoRl = null;
        target.mReceiveInfoTv = null;
        target.mLimitRangeRightArrow = null;
        target.mReceiveInfoRightArrow = null;
        target.mLimitStoreRl = null;
        target.mCouponDetailBtnLl = null;
        target.mCouponCompactStores = null;
        target.mWithMoreTv = null;
        target.mCanUserDepositTipsTv = null;
    }
}
