/*
 * Connects each view of one goods row in the promotion strip to the matching field of a
 * NormalViewHolder, and links the add-to-cart image to its addCar handler. unbind clears those
 * same fields afterwards. bind looks up every id under source, so a row layout that lacks any of
 * these ids fails the bind instead of leaving a null field behind. The quoted text passed with
 * each lookup only names the field and method in that failure message.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$NormalViewHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView makes the id mandatory. castView then converts the view to the field's
        // declared type, so a view of the wrong class in the layout shows up here, at bind time,
        // rather than later.
        target.goodsPicIv = finder.castView((View) finder.findRequiredView(
                        source, R.id.goods_pic, "field 'goodsPicIv'"), R.id.goods_pic, "field 'goodsPicIv'");

        target.titleTv = finder.castView((View) finder.findRequiredView(
                source, R.id.title, "field 'titleTv'"), R.id.title, "field 'titleTv'");

        target.memberPriceTv = finder.castView((View) finder.findRequiredView(
                source, R.id.member_price_2, "field 'memberPriceTv'"), R.id.member_price_2, "field 'memberPriceTv'");

        target.priceTv = finder.castView((View) finder.findRequiredView(
                source, R.id.price, "field 'priceTv'"), R.id.price, "field 'priceTv'");

        target.discountTV = finder.castView((View) finder.findRequiredView(
                source, R.id.discount, "field 'discountTV'"), R.id.discount, "field 'discountTV'");

        target.goodsState = finder.castView((View) finder.findRequiredView(
                source, R.id.goods_state, "field 'goodsState'"), R.id.goods_state, "field 'goodsState'");

        target.preSaleTv = finder.castView((View) finder.findRequiredView(
                source, R.id.is_pre_sale, "field 'preSaleTv'"), R.id.is_pre_sale, "field 'preSaleTv'");

        target.goodsAttributeIv = finder.castView((View) finder.findRequiredView(
                source, R.id.goods_attribute, "field 'goodsAttributeIv'"), R.id.goods_attribute, "field 'goodsAttributeIv'");

        target.leftSlideGoodsLl = finder.castView((View) finder.findRequiredView(
                source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'"), R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");

        // The cart view is kept in a local because it is used twice: once to fill the field and
        // once to attach the click listener.
        View addCarView;
        addCarView = finder.findRequiredView(source, R.id.iv_add_car, "field 'iv_add_car' and method 'addCar'");
        target.iv_add_car = finder.castView(addCarView, R.id.iv_add_car, "field 'iv_add_car'");
        // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching addCar,
        // instead of going through a plain listener.
        addCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // addCar receives the clicked view itself, because it reads the item bean that
                // bindNormalViewHolder stored under R.id.tag_position.
                target.addCar(clickedView);
            }
        });

        target.bgaa_member_price = finder.castView((View) finder.findRequiredView(
                source, R.id.bgaa_member_price, "field 'bgaa_member_price'"), R.id.bgaa_member_price, "field 'bgaa_member_price'");

        target.discount_bgaa = finder.castView((View) finder.findRequiredView(
                source, R.id.discount_bgaa, "field 'discount_bgaa'"), R.id.discount_bgaa, "field 'discount_bgaa'");
    }

    /**
     * Nulls each field that bind set, so the holder no longer references the row's views. The
     * click listener stays attached to the view itself.
     */
    @Override
    public void unbind(T target) {
        target.goodsPicIv = null;
        target.titleTv = null;
        target.memberPriceTv = null;
        target.priceTv = null;
        target.discountTV = null;
        target.goodsState = null;
        target.preSaleTv = null;
        target.goodsAttributeIv = null;
        target.leftSlideGoodsLl = null;
        target.iv_add_car = null;
        target.bgaa_member_price = null;
        target.discount_bgaa = null;
    }
}
