/*
 * Connects the eight clickable views of the insights screen to the activity's single onClick
 * handler. Each view is looked up in the source by id, given a debouncing click listener, and the
 * listener forwards the clicked view to target.onClick, where a switch on the view id picks the
 * action. No fields are assigned, so unbind has nothing to clear.
 */
package app.zalletix.sociality.view.insights;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MineInsightsActivity$$ViewBinder<T extends app.zalletix.sociality.view.insights.MineInsightsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error that includes the "method 'onClick'" description
        // when the id is absent from the layout, so both layout variants must contain every id
        // bound here.
        View view = (View) finder.findRequiredView(source, R.id.iv_comeback, "method 'onClick'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, which limits repeated taps on every bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The same local variable is reused for each lookup; only the listener attached to each
        // view keeps a reference to the target.
        view = (View) finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_write_box, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_write_insights, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_attention, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_praise, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_member_attend_remark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Empty because bind only sets listeners on views and keeps no field references on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
