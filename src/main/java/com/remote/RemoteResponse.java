package com.remote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reply {"Code","Message","Result"}; "000" is success. Result keys are read from the Result
 * object.
 */
public class RemoteResponse {

	private final JSONObject json;
	private final String code;
	private final String message;
	private final String result;

	public RemoteResponse(JSONObject json) {
		this.json = json == null ? new JSONObject() : json;
		this.code = this.json.optString("Code");
		this.message = this.json.optString("Message");
		this.result = this.json.optString("Result");
	}

	public boolean isSuccess() {
		return "000".equals(code);
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}

	public String getBody() {
		return result;
	}

	public JSONObject getJson() {
		return json;
	}

	/** Result.key as text (nested arrays and objects as their JSON text). */
	public String getString(String key) throws JSONException {
		return new JSONObject(result).getString(key);
	}

	/** Result.key as an array (null when absent). */
	public JSONArray getArray(String key) throws JSONException {
		return new JSONObject(result).optJSONArray(key);
	}

	public int getInt(String key) {
		try {
			return new JSONObject(result).optInt(key);
		} catch (JSONException e) {
			return 0;
		}
	}

	/** Result.total, 0 when absent or Result is no object. */
	public int getTotal() {
		return getInt("total");
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
