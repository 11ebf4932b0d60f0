/*
 * Attaches a debouncing click listener to the required tv_send view and passes clicks to the
 * fragment's onClick. The layout must contain tv_send, or binding fails. unbind does nothing.
 */
package app.zalletix.sociality.view.insights;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PublishedInsightsFragment$$ViewBinder<T extends PublishedInsightsFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        ((View)finder.findRequiredView(obj, R.id.tv_send, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
    }

    @Override
    public void unbind(T t)
    {
    }
}
