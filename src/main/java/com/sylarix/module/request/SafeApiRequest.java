/*
 * Handles JSON replies for a host activity or fragment, with an empty default for every callback.
 * A "000" reply goes to onDataReceived, which calls onSuccess then onResult. Any exception thrown
 * there is caught, logged and reported as STATE_FAILED. Any other reply may show a toast, then
 * goes to onFinish2(STATE_FAILED) and onResponseReceived, which calls onFailure then onError with
 * the ApiResponse. Transport or parse errors may toast, are logged, and go to
 * onFinish2(STATE_ERROR). Every finish state fans out through onFinish2 to onError(int),
 * onFailure(int) and onFinish(int), in that order.
 */
package com.sylarix.module.request;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.toast.ToastUtil;

import org.json.JSONObject;

public abstract class SafeApiRequest extends BaseApiRequest {

	private String tag = "RequestApi";
	private String defaultErrorMessage = "前方网路拥堵，稍后再试~";
	private boolean useServerMessage = false;
	private boolean toastEnabled = true;

	/**
	 * STATE_FAILED covers a non-"000" reply or an exception from onDataReceived. STATE_ERROR
	 * covers a Volley error.
	 */
	public static final int STATE_FAILED = 1;
	public static final int STATE_ERROR = 2;

	@Override
	public BaseApiRequest setDialog(Dialog dialog) {
		return withDialog(dialog);
	}

	@Override
	public BaseApiRequest setView(View view) {
		return withView(view);
	}

	public SafeApiRequest(Activity activity) {
		super(activity);
	}

	/**
	 * 
	 * @param activity
	 * @param useServerMessage
	 *            是否使用服务器返回的Message
	 */
	public SafeApiRequest(Activity activity, boolean useServerMessage) {
		super(activity);
		this.useServerMessage = useServerMessage;
	}

	/**
	 * 
	 * @param activity
	 * @param useServerMessage
	 *            是否使用服务器返回的Message
	 * @param toastEnabled
	 *            错误时是否弹出提示信息
	 */
	public SafeApiRequest(Activity activity, boolean useServerMessage, boolean toastEnabled) {
		super(activity);
		this.useServerMessage = useServerMessage;
		this.toastEnabled = toastEnabled;
	}

	public SafeApiRequest(Fragment fragment) {
		super(fragment);
	}

	/**
	 * @param fragment
	 * @param useServerMessage
	 *            是否使用服务器返回的Message
	 */
	public SafeApiRequest(Fragment fragment, boolean useServerMessage) {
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
	public SafeApiRequest(Fragment fragment, boolean useServerMessage, boolean toastEnabled) {
		super(fragment);
		this.useServerMessage = useServerMessage;
		this.toastEnabled = toastEnabled;
	}

	public boolean isToastEnabled() {
		return toastEnabled;
	}

	public boolean isUseServerMessage() {
		return useServerMessage;
	}

	public String getDefaultErrorMessage() {
		return defaultErrorMessage;
	}

	
	public void setToastEnabled(boolean toastEnabled) {
		this.toastEnabled = toastEnabled;
	}

	public void setUseServerMessage(boolean useServerMessage) {
		this.useServerMessage = useServerMessage;
	}

	public void setDefaultErrorMessage(String defaultErrorMessage) {
		this.defaultErrorMessage = defaultErrorMessage;
	}

	/**
	 * 当服务器有正常返回的时候，String的格式或者返回的结果可以做解析 只有Code==000时才调用onDataReceived，
	 * 其中抛出的异常会被捕获并按失败处理
	 * 
	 * @see ApiResponse#isSuccess()
	 */
	public final void onSuccess2(JSONObject response) {

		Logger.log(tag, "response:" + response);

		boolean success = false;
		ApiResponse result = new ApiResponse(response);
		if (result.isSuccess()) {
			// success is set before the try, so a thrown exception reaches onFinish2 once, inside
			// the catch. onResponseReceived is not called for it.
			success = true;
			try {
				onDataReceived(result);
			} catch (Exception ex) {
				Logger.logException(tag, ex);
				onFinish2(STATE_FAILED);
			}
		} else {
			if (toastEnabled) {
				if (useServerMessage) {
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

		// Only non-"000" replies reach this branch.
		if (!success) {
			onFinish2(STATE_FAILED);
			onResponseReceived(result);
		}
	}

	/**
	 * May throw any Exception; onSuccess2 catches it. Subclasses override this or onSuccess/onResult.
	 */
	public void onDataReceived(ApiResponse result) throws Exception {
		// onSuccess runs before onResult, and an exception from onSuccess skips onResult.
		onSuccess(result);
		onResult(result);
	}

	public void onSuccess(ApiResponse result) throws Exception {
	}

	public void onResult(ApiResponse result) throws Exception {
	}

	public void onResponseReceived(ApiResponse result) {
		// onFailure runs before onError. The ApiResponse argument selects these overloads, not the
		// VolleyError or int ones.
		onFailure(result);
		onError(result);
	}

	public void onFailure(ApiResponse result) {
	}

	public void onError(ApiResponse result) {
	}

	/**
	 * 当服务器没有返回 或者 解析出错的时候触发
	 */
	public final void onError(VolleyError error) {
		// The toast depends only on toastEnabled; useServerMessage does not apply, since there is
		// no reply message.
		if (toastEnabled) {
			showDefaultMessage();
		}
		if(error!=null){
			Logger.logException(tag,error);
		}
		onFinish2(STATE_ERROR);
	}

	/**
	 * Subclasses override this or one of its other names: onError(int), onFailure(int), onFinish(int).
	 */
	public void onFinish2(int state) {
		// All three run for each state, so a subclass overriding more than one receives the state
		// once per override.
		onError(state);
		onFailure(state);
		onFinish(state);
	}

	public void onError(int state) {
	}

	public void onFailure(int state) {
	}

	public void onFinish(int state) {
	}
 
	/**
	 * Returns SafeApiRequest, so chained calls keep the subclass type.
	 */
	public SafeApiRequest withView(View view) {
		super.setView(view);
		return this;
	}

	/**
	 * super.setDialog also re-derives requestKey from the dialog.
	 */
	public SafeApiRequest withDialog(Dialog dialog) {
		super.setDialog(dialog);
		return this;
	}
	
	/**
	 * The activity is tried first, then the fragment's activity; nothing is shown if neither is
	 * available.
	 */
	private void showDefaultMessage() {
		if (activity != null) {
			ToastUtil.showToast(activity, defaultErrorMessage);
		} else if (fragment != null && fragment.getActivity() != null) {
			ToastUtil.showToast(fragment.getActivity(), defaultErrorMessage);
		}
	}
}
