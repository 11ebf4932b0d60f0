package com.sylarix.module.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Base dialog: the constructor sets the layout; the subclass or caller then calls init(), which
 * runs initView() and initData().
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

	protected Context context;

	public BaseDialog(Context context) {
		super(context);
		this.context = context;
	}

	public BaseDialog(Context context, int layoutResID) {
		super(context);
		this.context = context;
		setContentView(layoutResID);
	}

	public BaseDialog(Context context, int layoutResID, int themeResID) {
		super(context, themeResID);
		this.context = context;
		setContentView(layoutResID);
	}

	public void init() {
		initView();
		setListener();
		initData();
	}

	public void initView() {
	}

	public void setListener() {
	}

	public void initData() {
	}

	@Override
	public void onClick(View v) {
	}
}
