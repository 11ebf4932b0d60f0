/*
 * Null-safe emptiness test: a null array and a zero-length array both count as empty.
 */
package com.sylarix.androidframe.common.util;

public class ArrayUtil {

	private ArrayUtil() {
	}

	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}
}
