/*
 * Binds the view with id ibt_back to the activity's onClick through a DebouncingOnClickListener,
 * which ignores rapid repeat taps. A missing view makes findRequiredView fail, and unbind has
 * nothing to clear.
 */
package app.zalletix.sociality.view.insights;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectCirclesActivity$$ViewBinder<T extends SelectCirclesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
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
