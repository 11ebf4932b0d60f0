/*
 * Wires SmallCartView's annotated fields and click handler to the views inside a given source.
 * bind looks up each id, casts the view and stores it in the matching field. It also attaches a
 * debouncing click listener to the submit, clear-cart and cart-icon views, which forwards to
 * target.onClick. unbind later clears the six view fields.
 */
package app.zalletix.view.shoppingcart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SmallCartView$$ViewBinder<T extends SmallCartView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the given description when the id is
        // absent, so the layout must contain every id listed here.
        view = finder.findRequiredView(source, app.zalletix.R.id.tv_shop_name, "field 'tv_shop_name'");
        target.tv_shop_name = finder.castView(view, app.zalletix.R.id.tv_shop_name, "field 'tv_shop_name'");
        view = finder.findRequiredView(source, app.zalletix.R.id.mListView, "field 'mListView'");
        target.mListView = finder.castView(view, app.zalletix.R.id.mListView, "field 'mListView'");
        view = finder.findRequiredView(source, app.zalletix.R.id.ll_cart, "field 'll_cart'");
        target.ll_cart = finder.castView(view, app.zalletix.R.id.ll_cart, "field 'll_cart'");
        // Field names differ from ids here: numTv holds tv_account and totlaTv holds tv_price.
        view = finder.findRequiredView(source, app.zalletix.R.id.tv_account, "field 'numTv'");
        target.numTv = finder.castView(view, app.zalletix.R.id.tv_account, "field 'numTv'");
        view = finder.findRequiredView(source, app.zalletix.R.id.tv_price, "field 'totlaTv'");
        target.totlaTv = finder.castView(view, app.zalletix.R.id.tv_price, "field 'totlaTv'");
        view = finder.findRequiredView(source, app.zalletix.R.id.tv_submit, "field 'submitTv' and method 'onClick'");
        target.submitTv = finder.castView(view, app.zalletix.R.id.tv_submit, "field 'submitTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        // The clear-cart and cart-icon views only receive a listener; no field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, app.zalletix.R.id.tv_clear_cart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, app.zalletix.R.id.iv_cart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tv_shop_name = null;
        target.mListView = null;
        target.ll_cart = null;
        target.numTv = null;
        target.totlaTv = null;
        target.submitTv = null;
    }
}
