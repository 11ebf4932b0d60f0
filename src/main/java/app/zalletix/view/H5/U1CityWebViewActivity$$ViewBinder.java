/*
 * Connects the activity's bound fields and click handlers to views found in its layout through
 * ButterKnife's Finder, and clears those fields again on unbind.
 */
package app.zalletix.view.H5;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class U1CityWebViewActivity$$ViewBinder<T extends U1CityWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the layout; the quoted text only names the
    // member for that failure message.
    target.articleGoodsLayout = finder.findRequiredView(source, R.id.activity_webview_article_goods_layout, "field 'articleGoodsLayout'");
    target.maskView = finder.findRequiredView(source, R.id.mWebviewMask, "field 'maskView'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_share, "method 'shareData'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // its frame, so a quick double tap calls shareData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.shareData(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBackClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onCloseClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_store, "method 'onStoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onStoreClick(v);
      }
    });
    // List order matters: the activity reads index 0 as the title text and index 4 as the whole
    // title bar. The close, like and share views are both click targets and members of this list.
    target.titleViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.tv_title, "field 'titleViews'"), 
        finder.<View>findRequiredView(source, R.id.tv_close, "field 'titleViews'"), 
        finder.<View>findRequiredView(source, R.id.iv_head_store, "field 'titleViews'"), 
        finder.<View>findRequiredView(source, R.id.iv_head_share, "field 'titleViews'"), 
        finder.<View>findRequiredView(source, R.id.activity_webview_title_layout, "field 'titleViews'"));
  }

  /**
   * Only the three fields are cleared here; the click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.articleGoodsLayout = null;
    target.maskView = null;
    target.titleViews = null;
  }
}
