/*
 * Turns the base JSON reply callback into success and failure paths. onSuccess2 wraps the reply in
 * ApiResponse and passes it to onDataReceived when its code is "000". Otherwise it may show a
 * toast, then calls onFinish(STATE_FAILED) followed by onResponseReceived. onError handles
 * transport or parse errors: it may toast the default message, logs the error and calls
 * onFinish(STATE_ERROR). toastEnabled decides whether a toast appears at all, and useServerMessage
 * picks the reply's message over defaultErrorMessage.
 */
package com.sylarix.module.request;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.toast.ToastUtil;

import org.json.JSONObject;

public abstract class ApiRequest extends BaseApiRequest {

	private String tag = "RequestApi";
	private String defaultErrorMessage = "前方网路拥堵，稍后再试~";
	private boolean useServerMessage = false;
	private boolean toastEnabled = true;

	public static final int STATE_FAILED = 1;
	public static final int STATE_ERROR = 2;

	/**
	 * This redirects to withDialog, which calls super.setDialog, so the override and withDialog do
	 * not loop. Chained calls keep the ApiRequest type.
	 */
	@Override
	public BaseApiRequest setDialog(Dialog dialog) {
		return withDialog(dialog);
	}

	@Override
	public BaseApiRequest setView(View view) {
		return withView(view);
	}

	public ApiRequest(Activity activity) {
		super(activity);
	}

	/**
	 * @param activity
	 * @param useServerMessage
	 *            是否使用服务器返回的Message
	 */
	public ApiRequest(Activity activity, boolean useServerMessage) {
		super(activity);
		this.useServerMessage = useServerMessage;
	}

	/**
	 * @param activity
	 * @param useServerMessage
	 *            是否使用服务器返回的Message
	 * @param toastEnabled
	 *            错误时是否弹出提示信息
	 */
	public ApiRequest(Activity activity, boolean useServerMessage, boolean toastEnabled) {
		super(activity);
		this.useServerMessage = useServerMessage;
		this.toastEnabled = toastEnabled;
	}

	public ApiRequest(Fragment fragment) {
		super(fragment);
	}

	/**
	 * @param fragment
	 * @param useServerMessage
	 *            是否使用服务器返回的Message
	 */
	public ApiRequest(Fragment fragment, boolean useServerMessage) {
		super(fragment);
		this.useServerMessage = useServerMessage;
	}

	/**
	 * @param fragment
	 * @param useServerMessage
	 *            是否使用服务器返回的Message
	 * @param toastEnabled
	 *            错误时是否弹出提示信息
	 */
	public ApiRequest(Fragment fragment, boolean useServerMessage, boolean toastEnabled) {
		super(fragment);
		this.useServerMessage = useServerMessage;
		this.toastEnabled = toastEnabled;
	}

	public boolean isToastEnabled() {
		return toastEnabled;
	}

	public void setToastEnabled(boolean toastEnabled) {
		this.toastEnabled = toastEnabled;
	}

	public boolean isUseServerMessage() {
		return useServerMessage;
	}

	public String getDefaultErrorMessage() {
		return defaultErrorMessage;
	}

	public void setUseServerMessage(boolean useServerMessage) {
		this.useServerMessage = useServerMessage;
	}

	public void setDefaultErrorMessage(String defaultErrorMessage) {
		this.defaultErrorMessage = defaultErrorMessage;
	}

	/**
	 * 当服务器有正常返回的时候，String的格式或者返回的结果可以做解析 只有Code==000时才调用onDataReceived
	 * 
	 * @see ApiResponse#isSuccess()
	 */
	@Override
	public final void onSuccess2(JSONObject response) {

		Logger.log(tag, "response:" + response);

		// The flag becomes true only for code "000". onFinish and onResponseReceived run only
		// while it stays false.
		boolean success = false;
		ApiResponse result = new ApiResponse(response);
		if (result.isSuccess()) {
			success = true;
			onDataReceived(result);
		} else {
			if (toastEnabled) {
				if (useServerMessage) {
					// The activity is tried first, then the fragment's activity. If neither
					// exists, no toast is shown and handling goes on.
					if (activity != null) {
						ToastUtil.showToast(activity, result.getMessage() + "");
					} else if (fragment != null && fragment.getActivity() != null) {
						ToastUtil.showToast(fragment.getActivity(), result.getMessage() + "");
					}
				} else {
					showDefaultMessage();
				}
			}
		}

		if (!success) {
			// onFinish runs before onResponseReceived, so a subclass gets the state before the
			// failed reply.
			onFinish(STATE_FAILED);
			onResponseReceived(result);
		}
	}

	/**
	 * This is called only for code "000" replies, and onFinish is not called on that path.
	 */
	public abstract void onDataReceived(ApiResponse result);

	/**
	 * It is empty by default. Override it to read non-"000" replies; it runs after
	 * onFinish(STATE_FAILED).
	 */
	public void onResponseReceived(ApiResponse result) {
	}

	/**
	 * 当服务器没有返回 或者 解析出错的时候触发
	 */
	@Override
	public final void onError(VolleyError error) {
		if (toastEnabled) {
			showDefaultMessage();
		}
		// A null error skips only the logging; the toast and onFinish(STATE_ERROR) still happen.
		if (error != null) {
			Logger.logException(tag, error);
		}
		onFinish(STATE_ERROR);
	}

	public abstract void onFinish(int state);

	public ApiRequest withView(View view) {
		super.setView(view);
		return this;
	}

	public ApiRequest withDialog(Dialog dialog) {
		super.setDialog(dialog);
		return this;
	}

	/**
	 * This uses the same host fallback as the server-message toast and shows nothing when no
	 * activity is reachable.
	 */
	private void showDefaultMessage() {
		if (activity != null) {
			ToastUtil.showToast(activity, defaultErrorMessage);
		} else if (fragment != null && fragment.getActivity() != null) {
			ToastUtil.showToast(fragment.getActivity(), defaultErrorMessage);
		}
	}
}
