package com.remote;

import android.content.Context;

import com.android.volley.VolleyError;

/**
 * Callback of RemoteClient. Success (Code "000") calls onSuccess, which defaults to onResult;
 * other codes call onFailure, defaulting to onFail; transport or parse errors call
 * onNetworkError, then onVolleyError, then onError. configure(showLoading, toastOnFailure)
 * shows the host's loading dialog during the call and toasts the server message on failure.
 */
public abstract class RemoteRequestCallback {

	private final Context context;
	private final String tag;
	private boolean showLoading;
	private boolean toastOnFailure;

	public RemoteRequestCallback(Context context) {
		this.context = context;
		this.tag = context == null ? null : context.toString();
	}

	public RemoteRequestCallback configure(boolean showLoading, boolean toastOnFailure) {
		this.showLoading = showLoading;
		this.toastOnFailure = toastOnFailure;
		return this;
	}

	public RemoteRequestCallback setOptions(boolean showLoading, boolean toastOnFailure) {
		return configure(showLoading, toastOnFailure);
	}

	public RemoteRequestCallback setShowLoading(boolean showLoading, boolean toastOnFailure) {
		return configure(showLoading, toastOnFailure);
	}

	public void onSuccess(RemoteResponse response) {
		onResult(response);
	}

	public void onResult(RemoteResponse response) {
	}

	public void onFailure(RemoteResponse response) {
		onFail(response);
	}

	public void onFail(RemoteResponse response) {
	}

	public void onNetworkError(VolleyError error) {
		onVolleyError(error);
	}

	public void onVolleyError(VolleyError error) {
		onError(error);
	}

	public void onError(VolleyError error) {
	}

	Context getContext() {
		return context;
	}

	String getTag() {
		return tag;
	}

	boolean isShowLoading() {
		return showLoading;
	}

	boolean isToastOnFailure() {
		return toastOnFailure;
	}
}
