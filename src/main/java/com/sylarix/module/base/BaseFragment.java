package com.sylarix.module.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base fragment: inflates its layout into {@link #view}, runs initView/initData, forwards
 * broadcasts and uses the host BaseActivity's loading dialog.
 */
public abstract class BaseFragment extends RxFragment {

	protected View view;

	private boolean firstLoading = true;
	private boolean hasTitle;
	private BroadcastReceiver receiver;
	private Context receiverContext;

	/**
	 * Inflates layoutResID into view (not attached to the container), then initView() and initData().
	 * hasTitle and attachToRoot mirror LazyFragment.hastitle()/getAttachToRoot().
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutResID, boolean hasTitle, boolean attachToRoot) {
		this.hasTitle = hasTitle;
		view = inflater.inflate(layoutResID, container, false);
		onContentView(view);
		initView();
		initData();
		return view;
	}

	/** Called with the inflated root before initView(). */
	void onContentView(View root) {
	}

	public boolean hasTitle() {
		return hasTitle;
	}

	protected View findViewById(int id) {
		return view == null ? null : view.findViewById(id);
	}

	public void initView() {
	}

	public void initData() {
	}

	public abstract void onRefresh();

	public boolean isFirstLoading() {
		return firstLoading;
	}

	public void setFirstLoading(boolean firstLoading) {
		this.firstLoading = firstLoading;
	}

	public void startLoading() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).startLoading();
		}
	}

	public void stopLoading() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).stopLoading();
		}
	}

	public void startActivity(Intent intent, boolean back) {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).startActivity(intent, back);
		} else {
			startActivity(intent);
		}
	}

	public void finishAnimation() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).finishAnimation();
		} else if (activity != null) {
			activity.finish();
		}
	}

	/** Registers a receiver for the filter that forwards to onReceiveBroadCast (until onDestroy). */
	public void setIntentFilter(IntentFilter filter) {
		unregister();
		receiverContext = getActivity() != null ? getActivity().getApplicationContext() : null;
		if (receiverContext == null) {
			return;
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onReceiveBroadCast(context, intent);
			}
		};
		BaseActivity.register(receiverContext, receiver, filter);
	}

	public void onReceiveBroadCast(Context context, Intent intent) {
	}

	private void unregister() {
		if (receiver != null && receiverContext != null) {
			receiverContext.unregisterReceiver(receiver);
		}
		receiver = null;
	}

	@Override
	public void onDestroy() {
		unregister();
		super.onDestroy();
	}
}
