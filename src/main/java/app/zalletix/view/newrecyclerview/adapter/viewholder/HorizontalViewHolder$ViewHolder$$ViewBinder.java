/*
 * Attaches a HorizontalViewHolder.ViewHolder's fields to the views of one goods cell. bind looks
 * up each required id in the source view, casts it to the field's type and assigns it. It also
 * wires the whole-cell layout and the cart button to the holder's onViewClicked. unbind clears
 * those same fields again.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife.bind(this, view) in the ViewHolder constructor reaches this class through its name,
 * with the cell's item view as source.
 */
public class HorizontalViewHolder$ViewHolder$$ViewBinder<T extends HorizontalViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with a message naming the field when the id is absent from the
		// layout, so every id below must exist in the cell layout. castView likewise reports a
		// view of the wrong type.
		view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
		target.goodsPic = (ImageView) finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
		view = finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttribute'");
		target.goodsAttribute = (ImageView) finder.castView(view, R.id.goods_attribute, "field 'goodsAttribute'");
		view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'");
		target.goodsState = (ImageView) finder.castView(view, R.id.goods_state, "field 'goodsState'");
		view = finder.findRequiredView(source, R.id.discount, "field 'discount'");
		target.discount = (TextView) finder.castView(view, R.id.discount, "field 'discount'");
		view = finder.findRequiredView(source, R.id.discount_bgaa, "field 'discount_bgaa'");
		target.discount_bgaa = (TextView) finder.castView(view, R.id.discount_bgaa, "field 'discount_bgaa'");
		// The cart button is stored in a field and also wired for clicks. Its listener calls the
		// same onViewClicked as the whole-cell layout, which tells the two apart by view id.
		view = finder.findRequiredView(source, R.id.iv_add_car, "field 'iv_add_cart' and method 'onViewClicked'");
		// DebouncingOnClickListener ignores further clicks until the first one has been handled,
		// so a quick double tap does not open two screens or two cart pickers.
		target.iv_add_cart = (ImageView) finder.castView(view, R.id.iv_add_car, "field 'iv_add_cart'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
                    View clicked
            ) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.is_pre_sale, "field 'isPreDale'");
		target.isPreDale = (TextView) finder.castView(view, R.id.is_pre_sale, "field 'isPreDale'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.member_price, "field 'memberPrice'");
		target.memberPrice = (TextView) finder.castView(view, R.id.member_price, "field 'memberPrice'");
		view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'svipLabel'");
		target.svipLabel = (ImageView) finder.castView(view, R.id.tv_vip_level, "field 'svipLabel'");
		view = finder.findRequiredView(source, R.id.price, "field 'price'");
		target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
		view = finder.findRequiredView(source, R.id.bgaa_member_price, "field 'bgaa_member_price'");
		target.bgaa_member_price = (TextView) finder.castView(view, R.id.bgaa_member_price, "field 'bgaa_member_price'");
		view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
		target.leftSlideGoodsLl = (LinearLayout) finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
                    View clicked
            ) {
				target.onViewClicked(clicked);
			}
		});
	}
	/**
	 * Nulls every field that bind assigned, so the holder no longer refers to the views. The click
	 * listeners set on the views stay attached.
	 */
	@Override
	public void unbind(T target) {
		target.goodsPic = null;
		target.goodsAttribute = null;
		target.goodsState = null;
		target.discount = null;
		target.discount_bgaa = null;
		target.iv_add_cart = null;
		target.isPreDale = null;
		target.title = null;
		target.memberPrice = null;
		target.svipLabel = null;
		target.price = null;
		target.bgaa_member_price = null;
		target.leftSlideGoodsLl = null;
	}
}
