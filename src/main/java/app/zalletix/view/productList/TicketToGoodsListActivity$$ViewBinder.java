/*
 * Connects TicketToGoodsListActivity's bound fields to the views in its layout and removes those
 * references again. bind looks up each view by id with findRequiredView, casts it to the field's
 * type and assigns it. The back button and the store-select icon both get a
 * DebouncingOnClickListener that calls target.back, which tells them apart by view id. unbind sets
 * the same ten fields back to null.
 */
package app.zalletix.view.productList;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TicketToGoodsListActivity$$ViewBinder<T extends TicketToGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so
    // every listed view must exist.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'back'");
    target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches back
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_tickets_right_drawer_layout, "field 'mTicketsGoodsDrawerLayout'");
    target.mTicketsGoodsDrawerLayout = finder.castView(view, R.id.fragment_goods_tickets_right_drawer_layout, "field 'mTicketsGoodsDrawerLayout'");
    view = finder.findRequiredView(source, R.id.fragment_tickets_goods_second_right_layout, "field 'mDrawerRoot'");
    target.mDrawerRoot = finder.castView(view, R.id.fragment_tickets_goods_second_right_layout, "field 'mDrawerRoot'");
    view = finder.findRequiredView(source, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
    target.secondTv = finder.castView(view, R.id.head_goods_secondary_title_tv, "field 'secondTv'");
    view = finder.findRequiredView(source, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
    target.goodsTab = finder.castView(view, R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'emptyView'");
    // No cast is needed because emptyView is declared as a plain View.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshHeadableGridView'");
    target.pullToRefreshHeadableGridView = finder.castView(view, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshHeadableGridView'");
    view = finder.findRequiredView(source, R.id.tv_rightBtn, "field 'titleRightBtn'");
    target.titleRightBtn = finder.castView(view, R.id.tv_rightBtn, "field 'titleRightBtn'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivSelectStore' and method 'back'");
    target.ivSelectStore = finder.castView(view, R.id.iv_share, "field 'ivSelectStore'");
    // The same back method handles this icon, where its id branch opens store selection instead of
    // closing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only field references are cleared; the click listeners set in bind stay on the views.
    target.backIb = null;
    target.titleTv = null;
    target.mTicketsGoodsDrawerLayout = null;
    target.mDrawerRoot = null;
    target.secondTv = null;
    target.goodsTab = null;
    target.emptyView = null;
    target.pullToRefreshHeadableGridView = null;
    target.titleRightBtn = null;
    target.ivSelectStore = null;
  }
}
