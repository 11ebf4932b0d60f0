/*
 * Sends JSON calls by POST and routes the replies to a BaseApiRequest callback through
 * HttpCallQueue. Every method-based entry point (post, send, requestPrepared, postPrepared,
 * postSigned and their Map forms) ends in request, which wraps the params in the envelope;
 * requestUrl skips the envelope. Signing is a separate step: callers run prepareParams, sign or
 * prepare on the params before sending them. Every call reaches enqueue.
 */
package com.sylarix.module.base;

import android.content.Context;

import com.sylarix.androidframe.common.text.crypto.HashUtil;
import com.sylarix.module.request.BaseApiRequest;
import com.sylarix.module.request.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Client of the app's back end: each call is one POST of
 * {"Method": method, "Params": params, "ClientInfo": clientInfo} to the server URL; the reply
 * envelope {"Code","Message","Result"} reaches the callback as an org.json.JSONObject on the main
 * thread. Calls are tagged with the callback's request key, which send(tag) cancels.
 */
public class ApiClient {

	private static final String TAG = "ApiClient";

	private final String clientInfo;

	public ApiClient(Context context, String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void request(String serverUrl, String methodName, JSONObject params, BaseApiRequest callback) {
		// A null callback drops the call silently, because both results and loading state go
		// through it.
		if (callback == null) {
			return;
		}
		JSONObject envelope = new JSONObject();
		// A failed put is only logged, and the envelope is still sent with whatever fields it
		// holds. Null params are sent as an empty object.
		try {
			envelope.put("Method", methodName);
			envelope.put("Params", params == null ? new JSONObject() : params);
			envelope.put("ClientInfo", clientInfo == null ? "" : clientInfo);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
		enqueue(serverUrl, envelope.toString(), callback);
	}

	public void request(String serverUrl, String methodName, Map<String, String> params, BaseApiRequest callback) {
		// The map is copied into a new JSONObject first, so later changes to the map do not affect
		// this call.
		request(serverUrl, methodName, toJson(params), callback);
	}

	public void post(String serverUrl, String methodName, JSONObject params, BaseApiRequest callback) {
		request(serverUrl, methodName, params, callback);
	}

	public void post(String serverUrl, String methodName, Map<String, String> params, BaseApiRequest callback) {
		request(serverUrl, methodName, params, callback);
	}

	public void send(String serverUrl, String methodName, JSONObject params, BaseApiRequest callback) {
		request(serverUrl, methodName, params, callback);
	}

	public void send(String serverUrl, String methodName, Map<String, String> params, BaseApiRequest callback) {
		request(serverUrl, methodName, params, callback);
	}

	/** Sends params already signed by prepareParams, unchanged. */
	public void requestPrepared(String serverUrl, String methodName, JSONObject params, BaseApiRequest callback) {
		// Identical to request; no signature is computed or verified here.
		request(serverUrl, methodName, params, callback);
	}

	public void requestPrepared(String serverUrl, String methodName, Map<String, String> params, BaseApiRequest callback) {
		request(serverUrl, methodName, params, callback);
	}

	public void postPrepared(String serverUrl, String methodName, JSONObject params, BaseApiRequest callback) {
		requestPrepared(serverUrl, methodName, params, callback);
	}

	public void postPrepared(String serverUrl, String methodName, Map<String, String> params, BaseApiRequest callback) {
		requestPrepared(serverUrl, methodName, params, callback);
	}

	public void postSigned(String serverUrl, String methodName, JSONObject params, BaseApiRequest callback) {
		requestPrepared(serverUrl, methodName, params, callback);
	}

	public void postSigned(String serverUrl, String methodName, Map<String, String> params, BaseApiRequest callback) {
		requestPrepared(serverUrl, methodName, params, callback);
	}

	/** POSTs the body itself (no envelope) to a full URL. */
	public void requestUrl(String fullUrl, JSONObject body, BaseApiRequest callback) {
		if (callback == null) {
			return;
		}
		// A null body is sent as "{}". The call is still tagged with the callback's request key,
		// so send(tag) can cancel it.
		enqueue(fullUrl, (body == null ? new JSONObject() : body).toString(), callback);
	}

	public void postUrl(String fullUrl, JSONObject body, BaseApiRequest callback) {
		requestUrl(fullUrl, body, callback);
	}

	/**
	 * Signs the fields present now: "Sign" = MD5 of the method name followed by the key=value pairs
	 * sorted by key. Fields put afterwards are not covered.
	 */
	public void prepareParams(JSONObject params, String methodName) {
		if (params == null) {
			return;
		}
		// Keys are sorted in String natural order, so the signed text does not depend on iteration
		// order. For example, method GetList with a=1 and b=2 gives GetLista=1b=2, with no
		// separators between pairs. A Sign already present is included in the text.
		List<String> keys = new ArrayList<String>();
		for (Iterator<String> it = params.keys(); it.hasNext(); ) {
			keys.add(it.next());
		}
		Collections.sort(keys);
		StringBuilder sb = new StringBuilder(methodName == null ? "" : methodName);
		for (String key : keys) {
			// opt returns the stored object and append uses its string form, so the number 1 and
			// the string "1" sign the same way.
			sb.append(key).append('=').append(params.opt(key));
		}
		try {
			params.put("Sign", HashUtil.hash(sb.toString()));
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
	}

	public void prepareParams(Map<String, String> params, String methodName) throws JSONException {
		if (params == null) {
			return;
		}
		// The map is signed through a JSON copy and only the resulting Sign is written back, so
		// params must be mutable. If hashing failed, Sign becomes an empty string.
		JSONObject json = toJson(params);
		prepareParams(json, methodName);
		params.put("Sign", json.optString("Sign"));
	}

	public void sign(JSONObject params, String methodName) {
		prepareParams(params, methodName);
	}

	public void sign(Map<String, String> params, String methodName) throws JSONException {
		prepareParams(params, methodName);
	}

	public void prepare(JSONObject params, String methodName) {
		prepareParams(params, methodName);
	}

	public void prepare(Map<String, String> params, String methodName) throws JSONException {
		prepareParams(params, methodName);
	}

	/** Cancels every queued or running call tagged with the given key. */
	public void send(String tag) {
		// Unlike the other send overloads, this one sends nothing; a single String argument
		// cancels.
		HttpCallQueue.cancelAll(tag);
	}

	private void enqueue(String url, String body, BaseApiRequest callback) {
		Logger.log(TAG, "request:" + url + " " + body);
		// Loading is shown before the call is queued, and this class never hides it; hiding it is
		// left to the callback side.
		callback.showLoading();
		// The request key is the cancellation tag, and the callback fills both listener parameters
		// of the queue.
		HttpCallQueue.enqueue(url, body, callback.getRequestKey(), callback, callback);
	}

	private static JSONObject toJson(Map<String, String> params) {
		JSONObject json = new JSONObject();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// A failing entry is logged and skipped. A null value leaves its key out, because
				// JSONObject.put with null removes the name.
				try {
					json.put(e.getKey(), e.getValue());
				} catch (Exception ex) {
					Logger.logException(TAG, ex);
				}
			}
		}
		return json;
	}
}
