/*
 * Builds an insertion-ordered map from keys and values passed in alternation. An unpaired trailing
 * key is dropped, and a repeated key keeps its first position but takes its last value.
 */
package com.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils {

	private MapUtils() {
	}

	/** Map of alternating keys and values. */
	public static Map<String, String> mapOf(String... keyValues) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}
}
