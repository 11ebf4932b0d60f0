package com.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListUtils {

	private ListUtils() {
	}

	public static <T> List<T> safeList(List<T> list) {
		return list == null ? new ArrayList<T>() : list;
	}

	/** Same as safeList: the list, or an empty one for null. */
	public static <T> List<T> sizeOf(List<T> list) {
		return safeList(list);
	}

	public static <T> ArrayList<T> toList(T[] array) {
		return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
	}
}
