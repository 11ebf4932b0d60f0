/*
 * Turns a method name and a parameter map into one call on the shared HttpCallQueue, sent either
 * as query parameters or as a JSON body. The reply is routed to a RemoteRequestCallback. Each call
 * is tagged with this client and a key, which is the callback's tag or else the method name. This
 * lets send and disconnect cancel only this instance's calls. When the callback asks for it, the
 * host BaseActivity's loading dialog starts before enqueueing and stops on both the reply and the
 * error path.
 */
package com.remote;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.system.SystemInfo;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.HttpCallQueue;
import com.sylarix.module.request.Logger;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Second client of the back end (same queue as ApiClient). Method 0 sends
 * GET serverUrl?Method=..&Params=<JSON>&ClientInfo=.., method 1 POSTs the JSON envelope
 * {"Method","Params","ClientInfo"}.
 */
public class RemoteClient {

	public static final int GET = 0;
	public static final int POST = 1;

	private static final String TAG = "RemoteClient";

	private final Context context;
	private final String clientInfo;

	/** Tag of a call of this client. */
	private static final class CallTag {
		final RemoteClient client;
		final String key;

		CallTag(RemoteClient client, String key) {
			this.client = client;
			this.key = key;
		}
	}

	public RemoteClient(Context context) {
		// The application context is kept when there is one, so the client holds no activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.clientInfo = new SystemInfo().get(this.context);
	}

	public void request(String serverUrl, int method, String methodName, RequestParams params, final RemoteRequestCallback callback) {
		JSONObject json = new JSONObject(params == null ? new java.util.HashMap<String, String>() : params.getParams());
		String url = serverUrl;
		String body = null;
		try {
			// Any method value other than GET builds the POST body instead. For a serverUrl that
			// already has a query, such as "/api?v=2", the parameters are joined with "&" rather
			// than "?".
			if (method == GET) {
				url = serverUrl + (serverUrl.contains("?") ? "&" : "?") + "Method=" + URLEncoder.encode(methodName, "UTF-8")
						+ "&Params=" + URLEncoder.encode(json.toString(), "UTF-8")
						+ "&ClientInfo=" + URLEncoder.encode(clientInfo, "UTF-8");
			} else {
				JSONObject envelope = new JSONObject();
				envelope.put("Method", methodName);
				envelope.put("Params", json);
				envelope.put("ClientInfo", clientInfo);
				body = envelope.toString();
			}
		} catch (Exception e) {
			// If encoding or building the envelope throws, the call still goes out with whatever
			// url and body were set so far, for example the bare serverUrl.
			Logger.logException(TAG, e);
		}
		Logger.log(TAG, "request:" + url + (body == null ? "" : " " + body));
		final Context host = callback.getContext();
		if (callback.isShowLoading() && host instanceof BaseActivity) {
			((BaseActivity) host).startLoading();
		}
		// A callback's tag is its context's toString(). Calls made with callbacks on one context
		// therefore share a key and can be cancelled together through send.
		String key = callback.getTag() != null ? callback.getTag() : methodName;
		HttpCallQueue.enqueue(url, body, new CallTag(this, key), new Response.Listener<Object>() {
			@Override
			public void onResponse(Object response) {
				stopLoading(callback);
				// RemoteResponse treats a null reply as an empty object. That object has no Code
				// "000", so it takes the failure branch.
				RemoteResponse r = new RemoteResponse((JSONObject) response);
				if (r.isSuccess()) {
					callback.onSuccess(r);
				} else {
					if (callback.isToastOnFailure()) {
						ToastUtil.show(host, r.getMessage());
					}
					callback.onFailure(r);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopLoading(callback);
				Logger.logException(TAG, error);
				callback.onNetworkError(error);
			}
		});
	}

	private static void stopLoading(RemoteRequestCallback callback) {
		if (callback.isShowLoading() && callback.getContext() instanceof BaseActivity) {
			((BaseActivity) callback.getContext()).stopLoading();
		}
	}

	/** Cancels the calls of this client tagged String.valueOf(tag). */
	public void send(Object tag) {
		final String key = String.valueOf(tag);
		HttpCallQueue.cancelAll(new HttpCallQueue.Filter() {
			@Override
			public boolean apply(Object t) {
				return t instanceof CallTag && ((CallTag) t).client == RemoteClient.this && key.equals(((CallTag) t).key);
			}
		});
	}

	/** Cancels every call of this client. */
	public void disconnect() {
		HttpCallQueue.cancelAll(new HttpCallQueue.Filter() {
			@Override
			public boolean apply(Object t) {
				return t instanceof CallTag && ((CallTag) t).client == RemoteClient.this;
			}
		});
	}
}
