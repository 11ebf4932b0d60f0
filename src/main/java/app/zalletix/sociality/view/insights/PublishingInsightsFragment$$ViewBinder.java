/*
 * Binds the view with id tv_send to the fragment's onClick through a DebouncingOnClickListener,
 * which drops quick repeat taps. findRequiredView fails when that view is not in the layout.
 * unbind has nothing to reset because no fields are bound.
 */
package app.zalletix.sociality.view.insights;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PublishingInsightsFragment$$ViewBinder<T extends PublishingInsightsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
