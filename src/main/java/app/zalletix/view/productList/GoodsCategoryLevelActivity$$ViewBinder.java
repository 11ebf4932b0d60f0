/*
 * Wires the activity's view fields to the views found in the bound source by resource id, and
 * clears them again afterwards. bind looks up each required view through the ButterKnife finder,
 * casts it to the field's type and assigns it onto the target. The back button also gets a click
 * listener that forwards to the target's onClick. unbind nulls every field that bind assigned, so
 * bind must run before any of those fields is read.
 */
package app.zalletix.view.productList;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customView.ShoppingCarView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsCategoryLevelActivity$$ViewBinder<T extends GoodsCategoryLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup carries a description naming the target field, so a missing view or a view of
    // the wrong type is reported against that field.
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.listNone, "field 'emptyView'"), R.id.listNone, "field 'emptyView'");
    target.emptyIv = finder.castView((View) finder.findRequiredView(source, R.id.image_nogoods, "field 'emptyIv'"), R.id.image_nogoods, "field 'emptyIv'");
    target.emptyTipTv = finder.castView((View) finder.findRequiredView(source, R.id.textNoneData, "field 'emptyTipTv'"), R.id.textNoneData, "field 'emptyTipTv'");
    target.mContnt = finder.castView((View) finder.findRequiredView(source, R.id.mContentLl, "field 'mContnt'"), R.id.mContentLl, "field 'mContnt'");
    View view;
    // The back button view is looked up once and used for both the field and the listener, so its
    // description names both.
    view = (View) finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'onClick'");
    target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a burst
    // of taps on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'progressBar'"), R.id.pb_loading, "field 'progressBar'");
    target.goodsVp = finder.castView((View) finder.findRequiredView(source, R.id.activity_goods_second_level_view_page, "field 'goodsVp'"), R.id.activity_goods_second_level_view_page, "field 'goodsVp'");
    target.goodsTabRl = finder.castView((View) finder.findRequiredView(source, R.id.activity_goods_second_level_tab_rl, "field 'goodsTabRl'"), R.id.activity_goods_second_level_tab_rl, "field 'goodsTabRl'");
    target.goodsTab = finder.castView((View) finder.findRequiredView(source, R.id.activity_goods_second_level_tab, "field 'goodsTab'"), R.id.activity_goods_second_level_tab, "field 'goodsTab'");
    // devideLine is declared as a plain View, so the found view is assigned directly without a
    // typed cast.
    target.devideLine = (View) finder.findRequiredView(source, R.id.padding_devide, "field 'devideLine'");
    target.shoppingCarView = finder.castView((View) finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'"), R.id.shop_cart_view, "field 'shoppingCarView'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments every bound field reads as null, so code that runs later must not
    // touch the views.
    target.emptyView = null;
    target.emptyIv = null;
    target.emptyTipTv = null;
    target.mContnt = null;
    target.backIb = null;
    target.titleTv = null;
    target.progressBar = null;
    target.goodsVp = null;
    target.goodsTabRl = null;
    target.goodsTab = null;
    target.devideLine = null;
    target.shoppingCarView = null;
  }
}
