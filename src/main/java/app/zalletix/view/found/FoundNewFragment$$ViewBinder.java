/*
 * Binds FoundNewFragment's six annotated view fields from its inflated layout, and unbind sets
 * each of them back to null. ButterKnife's finder looks up each id in the source and casts the
 * view to the field's type; a missing required id fails the bind with the quoted field name.
 */
package app.zalletix.view.found;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class FoundNewFragment$$ViewBinder<T extends FoundNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_ex, "field 'main'");
        target.main = finder.castView(view, R.id.main_ex, "field 'main'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshroot, "field 'mSwipeRefreshroot'");
        target.mSwipeRefreshroot = finder.castView(view, R.id.mSwipeRefreshroot, "field 'mSwipeRefreshroot'");
        view = finder.findRequiredView(source, R.id.fragment_found_update_customer_ll, "field 'fragmentFoundUpdateCustomerLl'");
        target.fragmentFoundUpdateCustomerLl = finder.castView(view, R.id.fragment_found_update_customer_ll, "field 'fragmentFoundUpdateCustomerLl'");
        // emptyView is declared as a plain View, so the found view is assigned directly with no
        // cast.
        target.emptyView = finder.findRequiredView(source, R.id.data_none_layout, "field 'emptyView'");
        // The mTvAttention id is bound to the field mRefreshTv; the quoted text names the field,
        // not the id.
        view = finder.findRequiredView(source, R.id.mTvAttention, "field 'mRefreshTv'");
        target.mRefreshTv = finder.castView(view, R.id.mTvAttention, "field 'mRefreshTv'");
        view = finder.findRequiredView(source, R.id.titleLl, "field 'titleLl'");
        target.titleLl = finder.castView(view, R.id.titleLl, "field 'titleLl'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment's null checks on main and mSwipeRefreshroot detect
        // a destroyed view.
        target.main = null;
        target.mSwipeRefreshroot = null;
        target.fragmentFoundUpdateCustomerLl = null;
        target.emptyView = null;
        target.mRefreshTv = null;
        target.titleLl = null;
    }
}
