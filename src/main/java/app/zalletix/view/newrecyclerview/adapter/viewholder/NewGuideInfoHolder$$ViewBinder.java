/*
 * Wires the nine view fields of NewGuideInfoHolder to views found by id in a given source, and
 * clears them again. bind runs when ButterKnife.bind is called on the holder, and unbind nulls
 * every field so the holder stops pointing at the views.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The bound on T lets bind write the holder's fields directly; they are visible because both
 * classes share a package.
 */
public class NewGuideInfoHolder$$ViewBinder<T extends NewGuideInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source and puts the field description
        // in its message; castView then checks the view against the declared field type.
        target.shopGuideRl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.item_home_shop_guide_rl, "field 'shopGuideRl'"), R.id.item_home_shop_guide_rl, "field 'shopGuideRl'");
        target.unReadTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.guider_contact_unread_tv, "field 'unReadTv'"), R.id.guider_contact_unread_tv, "field 'unReadTv'");
        target.shopGuideDistanceTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_home_shop_guide_distance_tv, "field 'shopGuideDistanceTv'"), R.id.item_home_shop_guide_distance_tv, "field 'shopGuideDistanceTv'");
        // No castView is needed here because the field is a plain View, so any found view fits.
        target.shopGuideBorderView = (View) finder.findRequiredView(source, R.id.item_home_shop_guide_border_view, "field 'shopGuideBorderView'");
        target.guiderMessageRl = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.item_home_shop_guide_message_rl, "field 'guiderMessageRl'"), R.id.item_home_shop_guide_message_rl, "field 'guiderMessageRl'");
        target.shopGuideIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.item_home_shop_guide_iv, "field 'shopGuideIv'"), R.id.item_home_shop_guide_iv, "field 'shopGuideIv'");
        target.shopNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_home_shop_guide_shop_name_tv, "field 'shopNameTv'"), R.id.item_home_shop_guide_shop_name_tv, "field 'shopNameTv'");
        target.shopGuideNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_home_shop_guide_name_tv, "field 'shopGuideNameTv'"), R.id.item_home_shop_guide_name_tv, "field 'shopGuideNameTv'");
        target.guiderAliasTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.item_home_shop_guide_shop_guideralias_tv, "field 'guiderAliasTv'"), R.id.item_home_shop_guide_shop_guideralias_tv, "field 'guiderAliasTv'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is reset here.
        target.shopGuideRl = null;
        target.unReadTv = null;
        target.shopGuideDistanceTv = null;
        target.shopGuideBorderView = null;
        target.guiderMessageRl = null;
        target.shopGuideIv = null;
        target.shopNameTv = null;
        target.shopGuideNameTv = null;
        target.guiderAliasTv = null;
    }
}
