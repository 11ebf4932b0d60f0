package com.sylarix.module.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one server reply; Code, Message and Result are read once as strings when it is built.
 */
public class ApiResponse {
	private String code = "";
	private String message = "";
	private String result = "";

	private JSONObject json;

	/**
	 * json must be non-null, because readString dereferences it. A missing key reads as "" via
	 * optString.
	 */
	public ApiResponse(JSONObject json) {
		this.json = json;
		this.code = readString("Code");
		this.message = readString("Message");
		this.result = readString("Result");
	}

	/**
	 * Returns 0 both when Result does not parse as a JSON object and when it has no "total".
	 */
	public int getTotal() {
		int total = 0;

		try {
			total = this.getResultInt("total");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return total;
	}

	public JSONObject getJson() {
		return json;
	}

	public String getResult() {
		return result;
	}

	/**
	 * Only the exact code "000" counts as success. "001" is a warning, and any other code is
	 * neither.
	 */
	public boolean isSuccess() {
		return "000".equals(this.code);
	}
	
	public boolean isWarning(){
		return "001".equals(this.code);
	}

	public String getMessage() {
		return message;
	}

	public String getCode() {
		return code;
	}

	public String readString(String key) {
		return json.optString(key);
	}

	/**
	 * 直接Json根数组
	 */
	public JSONArray getArray(String key) {
		return json.optJSONArray(key);
	}

	/**
	 * 直接Json根对象
	 */
	public JSONObject getObject(String key) {
		return json.optJSONObject(key);
	}

	/**
	 * 直接返回Result的Json对象
	 * 
	 * @return JSONObject
	 * @throws JSONException
	 */
	public JSONObject getResultJson() throws JSONException {
		return new JSONObject(result);
	}

	/**
	 * 直接返回Result的某个int字段
	 * 
	 * @return int
	 * @throws JSONException
	 */
	public int getResultInt(String key) throws JSONException {
		// Each getResult* call parses Result again. Missing keys give the opt* default, for
		// example NaN for doubles.
		return new JSONObject(result).optInt(key);
	}

	/**
	 * 直接返回Result的某个long字段
	 * 
	 * @return long
	 * @throws JSONException
	 */
	public long getResultLong(String key) throws JSONException {
		return new JSONObject(result).optLong(key);
	}

	/**
	 * 直接返回Result的某个String字段
	 * 
	 * @return String
	 * @throws JSONException
	 */
	public String getResultString(String key) throws JSONException {
		return new JSONObject(result).optString(key);
	}

	/**
	 * 直接返回Result的某个double字段
	 * 
	 * @return double
	 * @throws JSONException
	 */
	public double getResultDouble(String key) throws JSONException {
		return new JSONObject(result).optDouble(key);
	}

	/**
	 * Result's key as text (a nested array or object as its JSON text)
	 */
	public String getString(String key) throws JSONException {
		return getResultString(key);
	}

	public int getInt(String key) throws JSONException {
		return getResultInt(key);
	}

	/**
	 * Result's key holding a list, as JSON text
	 */
	public String getListJson(String key) throws JSONException {
		return getResultString(key);
	}

	/**
	 * Root key of the reply (e.g. "Message")
	 */
	public Object get(String key) {
		return json.opt(key);
	}
}
