package com.sylarix.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that inflates getContentLayoutRes() and runs initData() only when it first becomes
 * visible to the user; onFragmentVisibleChange reports every visibility change.
 */
public abstract class LazyFragment extends BaseFragment {

	protected boolean isFragmentVisible;

	private boolean dataInitialized;
	private int mTabIndex;

	protected abstract int getContentLayoutRes();

	protected abstract boolean hastitle();

	protected abstract boolean getAttachToRoot();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(getContentLayoutRes(), container, false);
			onContentView(view);
			initView();
		} else if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getUserVisibleHint()) {
			visibilityChanged(true);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (view != null && isVisibleToUser != isFragmentVisible) {
			visibilityChanged(isVisibleToUser);
		}
	}

	private void visibilityChanged(boolean visible) {
		isFragmentVisible = visible;
		if (visible && !dataInitialized) {
			dataInitialized = true;
			initData();
			onFirstVisible();
		}
		onFragmentVisibleChange(visible);
	}

	/** Runs once, right after initData() on the first visibility. */
	void onFirstVisible() {
	}

	protected void onFragmentVisibleChange(boolean isVisible) {
	}

	public void setmTabIndex(int tabIndex) {
		mTabIndex = tabIndex;
	}

	public int getmTabIndex() {
		return mTabIndex;
	}
}
