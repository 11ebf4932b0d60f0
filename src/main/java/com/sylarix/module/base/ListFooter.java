package com.sylarix.module.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;

import app.zalletix.R;

/**
 * Footer of the list bases: a LinearLayout holding a frame (id fl_inner) with the "no more data"
 * text; shown once every page is loaded.
 */
class ListFooter {

	static final String NO_MORE = "没有更多数据了";

	private final Context context;
	private LinearLayout footerLl;
	private TextView textView;
	private AbsListView attachedTo;
	private boolean enabled = true;

	ListFooter(Context context) {
		this.context = context;
	}

	LinearLayout get() {
		if (footerLl == null) {
			footerLl = new LinearLayout(context);
			footerLl.setOrientation(LinearLayout.VERTICAL);
			footerLl.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			FrameLayout inner = new FrameLayout(context);
			inner.setId(R.id.fl_inner);
			textView = new TextView(context);
			textView.setText(NO_MORE);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(0xFF999999);
			int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
			textView.setPadding(pad, pad, pad, pad);
			inner.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			footerLl.addView(inner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if (BaseApplication.getFooterBgColor() != 0) {
				footerLl.setBackgroundResource(BaseApplication.getFooterBgColor());
			}
			footerLl.setVisibility(View.GONE);
		}
		return footerLl;
	}

	/** Adds the footer to the list (ListView or any list view offering addFooterView). */
	void attach(AbsListView list) {
		if (list == null || attachedTo == list) {
			return;
		}
		attachedTo = list;
		if (list instanceof ListView) {
			((ListView) list).addFooterView(get(), null, false);
			return;
		}
		try {
			Method m = list.getClass().getMethod("addFooterView", View.class);
			m.invoke(list, get());
		} catch (Exception e) {
			// grid without footer support: the footer is only kept, not shown
		}
	}

	void replace(LinearLayout newFooter) {
		AbsListView list = attachedTo;
		if (list instanceof ListView && footerLl != null) {
			((ListView) list).removeFooterView(footerLl);
		}
		footerLl = newFooter;
		textView = null;
		attachedTo = null;
		if (list != null) {
			attach(list);
		}
	}

	void setLayout(int layoutRes) {
		LinearLayout ll = get();
		ll.removeAllViews();
		textView = null;
		LayoutInflater.from(context).inflate(layoutRes, ll, true);
	}

	void setText(String text) {
		get();
		if (textView != null) {
			textView.setText(text);
		}
	}

	void setBackgroundResource(int colorRes) {
		get().setBackgroundResource(colorRes);
	}

	void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			get().setVisibility(View.GONE);
		}
	}

	void showNoMore(boolean show) {
		get().setVisibility(show && enabled ? View.VISIBLE : View.GONE);
	}
}
