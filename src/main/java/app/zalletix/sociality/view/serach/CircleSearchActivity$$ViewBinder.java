/*
 * Attaches click listeners to the cancel text and the hide area in CircleSearchActivity's layout.
 * Both listeners forward to the activity's onClick through DebouncingOnClickListener. unbind is
 * empty, so the listeners stay on the views after unbinding.
 */
package app.zalletix.sociality.view.serach;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CircleSearchActivity$$ViewBinder<T extends CircleSearchActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.title_search_cancel_tv, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.search_hide_rl, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
	}
}
