/*
 * Connects eight clickable views in the activity's layout to its single onClick method. bind looks
 * up each id with findRequiredView, which fails when the view is missing, so the own-page layout
 * and the other-user layout must both contain all eight ids. Each view gets a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, and that method's
 * switch on the view id picks the action.
 */
package app.zalletix.sociality.view.insights;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MineInsightsActivity2$$ViewBinder<T extends MineInsightsActivity2> implements ButterKnife.ViewBinder<T>
{
    /**
     * The finder searches obj for each id; the third argument names the method being bound, for
     * the error thrown when a required view is missing.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        ((View)finder.findRequiredView(obj, R.id.iv_comeback, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                // ButterKnife's debouncing listener ignores a second click that arrives before the
                // first one has been handled.
                target.onClick(view);
            }

        });
        ((View)finder.findRequiredView(obj, R.id.iv_more, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        ((View)finder.findRequiredView(obj, R.id.ll_write_box, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        ((View)finder.findRequiredView(obj, R.id.ll_write_insights, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        ((View)finder.findRequiredView(obj, R.id.ll_attention, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        ((View)finder.findRequiredView(obj, R.id.ll_fans, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        ((View)finder.findRequiredView(obj, R.id.ll_praise, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
        ((View)finder.findRequiredView(obj, R.id.tv_member_attend_remark, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }

        });
    }

    /**
     * Left empty because bind assigns no fields on the target that would need clearing.
     */
    @Override
    public void unbind(T t)
    {
    }
}
