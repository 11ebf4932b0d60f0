/*
 * Insertion-ordered parameter map. getParams hands out the live map, so edits through it change
 * these parameters.
 */
package com.remote;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters: an ordered String to String map.
 */
public class RequestParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	public String get(String key) {
		return params.get(key);
	}

	public void putAll(Map<String, String> map) {
		if (map != null) {
			params.putAll(map);
		}
	}

	/**
	 * Replaces the parameters rather than merging them; a null map leaves them empty.
	 */
	public void setParams(Map<String, String> map) {
		params.clear();
		putAll(map);
	}

	public Map<String, String> getParams() {
		return params;
	}
}
