package com.sylarix.module.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base screen: title + content layout, init hooks, loading dialog, screen transitions, broadcast
 * forwarding and restart after the process was killed.
 */
public class BaseActivity extends RxAppCompatActivity {

	public static final String TAG = "BaseActivity";

	/** Set once an activity of this process was created normally; false after a process restart. */
	private static boolean sessionStarted;

	private boolean firstLoading = true;
	private boolean destroyed;
	private boolean restarting;
	private LoadingDialog loadingDialog;
	private BroadcastReceiver receiver;
	private BroadcastReceiver connectionReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && !sessionStarted) {
			// re-created by the system after the process was killed: the app session is gone
			restarting = true;
			restartActivity();
			return;
		}
		sessionStarted = true;
	}

	/**
	 * Called after onCreate(Bundle): sets the title layout (0 = none) above the content layout,
	 * then init().
	 */
	protected void onCreate(Bundle savedInstanceState, int layoutResID, int titleLayoutResID) {
		if (restarting) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		if (titleLayoutResID == 0) {
			setContentView(layoutResID);
		} else {
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			inflater.inflate(titleLayoutResID, root, true);
			View content = inflater.inflate(layoutResID, root, false);
			root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
			setContentView(root);
		}
		init();
	}

	/** initView(), the loading dialog when isFirstLoading(), then initData(). */
	public void init() {
		initView();
		if (isFirstLoading()) {
			startLoading();
		}
		initData();
	}

	public void initView() {
	}

	public void initData() {
	}

	/** Restart of the app after the process was killed; the default closes this screen. */
	protected void restartActivity() {
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		finish();
	}

	public boolean isFirstLoading() {
		return firstLoading;
	}

	public void setFirstLoading(boolean firstLoading) {
		this.firstLoading = firstLoading;
	}

	public void startLoading() {
		if (isFinishing() || destroyed) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void stopLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void showToast(String msg) {
		ToastUtil.show(this, msg);
	}

	/** finish() with the back transition. */
	public void finishAnimation() {
		finish();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/** back = true: the transition of going back (to the main tabs, login, search). */
	public void startActivity(Intent intent, boolean back) {
		startActivity(intent);
		overrideTransition(back);
	}

	public void startActivityForResult(Intent intent, int requestCode, boolean back) {
		startActivityForResult(intent, requestCode);
		overrideTransition(back);
	}

	private void overrideTransition(boolean back) {
		if (back) {
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		} else {
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	/** Registers a receiver for the filter that forwards to onReceiveBroadCast (until onDestroy). */
	public void setIntentFilter(IntentFilter filter) {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onReceiveBroadCast(context, intent);
			}
		};
		register(this, receiver, filter);
	}

	public void onReceiveBroadCast(Context context, Intent intent) {
	}

	/** Calls onNetBreakUp / onNetReConnected when the connection goes down or comes back. */
	public void registerConnectionChange() {
		if (connectionReceiver != null) {
			return;
		}
		connectionReceiver = new BroadcastReceiver() {
			private Boolean connected;

			@Override
			public void onReceive(Context context, Intent intent) {
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
				boolean now = info != null && info.isConnected();
				if (connected != null && connected != now) {
					if (now) {
						onNetReConnected();
					} else {
						onNetBreakUp();
					}
				}
				connected = now;
			}
		};
		register(this, connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void onNetBreakUp() {
	}

	public void onNetReConnected() {
	}

	public boolean getIsDetroyed() {
		return destroyed;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		stopLoading();
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		if (connectionReceiver != null) {
			unregisterReceiver(connectionReceiver);
			connectionReceiver = null;
		}
		super.onDestroy();
	}

	/** Registers an app-internal receiver (not exported on Android 13+). */
	static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}
}
